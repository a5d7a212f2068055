package com.google.ads.searchads;

/**
 * Receives the buttons of AdNew.ShowExitDialog.
 */
public interface AdDialogListener {
	void DoPosAction();
	void DoNavAction();
}
