/*
 * Runs the in-race screen of a 3D racing game: surfaceCreated loads sprites, pre-rendered text and
 * sounds, restart builds the track and every ship for the chosen mode, and drawFrame runs once per
 * frame. Each frame advances the clock, calls doPhysics, then draws the skybox, the track
 * segments, the HUD and the speed streaks. Almost all state is static and shared across these
 * methods. surfaceCreated must run before restart, because restart uses the engine sound and the
 * prepared text. restart is normally reached from drawFrame: state LOAD shows the loading sprite
 * for one frame and then calls it.
 */
package com.evlavio.fly;

import android.content.Context;
import android.opengl.GLES10;

import com.ixtarex.turbofly.R;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.fly.models.Piste;
import com.evlavio.fly.models.SectionTypesBuilder;
import com.evlavio.fly.models.Segment;
import com.evlavio.fly.models.Vaisseau;
import com.evlavio.fly.models.VaisseauFactory;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.OsarisTools;
import com.evlavio.tool.audio.AudioStream;
import com.evlavio.tool.audio.RokonAudio;
import com.evlavio.tool.audio.RokonMusic;
import com.evlavio.tool.audio.SoundFile;
import com.evlavio.tool.text.Font;
import com.evlavio.tool.text.Text;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * SIZENB is the size at which surfaceCreated pre-renders the digits 0-9 in colours defColor, 5 and
 * 7, and the size used for every HUD number.
 */
public class InGame extends Osaris2D3D { public static final int SIZENB = 31;
	
	// variables multi joueur
	public static boolean multi = false;
	
	/**
	 * In multiplayer, restart takes the ennemis slot with this index as the local player, then
	 * moves the last slot into its place.
	 */
	public static int playerId = 2; // id locale
	/**
	 * In multiplayer, restart sizes both ennemis and concurrents with this value and then removes
	 * the local player, which leaves nbPlayers - 1 ennemis.
	 */
	public static int nbPlayers = 4; // nombre de joueurs total
	
	// reglages de camera du mode PC
	public static float anglePCX = 0f, anglePCY = 0f, anglePCZ = 0f, movePCX = 0f, movePCY = 0f, movePCZ = 0f;
	public static boolean flashPC = false;
	
	/**
	 * Set at the end of the first surfaceCreated. Later surface recreations reload the GL sprites
	 * but skip the audio setup and the empty ennemis array.
	 */
	static boolean soundInitialised = false;
	
	/**
	 * While screenshotMode is on, each touch-down toggles this flag. When it is true, doPhysics
	 * returns at once, so the scene freezes but drawFrame keeps rendering it.
	 */
	static boolean stopAll = false;
	// toggle stop all
	public static boolean screenshotMode = false;
	
	/**
	 * Ship index passed to VaisseauFactory.makeShip for the player. restart also uses it to choose
	 * the pursuit rival's type and the music.
	 */
	public static int vaisseau = 0;
	
	// var utilisees
	public static int scoreInfini = 0; // les points en mode infini
	/**
	 * restart rewrites nbEnnemis by mode: 6 for a race, 1 for pursuit, 0 for infinite.
	 * nbConcurrents is one more, for the player. The initialisers here run only once, at class
	 * load.
	 */
	static int nbEnnemis = 0, nbEnnemisNormal = 6; public static int nbConcurrents = nbEnnemis + 1;
	/**
	 * The race finishes on the lap where lapsDone == nbLaps - 1. With 4 laps, the player wraps the
	 * circuit three times and finishes 16 units before the end of the fourth lap.
	 */
	public static int nbLaps = 4;
	public static int lapsDone = 0;
	/**
	 * Every ship that needs a missile and a mine. Outside multiplayer the ennemis come first and
	 * the player is in the last slot.
	 */
	public static Vaisseau[] concurrents;
	private static Vaisseau[] ennemis;
	/**
	 * Looping engine sound. doPhysics sets its rate to player.vzb / 1.5, clamped to [0.5, 2]; for
	 * example, vzb 1.2 gives a rate of 0.8.
	 */
	static AudioStream eng;
	public static int penalties;
	/**
	 * Value 1 selects touch steering: doTouchDown sets lastZT to -30 or +30 for the left or right
	 * side of the screen, and the weapon button moves up.
	 */
	public static int controlMode = 0;
	
	static int br = 0;
	static float bri = 0;
	/**
	 * Copied once from Piste.nbSegments at class load. It sets how many segments drawFrame draws
	 * ahead of the player.
	 */
	static int nbSegments = Piste.nbSegments;
	/**
	 * The Dixieme fields hold whole tenths elapsed since the lap started, not tenths modulo 10.
	 * For example, 75.3 s gives minute 1, second 15 and 753. The last* fields are copied at each
	 * lap wrap.
	 */
	private static int lapSecond = 0, lapMinute = 0, lapDixieme = 0, lastLapSecond = 0, lastLapMinute = 0, lastLapDixieme = 0;
	/**
	 * Zero means the lap timer has not started. The first running doPhysics tick stores the
	 * current time here. Only race mode clears it at a lap wrap, so pursuit and infinite keep one
	 * running time.
	 */
	private static long lapTime0 = 0;
	/**
	 * Set at each lap wrap: true only if no enemy has a larger z than the player after the shift.
	 * It picks the colour of the gap display, 7 when leading and 5 when behind.
	 */
	private static boolean enTete = false;
	private static int ennemiSecond = 0, ennemiMinute = 0, ennemiDixieme = 0;
	/**
	 * ennemiTime0 records when the first enemy crossed the line behind a leading player.
	 * ennemiTime1 records when the first enemy crossed ahead of the player. Both are in getTime
	 * units.
	 */
	private static long ennemiTime0 = 0, ennemiTime1 = 0;
	
	// modes de jeu vue 
	public static boolean cockpitView = false;
	
	// modes de jeu state
	public static final int NORMAL = 0, PLAY = 1, LOSE = 2, WIN = 3, LOAD = 4, PAUSE = 5;
	/**
	 * doPhysics moves PLAY to WIN or LOSE. LOAD makes drawFrame show the loading sprite and call
	 * restart. reLoadTrack sets PAUSE, and doTouchUp clears it back to PLAY.
	 */
	public static int state = PLAY;
	static float angleb = 0;
	
	//vrai nombre de segments dessines devant soit
	static int nbs = 16;
	
	// modes 0.normal, 1.poursuite, 2.infini
	public static final int PURSUIT = 1, INFINITE = 2;
	public static int mode = PURSUIT;
	
	// leur place dans le circuit si en race
	public static int pos = 0;
	/**
	 * True while restart runs. drawFrame shows the loading sprite while this flag is set or while
	 * state is LOAD.
	 */
	private static boolean loading = false;
	
	// numeros
	public static int circuitId = 0;
	public static Vaisseau player = new Vaisseau();
	private static Sprite[] woosh;
	
