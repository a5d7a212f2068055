/*
 * Feeds accelerometer readings and d-pad keys to GLSurface and checks the steering values
 * InGame.lastZ and lastZT for each control mode.
 */
package com.evlavio.fly.glsurface;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.view.KeyEvent;

import com.evlavio.fly.Host;
import com.evlavio.fly.InGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SteeringTest {
	private GLSurface surface;

	// a reading tilted deg degrees, on a portrait or a landscape device
	private void tilt(double deg, boolean portrait) {
		// The tilt goes on y with its sign flipped in portrait and on x in landscape, with the
		// cosine on z.
		GLSurface.defOrientation = portrait ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		float s = (float) Math.sin(Math.toRadians(deg)), c = (float) Math.cos(Math.toRadians(deg));
		surface.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(portrait ? new float[] { 0, -s, c } : new float[] { s, 0, c }).setTimestamp(0).build());
	}

	@Test
	public void tiltPerControlMode() {
		surface = new Host().surface;
		InGame.controlMode = 0;
		tilt(30, true);
		tilt(30, true);
		// The expected values are 1.5 times the tilt, sign flipped in portrait: 30 gives -45, and
		// -20 gives -30.
		assertEquals(-45, InGame.lastZ, 0.01);
		InGame.controlMode = -1;
		tilt(-20, false);
		tilt(-20, false);
		assertEquals(-30, InGame.lastZ, 0.01);
		// within 1.5 degrees of the last reading: their mean
		tilt(-21, false);
		// -20 and -21 average to -20.5, and 1.5 times that is -30.75.
		assertEquals(-30.75, InGame.lastZ, 0.01);
		// Modes 1 and 2 ignore the tilt, so lastZ keeps its last value.
		for (int mode = 1; mode <= 2; mode++) {
			InGame.controlMode = mode;
			tilt(40, true);
			assertEquals(-30.75, InGame.lastZ, 0.01);
		}
	}

	@Test
	public void keysInRace() {
		Host host = Host.race(0).frames(1000);
		assertEquals(host.status(), 2, GLSurface.state);
		assertEquals(host.status(), 1, InGame.state);
		InGame.controlMode = 2;
		// A held direction gives ±35; releasing the earlier key leaves the later one in force, and
		// releasing both brings lastZT back to 0.
		host.down(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(-35, InGame.lastZT, 0);
		host.down(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(35, InGame.lastZT, 0);
		host.up(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(35, InGame.lastZT, 0);
		host.up(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, InGame.lastZT, 0);
	}
}
