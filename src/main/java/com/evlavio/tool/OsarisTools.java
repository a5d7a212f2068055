/*
 * Static helpers tied to a single Activity: init stores it, opens its private preferences, and
 * copies saved progress and options into static fields of other classes. The getters read those
 * preferences, and each setter commits its value at once. Asset and bitmap loading go through the
 * activity's asset manager, and vibrate gives hit feedback. Every method uses activity, settings
 * or editor, so init must run before any of them.
 */
package com.evlavio.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;

import com.evlavio.fly.GameActivity;
import com.evlavio.fly.InGame;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.tool.audio.RokonAudio;
import com.evlavio.tool.audio.RokonMusic;

import java.io.IOException;
import java.io.InputStream;

public class OsarisTools {

	private static Vibrator vibrator;
	static long lastVib = 0;
	
	public static boolean vibrate = true;

	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;

	public static final String PREFS_NAME = "OsarisSettings";

	public static Activity activity;
	
	public static void exit(){
		exit(5000);
	}
	
	public static void exit(long delay){
		activity.finish();
	}
	
	public static boolean getBooleanValue(String name, boolean def){
		return settings.getBoolean(name, def);
	}
	
	public static int getIntValue(String name, int def){
		return settings.getInt(name, def);
	}
	
	public static String getStringValue(String name, String def){
		return settings.getString(name, def);
	}
	
	public static void init(Activity activ){
		activity = activ;
		settings = activity.getPreferences(Context.MODE_PRIVATE);
		editor = settings.edit();
		// Stored counts are clamped to at least 1 and at most the available total: a saved 0
		// becomes 1, and a value above nbLvls becomes nbLvls.
		Tracks.nbUnlocked = Math.min(Math.max(getIntValue("unlockedtracks", 1), 1), Tracks.nbLvls);
		Tracks.nbShipUnlocked = Math.min(Math.max(getIntValue("unlockedships", 1), 1), 5);
		if(GameActivity.essai)Tracks.nbShipUnlocked = 1;
		Tracks.nbTrackUnlocked = Math.min(Math.max(getIntValue("unlockedsolotracks", 1), 1), Tracks.nbTracks);
		
		// Dev mode overrides the clamped values and the essai limit, unlocking everything.
		if(GameActivity.dev){
			Tracks.nbUnlocked = Tracks.nbLvls;
			Tracks.nbShipUnlocked = 5;
			Tracks.nbTrackUnlocked = Tracks.nbTracks;
		}

		RokonMusic.musicOn = getBooleanValue("musicOn", true);
		RokonAudio.mute = !getBooleanValue("soundOn", true);
		Osaris2D3D.LOW_END_DEVICE = getBooleanValue("lowEnd", false);
		vibrate = getBooleanValue("vibrate", true);
		// KEYONLY forces control mode 2; otherwise the saved "controlMode2" value is used,
		// defaulting to 0.
		InGame.controlMode = GameActivity.KEYONLY ? 2 : OsarisTools.getIntValue("controlMode2", 0);
		InGame.cockpitView = OsarisTools.getBooleanValue("cockpitView", InGame.cockpitView);
	}
	
	public static InputStream openAsset(String file){
		try {
			return activity.getAssets().open(file);
		} catch (IOException e) {
			System.out.println("File not found : "+file);
			// A missing asset surfaces as an unchecked NullPointerException naming the file, so
			// callers need no IOException handling.
			throw new NullPointerException("File not found : "+file);
		}
	}
	
	public static Bitmap openBitmap(String file){
		BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inDither = true;
        // Bitmap names are resolved under the pics/ asset folder.
        InputStream in = openAsset("pics/"+file);
        Bitmap bm = BitmapFactory.decodeStream(in,null,opts);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The copy is an immutable ARGB_8888 bitmap, and the decoded one is freed. If decodeStream
		// returns null, this line throws.
		Bitmap copy = bm.copy(Bitmap.Config.ARGB_8888, false);
		bm.recycle();
		return copy;
	}
	
	public static void setValue(String key, int val){
		editor.putInt(key, val);
		// Each setter commits synchronously, so every call writes to storage.
		editor.commit();
	}
	
	public static void setValue(String key, String val){
		editor.putString(key, val);
		editor.commit();
	}
	
	public static void setValue(String key, boolean val){
		editor.putBoolean(key, val);
		editor.commit();
	}

	public static void vibrate(){
		// Nothing happens once the race is finished or the game is over.
		if(!InGame.finished && !InGame.gameOver){
			// The hit sound is throttled through mustDo slot 6 to once per second, while the flash
			// effect is reset on every call.
			if(Osaris2D3D.mustDo(6, 1000))InGame.blam.play(1f);
			InGame.effblam = 1;
			InGame.effblamx = 0;
			InGame.effblamy = 0;
			if(vibrate) {
				// The system vibrator is fetched the first time it is needed and kept.
				if(vibrator == null)vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
				// Vibration uses its own one-second throttle, separate from the sound's.
				if(System.currentTimeMillis() > lastVib + 1000){
					vibrator.vibrate(50);
					lastVib = System.currentTimeMillis();
				}
			}
		}
	}
	
}