	/**
	 * Offsets added to the skybox rotations. At a lap wrap they absorb the jump between the old
	 * and the new segment angles so the sky does not snap. doPhysics then decays them toward 0 by
	 * at most 0.5 per tick.
	 */
	private static float decAngleInfini = 0, decAngleYInfini = 0;
	public static boolean gameOver = false;
	public static boolean paused = false;
	
	static SoundFile go3, go2, go1, go, bip1, last, engine, blip;
	public static SoundFile acc, missw, expl, boostsnd, minesnd;
	
	static int lastTrack = -365, lastMode = -365, defColor = 0, defColor2 = 0;
	public static boolean finished = false;
	/**
	 * Lets the loading sprite reach the screen for one frame before restart blocks. restart sets
	 * it back to false.
	 */
	public static boolean hasDrawnOnce = false;
	
	// etoiles patternisees du warp mode
	static int nbCrosses = 60;
	/**
	 * Streak positions: x is in [-350, 350), and y starts in [-1800, -300) and scrolls upward
	 * until it is recycled.
	 */
	static int[] xCrosses = new int[nbCrosses];
	static float[] yCrosses = new float[nbCrosses];
	private static Sprite[] cross = new Sprite[nbCrosses];
	
	/**
	 * Smoothed copy of player.vyb. It follows that value at 0.6 per unit delta and lifts the
	 * camera by 0.55 times its value in drawFrame.
	 */
	private float decY; 
	private static Sprite[] go321;
	private static Sprite miss1, miss2, mines, boost, rect, mLoading, vie, mort;
	public static Sprite close;
	
	/**
	 * The fadeIn argument is ignored. All setup happens in surfaceCreated and restart.
	 */
	public InGame(boolean fadeIn) {
	}
	
	public static final int nbCircuits = 19;
	static final int nbCircuitsInfinis = 4;
	
	/**
	 * Recreates all GL-bound sprites each time the surface is created, because textures do not
	 * survive losing the GL context. The audio is created only on the first call.
	 */
	@Override
	public void surfaceCreated() {
		
		if(!Text.initDone) Text.init(new Font("font0.ttf"), new Font("font0.ttf"));
		
		// The GL readback buffer must use native byte order before glReadPixels writes into it.
		PixelBuffer.order(ByteOrder.nativeOrder());
		mLoading = new Sprite(128, 128, "loading.png", true);
		// The countdown sprites are indexed by the size of the negative second: 3 for -3, down to
		// 0 for GO at second 0.
		go321 = new Sprite[4];
		go321[0] = new Sprite(256, 128, "go.png", true);
		go321[3] = new Sprite(128, 128, "go3.png", true);
		go321[2] = new Sprite(128, 128, "go2.png", true);
		go321[1] = new Sprite(128, 128, "go1.png", true);
		
		// The two base streak textures. Later sprites alternate between them with i % 2 and grow
		// with the index: i = 2 is 7x212 and i = 59 is 121x554.
		cross[0] = new Sprite(20, 200, "cross3.png", true);
		cross[1] = new Sprite(21, 306, "cross4.png", true);
		for(int i = 2; i < nbCrosses; i++) {
			cross[i] = new Sprite(3 + 2 * i, 200 + 6 * i, cross[i%2].texture, true);
		}
		for(int i = 0; i < nbCrosses; i++) {
			xCrosses[i] = (int) (Math.random() * 700 - 350);
			yCrosses[i] = (((int)(Math.random() * 1500) - 1800));
		}
		
		vie = new Sprite(40, 4, "vie.png", true);
		mort = new Sprite(39, 3, "mort.png", true);
		
		
		close = new Sprite(64, 64, "close.png", true);
		miss1 = new Sprite(80, 80, "missico.png", true);
		miss2 = new Sprite(80, 80, "miss2ico.png", true);
		mines = new Sprite(80, 80, "minesico.png", true);
		boost = new Sprite(80, 80, "boostico.png", true);
		rect = new Sprite(400, 128, "rect.png", true);
		textures = new int[4];
		GLES10.glGenTextures(4, textures, 0);
		
		SectionTypesBuilder.init();
		
		VaisseauFactory.loadShips();
		sprites.create("lock1", "lock.png", 0, 0, 96, 96, true, true);
		 
		if(!soundInitialised) {
			// Creates an empty array on first creation, so doPhysics loops over no enemies if it
			// runs before restart.
			ennemis = new Vaisseau[nbEnnemis];
			// The calls below go through RokonAudio.singleton, so the constructor has to run
			// first.
			new RokonAudio();
			// permanents
			bip1 = RokonAudio.singleton.createSoundFile("smenu.wav");
			
			go = RokonAudio.singleton.createSoundFile("go1.wav");
			go3 = RokonAudio.singleton.createSoundFile("three.wav");
			go2 = RokonAudio.singleton.createSoundFile("two.wav");
			go1 = RokonAudio.singleton.createSoundFile("one.wav");
			last = RokonAudio.singleton.createSoundFile("last.wav");
			acc = RokonAudio.singleton.createSoundFile("acc.wav");
			engine = RokonAudio.singleton.createSoundFile("engine.wav");
			blam = RokonAudio.singleton.createSoundFile("blam.wav");
			blip = RokonAudio.singleton.createSoundFile("blip1.wav");
			
			missw = RokonAudio.singleton.createSoundFile("miss.wav");
			expl = RokonAudio.singleton.createSoundFile("sexpl.wav");
			
			boostsnd = RokonAudio.singleton.createSoundFile("boost.wav");
			minesnd = RokonAudio.singleton.createSoundFile("mine.wav");
		}
		// statiques
		Piste.staticInit();
		
		

		// create text
		for(int i = 0; i < 10; i++) {
			Text.prepareNb(i, SIZENB, defColor);
			Text.prepareNb(i, SIZENB, 5);
			Text.prepareNb(i, SIZENB, 7);
		}
		Text.prepare(".", 7, defColor, 0);
		Text.prepare(".", 7, 5, 0);
		Text.prepare(".", 7, 7, 0);
		Text.prepare("+", SIZENB, 5, 0);
		Text.prepare("-", SIZENB, 7, 0);
		Text.prepare("/", 30, defColor, 0);
		
		Text.prepare(Messages.getString(R.string.InGameS54), 20, defColor, 0);
		Text.prepare(Messages.getString(R.string.InGameS55), 24, defColor, 0);
		Text.prepare(Messages.getString(R.string.InGameSPosition), 20, defColor, 0); // position
		Text.prepare(Messages.getString(R.string.InGameS57), 20, defColor, 0);
	
		soundInitialised = true;
		
	}
	
	/**
	 * The lap and gap timers divide by 1000 for seconds and by 100 for tenths, so they treat this
	 * value as milliseconds.
	 */
	private long getTime() {
		return this.globalTime;	
	}
	
