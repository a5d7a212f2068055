/*
 * Mutable 3D point with double coordinates; the arithmetic methods write into a caller-supplied
 * Point3 and return it, so results can reuse the shared tmp objects instead of allocating.
 */
package com.evlavio.tool;

public class Point3 {

	public double x, y, z;
	
	/**
	 * Shared scratch points: the reference is final but the contents are not, so any use
	 * overwrites the previous result.
	 */
	public static final Point3 tmp = new Point3(0, 0, 0);
	public static final Point3 tmp2 = new Point3(0, 0, 0);
	
	public Point3(double x2, double y2, double z2){
		x = x2;
		y = y2;
		z = z2;
	}

	public double distance(){
		return Math.sqrt(sqaredDistance());
	}
	
	public double distance(Point3 point) {
		return Math.sqrt(sqaredDistance(point));
	}
	
	public Point3 minus(Vector3 motion, Point3 new2) {
		// All arguments are computed before set runs, so new2 may be this point itself.
		new2.set(x-motion.x, y-motion.y, z-motion.z);
		return new2;
	}
	
	public Point3 plus(Vector3 motion, double a, Point3 new2) {
		new2.set(motion.x*a + x, motion.y*a + y, motion.z*a + z);
		return new2;
	}
	
	public Point3 plus(Vector3 motion, Point3 new2) {
		new2.set(motion.x + x, motion.y + y, motion.z + z);
		return new2;
	}
	
	/**
	 * Coordinates are truncated to int at stride 3; nb 2 writes indices 6 to 8.
	 */
	public void putIn3(int[] tab, int nb) {
		tab[nb * 3] = (int) x;
		tab[nb * 3 + 1] = (int) y;
		tab[nb * 3 + 2] = (int) z;
	}
	
	public void putIn5(int[] tab, int nb) {
		// Stride 5 fills only the first three slots of each record, leaving slots 3 and 4
		// unchanged.
		tab[nb * 5] = (int) x;
		tab[nb * 5 + 1] = (int) y;
		tab[nb * 5 + 2] = (int) z;
	}
	
	public void set(double i, double j, double k) {
		x = i;
		y = j;
		z = k;
	}
	
	public void set(Point3 src) {
		x = src.x;
		y = src.y;
		z = src.z;
	}

	/**
	 * Squared distance from the origin, avoiding the square root when only comparisons are needed.
	 */
	public double sqaredDistance() {
		return x * x + y * y + z * z;
	}
	
	public double sqaredDistance(Point3 point) {
		return (point.x-x)*(point.x-x) + (point.y-y)*(point.y-y) + (point.z-z)*(point.z-z);
	}
	
	@Override
	public String toString(){
		return "["+(int)x+" "+(int)y+" "+(int)z+"]";
	}
	
	public void translate(Vector3 motion){
		x += motion.x;
		y += motion.y;
		z += motion.z;
	}
	
	public void translate(Vector3 motion, double a){
		x += motion.x*a;
		y += motion.y*a;
		z += motion.z*a;
	}
	
}
