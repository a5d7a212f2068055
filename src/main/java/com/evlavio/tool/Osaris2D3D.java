/*
 * Abstract renderer base that sets fixed OpenGL ES 1.0 state when the surface is created and
 * switches between an 800x480 orthographic projection for overlays and a fogged perspective
 * projection for the scene. It draws digits and timers from the mNumbers sprites or through Text.
 * time(), run once per frame, measures the frame interval, turns it into the clamped delta used
 * for sprite animation, and keeps fps, frame-time extremes and a minute/second clock in public
 * statics. The texture-coordinate buffer built in surfaceCreated is bound by setMatrix2D, so
 * surfaceCreated must run first.
 */
package com.evlavio.tool;

import android.opengl.GLES10;

import com.evlavio.fly.GameActivity;
import com.evlavio.fly.Sprite;
import com.evlavio.fly.SpriteManager;
import com.evlavio.fly.glsurface.Renderer;
import com.evlavio.tool.text.Text;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class Osaris2D3D extends Renderer{

    public static float delta;

	public static float width;
	public static float height;
	
	public static int perspectiveFOV = 90;
	public static int perspectiveMax = 150;
	public static float perspectiveMin = 0.25f;

	private static final int VERTS = 4;
	 
	/**
	 * Virtual 2D canvas of 800 by 480 units used by setMatrix2D whatever the screen size.
	 */
	public static float width2D = 20 * 40;
	public static float height2D = 12 * 40;
	
	private static IntBuffer mTexBuffer;
	
	/**
	 * Last firing time of each mustDo slot, reset to zero in surfaceCreated so every slot can fire
	 * at once.
	 */
	public static long[] lastDone = new long[32];

    public static boolean LOW_END_DEVICE = false;

	public static int lfps = 0;
	public static int fps = 0;
    public static long time = System.currentTimeMillis();
    public static long timec = System.currentTimeMillis();

    public static int minute = 0;
    public static int second = 0;
    public static long milli = 0;

    public static SpriteManager sprites;

    public static int minFT = 1000;
    public static int maxFT = 0;

    private static void gluOrtho2D(float left, float right, float bottom, float top) {
        GLES10.glOrthof(left, right, bottom, top, -1, 1);//left, right, bottom, top, near, far
	}

    private static void gluPerspective(float fov, float asp, float near, float far) {
		// 0.0087266 is pi/360, so f = near * tan(fov/2) is the near plane's half-height: fov 90
		// and near 0.25 give tan 45° = 1 and f = 0.25, widened by asp horizontally.
		float f = near * (float)Math.tan(fov * 0.0087266462599716477);
		GLES10.glFrustumf(-f * asp, f * asp, -f, f, near, far);
	}
	
	/**
	 * Returns true at most once per `interval` ms for each of the 32 slots and stamps the slot when
	 * it fires. Slot 6 throttles the hit sound.
	 */
	public static boolean mustDo(int slot, long interval){
		boolean res = false;
		long now = System.currentTimeMillis();
		// The strict comparison means interval 1000 with a stamp of 5000 fires at 5001 ms or
		// later, not at 5000.
		if(now > lastDone[slot] + interval){
			res = true;
			lastDone[slot] = now;
		}
		return res;
	}
	
	private Sprite[] mNumbers;
	
	/**
	 * Starts fig*23 units right of x and steps back 23 per digit, drawing the lowest digit first;
	 * nb 1234 with fig 2 draws 4 then 3, so only 34 shows, and the final translate cancels the net
	 * offset.
	 */
	public void drawNb(int nb, int fig, int x, int y){
        GLES10.glTranslatef(x + fig * 23, y, 0);
		for(int i = 0; i < fig; i++){
            GLES10.glTranslatef(-23, 0, 0);
			mNumbers[nb%10].draw();
			nb = (nb - nb%10) / 10;
		}
        GLES10.glTranslatef(-x, -y, 0);
	}

	public void drawNb(int nb, int fig, int x, int y, int r, int col, int align){
		int d = r*5/5;
		for(int i = 0; i < fig; i++){
			// The align term places the block: with fig 3, align 0 puts the highest digit at x and
			// the lowest at x+2d, align 1 centres them from x-d to x+d, and align 2 ends them at
			// x-d.
			Text.drawNb(nb%10, x - d*i - (fig*align/2 - fig+1)*d, y, r, col);
			nb = (nb - nb%10) / 10;
		}
	}

	/**
	 * Draws seconds, a dot and a single tenths digit (ms%10); mode 1 prefixes the minute's last
	 * digit and a colon, modes 2 and 3 prefix + or - and drop a zero tens digit, and y2 scales m2
	 * to shift the whole group left.
	 */
	public void drawTime(int minute, int sec, int ms, int x, int y, int r, int col, int y2, int mode){
		int o = r*5/5 + 1;
		int mr = (int) (r*0.35);
		int m2 = (o*3+mr)*y2/2;
		int s = 0;
		int s2 = (sec-sec%10)/10%10;
		if(mode == 1){
			m2 = (o*4+mr*2)*y2/2;
			Text.drawNb(minute%10, x - m2, y, r, col);
			Text.draw(".", x - m2+o + mr/3 - 3, y+r/4 - 2, r, col);
			Text.draw(".", x - m2+o + mr/3 - 3, y+r-r/4 - 2, r, col);
			s = o+mr;
		}else if(mode == 2 || mode == 3){
			m2 = (o*(s2 > 0?4:3)+mr)*y2/2;
			if(mode == 2)Text.draw("+", x - m2, y+4, r-4, col);
			if(mode == 3)Text.draw("-", x - m2, y+16, r, col);
			if(s2 > 0)s = o * 3 / 4;
		}
		// In mode 0 or 1 a zero tens digit is still drawn, so 7 seconds reads 07; in modes 2 and 3
		// it reads 7.
		if(s2 > 0 || mode < 2)Text.drawNb(s2, x+s - m2, y, r, col);
		Text.drawNb(sec%10, x+s - m2 + o, y, r, col);

		Text.draw(".", x+s - m2 + o*2+mr/3 - 3, y + r - r/4 - 2, r, col);
		Text.drawNb(ms%10, x+s+o*2 +mr - m2, y, r, col);
	}

	/**
	 * Draws MM:SS from sprite digits, index 10 being the separator; the steps 23+17+15+23 total 78
	 * units, which the last translate undoes together with x and y.
	 */
	public void drawTime(int minute, int sec, int x, int y){

        GLES10.glTranslatef(x, y, 0);

        mNumbers[(minute - minute % 10) / 10].draw();

        GLES10.glTranslatef(23, 0, 0);

        mNumbers[minute % 10].draw();

        GLES10.glTranslatef(17, 0, 0);

        mNumbers[10].draw();

        GLES10.glTranslatef(15, 0, 0);

        mNumbers[(sec - sec % 10) / 10].draw();
        GLES10.glTranslatef(23, 0, 0);

        mNumbers[sec % 10].draw();

        GLES10.glTranslatef(-x - 46 - 15 - 17, -y, 0);

	}
	
	public void initGL(){
        GLES10.glDisable(GLES10.GL_LIGHTING);

        GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * Passing height2D as bottom and 0 as top flips y, so 2D coordinates start at the top-left
	 * corner.
	 */
	public void setMatrix2D(){
        GLES10.glLoadIdentity();

        GLES10.glMatrixMode(GL10.GL_PROJECTION);
        GLES10.glLoadIdentity();
		gluOrtho2D(0, width2D, height2D, 0);
	    GLES10.glMatrixMode(GL10.GL_MODELVIEW);

        GLES10.glFrontFace(GL10.GL_CCW);
        GLES10.glEnable(GL10.GL_TEXTURE_2D);
	    
	    // Enable the texture state
        GLES10.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTexBuffer);
	    
	    // Set up texture blending mode
        GLES10.glEnable(GL10.GL_BLEND);
        GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Fog is off for overlays; setMatrix3D turns it back on for the scene.
        GLES10.glDisable(GL10.GL_FOG);
	}
	
	public void setMatrix3D(){
        GLES10.glLoadIdentity();
        // width and height come from sizeChanged, so this needs the surface size first.
        float k = width / height;
        GLES10.glMatrixMode(GL10.GL_PROJECTION);
        GLES10.glLoadIdentity();
        gluPerspective(perspectiveFOV, k, perspectiveMin, perspectiveMax);
        GLES10.glMatrixMode(GL10.GL_MODELVIEW);
        if(!LOW_END_DEVICE)GLES10.glEnable(GL10.GL_FOG);
	}

    @Override
    public void sizeChanged(int w, int h) {
        GLES10.glViewport(0, 0, w, h);
        width = w;
        height = h;

        float ratio = (float) w / (float) h;
        GLES10.glMatrixMode(GL10.GL_PROJECTION);
        GLES10.glLoadIdentity();
        // Provisional frustum until setMatrix3D replaces the projection with the configured field
        // of view.
        GLES10.glFrustumf(-ratio, ratio, -1, 1, 1, 150);
        System.out.println("res " + w + " " + h);
    }

    @Override
    public void surfaceCreated() {
        for(int i = 0; i < 32; i++){
            lastDone[i] = 0;
        }

        GLES10.glDisable(GL10.GL_DITHER);
        GLES10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

        GLES10.glClearColor(0, 0, 0, 0);
        GLES10.glEnable(GL10.GL_CULL_FACE);
        GLES10.glShadeModel(GL10.GL_SMOOTH);

        GLES10.glDisable(GL10.GL_DEPTH_TEST);
        GLES10.glDepthFunc(GL10.GL_LEQUAL);

        GLES10.glEnable(GL10.GL_TEXTURE_2D);

        sprites = new SpriteManager();

        // Four vertices, two coordinates each, four bytes per int.
        ByteBuffer tbb = ByteBuffer.allocateDirect(VERTS * 2 * 4);
        tbb.order(ByteOrder.nativeOrder());
        mTexBuffer = tbb.asIntBuffer();
        
        // 0x10000 is 1.0 in the 16.16 GL_FIXED format, giving texture corners (0,0), (0,1), (1,0),
        // (1,1) for a quad.
        mTexBuffer.put(0x0); mTexBuffer.put(0x0);
        mTexBuffer.put(0x0); mTexBuffer.put(0x10000);
        mTexBuffer.put(0x10000); mTexBuffer.put(0x0);
        mTexBuffer.put(0x10000); mTexBuffer.put(0x10000);
        mTexBuffer.position(0);
        
        float[] mFogColor = {0.6392157f, 0.7411765f, 0.9098039f, 0.0f};
        
        GLES10.glFogfv(GL10.GL_FOG_COLOR, mFogColor, 0);

        GLES10.glEnable(GL10.GL_BLEND);
        GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        if(!LOW_END_DEVICE)GLES10.glEnable(GL10.GL_FOG);

        GLES10.glFogf(GL10.GL_FOG_START, 10);    // Fog Start Depth
        // Off PC the fog is exponential-squared; otherwise the GL default mode stays.
        if(!GameActivity.PC)GLES10.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP2);
        GLES10.glFogf(GL10.GL_FOG_DENSITY, 0.015f);		// Fog Density

        GLES10.glHint(GL10.GL_FOG_HINT, GL10.GL_DONT_CARE);

        GLES10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        GLES10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
	
	
	public static long tps = 0;
	public static long globalTime = 0;
	
	private static boolean animation = false;
	
	public void time(){
		// The frame interval is clamped to 0-100 ms, so a 16 ms frame gives delta 0.16 and any
		// stall longer than 100 ms gives 1.0, capping animation jumps.
		tps = (System.currentTimeMillis() - timec);
		if(tps > 100)tps = 100;
		if(tps < 0)tps = 0;
		delta = Math.min(tps, 100)/100f;
		globalTime += tps;
		timec = System.currentTimeMillis();
		if(timec - time > 1000){
			// Stepping on by exactly 1000 keeps the one-second ticks aligned. Falling more than
			// a further second behind resyncs to now instead of firing repeatedly.
			time += 1000;
			if(timec - time > 1000)time = timec;
			lfps = fps;
			fps = 0;
			minute += (++second >= 60) ? 1 : 0;// one more minute every 60 seconds
			second %= 60;
			minFT = 1000;
			maxFT = 0;
		}
		fps++;//compte fps
		// milli is the time elapsed since the current one-second tick.
		milli = timec - time;
		// minFT and maxFT hold the shortest and longest frame interval seen since the last tick,
		// which resets them.
		minFT = (int) Math.min(minFT, tps);
		maxFT = (int) Math.max(maxFT, tps);

        if(animation)sprites.animStep(delta);
	}
	
}
