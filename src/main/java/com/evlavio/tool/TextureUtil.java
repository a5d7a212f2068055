/*
 * Builds GL textures from images under the pics/ assets: a texture name is generated and bound,
 * and filtering, edge clamping and modulate blending are set. The bitmap is then uploaded and
 * freed. The int-returning overloads give back the new texture name for later binding.
 */
package com.evlavio.tool;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class TextureUtil {

	public static int loadTexture(String filename) {
		return loadTexture(filename, true);
	}

	public static int loadTexture(String filename, boolean build) {
		int[] ptr = new int[1];
        GLES10.glGenTextures(1, ptr, 0);
		loadTexture(ptr[0], filename, build);
		return ptr[0];
	}

	public static void loadTexture(int ptr, String filename, boolean build) {
        GLES10.glBindTexture(GL10.GL_TEXTURE_2D, ptr);

        // Minification stays NEAREST unless the device is not low-end and build is true, when both
        // filters become LINEAR; magnification is always LINEAR and no mipmaps are created.
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        if(!Osaris2D3D.LOW_END_DEVICE && build){
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        }else{
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        }

        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		Bitmap n = OsarisTools.openBitmap(filename);
		// Low-end devices upload at half size in each dimension, so a 512x256 image becomes
		// 256x128, a quarter of the pixels.
		if(Osaris2D3D.LOW_END_DEVICE)n = Bitmap.createScaledBitmap(n, n.getWidth()/2, n.getHeight()/2, true);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, n, 0);
		// texImage2D has already copied the pixels into GL, so the bitmap can be freed.
		n.recycle();
	}

}
