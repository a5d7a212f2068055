package com.google.android.gms.ads;

/** Stand-in for the ad SDK's banner sizes; shows no ads. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize LARGE_BANNER = new AdSize();
}
