/*
 * Drives whole races through the Host helper, which starts the game from the menu or straight into
 * a race mode, feeds it keys, touches and surface events, and advances it until a condition holds
 * or a limit runs out. Each test then reads the game's static state in InGame, Menu, GLSurface and
 * Piste, so values set before race(...) are the ones the new race uses. Mode 0 runs seven ships
 * over laps, mode 1 a pursuit of one rival, and mode 2 one ship with a running score.
 */
package com.evlavio.fly;

import static com.evlavio.fly.Host.menu;
import static com.evlavio.fly.Host.race;
import static org.junit.Assert.*;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.models.Piste;
import com.evlavio.fly.models.Vaisseau;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.audio.RokonMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 to 6, 8, 10, 12 and 13: the races and what happens around them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * True once a race has ended either way; the stop condition for host.until.
	 */
	static boolean over() {
		return InGame.state == InGame.WIN || InGame.state == InGame.LOSE;
	}

	@Test
	public void creditsReturnToMain() {
		// Four downs move the selection to the fifth main-menu entry, which opens the credits.
		Host host = menu().steps("DPAD_DOWN DPAD_DOWN DPAD_DOWN DPAD_DOWN ENTER");
		assertEquals(Menu.CREDITS, Menu.state);
		host.step("ENTER");
		assertEquals(Menu.MAIN, Menu.state);
	}

	@Test
	public void raceRunsItsLapsToTheLine() {
		// Set before race(0) so the new race is built with two laps.
		InGame.nbLaps = 2;
		Host host = race(0);
		assertEquals(GLSurface.GAME, GLSurface.state);
		assertEquals(0, InGame.mode);
		assertTrue(Osaris2D3D.second < 0);
		assertEquals(7, InGame.concurrents.length);
		int start = InGame.concurrents[0].z;
		// By the end of the first lap the music is playing and the first rival has moved on from
		// its start.
		host.until(() -> InGame.lapsDone == 1, 120000);
		assertTrue(RokonMusic.getMediaPlayer().isPlaying());
		assertTrue(InGame.concurrents[0].z > start);
		host.until(JobsTest::over, 120000);
		assertTrue(InGame.finished);
		// The finish lies within the last 16 segments of the circuit, and only first place counts
		// as a win.
		assertTrue(InGame.player.z > Piste.tailleCircuit - 16);
		assertEquals(InGame.pos == 1 ? InGame.WIN : InGame.LOSE, InGame.state);
	}

	@Test
	public void pursuitEndsThirtySegmentsApart() {
		// Mode 1 has the player and one rival; the second race(1) below starts a fresh pursuit.
		Host host = race(1);
		assertEquals(2, InGame.concurrents.length);
		Vaisseau rival = InGame.concurrents[0];
		host.until(JobsTest::over, 120000);
		assertTrue(InGame.state == InGame.LOSE && InGame.gameOver);
		// The first run is lost once the rival leads by more than 30 segments.
		assertTrue(InGame.player.z < rival.z - 30);

		// a rival that stops is left behind
		host = race(1);
		rival = InGame.concurrents[0];
		// With its top speed at zero the rival is the one left 30 segments behind.
		rival.params[Vaisseau.VMAX] = 0;
		host.until(JobsTest::over, 120000);
		assertEquals(InGame.WIN, InGame.state);
		assertTrue(InGame.player.z > rival.z + 30);
	}

	@Test
	public void endlessScoresUntilGameOver() {
		Host host = race(2);
		assertEquals(1, InGame.concurrents.length);
		host.until(() -> InGame.scoreInfini > 0, 10000);
		assertEquals(InGame.PLAY, InGame.state);
		host.until(JobsTest::over, 120000);
		assertTrue(InGame.gameOver);
		assertEquals(InGame.LOSE, InGame.state);
		// The final score stays within 14 of seven points per segment: a player ending at z 100
		// scores 686 to 714.
		assertEquals(InGame.player.z * 7, InGame.scoreInfini, 7 * 2);
	}

	@Test
	public void backPausesResumesAndLeaves() {
		// BACK mid-race pauses and opens a dialog, and z stays put while paused.
		Host host = race(0).frames(4000).step("BACK");
		assertTrue(InGame.paused);
		assertNotNull(host.dialog());
		int z = InGame.player.z;
		host.frames(500);
		assertEquals(z, InGame.player.z);
		host.step("no").frames(1000);
		assertFalse(InGame.paused);
		assertTrue(InGame.player.z > z);
		host.steps("BACK yes");
		assertEquals(GLSurface.MENU, GLSurface.state);
		// Starting a race again and pressing BACK twice must still end on the menu.
		host.steps("ENTER").frames(1000).steps("BACK BACK");
		assertEquals(GLSurface.MENU, GLSurface.state);
	}

	@Test
	public void newSurfaceReloadsTheRaceInPause() {
		Host host = race(0).frames(5000);
		int z = InGame.player.z;
		// A new GL surface mid-race keeps the race in PAUSE at the same z, with the player listed
		// again on its segment; a touch resumes play.
		host.surfaceCreated();
		host.frames(1000);
		assertEquals(InGame.PAUSE, InGame.state);
		assertEquals(z, InGame.player.z);
		assertTrue(Piste.getSegments(z).trucsDessus.contains(InGame.player));
		host.touch(400, 240).frames(1000);
		assertEquals(InGame.PLAY, InGame.state);
		assertTrue(InGame.player.z > z);
	}

	@Test
	public void multiplayerMessagesApplyOnceAndStartTheHost() {
		Host host = race(0);
		InGame.playerId = 0;
		InGame.nbPlayers = 2;
		InGame.paused = true;
		Vaisseau ship = InGame.concurrents[1];
		MultiplayerMessage msg = new MultiplayerMessage();
		msg.type = 'P';
		msg.playerId = 1;
		msg.sequence = 2;
		msg.canStart = true;
		msg.x = 0.5f;
		msg.z = (short) ship.z;
		// A message from player 1 is stored on that player's ship and, since canStart is set,
		// unpauses the host.
		Multiplayer.receive(msg);
		assertSame(msg, ship.message);
		assertFalse(InGame.paused);
		MultiplayerMessage same = new MultiplayerMessage();
		same.type = 'P';
		same.playerId = 1;
		same.sequence = 2;
		// A second message with the same sequence number is dropped.
		Multiplayer.receive(same);
		assertSame(msg, ship.message);

		// apply copies the stored x once; a second apply with the same message leaves a local
		// change alone.
		MultiplayerAppliance.apply(ship);
		assertEquals(0.5f, ship.x, 0);
		ship.x = 2;
		MultiplayerAppliance.apply(ship);
		assertEquals(2, ship.x, 0);

		int sequence = InGame.player.message.sequence;
		// prepareSend fills the player's own message with type P, the next sequence number and its
		// z.
		MultiplayerAppliance.prepareSend();
		assertEquals('P', InGame.player.message.type);
		assertEquals(sequence + 1, InGame.player.message.sequence);
		assertEquals(InGame.player.z, InGame.player.message.z);

		// no missile launched and no hit received: the parked missiles stay where nothing is drawn
		InGame.multi = true;
		host.frames(1000);
		InGame.multi = false;
		for (Vaisseau v : InGame.concurrents) assertEquals(-1, v.missile.segment.id);
	}
}
