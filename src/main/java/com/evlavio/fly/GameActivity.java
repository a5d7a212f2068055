/*
 * Hosts the game in one full-screen activity whose content is a GL surface. onCreate builds the
 * surface with a SplashScreen renderer, creates the shared InGame and Menu objects in GLSurface
 * statics, and then starts ads. Key events pass through to the surface, and the accelerometer
 * feeds the surface between onResume and onPause. Many fields are public statics, so their values
 * outlive this instance and are read elsewhere as global flags.
 */
package com.evlavio.fly;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.searchads.AdNew;
import com.inmobi.wapper.AdFacade;
import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.tool.OsarisTools;
import com.evlavio.tool.audio.RokonMusic;

/*****************************
Activity Code

In this class,
- We initialize the Surfaceview widget the game and pass the GLRenderer object we're using
- Set flags for the application requirements.
******************************/

public class GameActivity extends Activity {
	public final static int resX = 800;
	public final static int resY = 480;
	public final static boolean LANDSCAPE = true;
	private GLSurface mGLSurfaceView;
	private Sensor mSensor;
	private SensorManager mSensorManager;
	public static boolean PC = false;
	public static boolean dev = false;
	public static boolean nyan = false;
	public static boolean KEYONLY = false;
	public static boolean COREAN = false;
	public static boolean chinese = false;
	public static boolean japanese = false;
	public static boolean essai = false;
	public static boolean blackberry = false;
	public static String sysout1 = "", sysout3= "";
	public static float sysout2, sysout4;
	public static String fullURL = "market://search?q=pname:" + "com.ixtarex.turbofly";
	/**
	 * Set in onCreate and read by code that has no activity reference; it holds the most recently
	 * created instance.
	 */
	public static Activity instance;
	/**
	 * Runs onPause first so the engine and music stop at once, and resets the shared GL state to
	 * the splash screen.
	 */
	@Override
	public void finish() {
		onPause();
		GLSurface.state= GLSurface.SPLASH_SCREEN;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

	
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		instance = this;
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		setFullscreen();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stores the display's rotation at start-up, one of the Surface.ROTATION_ constants, for
		// the surface code.
		GLSurface.defOrientation = getWindowManager().getDefaultDisplay().getRotation();
		OsarisTools.init(this);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mGLSurfaceView = new GLSurface(this, dm.widthPixels, dm.heightPixels);
		GLSurface.state = GLSurface.SPLASH_SCREEN;
		// The splash renderer later drives Menu and InGame, so both are created right after it and
		// before the surface is shown.
		mGLSurfaceView.setRenderer(new SplashScreen(false, mGLSurfaceView));

		GLSurface.inGame = new InGame(false);
		InGame.mode = InGame.INFINITE;

		GLSurface.menu = new Menu(false);

		setContentView(mGLSurfaceView);
		// InitAds stores this activity for AdNew's dialogs, so it must run before any exit dialog;
		// ObserverInterface receives the activity last for the same reason.
		AdNew.InitAds(this);
		AdFacade.ShowOnStart( this);
		AdNew.ShowAdsFull(this, "admob");		
		ObserverInterface.SetActivity(this);
	}


	@Override
	protected void onDestroy() {
		// Runs the same shutdown steps as onPause before the activity is destroyed.
		onPause();		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With KEYONLY set, KEYCODE_BUTTON_START is consumed on both down and up. All other keys go
		// to the GL surface.
		if(KEYONLY) {
			if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
				return true;
			}
		}
		return mGLSurfaceView.onKeyDown(keyCode, event);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(KEYONLY) {
			if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
				return true;
			}
		}
		
		return mGLSurfaceView.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The engine stops and the music pauses before super.onPause, and the sensor is
		// unregistered before the GL surface pauses, which is onResume in reverse.
		if(InGame.eng != null) 
			InGame.eng.stop();
		RokonMusic.onPause();
		super.onPause();
		mSensorManager.unregisterListener(mGLSurfaceView);
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mGLSurfaceView.onResume();
		// SENSOR_DELAY_FASTEST delivers accelerometer events to the surface as often as the device
		// allows; registration follows the surface's own resume.
		mSensorManager.registerListener(mGLSurfaceView, mSensor,SensorManager.SENSOR_DELAY_FASTEST);
		RokonMusic.onResume();
	};

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.w(getClass().getName(), "SIS called");
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Returning false leaves every touch unconsumed at the activity level.
		e.getAction();
		return false;
	}

	public void setFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

}
