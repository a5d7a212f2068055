/*
 * Drives one shared static MediaPlayer that plays music from app assets. prepare releases any
 * earlier player and builds a new one, and play starts it. onPause pauses a track that is playing,
 * and onResume restarts it only in that case. Every start and prepare is gated by musicOn.
 */
package com.evlavio.tool.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evlavio.fly.GameActivity;
import com.evlavio.tool.OsarisTools;

public class RokonMusic {
	
	public static boolean musicOn = true;

	protected static MediaPlayer mediaPlayer;
	protected static boolean mustResume = false; // need to resume the music when
	// application is resumed
	
	public static MediaPlayer getMediaPlayer() {
		// Creates a bare player on first use. It has no data source until prepare runs.
		if(mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		return mediaPlayer;
	}
	
	static public void onPause() {
		if(mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			// Set only when something was actually playing, so a track the game paused itself is
			// not restarted by onResume.
			mustResume = true;
		}
	}

	static public void onResume() {
		if(musicOn && (mediaPlayer != null) && mustResume) {
			mediaPlayer.start();
			mustResume = false;
		}
	}
	
	/**
	 * Be sure that the music is already loaded
	 */
	static public void pause() {
		if(mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}
	
	/**
	 * Be sure that the music is already loaded
	 */
	static public void play() {
		if(musicOn && (mediaPlayer != null)) {
			mediaPlayer.start();
		}
	}

	static public void play(String path) {
		if(musicOn)
			play(path, false);
	}
	
	static public void play(String path, boolean loop) {
		if(musicOn) {
			if(prepare(path, loop))
				mediaPlayer.start();
		}
	}
	
	/**
	 * Loads the music. Returns whether it is prepared.
	 */
	static public boolean prepare(String path, boolean loop) {
		if(musicOn) {
			// Prepare the mediaPlayer //
			prepareMediaPlayer();
			mediaPlayer.setLooping(loop);
			try {
				AssetFileDescriptor p = OsarisTools.activity.getAssets().openFd(path);
				mediaPlayer.setDataSource(p.getFileDescriptor(), p.getStartOffset(), p.getLength());
				// MediaPlayer allows the descriptor to be closed once setDataSource has returned.
				p.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			if(!GameActivity.blackberry)
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		// When musicOn is false, returns false and leaves the player untouched.
		return musicOn;
	}
	
	private static void prepareMediaPlayer() {
		if(mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
	}

	static public void stop() {
		if(mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}
}
