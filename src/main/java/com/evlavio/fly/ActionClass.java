/*
 * Handles the two buttons of the exit dialog for the given activity: the positive one shares a
 * text with the app's store link, and the negative one stops music and the engine and closes the
 * activity.
 */
package com.evlavio.fly;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.ads.searchads.AdDialogListener;
import com.evlavio.tool.audio.RokonMusic;

public class ActionClass implements AdDialogListener {
	
	Activity mActivity;
	public ActionClass(Activity activity) {
		mActivity = activity;
	}
	@Override
	public void DoPosAction() {
		// The store link is built from the running package name, so it always points at the
		// installed package id.
		String shareBody = "Turbo Fly Racing 3D " + "https://play.google.com/store/apps/details?id=" +  mActivity.getPackageName();
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		try {
			mActivity.startActivity(Intent.createChooser(sharingIntent, "More Share"));
		} catch (Exception e) {
			Toast.makeText(mActivity, "No app available to share", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void DoNavAction() {
		RokonMusic.stop();
		if(InGame.eng != null)
			InGame.eng.stop();
		mActivity.finish();		
	}
	
}
