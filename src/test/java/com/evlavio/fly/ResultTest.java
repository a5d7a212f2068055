/*
 * Plays a career level past its score goal, checks the result dialog and the stored best, then
 * resets the unlock counters as a new process would and checks that the menu restores them from
 * storage.
 */
package com.evlavio.fly;

import static com.evlavio.fly.Host.*;
import static org.junit.Assert.*;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.tool.OsarisTools;
import com.ixtarex.turbofly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: a met career goal shows the result, stores the best and unlocks the next level. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	@Test
	public void wonLevelStoresItsBestAndUnlocksTheNext() {
		stored(2, 1, 1);
		Host host = menu().steps("DPAD_DOWN ENTER ENTER ENTER").frames(500);
		assertEquals(2, InGame.mode);
		// Game over also ends the wait, so a failed run stops here instead of running to the
		// limit.
		host.until(() -> InGame.scoreInfini > Tracks.lvlScore[1] || InGame.gameOver, 60000);
		assertFalse(InGame.gameOver);
		int score = InGame.scoreInfini;
		host.step("ENTER");
		String result = ((ShadowAlertDialog) Shadow.extract(host.dialog())).getMessage().toString();
		// The message holds the score right after one text and also contains a second text.
		assertTrue(result.contains(text(R.string.GLSurfaceViewS26) + score) && result.contains(text(R.string.GLSurfaceViewS8)));
		assertEquals(score, OsarisTools.getIntValue("best0m2", -1));
		assertEquals(Menu.CAREER, Menu.state);
		host.step("no");
		assertEquals(GLSurface.MENU, GLSurface.state);

		// a new process: the progress comes from what was stored
		Tracks.nbUnlocked = Tracks.nbShipUnlocked = Tracks.nbTrackUnlocked = 1;
		// Opening the career menu must read back three unlocked levels and the ship and track
		// counts of level 2.
		menu().steps("DPAD_DOWN ENTER");
		assertEquals(3, Tracks.nbUnlocked);
		assertEquals(Tracks.lvlBaseship[2] + 1, Tracks.nbShipUnlocked);
		assertEquals(Tracks.lvlTrack[2] + 1, Tracks.nbTrackUnlocked);
		assertEquals(2, Tracks.currentLvl);
	}
}
