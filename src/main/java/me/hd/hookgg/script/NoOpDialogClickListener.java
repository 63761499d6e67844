/*
 * Dialog click listener whose onClick does nothing, so the press only closes the dialog.
 */
package me.hd.hookgg.script;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
