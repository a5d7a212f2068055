package com.evlavio.fly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: mvn -q test -Dtest=Play -Dplay="<steps>" starts the game and runs the steps,
 * separated by spaces, printing a status line after each. Without steps it waits 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Host host = new Host();
		for (String step : System.getProperty("play", "wait:3000").trim().split("\\s+")) {
			System.out.println(step + " -> " + host.step(step).status());
		}
	}
}
