/*
 * Models one racer on a track made of numbered segments, and the same class also serves as its
 * missile or mine, with the type field choosing how it behaves. doPhysics runs once per frame: it
 * saves the previous position, steers and brakes, keeps the craft inside the track edges, and
 * moves it through avanceX and avanceZ. It then handles height, bounces and falls, and advances
 * any launched weapon against every competitor. avanceZ stores progress as mTz, a fraction from 0
 * to 1 of the current segment, and carries any overflow into the next segment. collide compares
 * the overlap of two bodies now against their overlap at the saved previous positions, so only new
 * penetration pushes them apart. draw and drawTransparentPart apply GL transforms and then undo
 * them in exact reverse order.
 */
package com.evlavio.fly.models;

import android.opengl.GLES10;

import com.evlavio.fly.InGame;
import com.evlavio.fly.MultiplayerMessage;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.OsarisTools;
import com.evlavio.tool.Point3;
import com.evlavio.tool.TextureUtil;

public class Vaisseau extends Truc {
	/**
	 * Must be set through setOmbre before drawTransparentPart runs for a craft that is on the
	 * track.
	 */
	private Ombre ombre;
	public Flash flash;

	/**
	 * Codes shared by type and hasWeapon; NONE is only ever held by hasWeapon.
	 */
	public static int SHIP = 1;
	public static int MISSILE1 = 2;
	public static int MISSILE2 = 3;
	public static int MINES = 4;
	public static int BOOST = 5;
	public static int NONE = 0;

	/**
	 * Indices into params, whose length equals nbParams.
	 */
	public static final int SENSIBILITE_TOURNE = 0;
	public static final int MANIABILITE_RETOUR_ANGLE = 1;
	public static final int MANIABILITE_RETOUR_POS = 2;
	public static final int VMAX = 3;
	public static final int ACCELERATION = 4;

	public static final int nbParams = 5;

	/**
	 * Static and shared by every instance, so they are drawn in whatever transform the current
	 * craft has applied.
	 */
	public static Rect3D leftParticules, rightParticules, explosion1, explosion2;
	public MultiplayerMessage message = new MultiplayerMessage();

	public int type = SHIP;

	/**
	 * After launchWeapon, missile points to either mine or missileobj, depending on the weapon
	 * last fired.
	 */
	public Vaisseau missile, mine; // Tirs
	public boolean missileLaunched = false; // Si on a tiré
	public Vaisseau missileobj; // Acces direct au missile
	public int hasWeapon = NONE; // Si a déjà pris un tir non tiré
	public boolean isShip = true; // Si c'est le joueur ou ennemi

	public boolean drawLeftParticules = false, drawRightParticules = false,
			drawExplosion1 = false, drawExplosion2 = false;

	public int mid;

	// Position 3D
	public float x, yb, angleZ, mTz;
	private float penche;

	float gravitation;
	// A quand il est mort
	int lastZDie;

	/**
	 * Texture id loaded in the constructor and bound in drawTransparentPart for the shadow.
	 */
	int texOmbre;
	/**
	 * vieRestante drops by one per segment on wall contact and is set to -1 by a fatal fall in
	 * infinite mode. For ships, angleARetourner is the roll still owed by a flip, counted down
	 * toward 0; for MISSILE2 it is a spin angle wrapped below 360.
	 */
	public float vieRestante, angleARetourner;
	public float[] params;

	/**
	 * Becomes false only on levels 2 and 5, once the craft is past an edge or too low; while
	 * false, gravity applies and auto-centring stops.
	 */
	private boolean onPiste;

	/**
	 * params stays null here, so it must be assigned before doPhysics runs for any type other than
	 * MINES.
	 */
	public Vaisseau() {
	}

	/**
	 * Starts on segment 1 at its beginning; all tuning params start at zero until the caller fills
	 * them.
	 */
	public Vaisseau(String textureOmbre, float inclinaison) {
		x = 0.0f;
		yb = 0.0f;
		angle = 0.0f;
		angleZ = 0.0f;
		penche = 0.0f;
		mTz = 0.0f;
		gravitation = 20.0f;
		lastZDie = 0;
		vieRestante = 10.f;
		angleARetourner = 0.f;
		params = new float[5];
		onPiste = true;

		texOmbre = TextureUtil.loadTexture(textureOmbre);
		// Uses the same -0.5 vertical offset as the player branch of majRelXYZ().
		majRelXYZ(x, -0.5 - yb, mTz);
		z = 1;

		penche = inclinaison;
	}