	/**
	 * Steps one tick: camera easing, lap timers, lap wrap and win or lose checks, countdown
	 * sounds, player and enemy physics, boost pads, collisions, and finally the race position.
	 * drawFrame calls it with (0, 0, lastZ). restart calls it once with zeros in multiplayer.
	 */
	public void doPhysics(float x, float y, float z) {
			
		if(stopAll || stopAllToQuit || state == PAUSE) return;
		
		// The y input is forced to 90 unless the player has lost. It is then zeroed with x and z
		// below while the race is over or during the countdown.
		if(state != LOSE) {
			y = 90; // pas tres propre
		}
		// The input is zeroed, not skipped, so ships keep simulating without player control during
		// the countdown (second < 0) and after the end.
		if(state == LOSE || state == WIN || second < 0 || finished || gameOver) {
			x = y = z = 0; 
			if(mode == INFINITE && gameOver && milli < 500) // endless
				player.flash.setTexture(VaisseauFactory.texFlashRed);
		}
		
		// angleY eases toward the track slope at the player's position by 20% of the gap per unit
		// delta, never passing it. For example, angleY 0, slope 10 and delta 1 give 2.
		float ang = player.segment.getAngleY(player.mTz);
		float dif = -(angleY-ang);
		
		if(angleY < ang) angleY += Math.min(delta * dif * 0.2f, dif);
		else angleY += Math.max(delta * dif * 0.2f, dif);
		
		help -= help * 0.5 * delta; // decrease the shift to the next object
		decY -= (decY - player.vyb) * 0.6 * delta; // smooth next y slide
		
		// Each decay step is clamped to ±0.5, so a large offset left by a lap wrap unwinds at a
		// steady rate.
		decAngleInfini -= Math.max(Math.min(decAngleInfini * 0.5 * delta, 0.5), -0.5);
		decAngleYInfini -= Math.max(Math.min(decAngleYInfini * 0.5 * delta, 0.5), -0.5);
		if( state != LOSE && state != WIN && second >= 0 && !finished && !gameOver) {
			if(lapTime0 == 0) lapTime0 = getTime();
			long nt = getTime();
			lapMinute = (int)((nt - lapTime0)/ 1000 / 60);
			lapSecond = (int)((nt - lapTime0) / 1000) % 60;
			lapDixieme = (int)((nt - lapTime0)/ 100);
			
			// In a race, while leading during the first 3 s of a lap, the lead shown is the time
			// from the player's crossing to the first tick where an enemy has a positive z.
			// ennemiTime0 stays 0 until some enemy passes the line.
			if(enTete && mode == 0 && lapMinute * 60 + lapSecond < 3){
				if(ennemiTime0 == 0) {
					ennemiTime0 = getTime();
				}
				
				ennemiMinute = (int)((ennemiTime0 - lapTime0)/ 1000 / 60);
				ennemiSecond = (int)((ennemiTime0 - lapTime0) / 1000) % 60;
				ennemiDixieme = (int)((ennemiTime0 - lapTime0)/ 100);
				
			}
			// Infinite mode: VMAX grows by 0.0005 per unit delta (+0.5 after 1000), and life
			// regenerates by 0.1 per unit delta up to 10. Only a negative life ends the run.
			if(mode == INFINITE) {
				player.params[Vaisseau.VMAX] += 0.0005 * delta;
				player.vieRestante += 0.1 * delta;
				player.vieRestante = Math.min(player.vieRestante, 10);
				if(player.vieRestante < 0) {
					gameOver = true;
					state = LOSE;
				}
			}
			
			// Lap wrap: every ship and launched missile shifts back by tailleCircuit so that all
			// positions stay relative to the player's lap. Enemies still behind end up with a
			// negative z.
			if(player.z > Piste.tailleCircuit) { 
				if(mode == 0) lapTime0 = 0;
				lastLapSecond = lapSecond; lastLapMinute = lapMinute; lastLapDixieme = lapDixieme;
				lapsDone++;
				// Plays the final-lap cue on the wrap that starts the last lap. With 4 laps, it
				// plays after the third wrap, when lapsDone becomes 3.
				if(lapsDone+1 == nbLaps && mode == 0) last.play(1, 1);
				// The old segment's angles are removed before nowOnZ and the new segment's angles
				// are added after it, so angleY and the sky offsets stay continuous across the
				// seam.
				angleY -= player.segment.angleY;
				decAngleInfini -= player.segment.angle;
				decAngleYInfini += player.segment.angleY;
				player.nowOnZ(player.z - Piste.tailleCircuit);
				angleY += player.segment.angleY;
				decAngleInfini += player.segment.angle;
				decAngleYInfini -= player.segment.angleY;
				enTete = true;
				for(int i = 0; i < nbEnnemis; i++) {
					ennemis[i].nowOnZ(ennemis[i].z - Piste.tailleCircuit);
					if(ennemis[i].missileLaunched) ennemis[i].missile.nowOnZ(ennemis[i].missile.z - Piste.tailleCircuit);
					if(ennemis[i].z > player.z) enTete = false;
				}
				// When behind, the gap shown is the time since the first enemy crossed the line,
				// which the enemy loop below records in ennemiTime1.
				if(!enTete) {
					long ne = getTime();
					ennemiMinute = (int)((ne - ennemiTime1)/ 1000 / 60);
					ennemiSecond = (int)((ne - ennemiTime1) / 1000) % 60;
					ennemiDixieme = (int)((ne - ennemiTime1)/ 100);
				}
				ennemiTime1 = 0;
				if(player.missileLaunched) player.missile.nowOnZ(player.missile.z - Piste.tailleCircuit);
			}else if (mode == 0 && lapsDone == nbLaps - 1 && player.z > Piste.tailleCircuit - 16) {
				finished = true;
				state = (pos == 1)?WIN:LOSE;
			}else if(mode == PURSUIT && player.z > ennemis[0].z + 30) {
				// on a pose un ennemi
				state = WIN;
			}else if(mode == PURSUIT && player.z < ennemis[0].z - 30) {
				// on a ratee
				state = LOSE;
				gameOver = true;
			}
		}
		// restart sets second to -4. Music starts at -3, and each countdown cue uses its own
		// mustDo id so that the cues do not share gating.
		if(second == -3 && minute == 0 && mustDo(1, 2000) && RokonMusic.musicOn) RokonMusic.getMediaPlayer().start();
		if(second < 0  && milli < 500 && mustDo(2, 600)){
			if(second == -3) go3.play(1, 1); else if(second == -2) go2.play(1, 1); else if(second == -1) go1.play(1, 1);
		}else if(second == 0 && minute == 0 && milli > 100 && mustDo(3, 3000)) go.play(1, 1);
		// Fades the music in from silent (restart sets its volume to 0), using milli / 1000
		// through second -3, then sets full volume at -2.
		if(second == -3 && minute == 0 && RokonMusic.musicOn) RokonMusic.getMediaPlayer().setVolume(milli / 1000f, milli / 1000f);
		if(second == -2 && minute == 0 && milli < 500 && mustDo(2, 900) && RokonMusic.musicOn) RokonMusic.getMediaPlayer().setVolume(1, 1);
		
		// player physics
		player.doPhysics(x, y, z, delta);
		// In multiplayer, the local state is sent right after the player's physics, and remote
		// state is applied before the enemies move.
		if(multi) MultiplayerAppliance.prepareSend();
		// sound
		if(eng != null) eng.setRate(Math.min(2.0f, Math.max(0.5f, player.vzb / 1.5f)));
		
		// speedup
		if(player.isOn(Piste.boost[0]) || player.isOn(Piste.boost[1]) || player.isOn(Piste.boost[2])) {
			// Boost pads set speed to cruise + 0.7 for the player and cruise + 0.9 for enemies
			// (below).
			player.vzb = player.params[Vaisseau.VMAX] + 0.7f;
			if(mustDo(4, 500 )) acc.play(1);
		}
		if(multi) MultiplayerAppliance.applyAll();
		boolean ca = false;
		for(int i = 0; i < nbEnnemis; i++) {
			// Enemy steering input -5 * x pulls each enemy toward the centre line; for example, x
			// = -2 gives +10.
			ennemis[i].doPhysics(0, y, -5 * ennemis[i].x, delta);
			if(ennemis[i].isOn(Piste.boost[0]) || ennemis[i].isOn(Piste.boost[1]) || ennemis[i].isOn(Piste.boost[2])) {
				ennemis[i].vzb = ennemis[i].params[Vaisseau.VMAX] + .9f;
			}
			// Overtake cue: an enemy more than 20% faster than the player, between 2 units behind
			// and 3 ahead.
			if(ennemis[i].vzb > player.vzb * 1.2f && ennemis[i].z >= player.z - 2 && ennemis[i].z <= player.z + 3){
				if(mustDo(9, 500 )) acc.play(0.75f);
			}
			if(ennemis[i].z > 0) ca = true;
			// Notes the time the first enemy crossed the line. When the player crosses behind, the
			// lap wrap above shows the gap since that moment and clears it for the next lap.
			if(ennemis[i].z > Piste.tailleCircuit && ennemiTime1 == 0) ennemiTime1 = getTime();
		}
		
		// While no enemy has crossed the line since the last wrap, the race-lead timer is
		// re-armed.
		if(!ca) ennemiTime0 = 0;
		for(int i = 0; i < nbEnnemis; i++) {
			if(ennemis[i].collide(player)) OsarisTools.vibrate();
		}
		
		if(!finished) {
			// Enemy-enemy collisions are checked only for enemies near the player (from 2 behind
			// to 20 ahead), and each pair is checked once through i2 > i.
			pos = 1;
			for(int i = 0; i < nbEnnemis; i++) {
				// ennemi qui s'est rapproche
				if(ennemis[i].z > player.z - 2 && ennemis[i].z < player.z + 20) { 
					for(int i2 = i + 1; i2 < nbEnnemis; i2++) {
						ennemis[i].collide(ennemis[i2]);
					}
				}
				if(ennemis[i].z > player.z || ( ennemis[i].z == player.z && ennemis[i].mTz > player.mTz)) pos ++;
			}
		
		}
		if(mustDo(10,50)) VaisseauFactory.changeParticules();
	}
	
