/*
 * Builds circuits with Piste.init and checks that rebuilding a track gives the same circuit, that
 * segment lookups wrap and give an id -1 segment for -1, and that segments join while the player
 * laps. It also checks that pads sit on their segments, that ships behind the line run on, and a
 * section type whose first span is empty.
 */
package com.evlavio.fly.models;

import static org.junit.Assert.*;

import com.evlavio.fly.Host;
import com.evlavio.fly.InGame;
import com.evlavio.tool.Point3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PisteTest {
	@Test
	public void circuit() {
		Host.menu();
		Piste.init(7);
		int n = Piste.tailleCircuit;
		String end = Piste.getSegments(n - 1).point2.toString();
		Piste.init(2);
		// Track 2 ends elsewhere, so the match after rebuilding 7 shows that init replaces the
		// previous circuit.
		assertNotEquals(end, Piste.getSegments(Piste.tailleCircuit - 1).point2.toString());
		Piste.init(7);
		assertEquals(n, Piste.tailleCircuit);
		assertEquals(end, Piste.getSegments(n - 1).point2.toString());
		assertEquals(-1, Piste.getSegments(-1).id);
		// Lookups wrap by the circuit length: segment 5 + n is segment 5.
		assertSame(Piste.getSegments(5), Piste.getSegments(5 + n));

		// the player's z runs to n + 1, then goes on from 1 in the next lap
		for (int z = 1; z <= n + 1; z++) Piste.playerIsThereNow(z);
		for (int z = 2; z <= n / 2; z++) Piste.playerIsThereNow(z);
		// Across the lap seam and nbSegments beyond, each segment starts where the previous one
		// ends, moved along j2 by decY times baseSizeY, within 0.001.
		for (int z = n; z <= n + n / 2 + Piste.nbSegments; z++) {
			Segment s = Piste.getSegments(z), p = Piste.getSegments(z - 1);
			assertEquals("z " + z, 0, p.point2.plus(p.j2, s.decY * Segment.baseSizeY, new Point3(0, 0, 0)).distance(s.point1), 1e-3);
		}
		for (int z = n / 2 + 1; z <= n + 1; z++) Piste.playerIsThereNow(z);
		// After the lap, the three boosts and the missile pad are each listed on the segment at
		// their z.
		for (Truc t : new Truc[] { Piste.boost[0], Piste.boost[1], Piste.boost[2], Piste.miss }) {
			assertTrue("pad at z " + t.z, Piste.getSegments(t.z).trucsDessus.contains(t));
		}
	}

	@Test
	public void sectionStartingWithAnEmptySpan() {
		// no point before the first span: its texture is shifted towards the next point
		SectionType st = SectionTypesBuilder.buildST(new double[] { -1, 0, 1 }, new double[3], new int[] { 0, 8, 16 }, new float[3], new int[] { 1, 0 }, SectionType.black);
		assertEquals(64, st.mTexBuffer.get(0));
		assertEquals(2, st.nbTrianglesToDraw);
	}

	@Test
	public void shipsBelowTheLineRunOn() {
		Host host = Host.race(0);
		Vaisseau[] ships = { InGame.concurrents[0], InGame.concurrents[1], InGame.concurrents[2] };
		ships[0].nowOnZ(-1);
		ships[1].nowOnZ(-2);
		ships[2].nowOnZ(-30);
		// Ships placed 1, 2 and 30 segments behind the line must all reach a positive z before the
		// limit.
		host.until(() -> ships[0].z > 0 && ships[1].z > 0 && ships[2].z > 0, 30000);
		for (Vaisseau ship : ships) assertTrue("ship at z " + ship.z, ship.z > 0);
		// a parked missile waits where nothing is drawn
		assertEquals(-1, InGame.player.missile.segment.id);
		assertFalse(Piste.getSegments(Piste.tailleCircuit - 1).trucsDessus.contains(InGame.player.missile));
	}
}
