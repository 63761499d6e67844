/*
 * Edit action that writes one boolean switch value, in the same form as PrefsStringEditor, which
 * is handed to YukiHookPrefsBridge.edit. invoke receives the bridge's editor, picks the key from
 * which, writes the flag and returns HookDone.INSTANCE.
 */
package me.hd.hookgg.script;

import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge;

public final class PrefsBooleanEditor implements HookAction {
    public final int which;
    public final boolean entry;

    /**
     * which 0 writes filterParams, 1 writes printReturn, and every other value, negatives
     * included, writes testFunc.
     */
    public PrefsBooleanEditor(int i, boolean z) {
        this.which = i;
        this.entry = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        // The cast comes before the switch, so a non-Editor argument fails whatever which holds.
        YukiHookPrefsBridge.Editor editor = (YukiHookPrefsBridge.Editor) obj;
        switch (i) {
            case 0:
                ParamChecks.checkNotNullParameter(editor, "$this$edit");
                editor.putPrefsData(PrefsKeys.filterParams.getKey(), Boolean.valueOf(this.entry));
                return HookDone.INSTANCE;
            case 1:
                ParamChecks.checkNotNullParameter(editor, "$this$edit");
                editor.putPrefsData(PrefsKeys.printReturn.getKey(), Boolean.valueOf(this.entry));
                return HookDone.INSTANCE;
            default:
                ParamChecks.checkNotNullParameter(editor, "$this$edit");
                editor.putPrefsData(PrefsKeys.testFunc.getKey(), Boolean.valueOf(this.entry));
                return HookDone.INSTANCE;
        }
    }
}
