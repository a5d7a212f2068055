/*
 * Holds one section's profile (the x and y of its points, with typeY per point), its triangle
 * indices, its texture coordinates, and the fog and light colours for drawing it. The constructor
 * copies the indices and coordinates into direct buffers, rewinds them, and with VBOs uploads both
 * and keeps the buffer ids. The texture is set afterwards, and Piste clears the screen with the
 * fogColor of a lap's first section.
 */
package com.evlavio.fly.models;

import android.opengl.GLES11;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * A track section's profile, shared by every Segment built on it: its buffers stay at position 0.
 */
public class SectionType {
	public static float[] black = {0f, 0f, 0f, 1f};
	public static float[] graydiffuse = {0.5f, 0.5f, 0.5f, 1f};
	public static float[] whiteambient = {1f, 1f, 1f, 1f};

	public int nbPointsReal;
	public double[] coordsX, coordsY;
	public int[] typeY;
	public ShortBuffer mIndexBuffer;
	/** 16.16 texture coordinates, s, t for the first edge then for the second, per point. */
	public IntBuffer mTexBuffer;
	public int nbTrianglesToDraw;
	public int index_object, tex_object;
	public float[] fogColor = {0f, 0f, 0f, 1f};
	public float[] ambient = {0.4f, 0.4f, 0.4f, 1f};
	public float[] diffuse = {0.8f, 0.8f, 0.8f, 1f};
	public float[] specular = {1f, 1f, 1f, 1f};
	private int texture;

	/**
	 * Only whole triangles count: 12 indices give 4 triangles, and one or two extra indices are
	 * never drawn.
	 */
	public SectionType(int nbPoints, double[] x, double[] y, short[] ind, int[] cX){
		nbPointsReal = nbPoints;
		coordsX = x;
		coordsY = y;
		nbTrianglesToDraw = ind.length / 3;
		mIndexBuffer = Model3D.newShortBuffer(ind.length);
		mIndexBuffer.put(ind);
		((Buffer)mIndexBuffer).rewind();
		mTexBuffer = Model3D.newIntBuffer(cX.length);
		mTexBuffer.put(cX);
		((Buffer)mTexBuffer).rewind();
		// The uploads make GL calls, so with VBOs this must run while a GL context is current; the
		// byte sizes are 2 per short index and 4 per int coordinate, e.g. 12 indices give 24
		// bytes.
		if (Model3D.useVBO()){
			index_object = Model3D.upload(GLES11.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer, ind.length * 2);
			tex_object = Model3D.upload(GLES11.GL_ARRAY_BUFFER, mTexBuffer, cX.length * 4);
		}
	}

	/**
	 * The array is kept as given, not copied, so later changes by the caller show here.
	 */
	public void setFog(float[] fog){
		fogColor = fog;
	}

	public void setTexture(int texture){
		this.texture = texture;
	}

	public int getTexture(){
		return texture;
	}
}