	/**
	 * Returns the along-track distance between two points given as fractions of their segments. It
	 * assumes the points are on the same or adjacent segments. On the same segment with fractions
	 * 0.8 and 0.3 and length 10, the result is 5. With myZ 5 at 0.2 and otherZ 4 at 0.9, both of
	 * length 10, the result is 2 + 1 = 3. Only the absolute value is used by collide.
	 */
	private double calcDifZ(Point3 me, int myZ, Point3 other, int otherZ) {
		if (myZ == otherZ)
			return (me.z - other.z)
					* Piste.getSegments(myZ).relativeTailleZ((float) (me.x + other.x) / 2f);

		if (myZ > otherZ)
			return me.z * Piste.getSegments(myZ).relativeTailleZ((float) me.x)
					+ (1 - other.z) * Piste.getSegments(otherZ).relativeTailleZ((float) other.x);

		return ((1.0f - me.z) * Piste.getSegments(myZ).relativeTailleZ((float) me.x))
				+ other.z * Piste.getSegments(otherZ).relativeTailleZ((float) other.x);
	}

	@Override
	public void avanceX(double v) {
		x += v;
		angle += 0;
		majRelXYZ();
	}

	/**
	 * v is a distance; relChange turns it into a fraction of the segment length at x. With length
	 * 10, mTz 0.9 and v 3: relChange is 0.3, overflow is 0.2, vOver is 2 and relChange is cut to
	 * 0.1. The craft reaches the segment end, and the recursive call moves it 2 units into the
	 * next segment.
	 */
	@Override
	public void avanceZ(double v) {
		boolean changeSegment = false;
		double vOver = 0;

		if (v != 0) {
			float relChange = (float) (v / segment.relativeTailleZ(x));

			if (mTz + relChange > 1) {
				float vRestant = mTz + relChange - 1;
				vOver = vRestant * v / relChange;
				relChange = 1 - mTz;

				changeSegment = true;
			}

			mTz += relChange;
			// Crossing a bend rotates the heading relative to the track, and slope raises yb in
			// proportion to the distance covered.
			angle += segment.angleDiffRelatif * relChange;
			yb += 0.7f * relChange * Math.sin(Math.toRadians(segment.diffAngleY));

			// Changement de segment
			if (changeSegment && vOver > 0) {
				// Resets progress before setZ so the recursive call starts at the beginning of the
				// new segment.
				mTz = 0.0f;
				segment.trucsDessus.remove(this);
				z += 1;
				// The player scores 7 for each segment entered after the first, but not after game
				// over.
				if (isPlayer && z > 1 && !InGame.gameOver) {
					InGame.scoreInfini += 7;
					Piste.playerIsThereNow(z);
				}

				setZ(z);
				yb += segment.decY;

				// Flip on a big drop: there is no flip already running and the craft is on track.
				// An AI flips 20% of the time; otherwise, player or AI, a 50% roll gated by mustDo
				// decides. The flip direction follows the sign of the current tilt.
				if (isShip && segment.decY > 4.0f && angleARetourner == 0.0f
						&& onPiste) {
					boolean doFlip = false;

					if (!isPlayer && Math.random() > 0.8)
						doFlip = true;
					else if (Math.random() > 0.5
							&& Osaris2D3D.mustDo(7, 5000))
						doFlip = true;

					if (doFlip) {
						if (angleZ > 0)
							angleARetourner = 360;
						else
							angleARetourner = -360;
						if (isPlayer && Osaris2D3D.mustDo(4, 500)) {
							InGame.acc.play(1.0f);
						}
					}

				}

				// Spends the leftover distance; this recurses again if it still overflows a
				// segment.
				avanceZ(vOver);
			}

			// Fin chgt segment

			if (!(changeSegment && vOver > 0)) {
				if (mTz < 0.0f)
					mTz = 0.0f;

				// Wraps the angle into (-180, 180] before clamping, so a value such as 350 becomes
				// -10 rather than 60.
				while (angle > 180)
					angle -= 360;
				while (angle <= -180)
					angle += 360;
				// Maxi 60 degres d'angle
				angle = Math.min(angle, 60);
				angle = Math.max(angle, -60);
			}

			majRelXYZ();

			// Choisit une arme
			if ((!InGame.multi || isPlayer) && isShip
					&& hasWeapon == NONE
					&& (isOn(Piste.miss) || ((!isPlayer && segment.trucsDessus
							.contains(Piste.miss)) && (Math.random() < 0.15)))) {

				if (Math.random() > 0.75)
					hasWeapon = MISSILE1;
				else if (Math.random() > 0.66) {
					hasWeapon = BOOST;
				} else if (Math.random() > 0.5) {
					if (isPlayer)
						hasWeapon = MISSILE2;
					else
						hasWeapon = MISSILE1;
				} else {
					hasWeapon = MINES;
				}

			}

		}
	}

