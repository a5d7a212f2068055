/*
 * On the main menu, BACK opens a dialog: yes starts a chooser to share and keeps the activity, and
 * no finishes it. A second, fresh host then checks that MENU opens another dialog whose yes
 * finishes the activity.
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

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 11: back on the main menu asks to share or quit; the menu key asks and quits. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitSharesOrQuits() {
		Host host = menu().step("BACK");
		assertEquals(text(R.string.game_exit_title), ((ShadowAlertDialog) Shadow.extract(host.dialog())).getTitle().toString());
		host.step("yes");
		// getNextStartedActivity takes the intent the activity started; a share goes through
		// ACTION_CHOOSER.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.activity).getNextStartedActivity().getAction());
		assertFalse(host.activity.isFinishing());
		// The dialog comes up again, and this time no is the button that finishes.
		host.steps("BACK no");
		assertTrue(host.activity.isFinishing());

		// A new Host builds a new activity and resets Menu.state and InGame.paused, so the first
		// half leaves nothing behind.
		host = menu().step("MENU");
		assertEquals(text(R.string.GLSurfaceViewS0), ((ShadowAlertDialog) Shadow.extract(host.dialog())).getMessage().toString());
		host.step("yes");
		assertTrue(host.activity.isFinishing());
	}
}
