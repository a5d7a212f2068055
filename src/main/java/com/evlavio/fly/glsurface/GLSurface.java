/*
 * Routes touch, key and accelerometer input to the static Menu or InGame, chosen by the static
 * state field, and turns a finished race into saved progress, best results and a result dialog.
 * Touches are scaled into an 800 by 480 space using the screen size stored by the constructor.
 * Keys pause, steer, fire or confirm results; tilt becomes a steering angle in InGame.lastZ. menu
 * and inGame are mostly used without null checks, so each must be set before input arrives in its
 * state.
 */
package com.evlavio.fly.glsurface;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.ads.searchads.AdAlertDialog;
import com.inmobi.wapper.AdFacade;
import com.ixtarex.turbofly.R;
import com.evlavio.fly.GameActivity;
import com.evlavio.fly.InGame;
import com.evlavio.fly.Menu;
import com.evlavio.fly.Messages;
import com.evlavio.fly.SplashScreen;
import com.evlavio.fly.levels.Tracks;
import com.evlavio.tool.Dialog;
import com.evlavio.tool.Osaris2D3D;
import com.evlavio.tool.OsarisTools;

/**
 * An implementation of SurfaceView that uses the dedicated surface for
 * displaying OpenGL rendering.
 */
public class GLSurface extends GLSurfaceView implements SensorEventListener, SurfaceHolder.Callback{

    public static final int SPLASH_SCREEN=1;
    public static final int GAME=2;
    public static final int MENU=3;
    /**
     * In SPLASH_SCREEN touches do nothing, and back-type keys in onKeyDown are consumed with no
     * effect.
     */
    public static int state=SPLASH_SCREEN;
    public static InGame inGame=null;

    public Activity context;
	public static Menu menu=null;
	public static int defOrientation;
	/**
	 * The last two tilt angles in degrees, before smoothing.
	 */
	private float lastZ_raw1;
	private float lastZ_raw2;
	
	private void doTouchDown(float fX, float fY) {
		// A touch at x 540 on a 1080-pixel-wide screen becomes 400, so Menu and InGame hit tests
		// use one layout on every screen size.
		float x = 800f * fX / Osaris2D3D.width;
		float y = 480f * fY / Osaris2D3D.height;
		if (state == MENU) 
		{
			menu.doTouchDown(x,y,context);
		}
		else if (state==GAME)
		{
			inGame.doTouchDown(x,y,context);
		}
	}

