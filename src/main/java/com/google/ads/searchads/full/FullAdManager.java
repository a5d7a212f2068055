/*
 * Shows an interstitial only when AdConst.FULL_SWITCH equals "true". The listener is set before
 * the load, so the ad is shown as soon as it arrives.
 */
package com.google.ads.searchads.full;

import android.app.Activity;

import com.google.ads.searchads.AdConst;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial and shows it once loaded, only when AdConst.FULL_SWITCH is "true".
 */
public class FullAdManager {
	public FullAdManager(Activity activity, String type) {
		if(!"true".equals(AdConst.FULL_SWITCH)) return;
		final InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(AdConst.ADMOB_FULL);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
	}
}