	@Override
	public int getState() {
		return state;
	}
	
	/**
	 * The weapon button is at x > 640 with y in (176, 304), or with y in (32, 160) in
	 * touch-steering mode without the alternate layout flag. In that mode, other touches steer by
	 * screen half, and the button band is excluded from the right half.
	 */
	public void doTouchDown(float x, float y, Context context) {
		
		if(screenshotMode) stopAll = !stopAll;

		// laumch missile. + gestion du mode de controle
		if(player.hasWeapon != Vaisseau.NONE && (((controlMode != 1 || GameActivity.blackberry) && x > 640 && y > 176 && y < 304) || (controlMode == 1 && !GameActivity.blackberry && x > 640 && y > 32 && y < 160))) {
			player.launchWeapon();
		}else if(x < 400 && controlMode == 1) {
			lastZT = -30;
		}else if(x > 400 && controlMode == 1 && !(x > 640 && y > 32 && y < 160)) {
			lastZT = 30;
		}
	}
	
	/**
	 * Releases the PAUSE that reLoadTrack sets. In multiplayer, paused is not cleared here. In
	 * touch-steering mode, releasing the touch stops steering.
	 */
	public void doTouchUp(float x, float y, Context context) {

		if(state == PAUSE) state = PLAY;
		if(!multi) paused = false;
		
		if(controlMode == 1) lastZT = 0;

	}
	
	/**
	 * Moves the origin to the screen centre, where 65536 is 1.0 in 16.16 fixed point. It zooms by
	 * effacc * 0.08 (effacc 1 gives 1.08) and shakes by a random walk while effblam is above 0.1;
	 * otherwise it recentres.
	 */
	@Override
	public void setMatrix2D() {
		super.setMatrix2D();
		effblam -= effblam * 0.6 * delta; // explosion decrease 
		
		GLES10.glTranslatex((int)(65536 * (width2D / 2f)), (int)(65536 * (height2D / 2f)), 0);
		
		if(effacc > 0.1) GLES10.glScalef(1 + effacc * 0.08f, 1 + effacc * 0.08f, 1 + effacc * 0.08f);
		if(effblam > 0.1) {
			effblamx += (Math.random() - 0.5) * 1.6 * delta;
			effblamy += (Math.random() - 0.5) * 1.6 * delta;
		}else {
			effblamx -= effblamx * 1.6 * delta;
			effblamy -= effblamy * 1.6 * delta;
		}
		GLES10.glTranslatef(14 * effblamx, 14 * effblamy, 0);
		
	}
	
