/*
 * Builder2 is the builder AdNew uses for its exit dialog; its create puts the shared banner into
 * the dialog as the dialog's content.
 */
package com.google.ads.searchads;

import android.app.AlertDialog;
import android.content.Context;

public class AdAlertDialog extends AlertDialog {
	
	protected AdAlertDialog(Context context) {
		super(null, false, null);
	}

	protected AdAlertDialog(Context context, int theme) {
		super(null, false, null);
	}

	protected AdAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(null, false, null);
	}
	public static class Builder2 extends AlertDialog.Builder{
		public Builder2(Context context) {
			super(context);
		}

		@Override
		public AlertDialog create() {
			// GetAdView first detaches the banner from any earlier container, so each new dialog
			// can hold it.
			super.setView(AdNew.GetAdView());
			return super.create();
		}

		@Override
		public AlertDialog show() {
			return super.show();
		}
	}
}
