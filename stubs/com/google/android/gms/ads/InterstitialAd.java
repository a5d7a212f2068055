package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial: it never loads, so it shows no ads. */
public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
