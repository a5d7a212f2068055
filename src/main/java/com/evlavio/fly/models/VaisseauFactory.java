/*
 * Loads the ship, missile and mine resources into static tables and hands them out to Vaisseau
 * objects. loadShips fills seven parallel slots (model, shadow, flash) plus the particle and
 * explosion textures. Two flags guard it: loaded skips any further pass, and doneOnce makes later
 * passes give the existing models a fresh texture through recreate instead of building them again.
 * makeShip and reMakeShip bind a Vaisseau to the entries at its mid index. The change* methods
 * step texture frames on the shared quads and flash, so they need loadShips to have run first.
 */
package com.evlavio.fly.models;

import com.evlavio.fly.GameActivity;
import com.evlavio.fly.Tableaux;
import com.evlavio.tool.TextureUtil;

public class VaisseauFactory {
	public static final int NB_VAISSEAUX = 5;

	private static String[][] textures = Tableaux.textures;
	private static float[] baseYAngle = Tableaux.baseYAngle;
	public static float[][] defaultParams = Tableaux.defaultParams;
	public static Model3D[] vaisseaux;
	private static Ombre[] ombres;
	private static Flash[] flashs; 
	public static int texFlash;

	public static int texFlashRed;

	public static int textParts1 = 0;
	public static int textParts2 = 0;
	public static int textParts3 = 0;
	/**
	 * Only six files are loaded; slots 4 to 7 reuse slots 2, 1, 2 and 3, so one cycle shows the
	 * loaded images in the order 1,2,3,4,3,2,3,4,5,6.
	 */
	public static int[] textExplosion = new int[10];		// 10 textures d'explosions...

	public static boolean loaded = false;
	/**
	 * Stays true once set, so every later pass through loadShips takes the recreate branches.
	 */
	public static boolean doneOnce = false;

	private static int parts = 0;

	/**
	 * Shows the current frame, then advances the counter. It returns false only when the counter
	 * wraps to 0. For example, frame 9 is shown, 10 % 10 gives 0, and false marks the end of one
	 * ten-frame run, so a caller can keep calling while it returns true.
	 */
	public static boolean changeExplosion1 (){
		Vaisseau.explosion1.setTexture(textExplosion[explosion1Part]);
		explosion1Part ++;
		explosion1Part %= 10;
		return (explosion1Part != 0);
	}
	public static int explosion1Part = 0;

	/**
	 * Same as changeExplosion1, but with its own counter, so the two explosions animate
	 * independently.
	 */
	public static boolean changeExplosion2 (){
		Vaisseau.explosion2.setTexture(textExplosion[explosion2Part]);
		explosion2Part ++;
		explosion2Part %= 10;
		return (explosion2Part != 0);
	}
	public static int explosion2Part = 0;

	/**
	 * Cycles the missile's flash (slot 5) through the explosion frames endlessly, with no end
	 * signal.
	 */
	public static void changeMissile (){
		flashs[5].setTexture(textExplosion[missilePart]);
		missilePart ++;
		missilePart %= 10;
	}
	public static int missilePart = 0;
	
	/**
	 * Each call also advances the missile frame, so the missile flash animates at the same rate as
	 * the particles.
	 */
	public static void changeParticules (){
	
		changeMissile();
		
		parts ++;
		// The modulo keeps parts in 0..2. Starting from 0, the first call gives 1, which puts
		// parts2 on the left and parts1 on the right.
		parts %= 3;
		if (parts == 0){
			Vaisseau.leftParticules.setTexture(textParts1);
			Vaisseau.rightParticules.setTexture(textParts3);
		} else if (parts == 1) {
			Vaisseau.leftParticules.setTexture(textParts2);
			Vaisseau.rightParticules.setTexture(textParts1);
		} else if (parts == 2) {
			Vaisseau.leftParticules.setTexture(textParts3);
			Vaisseau.rightParticules.setTexture(textParts2);
		} else if (parts == 3) {
			Vaisseau.leftParticules.setTexture(textParts1);
			Vaisseau.rightParticules.setTexture(textParts1);
		} else if (parts == 4) {
			Vaisseau.leftParticules.setTexture(textParts3);
			Vaisseau.rightParticules.setTexture(textParts3);
		} else if (parts == 5) {
			Vaisseau.leftParticules.setTexture(textParts2);
			Vaisseau.rightParticules.setTexture(textParts2);
		} else if (parts == 6) {
			Vaisseau.leftParticules.setTexture(textParts3);
			Vaisseau.rightParticules.setTexture(textParts1);
		} else if (parts == 7) {
			Vaisseau.leftParticules.setTexture(textParts1);
			Vaisseau.rightParticules.setTexture(textParts2);
		} else if (parts == 8) {
			Vaisseau.leftParticules.setTexture(textParts2);
			Vaisseau.rightParticules.setTexture(textParts1);
		}
			
	}
	