	/**
	 * Builds the chase or cockpit camera: it rolls with the ship (0.15 or 0.5 of angleZ), pulls
	 * back 2 units (-131072 in fixed point), and in chase view follows player.x.
	 */
	@Override
	public void setMatrix3D() {
		super.setMatrix3D();
		
		if(cockpitView) {
			GLES10.glRotatef((player.angleZ) * 0.5f, 0, 0, 1);
			GLES10.glTranslatex(0, (int)(65536 * -.5f), -131072);
		}else {
			// centrage du vaisseau
			GLES10.glRotatef((player.angleZ) * 0.15f, 0, 0, 1);
			GLES10.glTranslatex(0, (int)(65536 * -2.4f), -131072);
		}
		GLES10.glRotatef(-170, 1, 0, 0);
		if(!cockpitView) {
			GLES10.glTranslatex(-(int)(65536 * ((((player.angleZ / 10f) - player.x)/10f)/1)), (int)(65536 * -.7f), (int)(65536 * 0.2f));
		}else {
			GLES10.glTranslatex(0, (int)(65536 * (0.9f)), (int)(65536 * -2.6f)); // cockpit
		}
	
		// recul de la camera en acceleration
		if(player.vzb > player.params[Vaisseau.VMAX] + 0.2f) {
			// Above VMAX + 0.2, effacc approaches vzb + 0.5 - VMAX at 0.3 per unit delta. For
			// example, a boost pad sets vzb to VMAX + 0.7, which gives a target of 1.2 and pulls
			// the camera back further.
			effacc += (player.vzb + 0.5f - player.params[Vaisseau.VMAX] - effacc) * 0.3 * delta;
		}else {
			effacc -= effacc * 0.6 * delta;
		}if(effacc > 0.01) {
			GLES10.glTranslatex(0, 0, (int)(65536 * (-effacc * 0.3f)));
		}
		
		
		// camera libre sur PC
		if(GameActivity.PC) {
			GLES10.glRotatef(anglePCX, 1, 0, 0);
			GLES10.glRotatef(anglePCY, 0, 1, 0);
			GLES10.glRotatef(anglePCZ, 0, 0, 1);
			
			GLES10.glTranslatef(movePCX, movePCY, movePCZ);
			
		}
		
	}
	
	/**
	 * Reads one pixel at (x, 480 - y), which flips a top-origin y to GL's bottom-left origin for a
	 * 480-high view. It returns the first byte, the red channel, as a signed byte.
	 */
	public int makeBuffer(int x, int y) {
		PixelBuffer.position(0);
		GLES10.glReadPixels(x, 480 -y,1, 1, GLES10.GL_RGB , GLES10.GL_UNSIGNED_BYTE, PixelBuffer);
		byte[] pixelArray = new byte[4];
		PixelBuffer.get(pixelArray);
		return pixelArray[0];
	}
	
	ByteBuffer PixelBuffer = ByteBuffer.allocateDirect(4);
	static float cielx;
	public static boolean stopAllToQuit = false;

	int wooshi = 0;
	int skybuffer = 0;
	public static Sprite soleil;
	static int[] textures;
	
