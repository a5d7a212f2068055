package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener; no ad ever loads. */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