	void doTouchUp(float fX, float fY) {
		
		float x = 800f * fX / Osaris2D3D.width;
		float y = 480f * fY / Osaris2D3D.height;
		if (state == MENU) 
		{
			menu.doTouchUp(x,y,context);
		}
		else if(state == GAME)
		{
			// The 96 by 96 top-right square, since 800 minus 96 is 704; on BlackBerry builds it
			// acts as the back key.
			if (x > 704f && y < 96f && GameActivity.blackberry)
			{
				onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
			// game states 2 and 3 mean the race is over
			else if (inGame.getState()==InGame.LOSE ||
					 inGame.getState()==InGame.WIN)
			{
				doWinLose();
			}
			else
				inGame.doTouchUp(x, y, context);
		}
	}
	
	void doWinLose()
	{
		String s1;
		String s2="";
		int track;
		int requiredPos;
		boolean newScoreAlert=true;

		if (Tracks.mode==0)
		{
			track=Tracks.lvlTrack[Tracks.currentLvl];
			
			requiredPos=Tracks.lvlScore[Tracks.currentLvl];

			menu.setState(Menu.CAREER);
			
			// Unlocks only when the finished level is the last unlocked one and not the final
			// level, and the mode's goal was met: place at or above requiredPos in mode 0, a win
			// in mode 1, a score above it in mode 2.
			boolean unblockedNewLevel=((Tracks.currentLvl == Tracks.nbUnlocked-1)
									   && (Tracks.currentLvl != Tracks.nbLvls-1)
									   && ((Tracks.currentMode == 0 && InGame.pos<=requiredPos)
									   || (Tracks.currentMode == 1 && (InGame.state==InGame.WIN))
									   || (Tracks.currentMode == 2 && (InGame.scoreInfini>requiredPos))));
			if(unblockedNewLevel)
			{
				s2=Messages.getString(R.string.GLSurfaceViewS8);
				// Capped at nbLvls; Math.max keeps the ship and track counts from falling when an
				// earlier level's base index is lower.
				Tracks.nbUnlocked=Math.min(Tracks.nbUnlocked+1,Tracks.nbLvls);
				Tracks.nbShipUnlocked=Math.max(Tracks.lvlBaseship[Tracks.nbUnlocked-1]+1,Tracks.nbShipUnlocked);
				Tracks.nbTrackUnlocked=Math.max(Tracks.lvlTrack[Tracks.nbUnlocked-1]+1,Tracks.nbTrackUnlocked);
				OsarisTools.setValue("unlockedtracks", Tracks.nbUnlocked);
				OsarisTools.setValue("unlockedships", Tracks.nbShipUnlocked);
				OsarisTools.setValue("unlockedsolotracks", Tracks.nbTrackUnlocked);
			}
		}
		else
		{
			track=Tracks.currentTrack;
			requiredPos=0;
			
			// Outside career mode, mode 0 needs third place or better and mode 2 any score above
			// 0.
			if (Tracks.currentMode==0)
				requiredPos=3;
			else if (Tracks.currentMode==1)
				requiredPos=30;
			else if (Tracks.currentMode==2)
				requiredPos=0;

			menu.setState(Menu.LEVELS);
		}
		
		// best result is stored per track and per mode
		String key = "best"+track+"m"+Tracks.currentMode;
		String message = Messages.getString(R.string.GLSurfaceViewS13);
		// Keys look like best4m1 for track 4 in mode 1, and -1 means no record. Mode 2 keeps the
		// highest score; modes 0 and 1 keep the lowest time in seconds, saved only when the goal
		// was met, so a 2:05 finish (125) replaces a stored 130.
		int bestScore = OsarisTools.getIntValue(key, -1);
		
		if (Tracks.currentMode==2)
		{
			if (bestScore==-1||bestScore<InGame.scoreInfini)
			{
				message = Messages.getString(R.string.GLSurfaceViewS15);
				OsarisTools.setValue(key, InGame.scoreInfini);
			}
		}
		else if(((Tracks.currentMode == 0 && InGame.pos<=requiredPos)
				   || (Tracks.currentMode == 1 && (InGame.state==InGame.WIN)))
				   && (bestScore==-1||bestScore>60*Osaris2D3D.minute+Osaris2D3D.second))
		{
			message=Messages.getString(R.string.GLSurfaceViewS15);
			OsarisTools.setValue(key, 60*Osaris2D3D.minute+Osaris2D3D.second);
		}

		int i=0;
		// One branch sets s1: first place in mode 0 or a win in mode 1 shows the zero-padded time,
		// 3 min 7 s as 03:07; a lower qualifying place shows the position; a failed race in modes
		// 0 or 1 shows the time with the failure message; mode 2 shows the score. Only first
		// places, mode 1 wins and winning mode 2 scores keep newScoreAlert set.
		if (Tracks.currentMode==0&&InGame.pos==1)
		{
			s1=Messages.getString(R.string.GLSurfaceViewS17);
			if (Osaris2D3D.minute<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.minute+":";
			if (Osaris2D3D.second<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.second;
			
			i=60*Osaris2D3D.minute+Osaris2D3D.second;
		}
		else if (Tracks.currentMode==0&&(InGame.pos<=requiredPos))
		{
			s1=Messages.getString(R.string.GLSurfaceViewS21)+InGame.pos;
			newScoreAlert=false;
		}
		else if (Tracks.currentMode==1&&InGame.state==InGame.WIN)
		{
			s1=Messages.getString(R.string.GLSurfaceViewS22);
			if (Osaris2D3D.minute<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.minute+":";
			if (Osaris2D3D.second<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.second;
			
			i=60*Osaris2D3D.minute+Osaris2D3D.second;
		}
		else if ((Tracks.currentMode==1||Tracks.currentMode==0))
		{
			message=Messages.getString(R.string.GLSurfaceViewS28);
			s1=Messages.getString(R.string.GLSurfaceViewS22);
			if (Osaris2D3D.minute<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.minute+":";
			if (Osaris2D3D.second<10)
				s1=s1+"0";
			s1=s1+Osaris2D3D.second;
			newScoreAlert=false;
		}
		else if (Tracks.currentMode==2&&InGame.scoreInfini>requiredPos)
		{
			s1=Messages.getString(R.string.GLSurfaceViewS26)+InGame.scoreInfini;
			i=InGame.scoreInfini;
		}
		else
		{
			message=Messages.getString(R.string.GLSurfaceViewS28);
			s1=Messages.getString(R.string.GLSurfaceViewS29)+InGame.scoreInfini;
			newScoreAlert=false;
		}
		
		if (Tracks.mode==0)
			menu.loadLevelInfo(Tracks.currentLvl);
		else
			menu.loadLevelInfo(Tracks.currentTrack);
		
		int j=(i+1759)*29;

		int l=j%10000000/17;
		int currentUserId = 
			OsarisTools.getIntValue("userid",(int)(Math.random()*10000000));
		OsarisTools.setValue("userid", currentUserId);

		// The alert's negative button loads the menu; its positive one calls AdFacade.ShowMoreGame
		// and sets state to MENU. Otherwise the menu loads at once and shows the text in its own
		// dialog.
		if (newScoreAlert && !GameActivity.KEYONLY)
		{   
			new AdAlertDialog.Builder2(context) 
		    .setMessage(message+"\n"+s1+"\n"+s2+"\n"+Messages.getString(R.string.GLSurfaceViewS37))
		    .setNegativeButton(Messages.getString(R.string.GLSurfaceViewS38), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) { 
		            state=MENU;
		    		menu.load();
		        }
		    })
		    .setPositiveButton(Messages.getString(R.string.GLSurfaceViewS39),new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
				    AdFacade.ShowMoreGame();
				    state=MENU;
		        }
		    })
		    .show();
		}
		else
		{
            state=MENU;
    		menu.load();
    		menu.show(new Dialog().setMessage(message+"\n"+s1+"\n"+s2)
    						 	  .setNegativeButton(
    						 			Messages.getString(R.string.GLSurfaceViewS49),
    						 			Menu.state));
		}
		
		// With GameActivity.essai set, another dialog can open GameActivity.fullURL through a VIEW
		// intent and then calls OsarisTools.exit.
		if (GameActivity.essai)
		{
			new AdAlertDialog.Builder2(context)
		    .setMessage(Messages.getString(R.string.GLSurfaceViewS50)+Messages.getString(R.string.GLSurfaceViewS51))
		    .setNegativeButton(Messages.getString(R.string.GLSurfaceViewS52), null)
		    .setPositiveButton(Messages.getString(R.string.GLSurfaceViewS53),new DialogInterface.OnClickListener(){
		    	public void onClick(DialogInterface dialog, int which) {
		            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GameActivity.fullURL));
		            context.startActivity(intent);
		            OsarisTools.exit();
		        }
		    })
		    .show();
		}
	}

