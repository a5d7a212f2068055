package com.evlavio.fly.models;

/**
 * The exhaust glow: a Rect3D of a fixed size.
 */
public class Flash extends Rect3D {
	public static final int SIZE = 16;

	public Flash(int x, int y, int z, int texture){
		this(x, y, z, texture, false);
	}

	public Flash(int x, int y, int z, int texture, boolean half){
		super(x, y, z, SIZE, SIZE, texture, half);
	}
}
