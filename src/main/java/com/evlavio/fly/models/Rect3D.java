package com.evlavio.fly.models;

/**
 * A textured quad facing the chase camera (in x, y; y grows downward), at an offset from the
 * origin, in units of 1/16 (4096 in 16.16).
 */
public class Rect3D extends Model3D {
	public static final int UNIT = 65536 / 16;

	public Rect3D(int x, int y, int z, int w, int h, int texture){
		this(x, y, z, w, h, texture, false);
	}

	/**
	 * half keeps only the upper half of the centred quad (and of its texture), so a quad centred
	 * on something lying on the track does not show below it.
	 */
	public Rect3D(int x, int y, int z, int w, int h, int texture, boolean half){
		super(4, 2, texture);
		int l = (x * 2 - w) * UNIT / 2, r = (x * 2 + w) * UNIT / 2;
		int top = (y * 2 - h) * UNIT / 2, bottom = half ? y * UNIT : (y * 2 + h) * UNIT / 2;
		int tb = half ? 32768 : 65536;
		z *= UNIT;
		setQuad(new int[]{l, bottom, z, r, bottom, z, r, top, z, l, top, z},
				new int[]{0, tb, 65536, tb, 65536, 0, 0, 0});
	}
}