	/**
	 * Overlap per axis is the summed half-sizes minus the distance, so a positive value means the
	 * bodies touch. Z uses calcDifZ because the two z fractions may belong to different segments.
	 */
	@Override
	public boolean collide(Truc truc) {
		// Si trop loin, alors pas touché
		if (Math.abs(z - truc.z) > 1 || z == 0)
			return false;
		boolean hasCollide = false;

		// Position des éléments

		double posHx = centerR.x;
		double posAx = truc.centerR.x;

		double posHy = centerR.y;
		double posAy = truc.centerR.y;

		// Ne peut pas faire z +- car ce sont les distances par rapport au centre
		double posHz = calcDifZ(centerR, z, truc.centerR, truc.z);

		// Position des anciens éléments
		double prevposHx = previousR.x;
		double prevposAx = truc.previousR.x;

		double prevposHy = previousR.y;
		double prevposAy = truc.previousR.y;

		double prevposHz = calcDifZ(previousR, prevZ, truc.previousR, truc.prevZ);

		double chevX = -(Math.abs(posHx - posAx) - sizeX - truc.sizeX);
		double chevY = -(Math.abs(posHy - posAy) - sizeY - truc.sizeY);
		double chevZ = -(Math.abs(posHz) - sizeZ - truc.sizeZ);

		double partPrevChevX = -(Math.abs(prevposHx - prevposAx) - sizeX - truc.sizeX);
		double partPrevChevY = -(Math.abs(prevposHy - prevposAy) - sizeY - truc.sizeY);
		double partPrevChevZ = -(Math.abs(prevposHz) - sizeZ - truc.sizeZ);

		// Si les sphères se touchent, c'est une collision
		if (chevX > 0 && chevY > 0 && chevZ > 0) {
			// // Les différences avec l'ancien
			chevX = Math.max(chevX - Math.max(partPrevChevX, 0), 0);
			chevY = Math.max(chevY - Math.max(partPrevChevY, 0), 0);
			chevZ = Math.max(chevZ - Math.max(partPrevChevZ, 0), 0);

			double largeur = chevX + chevY + chevZ;

			if (centerR.x < (truc.centerR.x)) {
				avanceX(-chevX * .6);
				truc.avanceX(chevX * .6);
			} else {
				avanceX(chevX * .6);
				truc.avanceX(-chevX * .6);
			}

			// The body further along (segment plus fraction) is pushed forward.
			if ((centerR.z + z) < (truc.centerR.z + truc.z))
				truc.avanceZ(chevZ * 1.3);
			else
				avanceZ(chevZ * 1.3);

			// Bump
			if (largeur > 0.01) {
				float myVzb = vzb;
				float otherVzb = truc.vzb;

				vzb = (float) (myVzb * (1.0f - chevZ / largeur) + otherVzb
						* (chevZ / largeur));
				truc.vzb = (float) (myVzb * (chevZ / largeur) + otherVzb
						* (1.0f - chevZ / largeur));

				float myVxb = vxb;
				float otherVxb = truc.vxb;

				vxb = (float) (myVxb * (1.0f - chevZ / largeur) + otherVxb
						* (chevZ / largeur));
				truc.vxb = (float) (myVxb * (chevZ / largeur) + otherVxb
						* (1.0f - chevZ / largeur));
			}

			hasCollide = true;
		}

		return hasCollide;
	}

