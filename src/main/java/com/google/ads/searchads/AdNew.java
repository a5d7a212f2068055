/*
 * Static helper that shows AdMob ads. InitAds keeps the activity and starts loading one large
 * banner, GetAdView wraps that banner for a dialog, and ShowExitDialog builds an alert with that
 * banner and two buttons bound to an AdDialogListener. InitAds must run first, since the other two
 * rely on its activity and banner.
 */
package com.google.ads.searchads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.searchads.banner.BannerAdManager;
import com.google.ads.searchads.full.FullAdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdNew {
	private static ProgressDialog	__dialog;
	private static InterstitialAd	__view;
	private static AlertDialog.Builder	__build;
	private static AdView				__tmpView;
	private static LinearLayout 		__adContainer;
	
	private static Activity			mActivity;
	
	public static void ShowAdsFull( Activity activity, String type) {		
		new FullAdManager(activity, type);
	}
	public static void ShowAdsBanner( Activity activity, String type, int placement, boolean animation) {		
		new BannerAdManager(activity, type, placement, animation);
	}
	public static void ShowExitDialog( int title, int okstring, int navstring,  final AdDialogListener listener) {
		AlertDialog.Builder build = new AdAlertDialog.Builder2(mActivity);
	
		build.setPositiveButton(
				okstring,
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// With a null listener, either button just closes the dialog.
						if(listener != null) listener.DoPosAction();
					}
				}
				)
				.setNegativeButton(navstring,
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(listener != null) listener.DoNavAction();
							}
						})
				.setTitle(title).create().show();
	}
	public static void InitAds(Activity activity){
		mActivity = activity;
		__tmpView = new AdView( activity );
		__tmpView.setAdSize(AdSize.LARGE_BANNER);
		__tmpView.setAdUnitId(AdConst.ADMOB_BANNER);
		
		AdRequest localAdRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		__tmpView.loadAd(localAdRequest);
	}
	public static View GetAdView(){
		// A View can have only one parent, so the old container is emptied before the banner is
		// added to a new one.
		if(__adContainer != null) { __adContainer.removeAllViews(); __adContainer = null; };
		__adContainer = new LinearLayout( mActivity );
		__adContainer.addView(__tmpView);
		return __adContainer;
	}
}
