/*
 * Clickable text span for one entry in a choice dialog: a tap stores the entry's value through the
 * prefs bridge, shows it in the binding's default package-name text view and closes the dialog.
 * The span reaches the page's binding through owner, so that binding must still be set when the
 * span is tapped.
 */
package me.hd.hookgg.script;

import android.text.style.ClickableSpan;
import android.view.View;

import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge;

import java.util.Map;

public final class ChoiceLinkSpan extends ClickableSpan {
    public final Map.Entry entry;
    public final YukiHookPrefsBridge prefsBridge;
    public final PrefHolder owner;
    public final ChoiceDialog dialog;

    public ChoiceLinkSpan(Map.Entry entry, YukiHookPrefsBridge yukiHookPrefsBridge, PrefHolder prefHolder, ChoiceDialog choiceDialog) {
        this.entry = entry;
        this.prefsBridge = yukiHookPrefsBridge;
        this.owner = prefHolder;
        this.dialog = choiceDialog;
    }

    @Override
    public final void onClick(View view) {
        ParamChecks.checkNotNullParameter(view, "widget");
        // The entry value is cast to String, so an entry holding any other type throws
        // ClassCastException here.
        String str = (String) this.entry.getValue();
        // An empty value skips the prefs write, but it is still shown and the dialog still closes.
        if (str.length() > 0) {
            PrefsStringEditor prefsStringEditor = new PrefsStringEditor(str, 3);
            this.prefsBridge.edit(prefsStringEditor);
        }
        BindingHolder bindingHolder = this.owner.binding;
        ParamChecks.checkNotNull(bindingHolder);
        ((TextHolder) bindingHolder).tvDefPackageName.setText(str);
        this.dialog.dismiss();
    }
}