	/**
	 * inclinaison is the steering tilt in degrees, vueY the pitch that gives the slope, and
	 * elapsedDt scales every rate. A remote multiplayer craft steers from the last tilt in its
	 * message.
	 */
	public void doPhysics(float vueX, float vueY, float inclinaison, float elapsedDt) {
		if (InGame.multi && !isPlayer) {
			inclinaison = message.lastZ;
		}

		// Saved before any movement so collide can compare current and previous positions.
		majPrevRelXYZ();

		segment = Piste.getSegments(z);

		if (type != MINES) {
			// Roulis
			// Tourne à droite
			if (inclinaison > 0) {
				if (vxb < 0) {
					vxb += 0.075f * elapsedDt - vxb * 1.0f * elapsedDt;
					vxb = Math.min(vxb, 0);
					vxb = Math.max(vxb, -4.0f);
				}

				vxb += Math.abs(Math.sin(Math.toRadians(inclinaison))) * 1.2f
						* (1.0f + Math.abs(vzb) * 1.0f) * elapsedDt;
			} else if (inclinaison < 0) {
				if (vxb > 0) {
					vxb = vxb - 0.075f * elapsedDt - vxb * 1.0f * elapsedDt;
					vxb = Math.max(vxb, 0);
					vxb = Math.min(vxb, 4.0f);
				}

				vxb -= Math.abs(Math.sin(Math.toRadians(inclinaison))) * 1.2f
						* (1.0f + Math.abs(vzb) * 1.0f) * elapsedDt;
			}

			// Lateral friction combines a constant 0.075 and a 0.45 proportional part, and never
			// crosses zero. For example, vxb 1 with dt 1 becomes 0.475. Speed is capped at ±4.
			if (vxb > 0) {
				vxb = vxb - 0.075f * elapsedDt - vxb * 0.45f * elapsedDt;
				vxb = Math.max(vxb, 0);
				vxb = Math.min(vxb, 4.0f);
			} else {
				vxb += 0.075f * elapsedDt - vxb * 0.45f * elapsedDt;
				vxb = Math.min(vxb, 0);
				vxb = Math.max(vxb, -4.0f);
			}

			// Avance
			float vxbActu = vxb;

			double angleAvance = Math.sin(Math.toRadians(vueY));

			// Catch-up for an AI less than 10 segments ahead of the player (or behind it) before
			// the last lap.
			float vmax = params[Vaisseau.VMAX]
					+ ((!isPlayer && z < (InGame.player.z + 10) && InGame.lapsDone < (InGame.nbLaps - 1)) ? .04f
							: 0f);

			// En montée
			if (angleAvance > 0) {
				vzb += Math.min(
						Math.max(vmax - vzb, 0),
						(Math.abs(params[Vaisseau.ACCELERATION] * angleAvance) * elapsedDt));
				// En descente
			} else if (angleAvance < 0) {
				vzb -= Math.abs(angleAvance * 0.90f) * elapsedDt;
			}
			// Drag is 0.02 above vmax and 0.05 below it, plus a term that grows with both lateral
			// and forward speed; the result is never negative.
			if (vzb > 0) {

				if (vzb > vmax)
					vzb = Math.max(vzb - 0.02f * elapsedDt
							- Math.abs(vxb * 0.2f * (3 + 5 * vzb)) * elapsedDt * 0.02f,
							0);
				else
					vzb = Math.max(vzb - 0.05f * elapsedDt
							- Math.abs(vxb * 0.2f * (3 + 5 * vzb)) * elapsedDt * 0.02f,
							0);
			} else
				vzb = 0;

			float angleAv = (params[Vaisseau.SENSIBILITE_TOURNE] * vxbActu);
			angle -= angleAv * elapsedDt * 0.75f;

			while (angle > 180)
				angle -= 360;
			while (angle <= -180)
				angle += 360;

			// Auto-centring scales with the angle and with forward speed plus distance from the
			// centre, and it stops at zero without overshooting. The player's correction is also
			// accumulated in InGame.help, which draw adds back when rotating the player model.
			float correctionAngleZ = angle * elapsedDt * params[Vaisseau.MANIABILITE_RETOUR_ANGLE]
					* (vzb + Math.abs(x) * params[Vaisseau.MANIABILITE_RETOUR_POS]);

			if (angle > 0 && onPiste) {
				if (isPlayer)
					InGame.help -= Math.min(angle, correctionAngleZ);
				angle = Math.max(angle - correctionAngleZ, 0);
			} else if (angle < 0 && onPiste) {
				if (isPlayer)
					InGame.help -= Math.max(angle, correctionAngleZ);
				angle = Math.min(angle - correctionAngleZ, 0);
			}

			// Walls hold every craft except on levels 2 and 5, where only single-player AIs are
			// held. A clamped craft sits 0.4 inside the edge, loses speed by sin of its heading,
			// and loses at most one life per segment because of lastZDie.
			if ((Piste.level != 2 && Piste.level != 5) || (!isPlayer && !InGame.multi)) {
				if (this.x >= (segment.getSizeP(mTz) - 0.4)) {
					this.x = (float) (segment.getSizeP(mTz) - 0.4);

					if (Piste.level != 2 && Piste.level != 5)
						drawRightParticules = true;

					vzb -= vzb * elapsedDt * Math.sin(Math.toRadians(Math.abs(angle)));

					if (lastZDie != z) {
						vieRestante -= 1;
					}

					lastZDie = z;

					if (isPlayer) {
						OsarisTools.vibrate();
					}
				}

				if (this.x <= (segment.getSizeN(mTz) + 0.4)) {
					this.x = (float) (segment.getSizeN(mTz) + 0.4);

					if (Piste.level != 2 && Piste.level != 5)
						drawLeftParticules = true;

					vzb -= vzb * elapsedDt * Math.sin(Math.toRadians(Math.abs(angle)));

					if (lastZDie != z) {
						vieRestante -= 1;
					}

					lastZDie = z;

					if (isPlayer) {
						OsarisTools.vibrate();
					}
				}
			}

			// The explosion animation steps only when mustDo allows, and it stops when the factory
			// returns false.
			if (drawExplosion1) {
				if (Osaris2D3D.mustDo(11, 50)) {
					drawExplosion1 = VaisseauFactory.changeExplosion1();
				}
			}

			if (drawExplosion2) {
				if (Osaris2D3D.mustDo(12, 50)) {
					drawExplosion2 = VaisseauFactory.changeExplosion2();
				}
			}

			// The heading splits forward speed: at angle 0 all of it goes along the track.
			avanceX(vzb * elapsedDt * 1.5f
					* Math.sin(Math.toRadians(-angle)));
			avanceZ(vzb * elapsedDt * 1.5f
					* Math.cos(Math.toRadians(-angle)));

			if (isShip) {
				// Each flip step is (550 - remaining) * 0.2 * dt. At 360 remaining that is 38 *
				// dt, and the step grows toward the end, then clamps at 0 and levels the tilt.
				if (angleARetourner != 0.0f) {
					if (angleARetourner > 0)
						angleARetourner = (float) Math.max(0, angleARetourner
								- ((550.f - angleARetourner) * 0.20f * elapsedDt));
					else
						angleARetourner = (float) Math.min(0, angleARetourner
								+ ((550.f + angleARetourner) * 0.20f * elapsedDt));
					if (angleARetourner == 0.0f)
						angleZ = 0.0f;
				}
			} else {
				if (type == Vaisseau.MISSILE2) {
					angleARetourner += 100.5f * elapsedDt;
					if (angleARetourner > 360)
						angleARetourner -= 360;
				}
			}

			// Tilt eases toward 1.5 times the steering input, at half rate.
			float accAngle = (1.5f * inclinaison - angleZ);
			angleZ += accAngle * 0.5 * elapsedDt;

			// Hauteur
			float yBase = segment.getYBase(this.x, mTz) + 0.1f;

			// Off track, only gravity acts. On track, a spring of 0.05 pulls toward yBase, with
			// 0.05 damping.
			if (!onPiste) {
				vyb -= 0.1f * elapsedDt;

				this.yb += vyb * elapsedDt;
			} else {
				vyb -= vyb * elapsedDt * 0.05f;

				// Plus on est loin du centre et plus on est amorti
				float h = (yb - yBase);
				vyb -= 0.05f * elapsedDt * (h);

				this.yb += vyb * elapsedDt;

				// A bounce happens between 0.22 and 1.5 past the surface: velocity reverses at
				// half strength and the height snaps back to the limit.
				if ((this.yb < (-0.22f + yBase)) && this.yb > (-1.5f + yBase)) {
					if (isPlayer && vyb <= -0.2f) {
						if (Osaris2D3D.mustDo(6, 1000)) {
							InGame.blam.play(-vyb);
						}
					}

					vyb = -vyb / 2.0f;
					this.yb = -0.22f + yBase;
				}
			}

			// The lower speed limit applies only on track, so a fall off the track is unbounded.
			vyb = Math.min(vyb, 0.14f);
			if (onPiste)
				vyb = Math.max(vyb, -1.0f);

			// Too far past the surface, or past 1.5 on level 5, stops the craft. The player in
			// infinite mode is marked dead and held out of range; any other craft is recentred
			// with its heading reset.
			if ((this.yb < (-15.0f + yBase))
					|| (Piste.level == 5 && this.yb < (-1.5f + yBase))) {
				vyb = 0f;
				this.yb = 2.0f + yBase;
				this.vxb = 0.0f;
				vzb = 0.0f;

				if (isPlayer && InGame.mode == InGame.INFINITE) {
					vieRestante = -1;
					this.yb = -16.0f + yBase;
				} else {
					this.x = 0.0f;
					this.angle = 0.0f;
				}
			}

			if (isPlayer && InGame.gameOver && this.yb > (-10.0f + yBase)) {
				this.yb = -0.22f + yBase;
			}

			// Recomputed every frame; the condition can only be false on levels 2 and 5.
			if (!((Piste.level == 2 || Piste.level == 5)
					&& (x > (segment.getSizeP(mTz) + 0.4)
							|| x < (segment.getSizeN(mTz) - 0.4) || this.yb < (yBase - 1.5f)))) {
				onPiste = true;
			} else {
				onPiste = false;
			}

			majRelXYZ();

			// (char) -1 is 0xFFFF and marks no pending remote hit. The missile moves with no
			// steering and is removed once it is 50 segments past its launcher.
			if (missileLaunched || (InGame.multi && message.ennemiHitId != (char) -1)) {
				if (missile.z > (z + 50)) {
					missile.nowOnZ(-1);
					missileLaunched = false;
				} else {
					missile.doPhysics(0.0f, vueY, 0.0f, elapsedDt);
					for (int i = 0; i < InGame.nbConcurrents; i++) {
						if (InGame.concurrents[i] != this) {
							if (InGame.concurrents[i].collide(missile)
									|| (!isPlayer && InGame.multi && message.ennemiHitId == i)) {
								if (InGame.multi && message.ennemiHitId == i)
									message.ennemiHitId = (char) -1;
								else if (InGame.multi && isPlayer) {
									InGame.player.message.ennemiHitId = (char) i;
								}

								missile.nowOnZ(-1);
								missileLaunched = false;

								// Plays the sound only for hits between 5 segments behind and 50
								// ahead of the player.
								if (InGame.concurrents[i].z > (InGame.player.z - 5)
										&& InGame.concurrents[i].z < (InGame.player.z + 50)) {
									InGame.expl.play(0.8f);
								}
								InGame.concurrents[i].vzb = 0.0f;

								if (InGame.concurrents[i].isPlayer) {
									OsarisTools.vibrate();
								}

								// Also resets the shared frame counter in VaisseauFactory, so one
								// explosion of each kind animates at a time.
								if (missile.type == Vaisseau.MISSILE1
										|| missile.type == Vaisseau.MINES) {
									InGame.concurrents[i].drawExplosion1 = true;
									VaisseauFactory.explosion1Part = 0;
								}
								if (missile.type == Vaisseau.MISSILE2) {
									InGame.concurrents[i].drawExplosion2 = true;
									VaisseauFactory.explosion2Part = 0;
								}
							}
						}
					}
				}
			}

			// Missiles
			if (!InGame.multi && isShip && !isPlayer && hasWeapon != NONE
					&& (InGame.player.z > (z - 10) || (hasWeapon == MINES && InGame.player.z > (z - 50)))
					&& (InGame.mode != InGame.PURSUIT || InGame.player.z > z)
					&& InGame.player.z < (z + 40) && !missileLaunched && Math.random() < 0.005) {
				launchWeapon();
			}
		} else {
			// Mines never move; only their relative position is refreshed.
			majRelXYZ();
		}
	}

