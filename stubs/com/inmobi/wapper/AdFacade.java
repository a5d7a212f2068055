package com.inmobi.wapper;

import android.app.Activity;

/** Stand-in for the ad network wrapper: every call shows no ads. */
public class AdFacade {
	public static void ShowOnStart(Activity activity) {
	}

	public static void ShowSpace(String space) {
	}

	public static void ShowMoreGame() {
	}
}
