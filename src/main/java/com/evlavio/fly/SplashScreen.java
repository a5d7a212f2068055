/*
 * Renders the splash image and then acts as the GL surface's main renderer. drawFrame moves a
 * static state from 2 (draw the splash) to 1 (create GL resources for text, Menu and InGame) to 3
 * (wait), and then to 0, where each frame goes to the menu or the game according to
 * GLSurface.state. surfaceCreated restarts this sequence at 2.
 */
package com.evlavio.fly;

import com.evlavio.fly.glsurface.GLSurface;
import com.evlavio.fly.models.VaisseauFactory;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.text.Text;

public class SplashScreen extends Osaris2D3D {
	GLSurface GLSV;
	private Sprite screen;
	static int state = 2;
	int[] textures;

	long iniTime = 0;

	public SplashScreen(boolean horizontal, GLSurface GLS) {
		GLSV= GLS;

	}
	@Override
	public void drawFrame() {

		if(state ==2) {
			initGL();
			setMatrix2D();
			screen.draw(0,30);
			state =1;
		}else if(state ==1) {
			state =3;
			Text.reInit();
			GLSurface.menu.surfaceCreated();
			GLSurface.inGame.surfaceCreated();
		} else if(state ==3) {
			long now = System.currentTimeMillis();
			initGL();
			setMatrix2D();
			screen.draw(0,0);
			// Leaves the wait after 3750 ms, at once when COREAN is false, or when another screen
			// was chosen; a splash that is still waiting becomes the menu.
			if(now > iniTime + 3750 || !GameActivity.COREAN  || GLSurface.state !=GLSurface.SPLASH_SCREEN ) {
				state=0;

				if(!GameActivity.PC && GLSurface.state == GLSurface.GAME) {
					GLSurface.inGame.reLoadTrack();
				}
				if( GLSurface.state == GLSurface.SPLASH_SCREEN) {
					GLSurface.state = GLSurface.MENU;
				}
				if(GLSurface.state == GLSurface.MENU || GameActivity.PC) {
					GLSurface.menu.load();
				}
			}

		} else {
			if(GLSurface.state == GLSurface.MENU) {
				GLSurface.menu.drawFrame();
			} else {
				if(GLSurface.state == GLSurface.GAME) {
					GLSurface.inGame.drawFrame();
				}
			}
		}

	}

	@Override
	public int getState() {
		return state;
	}
	@Override
	public void surfaceCreated() {
		super.surfaceCreated();
		VaisseauFactory.loaded= false;
		state=2;
		if(GameActivity.COREAN) {
		}
		screen = new Sprite(800,480, "sp10242.png");
		iniTime = System.currentTimeMillis();
	}

}
