/*
 * Picks a race type, then walks into a locked ship and a locked track, checking each one's message
 * and going back to the first, open choice. It then starts the race and checks the mode, the
 * circuit and the switch of music players. No progress is stored, so only the first ship and the
 * first track are open.
 */
package com.evlavio.fly;

import static com.evlavio.fly.Host.*;
import static org.junit.Assert.*;

import android.media.MediaPlayer;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.tool.audio.RokonMusic;
import com.ixtarex.turbofly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 3: race type, ship and track, locked ones showing their message, then the race. */
@RunWith(RobolectricTestRunner.class)
public class FreeRaceTest {
	@Test
	public void freeRaceGoesThroughTypeShipAndTrack() {
		Host host = menu().steps("DPAD_DOWN DPAD_DOWN ENTER");
		MediaPlayer menuMusic = RokonMusic.getMediaPlayer();
		assertEquals(Menu.RACETYPE, Menu.state);
		// Two downs pick the pursuit type asserted below; the right arrow then moves onto the
		// second ship, which is locked.
		host.steps("DPAD_DOWN DPAD_DOWN ENTER DPAD_RIGHT ENTER");
		assertEquals(Menu.MESSAGE, Menu.state);
		assertTrue(message().contains(text(R.string.MenuS160)));
		host.steps("ENTER DPAD_LEFT ENTER DPAD_RIGHT ENTER");
		assertTrue(message().contains(text(R.string.MenuS164)));
		// The left arrow goes back to the first track, trackEnv[0], which is circuit 0.
		host.steps("ENTER DPAD_LEFT ENTER").frames(1000);
		assertEquals(GLSurface.GAME, GLSurface.state);
		assertEquals(InGame.PURSUIT, InGame.mode);
		assertEquals(Tracks.trackEnv[0], InGame.circuitId);
		// the race's music replaces the menu's player, which is released
		assertNotSame(menuMusic, RokonMusic.getMediaPlayer());
		// END is the state a shadow media player reports once it has been released.
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(menuMusic)).getState());
	}
}
