/*
 * Drives the career menus by key steps after storing progress, then checks the race it starts. A
 * locked level shows its message and sends the player back, and the chosen level sets the ship,
 * race type and circuit.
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

/** Job 2: the career's level screen, a locked level, the ship screen and the level's race. */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {
	@Test
	public void careerOpensOnTheHighestUnlockedLevelAndRacesIt() {
		// Three levels unlocked open indices 0 to 2, so the career opens on index 2.
		stored(3, 2, 2);
		Host host = menu().steps("DPAD_DOWN ENTER");
		assertEquals(Menu.CAREER, Menu.state);
		assertEquals(2, Tracks.currentLvl);
		// Index 3 is beyond the three unlocked levels.
		host.steps("DPAD_RIGHT ENTER");
		assertEquals(Menu.MESSAGE, Menu.state);
		assertTrue(message().contains(text(R.string.MenuS162)));
		host.steps("ENTER DPAD_LEFT ENTER");
		assertEquals(Menu.VAISSEAUX, Menu.state);
		// lvlBaseship[2] is 1.
		assertEquals(Tracks.lvlBaseship[2], InGame.vaisseau);
		host.step("ENTER").frames(1000);
		assertEquals(GLSurface.GAME, GLSurface.state);
		assertEquals(InGame.PLAY, InGame.state);
		// lvlType[2] is 1 (pursuit), and lvlTrack[2] is 1, whose trackEnv is circuit 1.
		assertEquals(Tracks.lvlType[2], InGame.mode);
		assertEquals(Tracks.trackEnv[Tracks.lvlTrack[2]], InGame.circuitId);
	}
}
