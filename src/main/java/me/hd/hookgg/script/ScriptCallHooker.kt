package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.param.HookParam
import de.robv.android.xposed.XposedHelpers

/**
 * The hooker of every table: logs each call of its gg function as a Lua line. A function that
 * GgCommandHook formats goes through its branch; any other through the generic line
 * gg.<name>(<args>). index tells the hookers of one class apart in a table.
 */
abstract class ScriptCallHooker(@JvmField val index: Int) : HookAction<HookParam> {

    override fun invoke(param: HookParam): Any? {
        // The app's class Script$<name>; a refineAddress call arrives through searchAddress's hook.
        val name = param.instanceClass.name.substringAfterLast('$')
        val branch = COMMAND_BRANCHES[name] ?: return genericLine(name, param)
        return GgCommandHook(branch).invoke(param)
    }

    private fun genericLine(name: String, param: HookParam): Any {
        val args = param.args(0).any()
        val count = XposedHelpers.callMethod(args, "narg") as Int
        val text = (1..count).joinToString(", ") { ScriptFormat.formatArg(XposedHelpers.callMethod(args, "arg", it)) }
        BaseLibrary.runBlocking("gg.$name($text)", if (BaseLibrary.showResult) "--[[" + param.result + "]]" else "")
        return HookDone.INSTANCE
    }

    companion object {
        /** GgCommandHook's branch of each function it formats. */
        private val COMMAND_BRANCHES = listOf(
            "skipRestoreState", "setSpeed", "loadList", "saveVariable", "getRanges", "disasm", "searchAddress",
            "isPackageInstalled", "loadResults", "getLine", "bytes", "numberToLocale", "internal1", "removeResults",
            "getValues", "alert", "getResults", "removeListItems", "getLocale", "getFile", "processToggle",
            "getActiveTab", "processKill", "hideUiButton", "copyMemory", "multiChoice", "choice", "getResultsCount",
            "getTargetPackage", "getSelectedElements"
        ).withIndex().associate { it.value to it.index } + ("refineAddress" to 6)
    }
}

class ArgKind(index: Int) : ScriptCallHooker(index)

class ArgKind2(index: Int) : ScriptCallHooker(index)

class HookInstaller(index: Int) : ScriptCallHooker(index)

class UiFunctionsPrimary(index: Int) : ScriptCallHooker(index)

class UiFunctionsSecondary(index: Int) : ScriptCallHooker(index)

class UiFunctionsTertiary(index: Int) : ScriptCallHooker(index)
