// Stand-in for the ad service's interstitial: the ads SDK is not served here and ad services are
// not rebuilt. No ad is fetched or shown, so it is never loaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Fetches nothing. */
	public void loadAd(PublisherAdRequest request) {
	}

	/**
	 * Always false, unlike the SDK once an ad loads.
	 */
	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing. */
	public void show() {
	}
}
