/*
 * Controls one stream id played by the shared sound pool. It mirrors the pause, loop, rate and
 * volume state in fields and forwards each change to the pool through RokonAudio.singleton.
 */
package com.evlavio.tool.audio;

public class AudioStream {
	
	private boolean continuous;
	private int id;
	private boolean paused;
	private float rate;
	private float volume;

	/**
	 * Rate starts at 1, normal speed, and paused starts false.
	 */
	public AudioStream(int id, boolean continuous, float volume) {
		this.id = id;
		this.continuous = continuous;
		this.volume = volume;
		this.rate = 1;
	}
	
	public int getId() {
		return id;
	}
	
	public float getRate() {
		return rate;
	}
	
	public float getVolume() {
		return volume;
	}
	
	public boolean isContinuous() {
		return continuous;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public void pause() {
		this.paused = true;
		RokonAudio.singleton.getSoundPool().pause(id);
	}
	
	public void resume() {
		this.paused = false;
		RokonAudio.singleton.getSoundPool().resume(id);
	}
	
	public void setContinuous(boolean continuous) {
		if(continuous) {
			// A loop count of -1 repeats until stopped, and 0 plays once more without looping.
			RokonAudio.singleton.getSoundPool().setLoop(id, -1);
		} else {
			RokonAudio.singleton.getSoundPool().setLoop(id, 0);
		}
		this.continuous = continuous;
	}
	
	public void setRate(float rate) {
		this.rate = rate;
		RokonAudio.singleton.getSoundPool().setRate(id, rate);
	}
	
	public void setVolume(float volume) {
		this.volume = volume;
		// The same volume goes to the left and right channels.
		RokonAudio.singleton.getSoundPool().setVolume(id, volume, volume);
	}
	
	/**
	 * stops the sound
	 */
	public void stop() {
		// Leaves the paused flag as it was.
		RokonAudio.singleton.getSoundPool().stop(id);
	}
}