	@Override
	public void draw() {
		long now = System.currentTimeMillis();

		// Sway angles are offset by the texture id, so different models sway out of phase.
		float angleRand = (float) (Math.cos(model3d.texture + now / 2000.0) * 2);
		float angleRandY = (float) (Math.cos(model3d.texture + now / 1500.0) * 2);
		float angleRandZ = (float) (Math.cos(model3d.texture + now / 1500.0) * 5);
		float randY = (int) (Math.cos(now / 600.0 + model3d.texture) * 3000);

		// Dans un ordre pour translation/rotation
		GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		// Lighting colours follow the current segment type, for the player only and not on low-end
		// devices.
		if (isPlayer && !Osaris2D3D.LOW_END_DEVICE) {
			GLES10.glEnable(GLES10.GL_LIGHTING);
			GLES10.glEnable(GLES10.GL_LIGHT0);

			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_DIFFUSE, segment.type.diffuse, 0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_SPECULAR, segment.type.specular, 0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_AMBIENT, segment.type.ambient, 0);

			GLES10.glMaterialfv(GLES10.GL_FRONT, GLES10.GL_AMBIENT, segment.type.ambient, 0);
			GLES10.glLightModelfv(GLES10.GL_LIGHT_MODEL_AMBIENT, segment.type.ambient, 0);

			GLES10.glMaterialf(GLES10.GL_FRONT_AND_BACK, GLES10.GL_SHININESS, 1f); // Puissance de l'effet, 1 est ok

			GLES10.glMaterialfv(GLES10.GL_FRONT_AND_BACK, GLES10.GL_SPECULAR,
					segment.type.specular, 0); // Couleur
			GLES10.glMaterialfv(GLES10.GL_FRONT_AND_BACK, GLES10.GL_DIFFUSE,
					segment.type.diffuse, 0); // Couleur

			GLES10.glLightModelx(GLES10.GL_LIGHT_MODEL_TWO_SIDE, 1);
		}

