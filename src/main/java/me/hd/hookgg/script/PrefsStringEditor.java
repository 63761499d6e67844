/*
 * Edit action passed to YukiHookPrefsBridge.edit that writes one string preference. invoke
 * receives the bridge's editor, picks the key from which, writes value and returns
 * HookDone.INSTANCE. Code 2 is the only branch that writes two keys.
 */
package me.hd.hookgg.script;

import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge;

public final class PrefsStringEditor implements HookAction {
    public final int which;
    public final String value;

    /**
     * which selects the key: 0 and 3 both write appLanguage, 1 writes packageName, 2 writes
     * selectedHook.
     */
    public PrefsStringEditor(String str, int i) {
        this.which = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        String str = this.value;
        switch (i) {
            case 0:
                YukiHookPrefsBridge.Editor editor = (YukiHookPrefsBridge.Editor) obj;
                ParamChecks.checkNotNullParameter(editor, "$this$edit");
                editor.putPrefsData(PrefsKeys.appLanguage.getKey(), str);
                return HookDone.INSTANCE;
            case 1:
                YukiHookPrefsBridge.Editor editor2 = (YukiHookPrefsBridge.Editor) obj;
                ParamChecks.checkNotNullParameter(editor2, "$this$edit");
                editor2.putPrefsData(PrefsKeys.packageName.getKey(), str);
                return HookDone.INSTANCE;
            case 2:
                // Besides writing selectedHook, this branch resets excludedPackages to the empty
                // set, so choosing a hook through code 2 also discards any earlier exclusions.
                EmptySets emptySets = EmptySets.INSTANCE;
                YukiHookPrefsBridge.Editor editor3 = (YukiHookPrefsBridge.Editor) obj;
                ParamChecks.checkNotNullParameter(editor3, "$this$edit");
                editor3.putPrefsData(PrefsKeys.selectedHook.getKey(), str);
                editor3.putPrefsData(PrefsKeys.excludedPackages.getKey(), emptySets);
                return HookDone.INSTANCE;
            case 3:
                YukiHookPrefsBridge.Editor editor4 = (YukiHookPrefsBridge.Editor) obj;
                ParamChecks.checkNotNullParameter(editor4, "$this$edit");
                editor4.putPrefsData(PrefsKeys.appLanguage.getKey(), str);
                return HookDone.INSTANCE;
            // Codes outside 0 to 3 write no key of their own here and return whatever
            // YukiHookPrefsBridge.editWithoutKey gives for the value and editor.
            default:
                return YukiHookPrefsBridge.editWithoutKey(str, (YukiHookPrefsBridge.Editor) obj);
        }
    }
}
