/*
 * Holds one snapshot of a ship's race state exchanged between players; small ids and counts are
 * stored as char.
 */
package com.evlavio.fly;

import java.io.Serializable;

public class MultiplayerMessage implements Serializable  {
	private static final long serialVersionUID = 1L;
	public char type;
	public char playerId;
	public boolean missileLaunched;
	public char hasWeapon;
	public float angle;
	public float angleX;
	public float angleY;
	public float angleZ;
	public float vxb;
	public float vyb;
	public float vzb;
	public float mTz;
	public float yb;
	public short z;
	public float lastZ;
	public float x;
	public char lapsDone;
	/**
	 * Starts true so that a new message is not applied until receive clears the flag.
	 */
	boolean applied = true;
	public boolean canStart = false;
	public char ennemiHitId = Character.MAX_VALUE;
	public int sequence = 0;
}