		calcAbsXYZ();
		// Every transform here is undone in reverse order after drawing, so any transform added
		// must be mirrored in that undo block.
		GLES10.glTranslatex((int) centerA.x, (int) (centerA.y + randY), (int) centerA.z);
		GLES10.glRotatef(-angleX - angleRand, 0.0f, 1.0f, 0.0f);
		GLES10.glRotatef(-angleY - angleRandY, 1.0f, 0.0f, 0.0f);

		if (isPlayer) {
			GLES10.glRotatef(-angle + InGame.help, 0.0f, 1.0f, 0.0f);
		} else {
			GLES10.glRotatef(-angle, 0.0f, 1.0f, 0.0f);
		}

		float a = angleZ;
		if (InGame.screenshotMode)
			a *= 1.5f;

		GLES10.glRotatef((a) - angleARetourner + angleRandZ, 0.0f, 0.0f, 1.0f);
		GLES10.glRotatef(penche, 1.0f, 0.0f, 0.0f);

		if (type == MINES) {
			model3d.draw();
			if ((System.currentTimeMillis() % 250) < 100)
				flash.draw();
		} else if (type == MISSILE1) {
			model3d.draw();
			flash.draw();
		} else if (type == MISSILE2) {
			// MISSILE2 is drawn twice, at +25000 and -25000, and the last translate returns to the
			// centre.
			GLES10.glTranslatex(0, 25000, 0);
			model3d.draw();
			flash.draw();

			GLES10.glTranslatex(0, -50000, 0);
			model3d.draw();
			flash.draw();

			GLES10.glTranslatex(0, 25000, 0);

		} else { // Vaisseau

			// flashPC decides whether the model is drawn before or after the flames and particles.
			if (!InGame.flashPC) {
				if (!isPlayer || !InGame.cockpitView)
					model3d.draw();
			}

			if (isPlayer && !Osaris2D3D.LOW_END_DEVICE) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);

