/*
 * Key listener that passes hardware key presses on to a SeekBarPreference's seek bar, so arrow
 * keys used on the preference row move the slider.
 */
package me.hd.hookgg.script;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceKeyListener implements View.OnKeyListener {
    public final SeekBarPreference preference;

    public SeekBarPreferenceKeyListener(SeekBarPreference seekBarPreference) {
        this.preference = seekBarPreference;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN (0) is handled; every other key action returns false.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        SeekBarPreference seekBarPreference = this.preference;
        // DPAD_LEFT (21) and DPAD_RIGHT (22) are left unhandled when the preference is not
        // adjustable.
        if (!seekBarPreference.mAdjustable && (keyCode == 21 || keyCode == 22)) {
            return false;
        }
        // DPAD_CENTER (23) and ENTER (66) are never forwarded; they return false so normal click
        // handling gets the key.
        if (keyCode != 23 && keyCode != 66) {
            View view2 = seekBarPreference.mSeekBar;
            if (view2 == null) {
                Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                return false;
            }
            return view2.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }
}
