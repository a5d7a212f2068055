package com.evlavio.tool.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evlavio.tool.OsarisTools;

/**
 * The sound effects' SoundPool. mute is read by SoundFile and may be set before the singleton
 * exists.
 */
public class RokonAudio {
	public static RokonAudio singleton;
	public static boolean mute = false;

	private SoundPool soundPool;
	private float masterVolume = 1f;

	public RokonAudio(){
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		singleton = this;
	}

	public SoundFile createSoundFile(String assetPath){
		int id = 0;
		try {
			AssetFileDescriptor afd = OsarisTools.activity.getAssets().openFd(assetPath);
			id = soundPool.load(afd, 1);
			// The pool keeps its own copy of the descriptor.
			afd.close();
		} catch (Exception e) {
			// Sample 0 does not exist, so this sound stays silent.
			e.printStackTrace();
		}
		return new SoundFile(id);
	}

	public SoundPool getSoundPool(){
		return soundPool;
	}

	public float getMasterVolume(){
		return masterVolume;
	}

	public boolean isMuted(){
		return mute;
	}

	public void mute(){
		mute = true;
	}

	public void unmute(){
		mute = false;
	}
}
