/*
 * Reads string resources through GameActivity.instance, which is captured once at class load, so
 * it must be set before first use; any failure returns "!!".
 */
package com.evlavio.fly;

import android.app.Activity;

public class Messages {
	private static final Activity RESOURCE_BUNDLE = GameActivity.instance;

	private Messages() {
	}

	public static String getString(int key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (Exception e) {
			return "!!";
		}
	}

	public static String getString(int key, Object obj) {
		try {
			return RESOURCE_BUNDLE.getString(key, obj);
		} catch (Exception e) {
			return "!!";
		}
	}
}
