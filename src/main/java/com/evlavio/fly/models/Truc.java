package com.evlavio.fly.models;

import android.opengl.GLES10;

import com.evlavio.fly.InGame;
import com.evlavio.tool.Point3;

public class Truc {
	public int shape = SHAPE_NOTHING;		// 0 = nothing, 1 = sphere, 2 = cube
	public float radius;
	
	public float angle = 0;
	
	/**
	 * Coordonnees relatives du centre dans le segment
	 */
	public Point3 centerR = new Point3(0,0,0);
	
	public Model3D model3d;
	
	public static final int SHAPE_NOTHING = 0;
	public static final int SHAPE_SPHERE = 1;
	public static final int SHAPE_CUBE = 2;
	
	public float sizeX;
	public float sizeY;
	public float sizeZ;
	
	public int z;
	
	public boolean decorsOnly = true;
	/**
	 * Objet immobile, du-coup on peu calculer ces positions absolues une bonne fois pour toutes...
	 */
	public boolean isStatic = false;
	public boolean isTransparent = false;
	
	public boolean isPlayer = false;
	
	/**
	 * Position relative precedente
	 */
	public Point3 previousR = new Point3(0,0,0);
	public int prevZ;
	
	/**
	 * Centre reel
	 */
	public Point3 centerA = new Point3(0,0,0);

	public float angleY = 0;
	public float angleX = 0;
	
	public Segment segment;
	
	public float vxb = 0;
	public float vyb = 0;		// vitesse en x,y et z
	public float vzb = 0;
	
	public void avanceZ(double dz){
	}
	
	public void avanceX(double dx){};
	public void avanceY(double dy){};
	
	/**
	 * Place l'objet sur le segment z
	 * @param z
	 */
	public void setZ (int z){
		this.z = z;
		segment = Piste.getSegments(this.z);
		segment.trucsDessus.add(this);
	}
	
	/**
	 * Unlike setZ, this leaves the old segment's list first, so the object sits in only one
	 * trucsDessus. Calling setZ twice would list it on both segments.
	 */
	public void nowOnZ (int z){
		if (segment != null && segment.trucsDessus != null) segment.trucsDessus.remove(this);
		this.z = z;
		segment = Piste.getSegments(this.z);
		segment.trucsDessus.add(this);
	}
	
	public Truc (){
		
	}
	

	/**
	 * Voir si un vaisseau rentre en collision avec un decors
	 * @param v
	 * @return
	 */
	public boolean collide (Truc v){
		centerA.distance(v.centerA);
		return false;
	}
	
	public void drawTransparentPart (){
		
	}
	
	/**
	 * The undo steps mirror the setup in reverse order to restore the matrix without push/pop. The
	 * same int casts are used so the translation cancels exactly.
	 */
	public void draw (){
		calcAbsXYZ();
		GLES10.glTranslatex((int)centerA.x, (int)centerA.y, (int)centerA.z);	// ALL IN X
		GLES10.glRotatef(-angleX, 0, 1, 0);
		GLES10.glRotatef(-angleY, 1, 0, 0);
		model3d.draw();
		GLES10.glRotatef(angleY, 1, 0, 0);
		GLES10.glRotatef(angleX, 0, 1, 0);
		GLES10.glTranslatex(-(int)centerA.x, -(int)centerA.y, -(int)centerA.z);
	}
	
	/**
	 * Direction des 3 axes du joueur (sur lequel sera rive le segment ou se trouve le joueur), c'est donc par rapport a la normale que se fera le le sens
	 * des axes.
	 * - Y est la meme chose, le joueur va à droite ou à gauche...
	 * - X, si le decor or le z du joueur, haut ou bas -> relatif... si le decor en z -> on dirait absolu. Par contre si l'objet est hors-bord le calcul devient
	 *   similaire à celui où l'objet serait sur la piste...
	 */
	public void majRelXYZ (double x, double y, double z){	// x : droite gauche, y : haut bas, z : du segment le long du train
		centerR.set(x, y, z);
	}

	public void majPreviousRelXYZ (double x, double y, double z, int prevZ){
		previousR.set(x, y, z);
		this.prevZ = prevZ;
	}

	public void calcAbsXYZ (){
		if (segment != null){
			centerA.set(segment.getXPos(centerR.x, centerR.y, centerR.z), segment.getYPos(centerR.x, centerR.y, centerR.z), segment.getZPos(centerR.x, centerR.y, centerR.z));
			if (isStatic){
				// La partie dessus -> vecteur Up...
				angleY = segment.getAngleY(1f);
			} else {
				if (isPlayer){
					// The player's tilt is 70% InGame.angleY and 30% the segment's. For example,
					// 10 and 20 give 13.
					angleY = (float) (InGame.angleY * 0.7 + segment.getAngleY((float)centerR.z) * 0.3);
				} else {
					angleY = segment.getAngleY((float)centerR.z);
				}
			}
			angleX = segment.getAngle((float)centerR.z);
		} else {
			// With no segment, relative coordinates are scaled and truncated. For example, 0.5
			// gives 61440.
			centerA.set((int)(centerR.x * 122880.0), (int)(centerR.y * 122880.0), (int)(centerR.z * 122880.0));
		}
	}

	/**
	 * Track distance between two relative positions, each part scaled by its segment's
	 * relativeTailleZ at the given x. When the segments differ, it assumes they are adjacent (isOn
	 * checks this) and adds the part inside one segment to the remaining part of the other.
	 */
	private double calcDifZ (Point3 c1, int z1, Point3 c2, int z2){
		double result = 0;
		if (z1 == z2){
			result = (c1.z - c2.z) * Piste.getSegments(z1).relativeTailleZ((float)(c1.x + c2.x) * 0.5f);
		} else if (z1 > z2) {
			result = c1.z * Piste.getSegments(z1).relativeTailleZ((float)c1.x) + (1 - c2.z) * Piste.getSegments(z2).relativeTailleZ((float)c2.x);
		} else {
			result = (1 - c1.z) * Piste.getSegments(z1).relativeTailleZ((float)c1.x) + c2.z * Piste.getSegments(z2).relativeTailleZ((float)c2.x);
		}
		return result;
	}
	
	/**
	 * Etre dessus es plus concret en fait...
	 * Que si un 1 est dessus un 2, alors 1.z > 2.z -> Quoi que...
	 */
	public boolean isOn (Truc dessous){
		// No overlap is possible more than one segment apart, and anything on segment 0 never
		// counts as being on something.
		if ((Math.abs(z - dessous.z) > 1) || (z == 0)){
			return false;
		}
		double dx = this.centerR.x - dessous.centerR.x;
		double dz = calcDifZ(centerR, z, dessous.centerR, dessous.z);
		// Overlap depth: the sum of both sizes minus the separation, so sizes act as half-extents.
		// For example, sizes 0.4 and 0.4 with a gap of 0.5 give 0.3, which overlaps.
		dx = - (Math.abs(dx) - this.sizeX - dessous.sizeX);
		dz = - (Math.abs(dz) - this.sizeZ - dessous.sizeZ);
		return (dx > 0) && (dz > 0);
	}

}