    public GLSurface(Activity context,int width, int height) {
        super(context);
        // 8 bits for each of red, green, blue and alpha, a 16-bit depth buffer and no stencil
        // buffer; the RGBA_8888 holder format below matches that alpha channel.
        setEGLConfigChooser(8,8,8,8,16,0);
		this.context=context;
		// pour la transparence
		this.getHolder().setFormat(PixelFormat.RGBA_8888);
		// Both touch handlers divide by these shared values.
		Osaris2D3D.width=width;
		Osaris2D3D.height=height;
		setKeepScreenOn(true);
    }

	public void initSplash()
	{
        // GLSurfaceView accepts setRenderer only once per view, so this must run once per
        // GLSurface.
        this.setRenderer(new SplashScreen(false, this));
	}
	
	/**
	 * Returns true when the key was used. Menu state delegates; otherwise confirm keys show
	 * results after a race or an infinite-mode score beyond the current level's score, confirm
	 * keys resume a pause, mode 2 keys steer or fire, and back-type keys pause, leave or show
	 * results.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=true;
		
		if (state==MENU)
		{
			ret=menu.doKeyDown(keyCode, event,context);
		}
		else
		{
			if (state==GAME && (inGame.getState()==InGame.LOSE ||
					inGame.getState()==InGame.WIN ||
					InGame.mode==InGame.INFINITE && InGame.scoreInfini>Tracks.lvlScore[Tracks.currentLvl]) 
					 && (keyCode==KeyEvent.KEYCODE_1
					 ||  keyCode==KeyEvent.KEYCODE_BUTTON_A
					 || !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_ENTER
					 || !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_DPAD_CENTER)
					)
			{
				// ENTER is listed below too: returning keeps one key from showing two results.
				doWinLose();
				return ret;
			}
			// game state 5 is the pause screen, 1 is playing
			if (state==GAME && (inGame.getState()==InGame.PAUSE || InGame.paused)
					&& (keyCode==KeyEvent.KEYCODE_1
					||  keyCode==KeyEvent.KEYCODE_BUTTON_A
					|| !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_ENTER
					|| !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_DPAD_CENTER))
			{
				// Both pause signals are cleared, since either one alone counts as paused above.
				InGame.state=InGame.PLAY;
				InGame.paused=false;
			}
			else
			{
				// control mode 2 steers the ship with keys
				if (state==GAME&&InGame.state==InGame.PLAY&&InGame.controlMode==2)
				{
					if (keyCode==KeyEvent.KEYCODE_DPAD_LEFT
						 || !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_A
						 || keyCode==KeyEvent.KEYCODE_Q)
					{
						// A fixed steering value, -35 for left and 35 for right, held until
						// onKeyUp clears it.
						InGame.lastZT=-35;
						return ret;
					}
					if (keyCode==KeyEvent.KEYCODE_DPAD_RIGHT
						|| keyCode==KeyEvent.KEYCODE_P
						|| keyCode==KeyEvent.KEYCODE_D
						|| keyCode==KeyEvent.KEYCODE_Z
						|| keyCode==KeyEvent.KEYCODE_W)
					{
						InGame.lastZT=35;
						return ret;
					}
					if (   !GameActivity.KEYONLY && (keyCode==KeyEvent.KEYCODE_SPACE
							|| keyCode==KeyEvent.KEYCODE_ENTER
							|| keyCode==KeyEvent.KEYCODE_3
							|| keyCode==KeyEvent.KEYCODE_DPAD_CENTER)
							||  keyCode==KeyEvent.KEYCODE_1
							||  keyCode==KeyEvent.KEYCODE_BUTTON_1
							||  keyCode==KeyEvent.KEYCODE_BUTTON_A)
					{
						InGame.player.launchWeapon();
						return ret;
					}
				}
				// Back-type keys; any other key reaches ret=false so the system can handle it.
				if (keyCode!=KeyEvent.KEYCODE_HOME
					&& (!GameActivity.KEYONLY && (keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_MENU&&state==GAME)
					|| keyCode==KeyEvent.KEYCODE_2
					|| keyCode==KeyEvent.KEYCODE_BUTTON_2
					|| keyCode==KeyEvent.KEYCODE_BUTTON_B
					|| keyCode==KeyEvent.KEYCODE_ENTER))
				{					
					if (state==GAME
						&&(inGame.getState()==InGame.LOSE ||
							inGame.getState()==InGame.WIN ||
							InGame.mode==InGame.INFINITE && InGame.scoreInfini>Tracks.lvlScore[Tracks.currentLvl]))
					{
						doWinLose();
					}
					else if (state==GAME)
					{
						// A second back press while paused leaves for the menu; the first one
						// pauses and, outside KEYONLY builds, offers resume or leave in a dialog.
						if (InGame.paused)
						{
							InGame.paused=false;
							if (menu!=null)
							{
								state=MENU;
								menu.load();
							}
						}
						else
						{
							InGame.paused=true;
							
							if (!GameActivity.KEYONLY)
							{
								new AdAlertDialog.Builder2(context) 
							    .setMessage(Messages.getString(R.string.GLSurfaceViewS3))
							    .setNegativeButton(Messages.getString(R.string.GLSurfaceViewS4), new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int id) {
							        	// Moves to PLAY only from PAUSE, so a race that ended
							        	// meanwhile keeps its result state.
							        	if (state==GAME&&inGame.getState()==InGame.PAUSE)
							        		InGame.state=InGame.PLAY;
							        	InGame.paused=false;
							        }
							    })
							    .setPositiveButton(Messages.getString(R.string.GLSurfaceViewS5), new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int id) {
							        	InGame.paused=false;
							        	if (menu!=null)
										{
											state=MENU;
											menu.load();
										}
							        }
							    })
							    .show();
							}
						}
					}
				}
				else
					ret=false;
			}
		}

		return ret;
    }
	 
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret=true;
		// A released key clears lastZT only if it still holds that key's direction, so releasing
		// left while right is held keeps steering right.
		if (state==GAME&&InGame.state==InGame.PLAY&&InGame.controlMode==2)
		{
			if ((keyCode==KeyEvent.KEYCODE_DPAD_LEFT
				 || !GameActivity.KEYONLY && keyCode==KeyEvent.KEYCODE_A
				 || keyCode==KeyEvent.KEYCODE_Q)
				 && InGame.lastZT==-35)
			{
				InGame.lastZT=0;
				return ret;
			}
			if ((keyCode==KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode==KeyEvent.KEYCODE_P
				|| keyCode==KeyEvent.KEYCODE_D
				|| keyCode==KeyEvent.KEYCODE_Z
				|| keyCode==KeyEvent.KEYCODE_W)
				&& InGame.lastZT==35)
			{
				InGame.lastZT=0;
				return ret;
			}
		}
		return false;
    }
   
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
 	public void onSensorChanged(SensorEvent event) {
        synchronized (this)
        {
 	        Sensor sensor = event.sensor;
 	        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER)
 	        {
	       		float xFromXEvent = event.values[0];
 	       		float yFromXEvent = event.values[1];
 	       		float zFromXEvent = event.values[2];
 	       		float xAcc;
 	       		float yAcc;
        	
	       		// Portrait uses the sensor axes as they are; otherwise x takes the y reading and y
	       		// the negated x reading.
	       		if (defOrientation == Configuration.ORIENTATION_PORTRAIT) 
	       		{
	       			xAcc = xFromXEvent;
	       			yAcc = yFromXEvent;
	       		} 
	       		else 
	       		{
	       			xAcc = yFromXEvent;
	       			yAcc = -xFromXEvent;
	       		}
        	
	       		float norme = (float)Math.sqrt(xAcc*xAcc+yAcc*yAcc+zFromXEvent*zFromXEvent);
        	
	       		// Landscape readings x -4.9, y 0, z 8.5 give yAcc 4.9, a length near 9.81 and an
	       		// angle near -30 degrees.
	       		float asin = -yAcc/norme;
	       		float rad = (float)Math.asin(asin);
	       		float zFromXEventInDeg = (float)Math.toDegrees(rad);

	       		if (zFromXEventInDeg>90) 
	       			zFromXEventInDeg = 180-zFromXEventInDeg;
	       		if (zFromXEventInDeg<-90) 
	       			zFromXEventInDeg = -180-zFromXEventInDeg;


	       		// Raw angles are kept, so an average never feeds the next comparison.
	       		lastZ_raw2=lastZ_raw1;
	       		lastZ_raw1=zFromXEventInDeg;
	       		
	       		// smooth small changes between two readings
	       		if (Math.abs(lastZ_raw1  - lastZ_raw2) < 1.5)
	       		{
	       			// Readings 10.0 and 10.8 differ by less than 1.5 and become 10.4; a larger
	       			// jump passes through unchanged.
	       			zFromXEventInDeg = (lastZ_raw2 + lastZ_raw1) * 0.5f;
	       		}
	       		

	       		// Mode 0 inverts the tilt and mode -1 keeps it, both times 1.5, so 20 degrees
	       		// gives -30 in mode 0; other modes leave lastZ unchanged.
	       		if (InGame.controlMode==0)
	       		{
	       			InGame.lastZ=-zFromXEventInDeg*1.5f;
	       		}
	       		if (InGame.controlMode==-1)
	       		{
	       			InGame.lastZ=zFromXEventInDeg*1.5f;
	       		}
	       	}
        }
       return;
 	}

    @Override  
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A move is handled as another press at its new point; other actions are ignored, and true
        // is always returned so the view keeps receiving the gesture.
        if (action == MotionEvent.ACTION_DOWN) 
        {
	        doTouchDown(event.getX(), event.getY());
        } 
        else if (action == MotionEvent.ACTION_MOVE)
        {
        	doTouchDown(event.getX(), event.getY());
        }
        else if (action == MotionEvent.ACTION_UP)
        {
        	doTouchUp(event.getX(), event.getY());
        }
        return true;
    }
}
