/*
 * Confirm-button listener for a single-choice dialog: it takes the chosen string from choices
 * using the shared SelectionState, saves it through PrefsStringEditor code 2 and shows it in the
 * binding's app-language description text.
 */
package me.hd.hookgg.script;

import android.content.DialogInterface;

import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge;

public final class PrefsChoiceDialogListener implements DialogInterface.OnClickListener {
    public final String[] choices;
    public final YukiHookPrefsBridge prefsBridge;
    public final PrefHolder owner;
    public final SelectionState selection;

    public PrefsChoiceDialogListener(String[] strArr, SelectionState selectionState, YukiHookPrefsBridge yukiHookPrefsBridge, PrefHolder prefHolder) {
        this.choices = strArr;
        this.selection = selectionState;
        this.prefsBridge = yukiHookPrefsBridge;
        this.owner = prefHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored; selection.index must already hold the picked
        // position and lie inside choices, or this throws ArrayIndexOutOfBoundsException.
        String item = this.choices[this.selection.index];
        PrefsStringEditor prefsStringEditor = new PrefsStringEditor(item, 2);
        this.prefsBridge.edit(prefsStringEditor);
        BindingHolder bindingHolder = this.owner.binding;
        ParamChecks.checkNotNull(bindingHolder);
        ((TextHolder) bindingHolder).tvDescAppLanguage.setText(item);
    }
}
