/*
 * Shows a banner only when AdConst.BANNER_SWITCH equals "true"; any other value, or null, leaves
 * the activity untouched. Otherwise it builds a standard-size banner with the unit id from
 * AdConst, lays it over the activity's content, may fade it in, and only then requests an ad.
 */
package com.google.ads.searchads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.google.ads.searchads.AdConst;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Lays a banner over the activity at the given gravity, only when AdConst.BANNER_SWITCH is "true".
 */
public class BannerAdManager {
	public BannerAdManager(Activity activity, String type, int placement, boolean animation) {
		if(!"true".equals(AdConst.BANNER_SWITCH)) return;
		AdView view = new AdView(activity);
		view.setAdSize(AdSize.BANNER);
		view.setAdUnitId(AdConst.ADMOB_BANNER);
		// placement is joined to horizontal centring by bitwise or, so Gravity.BOTTOM puts the
		// banner at bottom centre.
		activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, placement | Gravity.CENTER_HORIZONTAL));
		if(animation) {
			// Alpha goes from 0 to 1 over 1000 ms.
			AlphaAnimation fade = new AlphaAnimation(0, 1);
			fade.setDuration(1000);
			view.startAnimation(fade);
		}
		view.loadAd(new AdRequest.Builder().build());
	}
}