	public static void loadShips (){

		if (!loaded){

			texFlash = TextureUtil.loadTexture("eau2.png");
			texFlashRed = TextureUtil.loadTexture("red.png");
			
			// The model array is allocated only on the first pass. Shadows and flashes below are
			// rebuilt on every pass, which is why reMakeShip must rebind them.
			if (!doneOnce){
				vaisseaux = new Model3D[7];
			}
			flashs = new Flash[7];
			ombres = new Ombre[7];

			if (!doneOnce){
				vaisseaux[0] = new Model3D("10.obj", 3200, -2800, 3500, TextureUtil.loadTexture(textures[0][1]));
			} else {
				vaisseaux[0].recreate(TextureUtil.loadTexture(textures[0][1]));
			}
			ombres[0] = new Ombre(153600, 98304);
			flashs[0] = new Flash(0, -2, -1, texFlash);
			vaisseaux[0].clockWise();
			
			if (!doneOnce){
				vaisseaux[1] = new Model3D("07.obj", 2500, -2500, -2800, TextureUtil.loadTexture(textures[1][1]));
			} else {
				vaisseaux[1].recreate(TextureUtil.loadTexture(textures[1][1]));
			}
			ombres[1] = new Ombre(140434, 107520);
			flashs[1] = new Flash(0, -2, -3, texFlash);

			if (!doneOnce){
				vaisseaux[2] = new Model3D("01.obj", 1550, -1500, 1800, TextureUtil.loadTexture(textures[2][1]));
			} else {
				vaisseaux[2].recreate(TextureUtil.loadTexture(textures[2][1]));
			}
			ombres[2] = new Ombre(134050, 98304);
			flashs[2] = new Flash(0, -2, -1, texFlash);
			if (!doneOnce){
				vaisseaux[2].clockWise();
			}

			// The flag picks the model for slot 3 only when it is first built. Later passes call
			// recreate with just a texture, so the first choice of model stays even if the flag
			// changes, while the shadow and flash follow the current flag.
			if (!GameActivity.nyan){
				if (!doneOnce){
					vaisseaux[3] = new Model3D("04.obj", 7750, -12000, -16384, TextureUtil.loadTexture(textures[3][1]));
				} else {
					vaisseaux[3].recreate(TextureUtil.loadTexture(textures[3][1]));
				}
				ombres[3] = new Ombre(105325, 122880);
				flashs[3] = new Flash(0, -2, -3, texFlash);
			} else {
				if (!doneOnce){
					vaisseaux[3] = new Model3D("06.obj", -100, -100, 100, TextureUtil.loadTexture(textures[3][1]));
				} else {
					vaisseaux[3].recreate(TextureUtil.loadTexture(textures[3][1]));
				}
				ombres[3] = new Ombre(35108, 172032);
				flashs[3] = new Flash(0, -2000, -3, texFlash);
			}
			
			if (!doneOnce){
				vaisseaux[4] = new Model3D("08.obj", 950, -1200, -1200, TextureUtil.loadTexture(textures[4][1]));
			} else {
				vaisseaux[4].recreate(TextureUtil.loadTexture(textures[4][1]));
			}
			ombres[4] = new Ombre(153600, 122880);
			flashs[4] = new Flash(0, 0 - 3, 0 - 2, texFlash);
			
			if (!doneOnce){
				vaisseaux[5] = new Model3D("05.obj", 218, -218, 218, TextureUtil.loadTexture("acc1.bmp"));
			} else {
				vaisseaux[5].recreate(TextureUtil.loadTexture("acc1.bmp"));
			}
			ombres[5] = new Ombre(34406, 81920);
			flashs[5] = new Flash(0, 0 - 3, -8, TextureUtil.loadTexture("flash4.png"), true);		// Ca bricolefait pour déclencher le demi plan, a refaire
			
			if (!doneOnce){
				vaisseaux[6] = new Model3D("02.obj", 1724, -2978, 2340, TextureUtil.loadTexture("02.png"));
			} else {
				vaisseaux[6].recreate(TextureUtil.loadTexture("02.png"));
			}

			ombres[6] = new Ombre(34406, 81920);
			flashs[6] = new Flash(0, 0 - 3, 3, TextureUtil.loadTexture("red.png"), true);		// Ca bricolefait pour déclencher le demi plan, a refaire
			
			// Set only after all seven models exist, so a later recreate never meets an empty
			// slot.
			doneOnce = true;

			textParts1 = TextureUtil.loadTexture("parts1.png");
			textParts2 = TextureUtil.loadTexture("parts2.png");
			textParts3 = TextureUtil.loadTexture("parts3.png");
			
			textExplosion[0] = TextureUtil.loadTexture("explosion1.png");
			textExplosion[1] = TextureUtil.loadTexture("explosion2.png");
			textExplosion[2] = TextureUtil.loadTexture("explosion3.png");
			textExplosion[3] = TextureUtil.loadTexture("explosion4.png");
			
			textExplosion[4] = textExplosion[2];
			textExplosion[5] = textExplosion[1];
			textExplosion[6] = textExplosion[2];
			textExplosion[7] = textExplosion[3];
			textExplosion[8] = TextureUtil.loadTexture("explosion5.png");
			textExplosion[9] = TextureUtil.loadTexture("explosion6.png");
			
			// The particle quads are static fields on Vaisseau, shared by every ship. They start
			// on textParts1 and are retextured by changeParticules.
			Vaisseau.leftParticules = new Rect3D(-16, 2, -16, 16, 32, textParts1);
			
			Vaisseau.rightParticules = new Rect3D(16, 2, -16, 16, 32, textParts1);

			// The two explosion quads differ only in size (90 against 140) and both start on frame
			// 0.
			Vaisseau.explosion1 = new Rect3D(0, -5, -11, 90, 90, textExplosion[0], true);
			Vaisseau.explosion2 = new Rect3D(0, -5, -11, 140, 140, textExplosion[0], true);

			loaded = true;
		}
	}
		
