/*
 * Forwards GLSurfaceView callbacks to abstract methods that take no GL handle, logging surface
 * creation and size changes at warning level. The EGL config is stored in a shared static only
 * after the subclass's surfaceCreated returns, so that method still sees the earlier value.
 */
package com.evlavio.fly.glsurface;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

abstract public class Renderer implements GLSurfaceView.Renderer {

	public static EGLConfig configSpec;
	
	abstract public void surfaceCreated();
	
	abstract public void sizeChanged(int width, int height);
	
	abstract public void drawFrame();

	abstract public int getState();
	
	@Override  
	public void onDrawFrame(GL10 gl)
	{
		drawFrame();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.w(getClass().getName(), "SurfaceChanged called");
		sizeChanged(width, height);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.w(getClass().getName(), "surfaceCreated called");
		this.surfaceCreated();
		configSpec=config;
	}	
}
