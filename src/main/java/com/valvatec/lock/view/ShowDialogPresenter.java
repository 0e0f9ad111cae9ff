/*
 * Logs a tracker event naming the asking screen, then shows a three-button rating dialog. Rate
 * opens the store page for this app's package, later just dismisses the dialog, and never stores a
 * disabled flag through the sharedpreferences wrapper.
 */
package com.valvatec.lock.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.applock.app.lock.R;
import com.valvatec.lock.MyTracker;
import com.valvatec.lock.Tools;

/**
 * The rating prompt: rate opens the app's market page, later closes it, never disables the prompt.
 */
public class ShowDialogPresenter {
    /** label names the screen that asks, for the tracker. */
    public static void show(final Context context, String label) {
        // The event is sent on each call, before the dialog is built, so it counts every showing
        // whichever button is then pressed.
        MyTracker.sendEvent("rate_prompt", "show", label, 0);
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: URI is built from the running app's own package name.
                        Tools.openUrl(context, "market://details?id=" + context.getPackageName());
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // show itself never reads this flag, so it has no effect here.
                        new sharedpreferences(context).setPromptDisabled(true);
                    }
                })
                .show();
    }
}
