package com.evlavio.fly.models;

/**
 * The flat shadow under a ship: w (x) by h (z) in 16.16, centred, facing up (-y). It draws with
 * the texture the caller bound.
 */
public class Ombre extends Model3D {

	public Ombre(int w, int h){
		super(4, 2, 0);
		setQuad(new int[]{-w / 2, 0, -h / 2, w / 2, 0, -h / 2, w / 2, 0, h / 2, -w / 2, 0, h / 2},
				new int[]{0, 65536, 65536, 65536, 65536, 0, 0, 0});
	}

	@Override
	public void draw(){
		drawTriangles();
	}
}