	/**
	 * mid indexes the parallel tables (textures, baseYAngle, defaultParams, vaisseaux, ombres,
	 * flashs) from 0 to 6. Slots 5 and 6 are the missile and mine rather than ships, which is why
	 * NB_VAISSEAUX is 5.
	 */
	public static Vaisseau makeShip(int mid) {

		// The model, shadow and flash are shared instances from the tables, not copies, so every
		// Vaisseau with the same mid draws the same objects.
		Vaisseau vaisseau = new Vaisseau(textures[mid][0], baseYAngle[mid]);
		vaisseau.mid = mid;
		vaisseau.model3d = vaisseaux[mid];
		vaisseau.setOmbre(ombres[mid]);
		vaisseau.setFlash(flashs[mid]);

		vaisseau.sizeX = 0.4f;
		vaisseau.sizeY = 0.25f;
		vaisseau.sizeZ = 0.4f;
		
		// Copies one defaultParams row. That row must be at least as long as params.
		for (int ii = 0 ; ii < vaisseau.params.length ; ii ++){
			vaisseau.params[ii] = defaultParams[mid][ii];
		}

		if (mid == 5){
			// As shown in Truc.setZ, this looks up Piste.getSegments(-1) and adds the object to
			// that segment's trucsDessus list.
			vaisseau.setZ(-1);						// Faudra l'remenager d'la... !!!
			vaisseau.isShip = false;
			vaisseau.type = Vaisseau.MISSILE1;
		}
		if (mid == 6){
			vaisseau.setZ(-1);						// Faudra l'remenager d'la... !!!
			vaisseau.isShip = false;
			vaisseau.type = Vaisseau.MINES;
			// The mine gets a unit collision box, larger than the 0.4 by 0.25 box given to ships.
			vaisseau.sizeX = 1;
			vaisseau.sizeY = 1;
			vaisseau.sizeZ = 1;
		}
		return vaisseau;
	}
	
	/**
	 * Rebinds a ship to the current table entries after loadShips has rebuilt the shadows and
	 * flashes. It relies on mid having been set by makeShip, and it reloads the shadow texture
	 * from column 0 of its textures row.
	 */
	public static void reMakeShip(Vaisseau vaisseau){
		vaisseau.model3d = vaisseaux[vaisseau.mid];
		vaisseau.setOmbre(ombres[vaisseau.mid]);
		vaisseau.setFlash(flashs[vaisseau.mid]);
		vaisseau.texOmbre = TextureUtil.loadTexture(textures[vaisseau.mid][0]);
	}
	
}
