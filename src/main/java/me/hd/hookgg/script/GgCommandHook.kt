package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.param.HookParam
import de.robv.android.xposed.XposedHelpers
import me.hd.hookgg.R

/**
 * Each instance is bound to one commandIndex and rebuilds the matching gg call as Lua-like text
 * from the hooked call's arguments.
 */
internal class GgCommandHook(@JvmField val commandIndex: Int) : HookAction<HookParam> {
    /**
     * The return value is always HookDone.INSTANCE, whatever the index and whatever the hooked call
     * returned.
     */
    override fun invoke(param: HookParam): Any? {
        // Each index maps to one gg function. Any index outside 0 to 28, including a negative one,
        // is logged as getSelectedElements.
        when (commandIndex) {
            // Calls without arguments are logged by name alone; only the result suffix can differ.
            0 -> GgFunctionRegistry.runBlocking("gg.skipRestoreState()", resultSuffix(param))
            1 -> {
                // The second argument to callMethod is the argument position; positions count from
                // 1 in the order they appear in the generated call.
                val speed: Any = XposedHelpers.callMethod(param.args(0).any(), "m", 1)
                // The speed is appended as returned, without formatting.
                GgFunctionRegistry.runBlocking("gg.setSpeed(" + speed + ")", resultSuffix(param))
            }
            2 -> {
                val args = param.args(0).any()
                val file = ScriptFormat.formatArg(XposedHelpers.callMethod(args, "r", 1).toString())
                // A null result falls back to 0 before the cast, so only a non-Int value can make
                // the cast throw here.
                val flags = ScriptFormat.findTableKeyName(LookupTables.listTypes, (XposedHelpers.callMethod(args, "d", 2, 0) ?: 0) as Int)
                val line = "gg.loadList(" + file + ", " + flags + ")"
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            3 -> {
                val args = param.args(0).any()
                // The variable is written as returned, while the file name goes through formatArg.
                val variable = XposedHelpers.callMethod(args, "c", 1).toString()
                val file = ScriptFormat.formatArg(XposedHelpers.callMethod(args, "r", 2).toString())
                val line = "gg.saveVariable(" + variable + ", " + file + ")"
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            4 -> GgFunctionRegistry.runBlocking("gg.getRanges()", resultSuffix(param))
            5 -> {
                val args = param.args(0).any()
                // There is no null fallback here, so a null or non-Int result makes the cast
                // throw.
                val type = ScriptFormat.findTableKeyName(LookupTables.dataTypes, XposedHelpers.callMethod(args, "o", 1) as Int)
                // This cast has no null fallback either, so a null or non-Long address throws.
                val address = ScriptFormat.formatLong(XposedHelpers.callMethod(args, "p", 2) as Long)
                // Position 3 uses the same getter as position 1 but is written raw, with no table
                // lookup.
                val opcode: Any = XposedHelpers.callMethod(args, "o", 3)
                val line = "gg.disasm(" + type + ", " + address + ", " + opcode + ")"
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            6 -> {
                // The class is compared directly, so any other class, including a null lookup
                // result, is written as searchAddress.
                val function = if (param.instanceClass == "android.ext.Script\$refineAddress".toClassOrNull()) {
                    "gg.refineAddress"
                } else {
                    "gg.searchAddress"
                }
                val args = param.args(0).any()
                val text = ScriptFormat.formatArg(args.getTextOrNull(1))
                // An absent mask is shown as -1L, passed through formatLong like a real value.
                val mask = ScriptFormat.formatLong(args.getLongOrDefault(2, -1L))
                // When an argument is absent, its default is looked up in the table just like a
                // real value, so the output still shows a type name.
                val type = ScriptFormat.findTableKeyName(LookupTables.valueTypes, args.getIntOrDefault(3, 127))
                val sign = ScriptFormat.findTableKeyName(LookupTables.memoryFlags, args.getIntOrDefault(4, 536870912))
                val memoryFrom = ScriptFormat.formatLong(args.getLongOrDefault(5, 0L))
                val memoryTo = ScriptFormat.formatLong(args.getLongOrDefault(6, -1L))
                // Seven arguments in position order. The last is appended as a plain Long, without
                // formatLong.
                val line = StringBuilder(function).append("(")
                    .append(text).append(", ")
                    .append(mask).append(", ")
                    .append(type).append(", ")
                    .append(sign).append(", ")
                    .append(memoryFrom).append(", ")
                    .append(memoryTo).append(", ")
                    .append(args.getLongOrDefault(7, 0L))
                    .append(")").toString()
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            7 -> {
                val packageName = ScriptFormat.formatArg(XposedHelpers.callMethod(param.args(0).any(), "r", 1).toString())
                val line = "gg.isPackageInstalled(" + packageName + ")"
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            8 -> {
                val results = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val line = if (GgFunctionRegistry.filterEnabled) {
                    // Arguments that are empty or too long are replaced with a notice
                    val length = results.length
                    // Accepted lengths are 1 to 102400 inclusive, so an empty argument or one of
                    // 102401 characters is replaced by the notice text.
                    if (1 > length || length >= 102401) {
                        // moduleAppResources must be set before a filtered call is logged, or this
                        // read throws.
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.loadResults(" + invalidText + ")"
                    } else {
                        "gg.loadResults(" + results + ")"
                    }
                } else {
                    "gg.loadResults(" + results + ")"
                }
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            9 -> GgFunctionRegistry.runBlocking("gg.getLine()", resultSuffix(param))
            10 -> {
                val args = param.args(0).any()
                val text = ScriptFormat.formatArg(XposedHelpers.callMethod(args, "r", 1).toString())
                // The encoding falls back to "UTF-8" both as the call's default and when the call
                // returns null.
                val encoding = ScriptFormat.formatArg((XposedHelpers.callMethod(args, "c", 2, "UTF-8") ?: "UTF-8").toString())
                val line = "gg.bytes($text, $encoding)"
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            11 -> {
                val number = XposedHelpers.callMethod(param.args(0).any(), "y", 1).toString()
                // The number is wrapped in quotes here rather than passed through formatArg.
                GgFunctionRegistry.runBlocking("gg.numberToLocale(" + "\"" + number + "\"" + ")", resultSuffix(param))
            }
            12 -> {
                val args = param.args(0).any()
                val text = XposedHelpers.callMethod(args, "s", 1).toString()
                // Null results fall back to 0L and -1L, so the Long casts hold whenever the call
                // returns null.
                val from = ScriptFormat.formatLong((XposedHelpers.callMethod(args, "a", 2, 0L) ?: 0L) as Long)
                val to = ScriptFormat.formatLong((XposedHelpers.callMethod(args, "a", 3, -1L) ?: -1L) as Long)
                // Only a value of exactly 2L gives 2; anything else, including a null result
                // replaced by 1L, gives 1.
                val mode = if ((XposedHelpers.callMethod(args, "a", 4, 1L) ?: 1L) == 2L) 2 else 1
                // The fourth argument is always written as 1 or 2, never as the raw value.
                val line = StringBuilder("gg.internal1(").append(text).append(", ")
                    .append(from).append(", ")
                    .append(to).append(", ")
                    .append(mode).append(")").toString()
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            13 -> {
                val results = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val command = if (GgFunctionRegistry.filterEnabled) {
                    val length = results.length
                    // Same 1 to 102400 length window as the loadResults branch, so both filtered
                    // commands treat the same arguments as invalid.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.removeResults(" + invalidText + ")"
                    } else {
                        "gg.removeResults(" + results + ")"
                    }
                } else {
                    "gg.removeResults(" + results + ")"
                }
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            14 -> {
                val values = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val command = if (GgFunctionRegistry.filterEnabled) {
                    val length = values.length
                    // Same length window as the other filtered commands; with the filter off the
                    // argument passes through at any length.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.getValues(" + invalidText + ")"
                    } else {
                        "gg.getValues(" + values + ")"
                    }
                } else {
                    "gg.getValues(" + values + ")"
                }
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            15 -> {
                val args = param.args(0).any()
                val message = ScriptFormat.formatArg(args.getTextOrNull(1))
                // Absent arguments are shown with their defaults, "ok" for the first button and
                // "nil" for the rest.
                val firstButton = ScriptFormat.formatArg(args.getTextOrDefault(2, "ok"))
                // The second and third buttons go through formatValue, while the message and the
                // first button use formatArg.
                val secondButton = ScriptFormat.formatValue(args.getTextOrDefault(3, "nil"))
                val thirdButton = ScriptFormat.formatValue(args.getTextOrDefault(4, "nil"))
                val line = StringBuilder("gg.alert(").append(message).append(", ")
                    .append(firstButton).append(", ")
                    .append(secondButton).append(", ")
                    .append(thirdButton).append(")").toString()
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            16 -> {
                val args = param.args(0).any()
                // maxCount is appended as returned, and skip is written as a plain Int.
                val maxCount: Any = XposedHelpers.callMethod(args, "o", 1)
                val skip = args.getIntOrDefault(2, 0)
                val addressMin = ScriptFormat.formatLong(args.getLongOrDefault(3, 0L))
                val addressMax = ScriptFormat.formatLong(args.getLongOrDefault(4, -1L))
                val valueMin = ScriptFormat.formatValue(args.getTextOrDefault(5, "nil"))
                val valueMax = ScriptFormat.formatValue(args.getTextOrDefault(6, "nil"))
                val type = ScriptFormat.findTableKeyName(LookupTables.valueTypes, args.getIntOrDefault(7, 0))
                val fractional = ScriptFormat.formatValue(args.getTextOrDefault(8, "nil"))
                val pointer = ScriptFormat.findTableKeyName(LookupTables.resultTypes, args.getIntOrDefault(9, 0))
                // Nine arguments are written in position order, 1 to 9, matching the getters
                // above.
                val command = StringBuilder("gg.getResults(").append(maxCount).append(", ").append(skip).append(", ").append(addressMin).append(", ")
                    .append(addressMax).append(", ").append(valueMin).append(", ").append(valueMax).append(", ")
                    .append(type).append(", ").append(fractional).append(", ").append(pointer).append(")").toString()
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            17 -> {
                val items = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val command = if (GgFunctionRegistry.filterEnabled) {
                    val length = items.length
                    // Same length window; the notice replaces only the argument text, so the
                    // function name still shows which call it was.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.removeListItems(" + invalidText + ")"
                    } else {
                        "gg.removeListItems(" + items + ")"
                    }
                } else {
                    "gg.removeListItems(" + items + ")"
                }
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            18 -> GgFunctionRegistry.runBlocking("gg.getLocale()", resultSuffix(param))
            19 -> GgFunctionRegistry.runBlocking("gg.getFile()", resultSuffix(param))
            20 -> GgFunctionRegistry.runBlocking("gg.processToggle()", resultSuffix(param))
            21 -> GgFunctionRegistry.runBlocking("gg.getActiveTab()", resultSuffix(param))
            22 -> GgFunctionRegistry.runBlocking("gg.processKill()", resultSuffix(param))
            23 -> GgFunctionRegistry.runBlocking("gg.hideUiButton()", resultSuffix(param))
            24 -> {
                val args = param.args(0).any()
                // Both addresses are cast to Long with no null fallback, so a null or non-Long
                // result throws.
                val from = ScriptFormat.formatLong(XposedHelpers.callMethod(args, "p", 1) as Long)
                val to = ScriptFormat.formatLong(XposedHelpers.callMethod(args, "p", 2) as Long)
                // The size is appended as returned.
                val size: Any = XposedHelpers.callMethod(args, "o", 3)
                val line = StringBuilder("gg.copyMemory(").append(from).append(", ")
                    .append(to).append(", ")
                    .append(size).append(")").toString()
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            25 -> {
                val args = param.args(0).any()
                val items: Any = XposedHelpers.callMethod(args, "t", 1)
                // An absent selection or message is written as nil.
                val selection = args.getTextOrDefault(2, "nil")
                val message = ScriptFormat.formatValue(args.getTextOrDefault(3, "nil"))
                val command = "gg.multiChoice($items, $selection, $message)"
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            26 -> {
                val args = param.args(0).any()
                val items: Any = XposedHelpers.callMethod(args, "t", 1)
                // selected has no default, unlike the message that follows.
                val selected: Any = XposedHelpers.callMethod(args, "c", 2)
                // A null result falls back to "nil", the same as the default passed in.
                val message = ScriptFormat.formatValue((XposedHelpers.callMethod(args, "c", 3, "nil") ?: "nil").toString())
                val command = "gg.choice($items, $selected, $message)"
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            27 -> GgFunctionRegistry.runBlocking("gg.getResultsCount()", resultSuffix(param))
            28 -> GgFunctionRegistry.runBlocking("gg.getTargetPackage()", resultSuffix(param))
            else -> GgFunctionRegistry.runBlocking("gg.getSelectedElements()", resultSuffix(param))
        }
        return HookDone.INSTANCE
    }

    // Appends the hooked call's result as a Lua comment when enabled
    private fun resultSuffix(param: HookParam): String =
        if (GgFunctionRegistry.showResult) "--[[" + param.result + "]]" else ""
}
