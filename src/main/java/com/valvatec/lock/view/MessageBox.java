package com.valvatec.lock.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain message dialog: a title, a message and an OK button.
 */
public class MessageBox {
	public static class Data {
		public int title;
		public int message;
	}

	/**
	 * title and message are string resource ids; the OK button has no listener, so it only closes
	 * the dialog.
	 */
	public static void show(Context context, Data data) {
		new AlertDialog.Builder(context).setTitle(data.title).setMessage(data.message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