				GLES10.glDisable(GLES10.GL_LIGHTING);
			}

			// Flames are hidden in cockpit view and while an AI explodes; a boosting player gets
			// them drawn twice.
			if ((isPlayer && InGame.cockpitView) || ((drawExplosion2 || drawExplosion1) && !isPlayer)) {
				// Cache les réacteurs
			} else {
				if (flash != null) {
					flash.draw();
					if (isPlayer && InGame.effacc > 0.1)
						flash.draw();
				}
			}

			if (drawLeftParticules)
				leftParticules.draw();
			if (drawRightParticules)
				rightParticules.draw();

			if (drawExplosion1) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				explosion1.draw();
			}

			if (drawExplosion2) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				explosion2.draw();
				// While explosion2 is drawn, the craft is kept stopped.
				vzb = 0;
			}

			// Cleared after drawing, so doPhysics must set them again each frame they should show.
			drawLeftParticules = false;
			drawRightParticules = false;

			GLES10.glEnable(GLES10.GL_DEPTH_TEST);

			if (InGame.flashPC) {
				if (!isPlayer || !InGame.cockpitView)
					model3d.draw();
			}
		}

		GLES10.glRotatef(-penche, 1.0f, 0.0f, 0.0f);

		a = -angleZ;
		if (InGame.screenshotMode)
			a *= 1.5f;
		GLES10.glRotatef((a) + angleARetourner - angleRandZ, 0.0f, 0.0f, 1.0f);

		if (isPlayer) {
			GLES10.glRotatef(angle - InGame.help, 0.0f, 1.0f, 0.0f);
		} else {
			GLES10.glRotatef(angle, 0.0f, 1.0f, 0.0f);
		}
		GLES10.glRotatef((angleY + angleRandY), 1.0f, 0.0f, 0.0f);
		GLES10.glRotatef(angleX + angleRand, 0.0f, 1.0f, 0.0f);

		GLES10.glTranslatex(-(int) centerA.x, (int) (-centerA.y - randY),
				-(int) centerA.z);

		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void drawTransparentPart() {
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);
		calcAbsXYZ();

		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, texOmbre);

		if(segment != null){
			// Ombre
			int h = segment.getYPos(x, -0.1, mTz);
			
			GLES10.glTranslatex((int) centerA.x, h, (int) centerA.z);
			GLES10.glRotatef(-angleX, 0.0f, 1.0f, 0.0f);
			GLES10.glRotatef(-segment.getAngleY(mTz), 1.0f, 0.0f, 0.0f);
			GLES10.glRotatef(-angle, 0.0f, 1.0f, 0.0f);

			if (onPiste && (!isPlayer || !InGame.cockpitView)) {
				ombre.draw();
			}

			GLES10.glRotatef(angle, 0.0f, 1.0f, 0.0f);
			GLES10.glRotatef(segment.getAngleY(mTz), 1.0f, 0.0f, 0.0f);
			GLES10.glRotatef(angleX, 0.0f, 1.0f, 0.0f);
			GLES10.glTranslatex(-(int) centerA.x, -h, -(int) centerA.z);
		}
		
		GLES10.glEnable(GLES10.GL_DEPTH_TEST);
	}

	// Tir arme
	public void launchWeapon() {
		// Each branch that launches a weapon first removes the previous one with nowOnZ(-1), then
		// places the new one at the ship's position and speed.
		if (hasWeapon == MINES) { // Mine
			if (isPlayer) {
				InGame.minesnd.play(1.0f);
			}

			missile.nowOnZ(-1);
			missile = mine;
			mine.nowOnZ(z);
			mine.vzb = vzb;
			mine.x = x;
			mine.mTz = mTz;
			mine.yb = -0.4f;
			mine.type = hasWeapon;
			missileLaunched = true;
		} else if (hasWeapon == BOOST) {
			// Boost puts speed 0.9 above vmax, which the drag above vmax then bleeds off slowly.
			vzb = params[Vaisseau.VMAX] + 0.9f;
			if (isPlayer) {
				InGame.acc.play(1.0f);
			}
		} else if (hasWeapon != NONE) {
			if (isPlayer || InGame.player.z < (z + 10))
				InGame.missw.play(0.7f - (InGame.player.z - z) * 0.05f);

			missile.nowOnZ(-1);
			missile = missileobj;
			missile.nowOnZ(z);
			missile.vzb = vzb;
			missile.x = x;
			missile.mTz = mTz;
			missile.yb = yb;
			missile.type = hasWeapon;
			missileLaunched = true;
			
			// The launcher hops upward, except for an AI ahead of the player in single-player.
			if (isPlayer || z < InGame.player.z || InGame.multi) {
				yb += 0.5f;
				vyb = 0.7f;
			}
		}
		hasWeapon = NONE;
	}

	public void majPrevRelXYZ() {
		// Uses -0.5 for the player and for craft ahead of it, and -0.4 for those behind. This must
		// match majRelXYZ so previous and current positions compare consistently.
		if ((isPlayer || (z + mTz > InGame.player.z + InGame.player.mTz))) {
			majPreviousRelXYZ(x, -0.5 - yb, mTz, z);
		} else
			majPreviousRelXYZ(x, -0.4 - yb, mTz, z);
	}

	public void majRelXYZ() {
		if ((isPlayer || (z + mTz > InGame.player.z + InGame.player.mTz)))
			majRelXYZ(x, -0.5 - yb, mTz);
		else
			majRelXYZ(x, -0.4 - yb, mTz);
	}

	public void setFlash(Flash flash) {
		this.flash = flash;
	}

	public void setOmbre(Ombre ombre) {
		this.ombre = ombre;
	}

}