	/**
	 * Per-frame entry point. When loading, it shows the loading sprite and may run restart.
	 * Otherwise it advances the clock, steps physics, and draws the sky, the track and, unless in
	 * screenshot mode, the HUD and streaks.
	 */
	@Override
	public void drawFrame()
	{	
		
		
		if(stopAllToQuit) return;
		
		// In touch-steering mode, the value set by touches becomes the steering input passed to
		// doPhysics.
		if(controlMode > 0) lastZ = lastZT;
		initGL();
		 
		if((loading || state == LOAD)) {
			setMatrix2D();
			GLES10.glTranslatef(-160f, -240f, 0);
			
			GLES10.glTranslatef(96f, 176f, 0);
			
			mLoading.draw();
			
			
			// The first frame in LOAD only marks that the sprite was drawn. The next frame calls
			// restart, which blocks and then sets state to PLAY.
			if(!hasDrawnOnce) hasDrawnOnce = true;
			else if(!loading) {
				restart(mode);
			}
		}else {
			Piste.clearColor();
			if(paused && multi) MultiplayerAppliance.prepareSend();
			// The clock runs in PLAY or LOSE, or in any unpaused state in infinite mode. It stops
			// on WIN outside infinite mode.
			if (!paused && state != PAUSE && (state == PLAY || state == LOSE || mode == INFINITE)) time();
			
			if(!paused && (state == PLAY || state == LOSE || state == WIN)) doPhysics(0, 0, lastZ);
			setMatrix3D();
			// skybox
			if(Piste.hasSkybox) {
				if(finished) {
					Segment sc = Piste.getSegments(Piste.tailleCircuit - 24);
					drawSkyBox(sc.getAngle(0), sc.getAngleY(0), 0);
				}else {
					drawSkyBox(-player.angle - player.segment.getAngle(player.mTz) + help, angleY, -player.angleZ / 12f);
				}
			}
			GLES10.glEnable(GLES10.GL_DEPTH_TEST);
			
			float x = player.x;

			// DEBUT DU TRACE
			if(finished) Piste.getSegments(Piste.tailleCircuit - 16).simpleTranslateToThisSegment();
			else
			player.segment.translateToThisSegment(player.mTz, x, player.angle - help , -player.angleZ / 3f, -player.yb + decY * 0.55f , angleY);
			
			// A w of 0 makes LIGHT0 directional. It is set after the track transform, so it stays
			// fixed relative to the track.
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_POSITION, new float[] {1, 0.25f, 0.3f, 0 }, 0);
			player.angleY = angleY;
			int z = player.z;
			
			if(finished) z = Piste.tailleCircuit - 24;
			// drawing
			for(int i = 2; i < nbSegments + 2 + (GameActivity.PC?30:0); i++) {
				
				// Because && binds before ||, fog applies on the PC build or on every segment but
				// the nearest six when the device is not low-end.
				if(!LOW_END_DEVICE && i <nbSegments -4 || GameActivity.PC) GLES10.glEnable(GLES10.GL_FOG);
				Piste.getSegments(nbSegments + z - 2 - i).draw(); // going back (mtz)
				if(!LOW_END_DEVICE && i < nbSegments - 4 || GameActivity.PC) GLES10.glDisable(GLES10.GL_FOG); 
			
				Piste.getSegments(nbSegments + z - 2 - i + 1).drawTrucs(true); //truxx1
				Piste.getSegments(nbSegments + z - 2 - i + 1).drawTrucs(false); //truxx2
			
			}
			// segment juste derriere le joueur
			if(z - 1 >= 0) {
				Piste.getSegments(z - 1).drawTrucs(true); //truxx1 
				Piste.getSegments(z - 1).drawTrucs(false); //truxx2
			}
			
			if(milli < 500 && gameOver)
			player.flash.setTexture(VaisseauFactory.texFlash);
			
			
			GLES10.glDisable(GLES10.GL_DEPTH_TEST);
			
			if(!screenshotMode) {
			///////# UI
			
			// 2D
			this.setMatrix2D();

			// vitesse
			if(!finished && !gameOver) {
				rect.draw(220, 150);
				Text.draw(Messages.getString(R.string.InGameSSpeedUnit), 208 + 102,132 + 36 , 20, defColor2, 0);
				// Speed is shown as vzb * 200 in 4 digits; for example, vzb 1.5 shows 300.
				drawNb((int)(player.vzb * 200), 4, 224 + 152,132 + 64, SIZENB, defColor, 2);
			}
			
			if(mode == INFINITE) rect.draw(-480, -278);
			else rect.draw(-600, -278);
			
			if(mode == 0) {
				Text.draw(Messages.getString(R.string.InGameSPosition), -376, -182, 20, defColor2, 0);
				Text.drawNb(pos, -314, -184, SIZENB, defColor);
				if(!finished) {
					Text.draw(Messages.getString(R.string.InGameS2), -376, -228, 24, defColor2, 0);
					Text.drawNb(lapsDone + 1, -314, -230, SIZENB, defColor);
					Text.draw(Messages.getString(R.string.InGameS3), -280, -226, 26, defColor, 0);
					Text.drawNb(nbLaps, -254, -230, SIZENB, defColor);
				}
			}if(second == 0 && minute == 0) go321[0].draw(-128, -190);
			if(second == -3 && minute == 0) go321[3].draw(-64, -190);
			if(second == -2 && minute == 0) go321[2].draw(-64, -190);
			if(second == -1 && minute == 0) go321[1].draw(-64, -190);
			
			// The weapon icon rises by 144 in touch-steering mode to match the moved button band
			// in doTouchDown.
			if(player.hasWeapon == Vaisseau.MISSILE1 && state == PLAY) miss1.draw(296, -40 - ((controlMode == 1 && !GameActivity.blackberry)?144:0));
			else if(player.hasWeapon == Vaisseau.MISSILE2 && state == PLAY) miss2.draw(296, -40 - ((controlMode == 1 && !GameActivity.blackberry)?144:0));
			else if(player.hasWeapon == Vaisseau.MINES && state == PLAY) mines.draw(296, -40 - ((controlMode == 1 && !GameActivity.blackberry)?144:0));
			else if(player.hasWeapon == Vaisseau.BOOST && state == PLAY) boost.draw(296, -40 - ((controlMode == 1 && !GameActivity.blackberry)?144:0));
			
			if(GameActivity.blackberry && !GameActivity.KEYONLY) close.draw(308, -228);
			if(mode == INFINITE) {
				Text.draw(Messages.getString(R.string.InGameS4), -316, -224, 20, defColor2, 0); // score
				drawNb(scoreInfini, 6, -316, -194, SIZENB, defColor, 0);
	
				for(int i = 0; i < 10; i++){
				// Ten life ticks, where the first 10 - vieRestante are drawn as lost. With a life
				// of 7.5, ticks 0-2 are lost and 7 remain.
				if(i < 10 - player.vieRestante) mort.draw(-375, i * 6 - 224);
				else vie.draw(-375, i * 6 - 224);
				}
				
			}
			
			if(mode == PURSUIT) {
				// The pursuit gap compares z + mTz of the player and the rival and shows 10 times
				// the difference in 3 digits, in colour 5 when behind.
				if(player.mTz + player.z > ennemis[0].z + ennemis[0].mTz) {
					Text.draw(Messages.getString(R.string.InGameS5), -376, -224, 20, defColor, 0);
					drawNb((int)(Math.abs(player.mTz + player.z - (ennemis[0].z + ennemis[0].mTz)) * 10.0), 3, -376, -194, SIZENB, defColor, 0);
				}else {
					Text.draw(Messages.getString(R.string.InGameS6), -376, -224, 20, defColor, 0);
					drawNb((int)(Math.abs(player.mTz + player.z - (ennemis[0].z + ennemis[0].mTz)) * 10.0), 3, -376, -194, SIZENB, 5, 0);
				}
			}
			
			if(gameOver) {Text.draw(Messages.getString(R.string.InGameS7), -176, -24, 48, defColor, 0);
			}
		
			if(state == PAUSE || paused) {
				Text.draw(multi?"Connecting...":Messages.getString(R.string.InGameS8), -250, -24, 48, defColor, 0);
				if(GameActivity.KEYONLY) {
					Text.draw("Press A to resume", -186, 24 * 2, 24, defColor, 0);
				}
			}
			if(finished) {Text.draw(Messages.getString(R.string.InGameS9), -210, -24, 34, defColor, 0);
			
			}
			if(!finished) {
				rect.draw(-590, 168);
				// For the first 3 s of each later race lap, the previous lap's time blinks, shown
				// during the upper half of each 500 ms.
				if(lapMinute * 60 + lapSecond <= 3 && lapsDone != 0 && mode == 0) {
				
				
					if(milli % 500 > 250) drawTime(lastLapMinute, lastLapSecond, lastLapDixieme, -376, 196 , SIZENB, defColor, 0, 1);
				}else drawTime(lapMinute, lapSecond, lapDixieme, -376, 196 , SIZENB, defColor, 0, 1);
			}
			if(mode == 0 && lapMinute * 60 + lapSecond < 3 && lapsDone > 0) {
				if(lapsDone + 1 == nbLaps && milli > 500) Text.draw(Messages.getString(R.string.InGameS10), GameActivity.chinese?-210:-110 , -164, 48, defColor, 0); // final lap
				if(!enTete) drawTime(ennemiMinute, ennemiSecond, ennemiDixieme, 0, -110, SIZENB, 5, 1, 2);
				if(enTete) drawTime(ennemiMinute, ennemiSecond, ennemiDixieme, 0, -110,SIZENB, 7, 1, 3);
			}
			if(state == WIN) {
				if(mode == 0) Text.draw(Messages.getString(R.string.InGameS11), GameActivity.chinese?-300:-136, 40, 48, defColor, 0);
				else if(mode == PURSUIT) Text.draw(Messages.getString(R.string.InGameS11), GameActivity.chinese?-300:-136, -24, 48, defColor, 0);
			}
			// In the level campaign, the win text flashes once the score passes the level's
			// target, for the next 300 points, while score % 100 < 50.
			if(mode == INFINITE && Tracks.mode == 0)
				if(scoreInfini > Tracks.lvlScore[Tracks.currentLvl] && scoreInfini < Tracks.lvlScore[Tracks.currentLvl] + 300 && scoreInfini%100 < 50) Text.draw(Messages.getString(R.string.InGameS11), GameActivity.chinese?-300:-136, -24, 48, defColor, 0);
			
			if(player.angle >= 50 || player.angle <= -50) sprites.draw("lock1");
			
			// Speed streaks are drawn only above cruise speed. The blend uses ONE with
			// ONE_MINUS_SRC_ALPHA, so glColor4f scales each streak by alpha in all four channels.
			if(player.vzb > player.params[Vaisseau.VMAX] && !finished && !paused) {
				
				setMatrix3D();
				
				GLES10.glDisable(GLES10.GL_FOG);
				
				GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				
				
				GLES10.glLoadIdentity();
				GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
				
				if(angleY > 0) GLES10.glRotatef(angleY * 0.25f, 1, 0, 0);
				
				GLES10.glRotatef(-player.angle * 1.35f, 0, 1, 0);
				
				
				GLES10.glRotatef(-90 + anglePCX, 1, 0, 0); // @PC
				GLES10.glRotatef(-180 + anglePCY, 0, 1, 0); // @PC
				
				// Only indices 20 and up are drawn. Each streak's transforms are undone in reverse
				// after it is drawn, so the next streak starts from the same base.
				for(int i = 20; i < nbCrosses; i++) {
					
					GLES10.glRotatef(9800f / nbCrosses * i, 0, 1, 0);
					
					GLES10.glTranslatef(0, 0, 2);						
					
					GLES10.glRotatef(-180, 0, 0, 1);
					
					GLES10.glTranslatef(0, 0, 0.8f); // stars position
					
					GLES10.glScalef(0.01f, 0.01f, 0.01f);
					
					// Alpha is a depth fade, (y + 1700) / 1700 clamped to [0, 0.8], times a speed
					// term, 0.5 * (vzb - VMAX + 0.25) clamped to [0, 1]. For example, y = -850 and
					// an excess of 0.75 give 0.5 * 0.5 = 0.25.
					float alpha = Math.min(Math.max(((yCrosses[i] + 1700) / 1700), 0) , 0.8f) * Math.max(0, Math.min(1, (0.5f * (player.vzb - player.params[Vaisseau.VMAX] + 0.25f))));
					
					GLES10.glColor4f(alpha, alpha, alpha, alpha);
					cross[i].draw(xCrosses[i] - 400, yCrosses[i] - 240);
					
					// Streaks scroll faster with a higher index and a higher speed. Once past
					// -200, a streak moves back 1500 and gets a new random x.
					yCrosses[i] += (60.0 + i) * delta * 1.0 * (player.vzb + 4);
					if(yCrosses[i] > -200) {
						xCrosses[i] = (int)(Math.random() * 700 - 350);
						yCrosses[i] -= 1500;
					}
					GLES10.glScalef(100, 100, 100);
					
					GLES10.glTranslatef(0, 0, -0.8f);
					GLES10.glRotatef(180, 0, 0, 1);
					GLES10.glTranslatef(0, 0, -2);
					GLES10.glRotatef(-9800f / nbCrosses * i, 0, 1, 0);
					
				}
	
				GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			
				GLES10.glColor4f(1, 1, 1, 1);
			}}
		
		}
	}
	
	public static float angleX = 0, angleY = 0;
	/**
	 * Angle offset added to the skybox and to the segment transform in drawFrame. doPhysics halves
	 * it per unit delta.
	 */
	public static float help = 0; // visual terribly dirty fix for slipping
	
	public static float lastZ = 0;
	public static float lastZT = 0;
	public static SoundFile blam;
	/**
	 * effacc is the camera pull-back and zoom from acceleration. effblam drives the screen shake
	 * and decays by 0.6 per unit delta in setMatrix2D.
	 */
	public static float effacc = 0, effblam = 0, effblamx = 0, effblamy = 0;
		
	/**
	 * Rebuilds the track and the meshes of the existing concurrents without resetting any race
	 * progress, so restart must have filled concurrents first. The mine's VMAX of 0 keeps it in
	 * place.
	 */
	public void reLoadTrack() {
		// variables definition
		defColor = 4; defColor2 = 6;
		
		System.out.println("c'est parti, on recharge");
		
		System.out.println("allez hop, la piste");
		
		Piste.init(circuitId);
		// ship gen
		for(Vaisseau vaisseau : concurrents) {
			VaisseauFactory.reMakeShip(vaisseau);
			
			vaisseau.missile = VaisseauFactory.makeShip(5);
			vaisseau.missileobj = vaisseau.missile;
			vaisseau.mine = VaisseauFactory.makeShip(6);
			
			vaisseau.missile.params[Vaisseau.VMAX] = InGame.player.params[Vaisseau.VMAX] + 1.4f;
			vaisseau.mine.params[Vaisseau.VMAX] = 0;
			
			
			// Re-applies each ship's own z once the rebuilt track exists.
			vaisseau.setZ(vaisseau.z);
			
		} 
		
		Piste.playerIsThereNow(player.z);
				
		eng = engine.playContinuous(0.15f);
		RokonMusic.play();
		
		System.out.println("jviens de relancer le moteur");
		
		// A reloaded track waits in PAUSE until the next touch release (doTouchUp).
		if(state == PLAY) state = PAUSE;

	}
	
	/**
	 * Resets timers, offsets and counters, rebuilds the track, creates the player before the
	 * enemies (enemy speeds derive from the player's), wires weapons, picks music, and ends in
	 * PLAY.
	 */
	public void restart(int mode) {		
		if(circuitId == -1) return;
		// variables definition
		loading = true;
		defColor = 4; defColor2 = 6;
		
		System.out.println("c'est parti, on restart");
		
		InGame.mode = mode;
		Tracks.currentMode = mode;
		ennemiTime1 = 0;
		lapSecond = 0;
		lapMinute = 0;
		lapDixieme = 0;
		lapTime0 = 0;
		enTete = false;
		ennemiSecond = 0;
		ennemiMinute = 0;
		ennemiDixieme = 0;
		ennemiTime0 = 0;
		
		decY = 0;
		decAngleInfini = 0;
		decAngleYInfini = 0;
		help = 0;
		
		lapsDone = 0;
		
		gameOver = false;
		
		System.out.println("allez hop, la piste");
		
		
		
		Piste.init(circuitId);
		
		if(mode == 0) nbEnnemis = nbEnnemisNormal;
		else if(mode ==PURSUIT) nbEnnemis = 1;
		else if(mode == INFINITE) nbEnnemis = 0;
		
		nbConcurrents = nbEnnemis + 1;
		if(multi) { 
			nbConcurrents = nbPlayers;
			nbEnnemis = nbPlayers;
		}
		ennemis = new Vaisseau[nbEnnemis];
		concurrents = new Vaisseau[nbConcurrents];
		
		finished = false;
				
		lastTrack = circuitId;
		lastMode = mode;
		scoreInfini = 0;
		lastZT = 0;
		penalties = 0;

		// The countdown starts at -4 s, so the 3, 2, 1 cues and GO follow in doPhysics.
		second = -4; minute = 0; milli = 0;
		br = 0;
		bri = 0;

		System.out.println("bon, on va creer le player");
		
		// ship gen
		player = VaisseauFactory.makeShip(vaisseau);
		player.isPlayer = true;
		player.x = 1; player.setZ(1);
		
		// Infinite runs start at a fixed VMAX of 1.4 on the centre line, and doPhysics then raises
		// that VMAX over time.
		if(mode == INFINITE) {
			player.params[Vaisseau.VMAX] = 1.4f;
			player.x = 0f;
		} 
		player.vieRestante =  10;
		
		System.out.println("puis les ennemis aussi");
		
		//ennemis
		if(mode == PURSUIT) {
			for(int i = 0; i < nbEnnemis; i++) {
				// The rival is ship type 3 when the player flies ship 2, otherwise type 2. It
				// starts 6 units ahead and steers back harder than its defaults.
				ennemis[i] = VaisseauFactory.makeShip(((vaisseau == 2)?1:0) + 2);
				ennemis[i].x = -1;
				ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_POS] = 1.2f;
				ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_ANGLE] = 0.2f;
				
				// Campaign rival speed is the level's base ship VMAX times the level speed factor.
				// Otherwise it is 2% above the player's VMAX, plus 1% per index.
				if(Tracks.mode == 0) ennemis[i].params[Vaisseau.VMAX] = (float) (VaisseauFactory.defaultParams[Tracks.lvlBaseship[Tracks.currentLvl]][Vaisseau.VMAX] * Tracks.lvlSpeed[Tracks.currentLvl]
						+ 0.01f * i);
				else {
					ennemis[i].params[Vaisseau.VMAX] = player.params[Vaisseau.VMAX] * (1.02f + 0.01f * i);
					
				}
				ennemis[i].params[Vaisseau.ACCELERATION] = player.params[Vaisseau.ACCELERATION] * (1.21f + 0.2f * i);
				ennemis[i].setZ(i *2 + 6);
				concurrents[i] = ennemis[i]; 
			}
		}else if (multi) {
			for(int i = 0; i < nbEnnemis; i++) {
				ennemis[i] = VaisseauFactory.makeShip(InGame.vaisseau);
				if(i != playerId) {
					ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_POS] = 1.5f;
					ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_ANGLE] = 0.3f;
				}
				// The grid alternates between x = -2 and x = +2 at z 3, 5, 7 and so on; for
				// example, i = 0 is at (-2, 3) and i = 1 at (2, 5).
				ennemis[i].x = (i%2) * 4 - 2;
				ennemis[i].setZ(i * 2 + 3);
				concurrents[i] = ennemis[i];
			}
		}else {
			for(int i = 0; i < nbEnnemis; i++) {
				ennemis[i] = VaisseauFactory.makeShip(i % 5);
				ennemis[i].x = (i%2) * 4 - 2;
				
				ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_POS] = 1.2f;
				ennemis[i].params[Vaisseau.MANIABILITE_RETOUR_ANGLE] = 0.2f;
				// Campaign enemies run at 96% of the base ship's scaled VMAX. Free races use the
				// player's VMAX plus 0.007 per index, so index 5 gets +0.035.
				if(Tracks.mode == 0) ennemis[i].params[Vaisseau.VMAX] = (float) (VaisseauFactory.defaultParams[Tracks.lvlBaseship[Tracks.currentLvl]][Vaisseau.VMAX] * 0.96 * Tracks.lvlSpeed[Tracks.currentLvl])
						+ 0.007f * i;
				else {
						
					ennemis[i].params[Vaisseau.VMAX] = player.params[Vaisseau.VMAX] + 0.007f * i;
				}
				ennemis[i].params[Vaisseau.ACCELERATION] = player.params[Vaisseau.ACCELERATION] * (1.2f + 0.2f * i);
				ennemis[i].setZ(i * 2 + 3);
				concurrents[i] = ennemis[i];
			}
		}
		if(!multi) concurrents[nbConcurrents - 1] = player;
		
		// Every concurrent gets a missile 1.4 faster than the player's cruise speed, a stationary
		// mine, and a random yb in [0.05, 0.15).
		for(Vaisseau vaisseau : concurrents) {
			vaisseau.missile = VaisseauFactory.makeShip(5);
			vaisseau.missileobj = vaisseau.missile;
			vaisseau.mine = VaisseauFactory.makeShip(6);
			
			vaisseau.missile.params[Vaisseau.VMAX] = InGame.player.params[Vaisseau.VMAX] + 1.4f;
			vaisseau.mine.params[Vaisseau.VMAX] = 0;
			
			vaisseau.yb = (float) (0.05f + Math.random() / 10f);
		} 
		
		// Swapping the last slot into the player's place and decrementing the count keeps the
		// local ship out of the enemy loops. The single doPhysics call sends its first state, and
		// paused stays true until cleared elsewhere.
		if(multi) {
			player = ennemis[playerId];
			ennemis[playerId].isPlayer = true;
			ennemis[playerId] = ennemis[nbEnnemis - 1];
			nbEnnemis--;
			paused = true;
			doPhysics(0, 0, 0);
		}
		
		
		angleX = 0; angleY = 0;
		
		GLES10.glFogfv(GLES10.GL_FOG_COLOR, Piste.getSegments(20).getFog(0), 0);
		
		System.out.println("la musique");
		
		// Track choice is r in 0-5, or 0-16 in a full race: below 3 plays c2, below 6 plays c3,
		// below 10 plays fuzion, and 10-16 plays c2 or c3 from a millisecond offset. Playback
		// starts muted, and doPhysics fades it in.
		if(RokonMusic.musicOn){ int r = (int)(Math.random() * 6); if(mode == 0) r = (int)(Math.random() * (GameActivity.essai?6:17));
			if(r < 3) RokonMusic.prepare("c2.MP3", true);
			else if(r < 6) RokonMusic.prepare("c3.MP3", true);
			else if(r < 10) RokonMusic.prepare("fuzion.MP3", true);
			
			if(r >= 10) {
				if(r < 12) {
					RokonMusic.prepare("c2.MP3", true);
					RokonMusic.getMediaPlayer().seekTo(142000);
				}else if(r < 14) {
					RokonMusic.prepare("c3.MP3", true);
					RokonMusic.getMediaPlayer().seekTo(85000);
				}else if(r < 16) {
					RokonMusic.prepare("c2.MP3", true);
					RokonMusic.getMediaPlayer().seekTo(85000);
				}else if(r < 17) {
					RokonMusic.prepare("c3.MP3", true);
					RokonMusic.getMediaPlayer().seekTo(173000);
				}
			}
			if(GameActivity.nyan && vaisseau == 3) RokonMusic.prepare("nyan.mp3", true);

			RokonMusic.getMediaPlayer().setVolume(0, 0);
		}
		
		System.out.println("c bon on est pret");
		
		
		loading = false;
				
		eng = engine.playContinuous(0.15f);
		
		System.out.println("jviens de lancer le moteur");
		
		state = PLAY;
		
		hasDrawnOnce = false;
	}
	
	/**
	 * With an identity matrix and only rotations, the sky stays centred on the camera and looks
	 * infinitely far. It draws with depth test, blend and fog off, then restores blend and depth
	 * but leaves fog off.
	 */
	public void drawSkyBox(float x, float y, float z) {
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);
		GLES10.glDisable(GLES10.GL_BLEND);
		GLES10.glDisable(GLES10.GL_FOG);
		GLES10.glPushMatrix();
		
		GLES10.glLoadIdentity();
		
		GLES10.glRotatef(decAngleYInfini + y, 1, 0, 0);
		GLES10.glRotatef(decAngleInfini + x, 0, 1, 0);
		GLES10.glRotatef(z, 0, 0, 1);
		
		GLES10.glTranslatef(0, 0.6f, 0);
		
		
		Piste.skybox.draw();
		GLES10.glPopMatrix();
		
		GLES10.glEnable(GLES10.GL_BLEND);
		GLES10.glEnable(GLES10.GL_DEPTH_TEST);
	}

}
