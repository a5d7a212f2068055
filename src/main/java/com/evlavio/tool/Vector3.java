/*
 * Mutable 3D vector of doubles. Most operations write their result into a caller-supplied out
 * vector and return it, so callers can reuse instances instead of allocating. add, substract,
 * normalize and set change the receiver in place. The static tmp is one shared scratch instance.
 */
package com.evlavio.tool;

public class Vector3 {

	public static Vector3 tmp = new Vector3(0,0,0); 
	
	public static double dotProduct(final Vector3 p1, final Vector3 p2) {
		return p1.x * p2.x + p1.y * p2.y + p1.z * p2.z;
	}

	/**
	 * Cross product p1 × p2. All three components are evaluated as arguments before set runs, so
	 * out may be p1 or p2. Example: (1,0,0) × (0,1,0) gives (0,0,1).
	 */
	public static Vector3 product(final Vector3 p1, final Vector3 p2, Vector3 out) {
		out.set(p1.y * p2.z - p1.z * p2.y, 
				p1.z * p2.x - p1.x * p2.z,
				p1.x * p2.y - p1.y * p2.x);
		return out;
	}
	
	/**
	 * Vector from p1 to p2, computed as p2 minus p1 per axis.
	 */
	public static Vector3 vector(final Point3 p1, final Point3 p2, Vector3 out) {
		out.set(p2.x - p1.x, p2.y - p1.y, p2.z - p1.z);
		return out;
	}

	/**
	 * Builds target.x*base1 + target.y*base2 + target.z*base3. out is zeroed before target and the
	 * bases are read, so it must be a separate instance. Example: target (2,1,0) with the unit
	 * axes gives (2,1,0).
	 */
	public static Vector3 vectorInBase(final Vector3 target,
			final Vector3 base1, final Vector3 base2, final Vector3 base3, Vector3 out) {
		out.set(0, 0,0);
		out.add(base1, target.x);
		out.add(base2, target.y);
		out.add(base3, target.z);
		return out;
	}
	
	public double x;
	public double y;
	public double z;
	
	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void add(Vector3 aVector) {
		this.x = this.x + aVector.x;
		this.y = this.y + aVector.y;
		this.z = this.z + aVector.z;
	}
	
	public void add(Vector3 aVector, double f) {
		this.x = this.x + f * aVector.x;
		this.y = this.y + f * aVector.y;
		this.z = this.z + f * aVector.z;
	}
	
	public double dotProduct(Vector3 p2) {
		return this.x * p2.x + this.y * p2.y + this.z * p2.z;
	}
	
	public double lenght() {
		return Math.sqrt(this.sqaredLenght());
	}
	
	public Vector3 minus(Vector3 p2, Vector3 out) {
		out.x = this.x - p2.x;
		out.y = this.y - p2.y;
		out.z = this.z - p2.z;
		return out;
	}
	
	/**
	 * Computes this minus p2 scaled by scalar, without changing either input.
	 */
	public Vector3 minus(Vector3 p2, double scalar, Vector3 out) {
		out.x = this.x - p2.x * scalar;
		out.y = this.y - p2.y * scalar;
		out.z = this.z - p2.z * scalar;
		return out;
	}
	
	/**
	 * warning modify the vector
	 */
	public Vector3 normalize() {
		// A zero vector gives 0/0 here, so every component becomes NaN.
		double lenght = lenght();
		x = x / lenght;
		y = y / lenght;
		z = z / lenght;
		return this;
	}
	
	public Vector3 normalized(double lenght, Vector3 out) {
		// Rescales to the given length instead of 1. Example: (3,0,4) with lenght 10 gives
		// (6,0,8). The arguments are computed before set, so out may be this.
		out.set(x / lenght() * lenght, y / lenght() * lenght, z / lenght() * lenght);
		return out;
	}
	
	public Vector3 normalized(Vector3 out) {
		out.set(x / lenght(), y / lenght(), z / lenght());
		return out;
	}
	
	/**
	 * @param p2 vector to add
	 * @return out, holding the sum
	 */
	public Vector3 plus(Vector3 p2, Vector3 out) {
		out.set(x + p2.x, y + p2.y, z + p2.z);
		return out;
	}

	public Vector3 plus(Vector3 p2, double scalar, Vector3 out) {
		out.set(x + p2.x * scalar, y + p2.y * scalar, z + p2.z * scalar);
		return out;
	}
	
	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(Vector3 aVector) {
		this.x = aVector.x;
		this.y = aVector.y;
		this.z = aVector.z;
	}
	
	/**
	 * Actually return the carre of the vector size (perfect for comparing lenghts)
	 */
	public double sqaredLenght() {
		// Skips the square root, so (3,0,4) gives 25. The order of lengths is kept, which makes it
		// cheaper for comparisons.
		return this.x * this.x + this.y * this.y + this.z * this.z;
	}
	
	public void substract(Vector3 aVector) {
		this.x = this.x - aVector.x;
		this.y = this.y - aVector.y;
		this.z = this.z - aVector.z;
	}
	
	public String toString() {
		return "["+ this.x+" "+this.y+" "+this.z+"]";
	}
	
}
