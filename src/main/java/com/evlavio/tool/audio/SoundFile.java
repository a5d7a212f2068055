/*
 * Holds a sound pool sample id and plays it through RokonAudio.singleton's pool. Volume is scaled
 * by the master volume, and nothing plays while RokonAudio.mute is set. The float overloads return
 * the raw stream id. The other two wrap it in an AudioStream for later control.
 */
package com.evlavio.tool.audio;

public class SoundFile {
	
	private AudioStream audioStream;
	private int id;
	private int result;
	private boolean unloaded;

	public SoundFile(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public int play(float localVolume) {
		return play(localVolume, 1);
	}
	
	public int play(float localVolume, float rate) {
		if(RokonAudio.mute) return 0;
		// Priority 1, loop 0, so it plays once. Returns the stream id, or 0 when muted or on
		// failure. Example: localVolume 0.5 with master 0.8 plays at 0.4 on each channel.
		return RokonAudio.singleton.getSoundPool().play(id, localVolume * RokonAudio.singleton.getMasterVolume(), localVolume * RokonAudio.singleton.getMasterVolume(), 1, 0, rate);
	}
	
	/**
	 * You should keep the resulting AudioStream for stoping it
	 */
	public AudioStream play(boolean playBack) {
		if(RokonAudio.mute) return null;
		result = RokonAudio.singleton.getSoundPool().play(id, RokonAudio.singleton.getMasterVolume(), RokonAudio.singleton.getMasterVolume(), 1, 0, 1);
		// A 0 stream id means the pool did not start playback, so null is returned.
		if(result != 0) {
			return audioStream = new AudioStream(result, false, RokonAudio.singleton.getMasterVolume());
		}
		return null;
	}

	/**
	 * You should keep the resulting AudioStream for setting the volume later
	 */
	public AudioStream playContinuous(float localVolume) {
		if(RokonAudio.mute) return null;
		// Priority 0 and loop -1, so it repeats until stopped. The AudioStream records the
		// effective volume.
		int streamId = RokonAudio.singleton.getSoundPool().play(id, localVolume * RokonAudio.singleton.getMasterVolume(), localVolume * RokonAudio.singleton.getMasterVolume(), 0, -1, 1);
		if(streamId != 0) {
			return audioStream = new AudioStream(streamId, true, localVolume * RokonAudio.singleton.getMasterVolume());
		}
		return null;
	}
	
	public void unload() {
		// Records whether the pool reported the unload as successful.
		unloaded = RokonAudio.singleton.getSoundPool().unload(id);
	}
	
	
	
}
