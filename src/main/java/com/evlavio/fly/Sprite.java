package com.evlavio.fly;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import com.evlavio.tool.TextureUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured rectangle drawn at a position on the screen.
 */
public class Sprite {
	public final static boolean VBO = false;
	public int x, y, fromX, fromY, toX, toY, texture;
	public int state;

	private double t = 1, speed = 0;
	public boolean moving = false;
	private static final int	NUM_BUFFERS	= VBO ? 3 : 1;
	private static final int	VERTS		= 4;	

	/** The vertex buffer for vertex arrays */
	private IntBuffer mFVertexBuffer;
	private int vertex_object;
	public Sprite(int width, int height, String texturePath, boolean alpha) {
		this(width, height, texturePath);
	}

	/**
	 * Create a sprite using an already loaded texture.
	 */
	public Sprite(final int width, final int height, int texture, boolean alpha) {
		this.texture = texture;
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, this.texture);
		initVertex(width, height);

	}
	
	/**
	 * Create a sprite from a region of an Android bitmap.
	 */
	public Sprite(final int width, final int height, final Bitmap source,
			boolean preserve, int x, int y, int w, int h) {
		// Only the region x, y, w, h of source is uploaded. width and height size the quad
		// independently of it.
		initVertex(width, height);
		final int[] textures = new int[1];

		// Generate a texture.
		GLES10.glGenTextures(1, textures, 0);
		// Bind to the texture.
		texture = textures[0];
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, texture);

		// Set the minifying filter
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);

		// Set the magnifying and minifying filters to bilinear
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

		// Clamp the texture
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);

		GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE);

		Bitmap toLoad = Bitmap.createBitmap(source, x, y, w, h);
		if (toLoad.getConfig() == null) {
			// copying to ARGB_8888.
			toLoad = toLoad.copy(Bitmap.Config.ARGB_8888, false);
		}
		// Use the Android GLUtils to specify a two-dimensional texture image
		// from our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, toLoad, 0);

		// Recycle the bitmap, since its data has been loaded into OpenGL, unless it is the source
		// itself (a whole immutable source) and preserve keeps that.
		if (!preserve || toLoad != source)
			toLoad.recycle();
		
	}

	/**
	 * Create a sprite from a texture file.
	 */
	public Sprite(final int width, final int height, final String texturePath) {
		texture = TextureUtil.loadTexture(texturePath);
		initVertex(width, height);
	}

	/**
	 * speed is the fraction of the path covered per unit passed to animStep. speedChange 200 gives
	 * 0.5, so two steps of 1 finish. speedChange 0 makes speed infinite, and the first step jumps
	 * to the end.
	 */
	public void animFromTo(int fx, int fy, int tx, int ty, long speedChange) {
		fromX = fx;
		fromY = fy;
		toX = tx;
		toY = ty;
		setPos(fromX, fromY);
		speed = 100f / speedChange;
		t = 0;
		moving = true;
	}

	public void animOf(int offx, int offy, long speedChange) {
		// A running animation is snapped to its target first, so offsets chain from where it would
		// have ended.
		if(moving) {
			x = toX;
			y = toY;
		}
		fromX = x;
		fromY = y;
		toX = fromX + offx;
		toY = fromY + offy;
		speed = 100f / speedChange;
		t = 0;
		moving = true;
	}

	public boolean animStep(float f) {
		if(moving) {
			// t is clamped to 1, so the last step lands exactly on the target and stops.
			t = Math.min(t + speed * f, 1);
			setPos(fromX + (int) ((toX - fromX) * t),
					fromY	+ (int) ((toY - fromY) * t));
			if(t == 1) moving = false;
		}
		return moving;
	}
	public void animTo(int x, int y, long speedChange) {
		animFromTo(this.x, this.y, x, y, speedChange);
	}

	/**
	 * Deletes the GL texture. The sprite must not be drawn afterwards, and the call needs the GL
	 * thread.
	 */
	public void destroy() {
		int[] tmp = {texture};
		GLES10.glDeleteTextures(1, tmp, 0);
	}

	public void draw() {
		// Bind the texture for this sprite
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, texture);

		// Point to our vertex buffer
		GLES10.glVertexPointer(3, GL10.GL_FIXED, 0, mFVertexBuffer);


		GLES10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

	}

	public void draw(float f, float g) {
		draw((int) f, (int) g);
	}

	public void draw(int x, int y) {
		// Positions are 16.16 fixed point, so 3 becomes 196608. -x << 16 parses as (-x) << 16, the
		// exact negation, so the translation is undone.
		GLES10.glTranslatex(x << 16, y << 16, 0);
		draw();
		GLES10.glTranslatex(-x << 16, -y << 16, 0);
	}

	/**
	 * Reuses the currently bound texture and vertex pointer. It must follow draw() of this sprite,
	 * or of one with the same texture and size.
	 */
	public void drawAgain() {
		GLES10.glTranslatex(x << 16, y << 16, 0);
		GLES10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		GLES10.glTranslatex(-x << 16, -y << 16, 0);
	}

	public void drawAgain(int finalX, int finalY) {
		GLES10.glTranslatex(finalX << 16, finalY << 16, 0);
		GLES10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		GLES10.glTranslatex(-finalX << 16, -finalY << 16, 0);
	}

	public void drawSprite() {
		GLES10.glTranslatex(x << 16, y << 16, 0);
		draw();
		GLES10.glTranslatex(-x << 16, -y << 16, 0);
	}

	public void initVertex(int width, int height) {
		// Buffers to be passed to gl*Pointer() functions
		// must be direct, i.e., they must be placed on the
		// native heap where the garbage collector cannot
		// move them.
		final int one = 1 << 16;
		// Corners (0,0), (0,height), (width,0), (width,height) in 16.16 fixed point, so a width of
		// 800 is stored as 52428800. Sizes of 32768 or more overflow int.
		final int vertices[] = {

				// Fixed-point corners in triangle-strip order
				0, 0, 0, 0, height * one, 0, width * one, 0, 0, width * one, height * one, 0  
		};

		// Initialize the vertices buffer.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mFVertexBuffer = vbb.asIntBuffer();
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				mFVertexBuffer.put(vertices[i * 3 + j]);				
			}
		}
		// Rewound so glVertexPointer reads from the first vertex.
		mFVertexBuffer.position(0);

	}

	public void moveOf(int offx, int offy) {
		// Ends any animation at its target, then moves by the offset from there.
		if(moving) {
			t = 1;
			setPos(toX, toY);
			moving = false;
		}
		setPos(x + offx, y + offy);	
	}



	public void setPos(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
