/*
 * Runs the game's menu screens as a state machine held in the static state field, drawn each frame
 * as a 2D layer over a 3D backdrop of falling cross sprites. Key and touch input arrives through
 * doKeyDown, doTouchDown and doTouchUp, which move selectedButon or call doAction and doBack.
 * Those change screens through setState or show, or hand off to the race through launchGame.
 * loadLevelInfo picks the current career level or track, formats its best result and flags the
 * preview texture, which drawFrame reloads the next time it draws that screen. surfaceCreated must
 * run before drawing, since it builds the sprites and ship models and re-applies the saved state.
 */
package com.evlavio.fly;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES10;
import android.view.KeyEvent;

import com.google.ads.searchads.AdAlertDialog;
import com.ixtarex.turbofly.R;
import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.fly.models.Vaisseau;
import com.evlavio.fly.models.VaisseauFactory;
import com.evlavio.tool.Dialog;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.OsarisTools;
import com.evlavio.tool.TextureUtil;
import com.evlavio.tool.audio.RokonAudio;
import com.evlavio.tool.audio.RokonMusic;
import com.evlavio.tool.text.Font;
import com.evlavio.tool.text.Text;

/**
 * Screen constants double as row indices into menus, and each used row holds up to four button
 * labels.
 */
public class Menu extends Osaris2D3D {
	public static final int MAIN = 1;

	public static final int LEVELS = 2;

	public static final int OPTIONS = 3;

	public static final int VAISSEAUX = 4;

	public static final int CREDITS = 5;

	public static final int SETTINGS = 6;

	public static final int RACETYPE = 7;

	public static final int CAREER = 10;

	public static final int GARAGE = 11;

	public static final int EPREUVE = 12;

	public static final int MESSAGE = 13;

	public static final int SETTINGSSON = 14;

	public static final int SETTINGSCONTROL = 15;

	/**
	 * Not a drawable screen: setState turns it back into MAIN and calls OsarisTools.exit(1000).
	 */
	public static final int ACTION_QUIT = 30;

	private static Sprite baSprite;

	private static Sprite bbSprite;

	private static Sprite bouton;

	/**
	 * Message shown on the MESSAGE screen; set by show and read by drawMessage, doAction and
	 * doBack.
	 */
	private static Dialog dialog;

	static int dec2;

	static int shipIndex;

	static int counter;

	public static final int nbVaisseaux = 5;

	/**
	 * Ship models indexed by InGame.vaisseau and built in surfaceCreated; the left and right
	 * handlers keep that index within 0..nbVaisseaux-1.
	 */
	private static Vaisseau vaisseaux[];

	/**
	 * Best-result text for the previewed level or track, rebuilt by loadLevelInfo; null until its
	 * first call.
	 */
	private static String lScore = null;

	private static InGame game = null;

	/**
	 * Static, so the current screen outlives a recreated surface; surfaceCreated re-applies it.
	 */
	public static int state = MAIN;

	public static int nbUnlocked[] = new int[2];

	private static int bestmin = 0;

	private static int bestsec = 0;

	static float dec = 0;

	/**
	 * drawFrame sets this to 80 each frame, matching the 80 px rows used for button text and touch
	 * hit-testing.
	 */
	static int size = 64;

	public static int levelMode = 1;

	/**
	 * An empty label hides its button, so drawing and up/down navigation both skip it.
	 * majSettingsTexts fills the SETTINGS and SETTINGSSON rows, and in key-only mode several
	 * fourth buttons are left blank.
	 */
	private static String menus[][] = {
			new String[] {},
			new String[] {
					Messages.getString(R.string.MenuS0),
					Messages.getString(R.string.MenuS1),
					Messages.getString(R.string.MenuS2),
					Messages.getString(R.string.MenuS3) },
			new String[] { "", "", "", GameActivity.KEYONLY ? "" : Messages.getString(R.string.MenuS7) },// 2
			new String[] {}, // 3
			new String[] { "", "", "", GameActivity.KEYONLY ? "" : Messages.getString(R.string.MenuS11) },// 4
			new String[] { "", "", "", "" }, // 5
			new String[] { "", "", "", "" }, // settings
			new String[] { Messages.getString(R.string.MenuS20),
					Messages.getString(R.string.MenuS21),
					Messages.getString(R.string.MenuS22), "" }, // 7
			new String[] { "", "", "", "" }, // 8
			new String[] { "", "", "", "" }, // 9
			new String[] {
					"",
					"",
					"",
					GameActivity.KEYONLY ? "" : Messages
							.getString(R.string.MenuS35) },// 10
			new String[] { "", "", "", "" }, // 11
			new String[] { "", "", "", "" }, // 12
			new String[] { "", "", "", "" }, // 13
			new String[] { "", "", "", "" }, // settings son
			new String[] {
					Messages.getString(R.string.MenuS52),
					Messages.getString(R.string.MenuS53),
					Messages.getString(R.string.MenuS54),
					Messages.getString(R.string.MenuS55) } // 15
	};

	private Sprite lock;

	private Sprite bas;

	private Sprite circuit;

	private Sprite fond;

	private Sprite haut;

	private Sprite vcap;

	/**
	 * 0..3 are the menu buttons from top to bottom, 6 is the bottom-right back or negative button,
	 * and -1 means nothing is selected.
	 */
	static int selectedButon = 0;

	/**
	 * Background particles: x in pixels and y advanced every frame, each reset to the top after
	 * passing y 300.
	 */
	static int nbCrosses = 40;

	static int xCrosses[] = new int[nbCrosses];

