// Stand-in for the ad service's banner view: the ads SDK is not served here and ad services are
// not rebuilt. It takes the banner slot in the layouts and fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's banner is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Fetches nothing. */
	public void loadAd(AdRequest request) {
	}
}
