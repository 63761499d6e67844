package me.hd.hookgg.script;

import android.content.res.Resources;

import com.highcapable.yukihookapi.hook.log.YLog;
import com.highcapable.yukihookapi.hook.param.PackageParam;
import com.highcapable.yukihookapi.hook.xposed.prefs.YukiHookPrefsBridge;

import java.util.Map;

/**
 * A table of gg functions, each name mapped to its signature, and the hook state that the tables'
 * hookers share in the target app. The encase body (ScriptHookAction) sets the state.
 */
public abstract class BaseLibrary {
    /** Replace filtered arguments of an invalid length by a notice (filterParams). */
    public static boolean filterEnabled;
    /** Append each call's result to its line (printReturn). */
    public static boolean showResult;
    public static Resources moduleAppResources;
    /** The loaded target app, whose settings and data channel runBlocking uses. */
    public static PackageParam packageParam;

    /**
     * Keys are the gg function names; each signature carries the hooker for that function.
     */
    public abstract Map<String, FunctionSignature> getHookerMap();

    /** Sends line + suffix to the module app's log page and, with debug log output on, to the log. */
    public static void runBlocking(String line, String suffix) {
        // The two switches are checked for each line and independently, so a line can go to the
        // channel, the log, both or neither.
        YukiHookPrefsBridge prefs = packageParam.getPrefs();
        if (prefs.get(PrefsKeys.XAPP_LOG_TRANSMIT)) {
            // Sent under the key "log", so the receiving side must listen on that key.
            packageParam.getDataChannel().put("log", line + suffix);
        }
        if (prefs.get(PrefsKeys.DEBUG_OUTPUT_LOG)) {
            YLog.INSTANCE.debug(line + suffix);
        }
    }
}