	static float yCrosses[] = new float[nbCrosses];

	private static Sprite cross[] = new Sprite[nbCrosses];

	private static void drawMessage() {
		for (int i = 0; i < 5; i++)
			if (!"".equals(dialog.lines[i]))
				Text.draw(dialog.lines[i], 48, 158 + i * 50, 28, 4);
		if (!"".equals(dialog.negative)) {
			Text.draw(dialog.negative, 560, 398, 26,
					selectedButon == 6 ? 1 : 0);
			bouton.draw(451, 376);
			if (GameActivity.KEYONLY) {
			}
		}
		if (!"".equals(dialog.positive)) {
			Text.draw(dialog.positive, 68, 398, 26, selectedButon == 3 ? 1 : 0);
			bouton.draw(44, 376);
			if (GameActivity.KEYONLY) {
			}
		}
	}

	GLSurface GLSV;

	/**
	 * Set by loadLevelInfo and surfaceCreated, so drawFrame reloads the track preview texture once
	 * instead of every frame.
	 */
	boolean doitChargerCircuit = false;

	public Menu(boolean b) {
	}

	/**
	 * Stops the menu music and switches the surface to the game, which then loads a race of the
	 * given mode.
	 */
	public static void launchGame(int mode) {

		RokonMusic.stop();
		InGame.state = InGame.LOAD;
		InGame.mode = mode;
		GLSurface.state = GLSurface.GAME;
	}

