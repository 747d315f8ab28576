// Stand-in for the ad service's interstitial request: the ads SDK is not served here and ad
// services are not rebuilt. It carries nothing.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
