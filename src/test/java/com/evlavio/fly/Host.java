package com.evlavio.fly;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.tool.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * The host's part that a phone plays: it starts GameActivity, plays the GL thread (the renderer
 * gets its surface and then a frame about every 30 ms of real time) and passes keys, touches and
 * dialog clicks to the activity. The launcher and the tests share it.
 */
public class Host {
	public ActivityController<GameActivity> controller;
	public GameActivity activity;
	public GLSurface surface;
	private android.opengl.GLSurfaceView.Renderer renderer;

	public Host() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		surface = ReflectionHelpers.getField(activity, "mGLSurfaceView");
		renderer = ReflectionHelpers.getField(surface, "mRenderer");
		// What a new process starts with, for the tests that share one (after onCreate, which
		// Messages reads when Menu loads).
		Menu.state = Menu.MAIN;
		InGame.paused = false;
		surfaceCreated();
	}

	/** A new GL surface, as after the app comes back to the screen. */
	public void surfaceCreated() {
		renderer.onSurfaceCreated((GL10) null, null);
		renderer.onSurfaceChanged(null, 800, 480);
	}

	public Host frames(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		return this;
	}

	/** Frames until done holds, for at most maxMs. */
	public Host until(BooleanSupplier done, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) frames(100);
		return this;
	}

	public Host down(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return frames(0);
	}

	public Host up(int keyCode) {
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(0);
	}

	public Host key(int keyCode) {
		return down(keyCode).up(keyCode);
	}

	/** A tap at x, y of the 800x480 screen. */
	public Host touch(float x, float y) {
		long t = SystemClock.uptimeMillis();
		surface.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		return frames(0);
	}

	/** The dialog on screen, or null. */
	public AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Clicks the shown dialog's positive (yes) or negative button. */
	public Host click(boolean positive) {
		dialog().getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		return frames(0);
	}

	public String status() {
		AlertDialog d = dialog();
		String text = d == null ? "" : " dialog: " + ((ShadowAlertDialog) Shadow.extract(d)).getMessage();
		return "GLSurface.state " + GLSurface.state + ", Menu.state " + Menu.state + ", InGame.state " + InGame.state + ", mode " + InGame.mode
				+ ", lap " + (InGame.lapsDone + 1) + " of " + InGame.nbLaps + ", place " + InGame.pos + ", score " + InGame.scoreInfini + text;
	}

	/** Runs steps of the launcher's syntax, separated by spaces. */
	public Host steps(String steps) {
		for (String step : steps.trim().split("\\s+")) step(step);
		return this;
	}

	/** The game started and its splash over: the main menu. */
	public static Host menu() {
		return new Host().frames(2500);
	}

	/** A free race of the given type on the ship and track the menus hold, the first ones at start. */
	public static Host race(int type) {
		return menu().steps("DPAD_DOWN DPAD_DOWN ENTER DPAD_DOWN " + "DPAD_DOWN ".repeat(type) + "ENTER ENTER ENTER").frames(500);
	}

	/** Progress as the phone keeps it, set before the game starts. */
	public static void stored(int levels, int ships, int tracks) {
		RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.class.getName(), 0).edit().putInt("unlockedtracks", levels)
				.putInt("unlockedships", ships).putInt("unlockedsolotracks", tracks).commit();
	}

	public static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The labels of a menu screen's buttons. */
	public static String[] buttons(int state) {
		return ReflectionHelpers.<String[][]>getStaticField(Menu.class, "menus")[state];
	}

	/** The text of the menu's own message screen. */
	public static String message() {
		return String.join("", ReflectionHelpers.<Dialog>getStaticField(Menu.class, "dialog").lines);
	}

	/** Runs one step of the launcher's syntax. */
	public Host step(String step) {
		if (step.startsWith("wait:")) return frames(Long.parseLong(step.substring(5)));
		if (step.startsWith("touch:")) {
			String[] xy = step.substring(6).split(",");
			return touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		}
		if (step.equals("yes") || step.equals("no")) return click(step.equals("yes"));
		if (step.startsWith("down:")) return down(KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(5)));
		if (step.startsWith("up:")) return up(KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(3)));
		return key(KeyEvent.keyCodeFromString("KEYCODE_" + step));
	}
}
