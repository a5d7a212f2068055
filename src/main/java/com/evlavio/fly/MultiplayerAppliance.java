/*
 * Moves ship state between the local race and multiplayer messages. prepareSend copies the local
 * player's ship into its message and passes it to Multiplayer.send. receive keeps the newest
 * message per player in InGame.concurrents and runs the start handshake while the race is paused.
 * applyAll then copies each stored message onto its remote ship only once, using the applied flag.
 */
package com.evlavio.fly;

import com.evlavio.fly.models.Piste;
import com.evlavio.fly.models.Vaisseau;
import com.evlavio.tool.Osaris2D3D;

public class MultiplayerAppliance {
	
	public static void apply(Vaisseau vaisseau) {
		MultiplayerMessage msg = vaisseau.message;
		if(!msg.applied) {
			msg.applied = true;
			vaisseau.angle = msg.angle; 
			vaisseau.angleX = msg.angleX;
			vaisseau.angleY = msg.angleY;
			vaisseau.vxb = msg.vxb;
			vaisseau.vyb = msg.vyb;
			vaisseau.vzb = msg.vzb;
			vaisseau.mTz = msg.mTz;
			vaisseau.yb = msg.yb;
			// msg.z is relative to the sender's lap, so the lap difference times
			// Piste.tailleCircuit is added; with msg.z 50, the sender on lap 2, the local lap 1
			// and tailleCircuit 1000, the ship moves to 1050.
			if(vaisseau.z != msg.z + msg.lapsDone*Piste.tailleCircuit - InGame.lapsDone*Piste.tailleCircuit ) {
				vaisseau.nowOnZ(msg.z + msg.lapsDone*Piste.tailleCircuit - InGame.lapsDone*Piste.tailleCircuit);
			}
			vaisseau.x = msg.x;
			// A ship that still holds a weapon here, while the message says a missile left and no
			// weapon remains, fires its local weapon once.
			if(vaisseau.hasWeapon!=Vaisseau.NONE && msg.missileLaunched && msg.hasWeapon == Vaisseau.NONE) {
			// a weapon is being used with no way to know which one
				vaisseau.launchWeapon();
			} 
			vaisseau.hasWeapon = msg.hasWeapon;
			vaisseau.majRelXYZ();
		}
	}

	public static void applyAll() {
		for(int i=0; i<InGame.nbConcurrents; i++) {
			if(!InGame.concurrents[i].isPlayer) {
				apply(InGame.concurrents[i]);
			}
		}
	}

	public static void prepareSend() {
		Vaisseau vaisseau = InGame.player;
		MultiplayerMessage msg = vaisseau.message;
		msg.type = 'P';
		msg.playerId = (char)InGame.playerId;
		msg.lapsDone = (char)InGame.lapsDone;
		// The sequence rises with each send so that receivers drop older or repeated messages.
		msg.sequence++;
		// Any player other than the host is ready to start as soon as it sends.
		if(msg.playerId!=0) {
			msg.canStart = true;
		}
		msg.missileLaunched = vaisseau.missileLaunched;
		msg.hasWeapon = (char)vaisseau.hasWeapon;
		msg.angle = vaisseau.angle; 
		msg.angleX = vaisseau.angleX;
		msg.angleY = vaisseau.angleY;
		msg.angleZ = vaisseau.angleZ;
		msg.lastZ = InGame.lastZ;
		msg.vxb = vaisseau.vxb;
		msg.vyb = vaisseau.vyb;
		msg.vzb = vaisseau.vzb;
		msg.mTz = vaisseau.mTz;
		msg.yb = vaisseau.yb;
		msg.z = (short) vaisseau.z;
		msg.x = vaisseau.x;
		
		Multiplayer.send(msg);
		msg.ennemiHitId = Character.MAX_VALUE;
	}
	
	// if we receive a message
	public static void receive(MultiplayerMessage msg) {
		// if it is not from me
		if(msg.playerId != InGame.playerId) {
			// the host waits until every player can start
			if(InGame.paused && InGame.playerId == 0 && InGame.concurrents != null && InGame.concurrents.length > msg.playerId) {
				MultiplayerMessage msgResponse = InGame.concurrents[0].message;
				InGame.concurrents[msg.playerId].message.canStart = msg.canStart;
				// The host's own readiness starts true and is ANDed with that of players 1 to
				// nbPlayers-1; the race starts only when all of them are true.
				msgResponse.canStart = true;
				for(int i=1; i< InGame.nbPlayers; i++) {
					msgResponse.canStart = msgResponse.canStart && InGame.concurrents[i].message.canStart; 
				}
				if(msgResponse.canStart) {
					InGame.paused = false;
					MultiplayerAppliance.prepareSend();
					Osaris2D3D.timec = System.currentTimeMillis();
					Osaris2D3D.time = System.currentTimeMillis();
				}
			} 
			
			// the host asked to started
			
			if( InGame.paused && msg.playerId == 0 && msg.canStart) {
				InGame.paused = false;
				Osaris2D3D.timec = System.currentTimeMillis();
				Osaris2D3D.time = System.currentTimeMillis();
			}
			// otherwise apply the message on the corresponding player
			msg.applied = false;
			
			// only keep messages newer than the stored one
			if(InGame.concurrents != null && InGame.concurrents.length > msg.playerId) {
				if(InGame.concurrents[msg.playerId].message.sequence < msg.sequence) {
					InGame.concurrents[msg.playerId].message = msg;				
				} 
			}
		}
	}
	
}
