/*
 * Holds a dialog's text, split into up to five display lines, plus positive and negative button
 * labels, each paired with an int state; every setter returns this so calls can chain.
 */
package com.evlavio.tool;

import com.evlavio.fly.GameActivity;

public class Dialog {

	public String[] lines = {"", "", "", "", ""};
	public String positive = "";
	public String negative = "";
	public int positiveState = 0;
	public int negativeState = 0;

	public Dialog setMessage(String msg) {
		int line = 0;
		int c = 0;
		// Characters are appended to whatever lines already hold, so a second setMessage call
		// extends the earlier text instead of replacing it.
		for (int j = 0; j < msg.length(); j++) {
			char p = msg.charAt(j);
			if(p != '\n') {
				lines[line] = lines[line] + p;
				c++;
				// A line breaks only at a space once more than 20 (COREAN) or 32 characters are on
				// it, and that space stays at the end of the earlier line.
				if(c > (GameActivity.COREAN?20:32) && p == ' ') {
					line++;
					c = 0;
				}
			} else {
				line++;
				c = 0;
			}
		}
		return this;
	}

	public Dialog setNegativeButton(String string, int state) {
		this.negativeState = state;
		this.negative = string;
		return this;
	}

	public Dialog setPositiveButton(String string, int state) {
		this.positiveState = state;
		this.positive = string;
		return this;
	}

}
