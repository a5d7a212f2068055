package com.evlavio.fly;

import static com.evlavio.fly.Host.*;
import static org.junit.Assert.*;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.levels.Tracks;
import com.ixtarex.turbofly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evlavio.tool.audio.RokonMusic;
import com.evlavio.tool.text.Text;

import java.util.Arrays;

/** Job 1: the splash, then the main menu with its music and four buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheMainMenuWithItsMusic() {
		Host host = menu();
		assertEquals(GLSurface.MENU, GLSurface.state);
		assertEquals(Menu.MAIN, Menu.state);
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		// the music pauses with the activity and plays again when it comes back
		host.controller.pause();
		assertFalse(RokonMusic.getMediaPlayer().isPlaying());
		host.controller.resume();
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		assertEquals(Arrays.asList(text(R.string.MenuS0), text(R.string.MenuS1), text(R.string.MenuS2), text(R.string.MenuS3)), Arrays.asList(buttons(Menu.MAIN)));

		// cached texts of two tables share one eviction queue: each is evicted from its own table
		Text.prepare("one", 20, Text.WHITE, 1);
		for (int i = 0; i < 16; i++) Text.prepare("two " + i, 20, Text.WHITE, 2);
	}
}
