package com.evlavio.fly;

public class Multiplayer {

	/**
	 * Only 'P' messages, the type prepareSend sets, are passed on.
	 */
	public static void receive(MultiplayerMessage msg) {
		if(msg.type=='P') { 
			MultiplayerAppliance.receive(msg);
		}
	}

	public static void send(MultiplayerMessage msg) {
		// no transport: messages are not sent anywhere
	}
}
