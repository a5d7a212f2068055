package com.evlavio.fly.models;

import android.opengl.GLES10;
import android.opengl.GLES11;

import com.evlavio.fly.Sprite;
import com.evlavio.tool.OsarisTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Indexed triangles in 16.16 fixed point: x, y, z and s, t per vertex. With VBOs the vertices are
 * interleaved x, y, z, s, t (20 bytes) in vertex_object.
 */
public class Model3D {
	public int texture;
	public int nbVertices, nbTrianglesToDraw;
	public IntBuffer mVertexBuffer, mVBOVertexTexBuffer, mTexBuffer;
	public ShortBuffer mIndexBuffer;
	public int index_object, tex_object, vertex_object;
	private boolean cw = false;

	public Model3D(int nbVertices, int nbTriangles, int texture){
		this.nbVertices = nbVertices;
		this.nbTrianglesToDraw = nbTriangles;
		this.texture = texture;
		createBuffers();
	}

	/**
	 * Reads v, vt and f lines of a Wavefront OBJ; faces are a/at pairs (1-based), split into a fan
	 * of triangles. Each v/vt pair becomes one vertex, each coordinate times its scale.
	 */
	public Model3D(String objAsset, int scaleX, int scaleY, int scaleZ, int texture){
		this.texture = texture;
		ArrayList<float[]> v = new ArrayList<float[]>(), vt = new ArrayList<float[]>();
		HashMap<String, Integer> ids = new HashMap<String, Integer>();
		ArrayList<String> pairs = new ArrayList<String>();
		ArrayList<Integer> ind = new ArrayList<Integer>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(OsarisTools.openAsset(objAsset)));
			for (String line; (line = in.readLine()) != null;){
				String[] t = line.trim().split("\\s+");
				if (t[0].equals("v")){
					v.add(new float[]{Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3])});
				} else if (t[0].equals("vt")){
					vt.add(new float[]{Float.parseFloat(t[1]), Float.parseFloat(t[2])});
				} else if (t[0].equals("f")){
					int[] c = new int[t.length - 1];
					for (int i = 0; i < c.length; i++){
						Integer id = ids.get(t[i + 1]);
						if (id == null){
							id = pairs.size();
							ids.put(t[i + 1], id);
							pairs.add(t[i + 1]);
						}
						c[i] = id;
					}
					for (int i = 1; i + 1 < c.length; i++){
						ind.add(c[0]);
						ind.add(c[i]);
						ind.add(c[i + 1]);
					}
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(objAsset, e);
		}
		nbVertices = pairs.size();
		nbTrianglesToDraw = ind.size() / 3;
		createBuffers();
		for (String pair : pairs){
			String[] p = pair.split("/");
			float[] xyz = v.get(Integer.parseInt(p[0]) - 1);
			float[] st = vt.get(Integer.parseInt(p[1]) - 1);
			mVertexBuffer.put((int)(xyz[0] * scaleX));
			mVertexBuffer.put((int)(xyz[1] * scaleY));
			mVertexBuffer.put((int)(xyz[2] * scaleZ));
			// Bitmap rows start at the top, so t runs downward.
			mTexBuffer.put((int)(st[0] * 65536));
			mTexBuffer.put((int)((1 - st[1]) * 65536));
		}
		for (int i : ind){
			mIndexBuffer.put((short)i);
		}
		finishUp();
	}

	public static boolean useVBO(){
		return Sprite.VBO;
	}

	static IntBuffer newIntBuffer(int n){
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	static ShortBuffer newShortBuffer(int n){
		return ByteBuffer.allocateDirect(n * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	/**
	 * New buffer object holding the first bytes of b.
	 */
	static int upload(int target, Buffer b, int bytes){
		int[] buffers = new int[1];
		GLES11.glGenBuffers(1, buffers, 0);
		GLES11.glBindBuffer(target, buffers[0]);
		GLES11.glBufferData(target, bytes, b, GLES11.GL_STATIC_DRAW);
		GLES11.glBindBuffer(target, 0);
		return buffers[0];
	}

	public void createBuffers(){
		mVertexBuffer = newIntBuffer(nbVertices * 3);
		mTexBuffer = newIntBuffer(nbVertices * 2);
		mIndexBuffer = newShortBuffer(nbTrianglesToDraw * 3);
		if (useVBO()){
			mVBOVertexTexBuffer = newIntBuffer(nbVertices * 5);
		}
	}

	/**
	 * Called once the buffers are filled: rewinds them and, with VBOs, uploads them.
	 */
	public void finishUp(){
		((Buffer)mVertexBuffer).rewind();
		((Buffer)mTexBuffer).rewind();
		((Buffer)mIndexBuffer).rewind();
		if (useVBO()){
			upload();
		}
	}

	private void upload(){
		((Buffer)mVBOVertexTexBuffer).rewind();
		for (int i = 0; i < nbVertices; i++){
			for (int j = 0; j < 3; j++) mVBOVertexTexBuffer.put(mVertexBuffer.get(i * 3 + j));
			for (int j = 0; j < 2; j++) mVBOVertexTexBuffer.put(mTexBuffer.get(i * 2 + j));
		}
		((Buffer)mVBOVertexTexBuffer).rewind();
		vertex_object = upload(GLES11.GL_ARRAY_BUFFER, mVBOVertexTexBuffer, nbVertices * 20);
		index_object = upload(GLES11.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer, nbTrianglesToDraw * 6);
	}

	/**
	 * After a new GL surface: takes the new texture and uploads the kept buffers again.
	 */
	public void recreate(int texture){
		setTexture(texture);
		if (useVBO()){
			upload();
		}
	}

	/**
	 * Fills a quad: 4 vertices (xyz), their texture coordinates (st), triangles 0 1 2 and 0 2 3.
	 */
	void setQuad(int[] xyz, int[] st){
		mVertexBuffer.put(xyz);
		mTexBuffer.put(st);
		mIndexBuffer.put(new short[]{0, 1, 2, 0, 2, 3});
		finishUp();
	}

	public void clockWise(){
		cw = true;
	}

	public void setTexture(int texture){
		this.texture = texture;
	}

	public int getTexture(){
		return texture;
	}

	public void setNbTrianglesToDraw(int nb){
		nbTrianglesToDraw = nb;
	}

	public void draw(){
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, texture);
		drawTriangles();
	}

	/**
	 * Draws with whatever texture is bound.
	 */
	void drawTriangles(){
		GLES10.glFrontFace(cw ? GLES10.GL_CW : GLES10.GL_CCW);
		if (useVBO()){
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, vertex_object);
			GLES11.glVertexPointer(3, GLES10.GL_FIXED, 20, 0);
			GLES11.glTexCoordPointer(2, GLES10.GL_FIXED, 20, 12);
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, index_object);
			GLES11.glDrawElements(GLES10.GL_TRIANGLES, nbTrianglesToDraw * 3, GLES10.GL_UNSIGNED_SHORT, 0);
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		} else {
			GLES10.glVertexPointer(3, GLES10.GL_FIXED, 0, mVertexBuffer);
			GLES10.glTexCoordPointer(2, GLES10.GL_FIXED, 0, mTexBuffer);
			GLES10.glDrawElements(GLES10.GL_TRIANGLES, nbTrianglesToDraw * 3, GLES10.GL_UNSIGNED_SHORT, mIndexBuffer);
		}
	}
}
