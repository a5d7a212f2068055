/*
 * Toggles each setting through the menus, checks the labels shown for the new values and that the
 * music stops, then puts the static settings back to their defaults and checks that a fresh menu()
 * restores the stored choices.
 */
package com.evlavio.fly;

import static com.evlavio.fly.Host.*;
import static org.junit.Assert.*;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.levels.Tracks;
import com.ixtarex.turbofly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.OsarisTools;
import com.evlavio.tool.audio.RokonAudio;
import com.evlavio.tool.audio.RokonMusic;

import java.util.Arrays;

/** Job 9: each setting toggles, shows it, and is read back at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsToggleAndComeBackAtTheNextStart() {
		Host host = menu().steps("DPAD_DOWN DPAD_DOWN DPAD_DOWN ENTER");
		assertEquals(Menu.SETTINGS, Menu.state);
		host.steps("DPAD_DOWN DPAD_DOWN ENTER DPAD_DOWN DPAD_DOWN ENTER");
		assertEquals(text(R.string.MenuS136), buttons(Menu.SETTINGS)[1]);
		assertEquals(text(R.string.MenuS144), buttons(Menu.SETTINGS)[3]);
		// This pass leaves the settings screen shown; the next steps open the sound submenu and
		// toggle its entries.
		host.steps("DPAD_DOWN DPAD_DOWN DPAD_DOWN ENTER DPAD_DOWN DPAD_DOWN ENTER");
		assertEquals(Menu.SETTINGS, Menu.state);
		host.steps("DPAD_DOWN ENTER DPAD_DOWN ENTER DPAD_DOWN ENTER DPAD_DOWN ENTER");
		// The first three sound labels show the new choices, and with music off the player stops.
		assertEquals(Arrays.asList(text(R.string.MenuS138), text(R.string.MenuS141), text(R.string.MenuS143)), Arrays.asList(buttons(Menu.SETTINGSSON)).subList(0, 3));
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());

		// a new process starts with the defaults; the stored choices replace them
		InGame.cockpitView = false;
		Osaris2D3D.LOW_END_DEVICE = false;
		InGame.controlMode = 0;
		RokonAudio.mute = false;
		RokonMusic.musicOn = true;
		OsarisTools.vibrate = true;
		// Each asserted value is the opposite of its default above, so any setting that is not
		// read back fails.
		menu();
		assertTrue(InGame.cockpitView && Osaris2D3D.LOW_END_DEVICE && RokonAudio.mute);
		assertFalse(RokonMusic.musicOn || OsarisTools.vibrate);
		assertEquals(1, InGame.controlMode);
	}
}