	/**
	 * Acts on selectedButon for the current screen, and each branch reads its own button numbers.
	 * The check at the end sends button 6 to doBack from any screen.
	 */
	public void doAction(final Context context) {
		if (state == MESSAGE) {
			// Only the positive button is handled here. Button 6 reaches doBack below, which
			// returns to negativeState.
			if (selectedButon == 3)
				setState(dialog.positiveState);
		} else if (state == SETTINGS) {
			if (selectedButon == 2)
				setState(SETTINGSCONTROL);
			else if (selectedButon == 0)
				setState(SETTINGSSON);
			else if (selectedButon == 1) {
				// Each toggle is saved at once so it persists; majSettingsTexts then relabels the
				// buttons.
				InGame.cockpitView = !InGame.cockpitView;
				OsarisTools.setValue("cockpitView", InGame.cockpitView);
			} else if (selectedButon == 3) {
				if (LOW_END_DEVICE)
					LOW_END_DEVICE = false;
				else
					LOW_END_DEVICE = true;
				OsarisTools.setValue("lowEnd", LOW_END_DEVICE);
			}
			// Labels show the current values, so they are refreshed after any toggle.
			majSettingsTexts();
		} else if (state == SETTINGSSON) {
			if (selectedButon == 2) {
				OsarisTools.vibrate = !OsarisTools.vibrate;
				OsarisTools.setValue("vibrate", OsarisTools.vibrate);
			} else if (selectedButon == 0) {
				if (RokonAudio.singleton.isMuted())
					RokonAudio.singleton.unmute();
				else
					RokonAudio.singleton.mute();
				// Saves the state after the toggle, so true means sound is now on.
				OsarisTools.setValue("soundOn", !RokonAudio.singleton.isMuted());
			} else if (selectedButon == 1) {
				if (RokonMusic.musicOn) {
					RokonMusic.musicOn = false;
					RokonMusic.stop();
				} else {
					RokonMusic.musicOn = true;
					RokonMusic.play("menu.MP3", true);
				}
				OsarisTools.setValue("musicOn", RokonMusic.musicOn);
			}
			majSettingsTexts();
		} else if (state == MAIN) {
			if (selectedButon == 3) {
				setState(CREDITS);
				// In the trial build, opening the credits also offers a dialog whose positive
				// button opens GameActivity.fullURL and exits.
				if (GameActivity.essai) {
					Activity a = (Activity) context;
					(new AdAlertDialog.Builder2(context)).setMessage(
							Messages.getString(R.string.MenuS153)
									+ Messages.getString(R.string.MenuS154))
							.setNegativeButton(
									Messages.getString(R.string.MenuS155), null)
							.setPositiveButton(
									Messages.getString(R.string.MenuS156),
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent i = new Intent(
													Intent.ACTION_VIEW, Uri
															.parse(GameActivity.fullURL));
											a.startActivity(i);
											OsarisTools.exit();
										}
									}).show();
				}
			} else if (selectedButon == 2) {
				setState(SETTINGS);
			} else if (selectedButon == 1) {
				// Mode 1 is the free-race path: MAIN, then RACETYPE, VAISSEAUX, LEVELS and the
				// race.
				Tracks.mode=1;
				if (GameActivity.essai) {
					// The current screen is passed with the negative button, so dismissing the
					// message returns here.
					show((new Dialog()).setMessage(
							Messages.getString(R.string.MenuS158))
							.setNegativeButton(
									Messages.getString(R.string.MenuS159),
									state));
				} else {
					setState(RACETYPE);
				}
			} else if (selectedButon == 0) {
				Tracks.mode=0;
				// Opens on the last unlocked level, clamped to the level count: nbUnlocked 4 with
				// 10 levels gives index 3, and nbUnlocked 12 gives 9.
				Tracks.currentLvl = Math.min(Tracks.nbUnlocked - 1, Tracks.nbLvls - 1);
				loadLevelInfo(Tracks.currentLvl);

				setState(CAREER);
			}
		} else if (state == RACETYPE) {

			// Buttons 0..2 pick the race type, kept in currentMode for the LEVELS screen and
			// launchGame.
			if (selectedButon >= 0 && selectedButon < 3) {
				Tracks.currentMode = selectedButon;
				setState(VAISSEAUX);

			}

		} else if (state == CREDITS) {
			setState(MAIN);
		} else if (state == VAISSEAUX) {
			if (selectedButon == 3) {
				// Ships at indices from nbShipUnlocked upward are locked and only show a message.
				if (InGame.vaisseau >= Tracks.nbShipUnlocked) {
					show((new Dialog()).setMessage(
							Messages.getString(R.string.MenuS160))
							.setNegativeButton(
									Messages.getString(R.string.MenuS163),
									state));
				} else {
					// Free mode moves on to choosing a track. Career mode already has a level, so
					// every race setting is copied from the level tables and the race starts at
					// once.
					if (Tracks.mode == 1) {
						loadLevelInfo(Tracks.currentTrack);
						setState(LEVELS);
					} else if (Tracks.mode == 0) {
						Tracks.currentMode = Tracks.lvlType[Tracks.currentLvl];
						Tracks.currentTrack = Tracks.lvlTrack[Tracks.currentLvl];
						Tracks.currentBaseship = Tracks.lvlBaseship[Tracks.currentLvl];
						Tracks.currentLvlSpeed = Tracks.lvlSpeed[Tracks.currentLvl];
						InGame.circuitId = Tracks.trackEnv[Tracks.lvlTrack[Tracks.currentLvl]];
						launchGame(Tracks.currentMode);
					}

				}
			}
		} else if (state == CAREER) {
			if (selectedButon == 3) {
				// A level index equal to or past nbUnlocked is locked.
				if (Tracks.currentLvl >= Tracks.nbUnlocked) {
					show((new Dialog()).setMessage(
							Messages.getString(R.string.MenuS162))
							.setNegativeButton(
									Messages.getString(R.string.MenuS163),
									state));
				} else {
					// The career level sets the starting ship, though the VAISSEAUX screen still
					// lets the player browse the others.
					InGame.vaisseau = Tracks.lvlBaseship[Tracks.currentLvl];
					setState(VAISSEAUX);
				}
			}
		} else if (state == LEVELS) {
			if (selectedButon == 3) {
				if (Tracks.currentTrack >= Tracks.nbTrackUnlocked) {
					show((new Dialog()).setMessage(
							Messages.getString(R.string.MenuS164))
							.setNegativeButton(
									Messages.getString(R.string.MenuS165),
									state));
				} else {
					Tracks.currentBaseship = InGame.vaisseau;
					// Free races use the chosen ship and a fixed speed factor of 1.05 instead of a
					// level's speed.
					Tracks.currentLvlSpeed = 1.05;
					InGame.circuitId = Tracks.trackEnv[Tracks.currentTrack];
					launchGame(Tracks.currentMode);
				}
			}
		} else if (state == SETTINGSCONTROL && selectedButon >= 0
				&& selectedButon < 4) {
			// Button order maps to control modes 0, -1, 1 and 2; setState reverses this mapping to
			// preselect the saved mode.
			if (selectedButon == 0)
				InGame.controlMode = 0;
			else if (selectedButon == 1)
				InGame.controlMode = -1;
			else if (selectedButon == 2)
				InGame.controlMode = 1;
			else if (selectedButon == 3)
				InGame.controlMode = 2;
			OsarisTools.setValue("controlMode2", InGame.controlMode);
			setState(SETTINGS);
		}

		// Runs after whichever branch above ran.
		if (selectedButon == 6)
			doBack();
	}

	/**
	 * Mirrors the forward path: LEVELS goes back to VAISSEAUX, VAISSEAUX goes to MAIN or CAREER by
	 * Tracks.mode, and both sub-settings screens go to SETTINGS. MESSAGE goes to the dialog's
	 * negativeState, and any other screen goes to MAIN. On MAIN it asks ObserverInterface for the
	 * exit dialog.
	 */
	public void doBack() {

		if (state == MESSAGE) {
			setState(dialog.negativeState);
		} else if (state == MAIN)
			ObserverInterface.ShowExitDialog();
		else if (state == LEVELS)
			setState(VAISSEAUX);
		else if (state == VAISSEAUX) {
			if (Tracks.mode == 1) {
				setState(MAIN);
			} else if (Tracks.mode == 0) {
				setState(CAREER);
			}

		} else if (state == RACETYPE) {
			setState(MAIN);
		} else if (state == SETTINGSSON)
			setState(SETTINGS);
		else if (state == SETTINGSCONTROL)
			setState(SETTINGS);
		else
			setState(MAIN);
	}

	/**
	 * Returns true when the key is consumed. Letter keys and gamepad buttons repeat the D-pad
	 * actions; in key-only mode the Menu, Back, Space, Enter and D-pad centre keys are left out.
	 */
	public boolean doKeyDown(int keyCode, KeyEvent event, Context context) {

		// The Menu key opens a quit confirmation whose positive button exits.
		if (keyCode == KeyEvent.KEYCODE_MENU && !GameActivity.KEYONLY) {

			new AdAlertDialog.Builder2(context).setMessage(
					Messages.getString(R.string.GLSurfaceViewS0))
					.setNegativeButton(
							Messages.getString(R.string.GLSurfaceViewS1), null)
					.setPositiveButton(
							Messages.getString(R.string.GLSurfaceViewS2),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									OsarisTools.exit(1000);
								}
							}).show();
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK && !GameActivity.KEYONLY)
				|| keyCode == KeyEvent.KEYCODE_2
				|| keyCode == KeyEvent.KEYCODE_BUTTON_2
				|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			doBack();
			return true;
		} else if ((!GameActivity.KEYONLY && (keyCode == KeyEvent.KEYCODE_SPACE
				|| keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
				|| keyCode == KeyEvent.KEYCODE_1
				|| keyCode == KeyEvent.KEYCODE_BUTTON_1
				|| keyCode == KeyEvent.KEYCODE_BUTTON_A) {
			// On screens whose only action is the start button in slot 3, confirming always
			// presses it, except in a message whose negative button is highlighted.
			if (state == LEVELS || state == VAISSEAUX || state == CAREER
					|| (state == MESSAGE && selectedButon != 6))
				selectedButon = 3;

			doAction(context);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_J) {
			// A message has only buttons 3 and 6, so this toggles between them before the generic
			// search runs.
			if (state == MESSAGE) {
				if (selectedButon == 3)
					selectedButon = 6;
				else
					selectedButon = 3;
			}
			// select the last visible button before the current one, wrapping around
			int last = 4;
			if (selectedButon != -1)
				last = selectedButon;
			// Scanning b upward from -1 to last-1 keeps the highest visible index below last; b =
			// -1 maps to 3 for the wrap. Example: with all four buttons visible and 0 selected,
			// only b = -1 runs, giving 3.
			for (int b = -1; b < last; b++) {
				int buton = (b + 4) % 4;
				if (state < menus.length && buton < menus[state].length
						&& menus[state][buton] != null
						&& !menus[state][buton].equals(""))
					selectedButon = buton;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_L) {
			if (state == MESSAGE) {
				if (selectedButon == 3)
					selectedButon = 6;
				else
					selectedButon = 3;
			}
			// select the first visible button after the current one, wrapping around
			int first = selectedButon == 6 ? -1 : selectedButon;
			// Scanning b downward from 4 to first+1 keeps the lowest visible index above first; b
			// = 4 maps to 0 for the wrap. Example: with 3 selected only b = 4 runs, giving 0. A
			// selection of 6 counts as -1, so the search starts from the top.
			for (int b = 4; b > first; b--) {
				int buton = (b + 4) % 4;
				if (state < menus.length && buton < menus[state].length
						&& menus[state][buton] != null
						&& !menus[state][buton].equals(""))
					selectedButon = buton;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_A
				|| keyCode == KeyEvent.KEYCODE_Q
				|| keyCode == KeyEvent.KEYCODE_I) {
			if (state == MESSAGE) {
				if (selectedButon == 3)
					selectedButon = 6;
				else
					selectedButon = 3;
			}
			{
				// Steps to the previous track, ship or level when one exists. At index 0 it falls
				// through and the method returns true at its end.
				if (state == LEVELS) {
					if (Tracks.currentTrack > 0) {
						loadLevelInfo(Tracks.currentTrack - 1);
						return true;
					}
				} else if (state == VAISSEAUX) {
					if (InGame.vaisseau > 0) {
						InGame.vaisseau--;
						return true;
					}
				} else if (state == CAREER) {
					if (Tracks.currentLvl > 0) {
						loadLevelInfo(Tracks.currentLvl - 1);
						return true;
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_P
				|| keyCode == KeyEvent.KEYCODE_D
				|| keyCode == KeyEvent.KEYCODE_Z
				|| keyCode == KeyEvent.KEYCODE_W
				|| keyCode == KeyEvent.KEYCODE_K) {
			if (state == MESSAGE) {
				if (selectedButon == 3)
					selectedButon = 6;
				else
					selectedButon = 6;
			}

			{
				// Forward stepping is bounded by nbTracks, nbVaisseaux and nbLvls. Locked entries
				// can still be browsed, since the lock is checked only on confirm.
				if (state == LEVELS) {
					if (Tracks.currentTrack < Tracks.nbTracks - 1) {
						loadLevelInfo(Tracks.currentTrack + 1);
						return true;
					}
				} else if (state == VAISSEAUX) {
					if (InGame.vaisseau < nbVaisseaux - 1) {
						InGame.vaisseau++;
						return true;
					}
				} else if (state == CAREER) {
					if (Tracks.currentLvl < Tracks.nbLvls - 1) {
						loadLevelInfo(Tracks.currentLvl + 1);
						return true;
					}
				}
			}
		} else if (keyCode != KeyEvent.KEYCODE_ENTER)
			// in key-only mode Enter is consumed without action
			return false;

		return true;
	}

	/**
	 * Only highlights. The left column's four 80 px rows starting at y 134 map to buttons 0..3, so
	 * y 300 gives (300-134)/80 = 2. The bottom-right area is button 6, and doTouchUp then acts on
	 * this selection.
	 */
	public void doTouchDown(float x, float y, Context context) {

		selectedButon = -1;

		if (x < 512 && y > 134 && y < 454) {
			selectedButon = (int) ((y - 134) / 80);
		}
		if (x > 512 && y > 374 && y < 454) {
			selectedButon = 6;
		}
	}

	public void doTouchUp(float x, float y, Context context) {
		// Caches the game surface's InGame the first time a touch ends.
		if (game == null)
			game = GLSurface.inGame;

		// On the browsing screens, the left (x < 180) and right (270..530) parts of the band y
		// 170..305 step through entries. Any other touch acts on the button highlighted at touch
		// down.
		if (state == LEVELS) {
			if (x < 180 && y > 170 && y < 305 && Tracks.currentTrack > 0) {
				loadLevelInfo(Tracks.currentTrack - 1);
			} else if (x > 270 && x < 530 && y > 170 && y < 305
					&& Tracks.currentTrack < Tracks.nbTracks - 1) {
				loadLevelInfo(Tracks.currentTrack + 1);
			} else
				doAction(context);
		} else if (state == MAIN || (state==CREDITS && x>416 && y> 352) ) {
			if (x > 416 && y > 352);
			else
				doAction(context);
		} else if (state == VAISSEAUX) {
			if (x < 180 && y > 170 && y < 305 && InGame.vaisseau > 0) {
				InGame.vaisseau--;
			} else if (x > 270 && x < 530 && y > 170 && y < 305
					&& InGame.vaisseau < nbVaisseaux - 1) {
				InGame.vaisseau++;
			} else
				doAction(context);
		}

		else if (state == CAREER) {
			if (x < 180 && y > 170 && y < 305 && Tracks.currentLvl > 0) {
				loadLevelInfo(Tracks.currentLvl - 1);
			} else if (x > 270 && x < 530 && y > 170 && y < 305
					&& Tracks.currentLvl < Tracks.nbLvls - 1) {
				loadLevelInfo(Tracks.currentLvl + 1);
			} else
				doAction(context);
		} else
			doAction(context);
	}

	/**
	 * Draws the background and crosses under setMatrixMenu, then in 2D the header, the visible
	 * buttons and the current screen's content.
	 */
	@Override
	public void drawFrame() {

		size = 80;
		time();

		dec += delta * 2;
		// Wrapping keeps the float accumulator bounded.
		dec %= 65536;

		GLES10.glClearColor(0f, 0f, 0f, 1);

		initGL();

		setMatrix2D();

		{

			fond.draw(0, 0);
			if (GameActivity.dev) {
				Text.draw("DEV VERSION - NOT FOR RELEASE", 20, 455, 16, 0);
			}
			if (GameActivity.nyan) {
				Text.draw("Da da da da da prrroouhhouhh !!!!!", 400, 455, 16, 0);
			}
			setMatrixMenu();
			for (int i = 0; i < nbCrosses; i++) {
				// Subtracting half of the 800x480 background centres the sprites under the menu's
				// 3D matrix.
				cross[i].draw(xCrosses[i] - 400, yCrosses[i] - 240);

				// Higher-indexed crosses fall faster at (10 + 6i) * 0.2 per unit of delta, so
				// cross 0 moves at 2 and cross 39 at 48.8. Past y 300 a cross restarts at -800
				// with a new x in -100..599.
				yCrosses[i] += (10 + (double) i * 6) * delta * 0.2;
				if (yCrosses[i] > 300) {
					xCrosses[i] = (int) (Math.random() * 700) - 100;
					yCrosses[i] = -800;
				}
			}

		}
		setMatrix2D();
		{
			{

				haut.draw(20, 10);
			}
			// Button row buton sits at y 136 + 80*buton with its label 22 px lower, the same rows
			// doTouchDown hit-tests.
			for (int buton = 0; buton < 4; buton++) {
				if (state < menus.length && buton < menus[state].length
						&& menus[state][buton] != null
						&& !menus[state][buton].equals("")) {
					bouton.draw(44, buton * size + 56 + 80);
					Text.draw(menus[state][buton], 48, buton * 80 + 158, 26,
							selectedButon == buton ? 1 : 0);

				}

			}

			// Bottom-right back button, drawn only when the blackberry flag is set and key-only
			// mode is off.
			if (state != MAIN && state != CREDITS && state != MESSAGE) {
				if (GameActivity.blackberry && !GameActivity.KEYONLY) {
					bouton.draw(451, 376);
					Text.draw("BACK", 560, 398, 26, selectedButon == 6 ? 1 : 0);
				}

			}

			if (state == MAIN) {
				sprites.drawSprite("bas");
			} else if (state == CREDITS) {

				Text.draw(Messages.getString(R.string.MenuS58), 48, 140, 22, 3);
				Text.draw(Messages.getString(R.string.MenuS59), 48, 220, 22, 3);
				Text.draw(Messages.getString(R.string.MenuS61), 48, 380, 22, 3);

				Text.draw(
						GameActivity.nyan ? "Realisateur de jeu (et Victor un peu)"
								: Messages.getString(R.string.MenuS62), 100,
						178, 22, 0);
				Text.draw(Messages.getString(R.string.MenuS63), 300,
						218, 22, 0);
				Text.draw(Messages.getString(R.string.MenuS64), 100,
						258, 22, 0);
				Text.draw(Messages.getString(R.string.MenuS65), 100,
						298, 22, 0);
				Text.draw(Messages.getString(R.string.MenuS66), 100,
						338, 22, 0);
				Text.draw(Messages.getString(R.string.MenuS67), 100,
						418, 22, 0);

				sprites.drawSprite("bas");

			} else if (state == CAREER) {
				// reset texture
				if (doitChargerCircuit) {
					if (circuit.texture != -1)
						circuit.destroy();

					circuit.texture = TextureUtil
							.loadTexture(Tracks.trackTexture[Tracks.lvlTrack[Tracks.currentLvl]]);
					doitChargerCircuit = false;
				}
				circuit.draw(127, 190);

				if (Tracks.currentLvl > 0)
					sprites.drawSprite("left");

				// The right arrow is drawn from the last unlocked entry onward, but before it only
				// while milli exceeds 500. The lock on a locked entry also needs milli above 500.
				if (milli > 500 || Tracks.currentLvl >= Tracks.nbUnlocked - 1)
					if (Tracks.currentLvl < Tracks.nbLvls - 1)
						sprites.drawSprite("right");
				if (Tracks.currentLvl >= Tracks.nbUnlocked)

					if (milli > 500) {

						sprites.drawSprite("lock");
					}
				Text.draw(Tracks.currentLvl + 1 + ".", 48, 150, 24, 1);
				Text.draw(Tracks.trackNames[Tracks.lvlTrack[Tracks.currentLvl]], 120, 150, 24, 3);
				Text.draw(Messages.getString(R.string.MenuS74),
						450, 290, 24, 1);
				Text.draw(lScore, 450, 330, 24, 3);

				// The goal text depends on level type 0, 1 or 2; type 1 shows its target score
				// multiplied by 10.
				if (Tracks.lvlType[Tracks.currentLvl] == 0) {
					Text.draw(Messages.getString(R.string.MenuS75),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS76),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS77,
							Tracks.lvlScore[Tracks.currentLvl]), 450, 230, 20, 3);
				} else if (Tracks.lvlType[Tracks.currentLvl] == 1) {
					Text.draw(Messages.getString(R.string.MenuS79),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS80),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS81,
							Tracks.lvlScore[Tracks.currentLvl] * 10), 450, 230, 18, 3);
				} else if (Tracks.lvlType[Tracks.currentLvl] == 2) {
					Text.draw(Messages.getString(R.string.MenuS85),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS86),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS4,
							Tracks.lvlScore[Tracks.currentLvl]), 450, 230, 20, 3);
				}
			} else if (state == LEVELS) {

				// reset texture
				if (doitChargerCircuit) {
					if (circuit.texture != -1)
						circuit.destroy();

					circuit.texture = TextureUtil
							.loadTexture(Tracks.trackTexture[Tracks.currentTrack]);
					doitChargerCircuit = false;
				}
				circuit.draw(127, 190);

				if (Tracks.currentTrack > 0)
					sprites.drawSprite("left");

				if (milli > 500 || Tracks.currentTrack >= Tracks.nbTrackUnlocked - 1)
					if (Tracks.currentTrack < Tracks.nbTracks - 1)
						sprites.drawSprite("right");
				if (Tracks.currentTrack >= Tracks.nbTrackUnlocked)

					if (milli > 500) {

						sprites.drawSprite("lock");
					}
				Text.draw("" + (Tracks.currentTrack + 1) + ".", 48, 150, 24, 1);
				Text.draw(Tracks.trackNames[Tracks.currentTrack], 120, 150, 24, 3);
				Text.draw(Messages.getString(R.string.MenuS104),
						450, 290, 24, 1);
				Text.draw(lScore, 450, 330, 24, 3);

				if (Tracks.currentMode == 0) {
					Text.draw(Messages.getString(R.string.MenuS105),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS106),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS107),
							450, 230, 20, 3);
				} else if (Tracks.currentMode == 1) {
					Text.draw(Messages.getString(R.string.MenuS108),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS109),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS110),
							450, 230, 18, 3);
				} else if (Tracks.currentMode == 2) {
					Text.draw(Messages.getString(R.string.MenuS114),
							450, 160, 24, 1);
					Text.draw(Messages.getString(R.string.MenuS115),
							450, 200, 20, 3);
					Text.draw(Messages.getString(R.string.MenuS118),
							450, 230, 20, 3);
				}

			} else if (state == VAISSEAUX) {
				GLES10.glEnable(GLES10.GL_DEPTH_TEST);
				setMatrix3D();

				// Fixed angles show every ship from the same viewpoint, and depth testing stays on
				// only while the model draws.
				vaisseaux[InGame.vaisseau].angleX = 230;
				vaisseaux[InGame.vaisseau].angleY = 30;
				vaisseaux[InGame.vaisseau].angleZ = 0;
				vaisseaux[InGame.vaisseau].draw();
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				setMatrix2D();

				{
					if (InGame.vaisseau > 0) {

						sprites.drawSprite("left");
					}

					if (milli > 500
							|| InGame.vaisseau >= Tracks.nbShipUnlocked - 1)
						if (InGame.vaisseau < nbVaisseaux - 1)
							sprites.drawSprite("right");

					if (InGame.vaisseau >= Tracks.nbShipUnlocked)

						if (milli > 500) {

							sprites.drawSprite("lock");
						}
				}

				// Stat rows are 90 px apart starting at y 138, with bars 30 px below their labels;
				// the blackberry flag gives 80 px rows from y 130.
				int lHeight=90;
				int startHeight=138;
				int decARemonter=35;
				if (GameActivity.blackberry){
					lHeight=80;
					startHeight=130;
					decARemonter=40;
				}
				
				Text.draw(Messages.getString(R.string.MenuS94), 450, startHeight + lHeight * 0, 24,
						3);
				vcap.draw(450, startHeight + lHeight * 0 + decARemonter-5);
				// Each stat bar is drawn as 8 px segments. A VMAX of 2 gives 30 segments, 240 px wide.
				for (int i = 0; i < vaisseaux[InGame.vaisseau].params[Vaisseau.VMAX] * 15.0f; i++)
					vcap.drawAgain(450 + i * 8, startHeight + lHeight * 0 + decARemonter-5);
				Text.draw(Messages.getString(R.string.MenuS95), 450, startHeight + lHeight * 1, 24,
						3);
				vcap.draw(450, startHeight + lHeight * 1 + decARemonter-5);
				// Each stat has its own scale into 8 px segments: ACCELERATION 0.1 gives 16
				// segments and MANIABILITE_RETOUR_ANGLE 0.2 gives 20.
				for (int i = 0; i < vaisseaux[InGame.vaisseau].params[Vaisseau.ACCELERATION] * 160.0f; i++)
					vcap.drawAgain(450 + i * 8, startHeight + lHeight * 1 + decARemonter-5);
				Text.draw(Messages.getString(R.string.MenuS96), 450, startHeight + lHeight * 2, 24,
						3);
				vcap.draw(450, startHeight + lHeight * 2 + decARemonter-5);
				for (int i = 0; i < vaisseaux[InGame.vaisseau].params[Vaisseau.MANIABILITE_RETOUR_ANGLE] * 100.0f; i++)
					vcap.drawAgain(450 + i * 8, startHeight + lHeight * 2 + decARemonter-5);
			} else if (state == MESSAGE) {
				drawMessage();
			}
		}
	}

	@Override
	public int getState() {

		return state;
	}

	/**
	 * Restarts the looping menu track, stops InGame.eng when it is set, then notifies
	 * ObserverInterface.
	 */
	public void load() {

		RokonMusic.stop();
		RokonMusic.play("menu.MP3", true);
		if (InGame.eng != null)
			InGame.eng.stop();
		ObserverInterface.OnMenuload();
	}

	/**
	 * In career mode (Tracks.mode 0) lvl is a level index, and the track and race mode come from
	 * the level tables. Otherwise lvl is a track index and currentMode is kept.
	 */
	public void loadLevelInfo(int lvl) {
		int track;
		if (Tracks.mode == 0) {
			Tracks.currentLvl = lvl;
			Tracks.currentMode = Tracks.lvlType[Tracks.currentLvl];
			track = Tracks.lvlTrack[Tracks.currentLvl];
		} else {
			Tracks.currentTrack = lvl;
			track = Tracks.currentTrack;
		}

		doitChargerCircuit = true;

		// The best is stored under "best" + track + "m" + mode, and -1 means no record yet.
		int best = OsarisTools.getIntValue("best" + track + "m"
				+ Tracks.currentMode, -1);

		lScore = "";
		if (best == -1)
			lScore += Messages.getString(R.string.MenuS181);
		else {
			// Mode 2 shows the stored number as it is. Other modes treat it as seconds in mm:ss,
			// so 125 becomes "02:05".
			if (Tracks.currentMode == 2)
				lScore += best;
			else {
				if (best / 60 < 10)
					lScore += "0";
				lScore += best / 60;
				lScore += ":";
				if (best % 60 < 10)
					lScore += "0";
				lScore += best % 60;
			}
		}
	}

	/**
	 * Labels show the current setting values; called before entering SETTINGS or SETTINGSSON and
	 * after each toggle.
	 */
	public void majSettingsTexts() {
		Menu.menus[SETTINGS][0] = Messages.getString(R.string.MenuS134);
		Menu.menus[SETTINGS][2] = Messages.getString(R.string.MenuS135);
		if (InGame.cockpitView)

			Menu.menus[SETTINGS][1] = Messages.getString(R.string.MenuS136);
		else
			Menu.menus[SETTINGS][1] = Messages.getString(R.string.MenuS137);

		if (RokonAudio.singleton.isMuted())

			Menu.menus[SETTINGSSON][0] = Messages.getString(R.string.MenuS138);
		else
			Menu.menus[SETTINGSSON][0] = Messages.getString(R.string.MenuS139);

		if (RokonMusic.musicOn)

			Menu.menus[SETTINGSSON][1] = Messages.getString(R.string.MenuS140);
		else
			Menu.menus[SETTINGSSON][1] = Messages.getString(R.string.MenuS141);

		if (OsarisTools.vibrate)

			Menu.menus[SETTINGSSON][2] = Messages.getString(R.string.MenuS142);
		else
			Menu.menus[SETTINGSSON][2] = Messages.getString(R.string.MenuS143);

		if (LOW_END_DEVICE)

			Menu.menus[SETTINGS][3] = Messages.getString(R.string.MenuS144);
		else
			Menu.menus[SETTINGS][3] = Messages.getString(R.string.MenuS145);
		// Applied last so it overrides the labels above; blanked buttons are skipped by both
		// drawing and navigation.
		if (GameActivity.KEYONLY) {
			Menu.menus[SETTINGS][0] = "Sound";
			Menu.menus[SETTINGS][2] = "";
			Menu.menus[SETTINGS][3] = "";
			Menu.menus[SETTINGSSON][2] = "";
		}

	}

	@Override
	public void setMatrix3D() {

		super.setMatrix3D();
		// glTranslatex takes 16.16 fixed-point values, so -250 * 0x10000 / 100 is -2.5 units and
		// -131072 is -2.0.
		GLES10.glTranslatex(0, (-250 * 0x10000 / 100), -131072);
		GLES10.glRotatef(-170, 1, 0, 0);

		GLES10.glTranslatex(-155 * 0x10000 / 100, (-170 * 0x10000 / 100), (110 * 0x10000 / 100));

	}

	/**
	 * Sets up the backdrop camera: base angles 50, 169 and 128 plus a z of 0.8, offset by InGame's
	 * anglePC and movePC values, then scaled by 0.01 so pixel-sized sprite coordinates fit. In PC
	 * builds the resulting values are written to GameActivity's debug strings.
	 */
	public void setMatrixMenu() {
		super.setMatrix3D();
		GLES10.glRotatef(InGame.anglePCX - 50, 1, 0, 0);
		GLES10.glRotatef(InGame.anglePCY - 169, 0, 1, 0);
		GLES10.glRotatef(InGame.anglePCZ - 128, 0, 0, 1);

		GLES10.glTranslatef(InGame.movePCX, InGame.movePCY, InGame.movePCZ + .8f);

		if (GameActivity.PC) {
			GameActivity.sysout1 = " : " + (InGame.anglePCX - 50) + " : " + (InGame.anglePCY - 169)
					+ " : " + (InGame.anglePCZ - 128);
			GameActivity.sysout3 = " : " + (InGame.movePCX) + " : " + (InGame.movePCY) + " : "
					+ (InGame.movePCZ + .8f);
		}

		GLES10.glScalef(0.01f, 0.01f, 0.01f);

	}

	public void setState(int st) {
		// Clears the selection, or picks the first button in key-only mode so that a button is
		// always highlighted.
		selectedButon = -1;
		if (GameActivity.KEYONLY)
			selectedButon = 0;

		if (st == SETTINGS || st == SETTINGSSON)
			majSettingsTexts();

		// Re-entering the current screen skips this block, so the header sprite's state resets
		// only on a real change.
		if (st != state) {
			haut.state = 1;
			state = st;
			if (state == ACTION_QUIT) {
				state = MAIN;
				OsarisTools.exit(1000);
			}
			if (state == SETTINGSCONTROL) {
				if (InGame.controlMode == 0)
					selectedButon = 0;
				else if (InGame.controlMode == -1)
					selectedButon = 1;
				else if (InGame.controlMode == 1)
					selectedButon = 2;
				else
					selectedButon = 3;
			}
		}

	}

	/**
	 * A dialog state of 0 means unset and defaults to the current screen, so dismissing returns
	 * where the message was raised. selectedButon is set after setState, which would otherwise
	 * clear it.
	 */
	public void show(Dialog dialog2) {
		Menu.dialog = dialog2;
		if (dialog.negativeState == 0)
			dialog.negativeState = state;
		if (dialog.positiveState == 0)
			dialog.positiveState = state;
		setState(MESSAGE);
		selectedButon = 3;
	}

	@Override
	public void surfaceCreated() {
		// Fonts are global and created only while Text.initDone is false.
		if (!Text.initDone) {
			Font font0 = new Font("font0.ttf");
			Font font1 = new Font("font0.ttf");
			Text.init(font0, font1);
		}
		vcap = new Sprite(8, 32, "vcap.png", true);
		fond = new Sprite(800, 480, "fond.jpg");
		baSprite = new Sprite(64, 64, "ba.png");
		bbSprite = new Sprite(64, 64, "bb.png");
		haut = new Sprite(800, 116, "menu.png", true);
		bouton = new Sprite(305, 64, "bouton.png", true);
		sprites.put("fond", fond);
		sprites.put("top", haut);
		sprites.handleAnim(haut);

		sprites.create("bas", "byosaris.png", 496, 400, 256, 32, true, true);
		sprites.create("right", "right.png", 370, 202, 64, 64, true, true);
		sprites.create("left", "left.png", 70, 202, 64, 64, true, true);
		sprites.create("lock", "lock.png", 203, 210, 96, 96, true, true);
		lock = sprites.get("lock");
		bas = sprites.get("bas");
		haut.state = 1;

		// A texture of -1 marks the preview as not loaded. With doitChargerCircuit set, drawFrame
		// loads it before first drawing the preview and skips the destroy.
		circuit = new Sprite(220, 140, Tracks.trackTexture[Tracks.lvlTrack[0]], true);
		circuit.texture = -1;
		doitChargerCircuit = true;

		cross[0] = new Sprite(10, 40, "cross.png", true);
		cross[1] = new Sprite(11, 48, "cross2.png", true);
		// Crosses 2..39 alternate between the two loaded textures and grow with their index: cross
		// i is i+10 wide and 40+8i tall, so cross 39 is 49x352.
		for (int i = 2; i < nbCrosses; i++) {
			cross[i] = new Sprite(i + 10, 40 + i * 8, cross[i % 2].texture,
					true);
		}
		for (int j = 0; j < nbCrosses; j++) {
			xCrosses[j] = (int) (Math.random() * 700) - 100;
			// Initial heights lie in -800..199, so most crosses start above the screen.
			yCrosses[j] = (int) (Math.random() * 1000) - 800;
		}

		// state is static and survives surface recreation. Forcing MAIN first makes
		// setState(previousState) see a change, so its side effects run again, unless previousState
		// is MAIN itself.
		int previousState = state;
		// state is static and outlives a recreated surface. Setting MAIN first lets
		// setState(previousState) see a change and rerun its side effects, unless previousState is
		// MAIN.
		state = MAIN;
		setState(previousState);
		vaisseaux = new Vaisseau[nbVaisseaux];
		VaisseauFactory.loadShips();
		for (shipIndex = 0; shipIndex < nbVaisseaux; shipIndex++) {
			vaisseaux[shipIndex] = VaisseauFactory.makeShip(shipIndex);
		}
	}

	public void updateBest() {
		Menu.nbUnlocked[0] = OsarisTools.getIntValue("prog1", 1);
		// nbUnlocked[1] grows by one for every three steps of nbUnlocked[0] + 1, capped at 5:
		// prog1 = 8 gives (8+1)/3 = 3.
		Menu.nbUnlocked[1] = Math.min((Menu.nbUnlocked[0] + 1) / 3, 5);
		// A default of 99 is used when no best time is saved for this levelMode and circuitId.
		Menu.bestmin = OsarisTools.getIntValue("best" + Menu.levelMode + "min"
				+ InGame.circuitId, 99);
		Menu.bestsec = OsarisTools.getIntValue("best" + Menu.levelMode + "sec"
				+ InGame.circuitId, 99);

	}

}
