/*
 * Static bridge from game code to ads; SetActivity must run before ShowExitDialog, whose listener
 * acts on that activity.
 */
package com.evlavio.fly;

import android.app.Activity;

import com.google.ads.searchads.AdNew;
import com.inmobi.wapper.AdFacade;
import com.ixtarex.turbofly.R;

public class ObserverInterface {
	private static Activity mActivity = null;
	
	public static void SetActivity(Activity activity){
		mActivity = activity;
	}
	public static void OnMenuload(){
		AdFacade.ShowSpace("menu");
	}
	public static void ShowExitDialog(){		
		AdFacade.ShowSpace("exit");
		// The negative button, shown with the system yes label, closes the game.
		AdNew.ShowExitDialog(R.string.game_exit_title, R.string.game_share, android.R.string.yes, new ActionClass(mActivity));
	}
}
