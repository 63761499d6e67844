package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.param.HookParam
import de.robv.android.xposed.XposedHelpers
import me.hd.hookgg.R

/**
 * Each instance is bound to one commandIndex and rebuilds the matching gg call as Lua-like text
 * from the hooked call's arguments.
 */
internal class GgCommandHook4(@JvmField val commandIndex: Int) : HookAction<HookParam> {
    /**
     * The return value is always HookDone.INSTANCE, whatever the index and whatever the hooked call
     * returned.
     */
    override fun invoke(param: HookParam): Any? {
        when (commandIndex) {
            0 -> GgFunctionRegistry.runBlocking("gg.skipRestoreState()", resultSuffix(param))
            1 -> {
                // The second argument to callMethod is the argument position; positions count from
                // 1 in the order they appear in the generated call.
                val speed: Any = XposedHelpers.callMethod(param.args(0).any(), "m", 1)
                GgFunctionRegistry.runBlocking("gg.setSpeed(" + speed + ")", resultSuffix(param))
            }
            2 -> {
                val callType = param.args(0).any()
                val callNameText = ScriptFormat.formatArg(XposedHelpers.callMethod(callType, "r", 1).toString())
                // A null result falls back to 0 before the cast, so only a non-Int value can make
                // the cast throw here.
                val callTableName = ScriptFormat.findTableKeyName(LookupTables.listTypes, (XposedHelpers.callMethod(callType, "d", 2, 0) ?: 0) as Int)
                val callNameCommand = "gg.loadList(" + callNameText + ", " + callTableName + ")"
                GgFunctionRegistry.runBlocking(callNameCommand, resultSuffix(param))
            }
            3 -> {
                val callType = param.args(0).any()
                val callNameText = XposedHelpers.callMethod(callType, "c", 1).toString()
                val callTableName = ScriptFormat.formatArg(XposedHelpers.callMethod(callType, "r", 2).toString())
                val callNameCommand = "gg.saveVariable(" + callNameText + ", " + callTableName + ")"
                GgFunctionRegistry.runBlocking(callNameCommand, resultSuffix(param))
            }
            4 -> GgFunctionRegistry.runBlocking("gg.getRanges()", resultSuffix(param))
            5 -> {
                val callName = param.args(0).any()
                // There is no null fallback here, so a null or non-Int result makes the cast
                // throw.
                val tableName = ScriptFormat.findTableKeyName(LookupTables.dataTypes, XposedHelpers.callMethod(callName, "o", 1) as Int)
                val callTableName = ScriptFormat.formatLong(XposedHelpers.callMethod(callName, "p", 2) as Long)
                val targetAddress: Any = XposedHelpers.callMethod(callName, "o", 3)
                val lineNumber = "gg.disasm(" + tableName + ", " + callTableName + ", " + targetAddress + ")"
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            6 -> {
                val callType = param.instanceClass
                // The class is compared directly, so any other class, including a null lookup
                // result, is written as searchAddress.
                val callNameFlags = if (callType == with(GgFunctionRegistry.INSTANCE) { "android.ext.Script\$refineAddress".toClassOrNull() }) {
                    "gg.refineAddress"
                } else {
                    "gg.searchAddress"
                }
                val callName = param.args(0).any()
                val tableName = ScriptFormat.formatArg(callName.getTextOrNull(1))
                val address = ScriptFormat.formatLong(callName.getLongOrDefault(2, -1L))
                // When an argument is absent, its default is looked up in the table just like a
                // real value, so the output still shows a type name.
                val tableKeyName = ScriptFormat.findTableKeyName(LookupTables.valueTypes, callName.getIntOrDefault(3, 127))
                val valueTypeCommand = ScriptFormat.findTableKeyName(LookupTables.memoryFlags, callName.getIntOrDefault(4, 536870912))
                val callTableName = ScriptFormat.formatLong(callName.getLongOrDefault(5, 0L))
                val targetAddress = ScriptFormat.formatLong(callName.getLongOrDefault(6, -1L))
                val lineNumber = StringBuilder(callNameFlags).append("(")
                    .append(tableName).append(", ")
                    .append(address).append(", ")
                    .append(tableKeyName).append(", ")
                    .append(valueTypeCommand).append(", ")
                    .append(callTableName).append(", ")
                    .append(targetAddress).append(", ")
                    .append(callName.getLongOrDefault(7, 0L))
                    .append(")").toString()
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            7 -> {
                val targetAddress = ScriptFormat.formatArg(XposedHelpers.callMethod(param.args(0).any(), "r", 1).toString())
                val lineNumber = "gg.isPackageInstalled(" + targetAddress + ")"
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            8 -> {
                val targetAddress = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val lineNumber = if (GgFunctionRegistry.filterEnabled) {
                    // Arguments that are empty or too long are replaced with a notice
                    val length = targetAddress.length
                    // Accepted lengths are 1 to 102400 inclusive, so an empty argument or one of
                    // 102401 characters is replaced by the notice text.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.loadResults(" + invalidText + ")"
                    } else {
                        "gg.loadResults(" + targetAddress + ")"
                    }
                } else {
                    "gg.loadResults(" + targetAddress + ")"
                }
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            9 -> GgFunctionRegistry.runBlocking("gg.getLine()", resultSuffix(param))
            10 -> {
                val targetAddress = param.args(0).any()
                val address = ScriptFormat.formatArg(XposedHelpers.callMethod(targetAddress, "r", 1).toString())
                // The encoding falls back to "UTF-8" both as the call's default and when the call
                // returns null.
                val tableName = ScriptFormat.formatArg((XposedHelpers.callMethod(targetAddress, "c", 2, "UTF-8") ?: "UTF-8").toString())
                val lineNumber = "gg.bytes($address, $tableName)"
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            11 -> {
                val lineNumber = XposedHelpers.callMethod(param.args(0).any(), "y", 1).toString()
                GgFunctionRegistry.runBlocking("gg.numberToLocale(" + "\"" + lineNumber + "\"" + ")", resultSuffix(param))
            }
            12 -> {
                val targetAddress = param.args(0).any()
                val address = XposedHelpers.callMethod(targetAddress, "s", 1).toString()
                // Null results fall back to 0L and -1L, so the Long casts hold whenever the call
                // returns null.
                val tableName = ScriptFormat.formatLong((XposedHelpers.callMethod(targetAddress, "a", 2, 0L) ?: 0L) as Long)
                val callTableName = ScriptFormat.formatLong((XposedHelpers.callMethod(targetAddress, "a", 3, -1L) ?: -1L) as Long)
                // Only a value of exactly 2L gives 2; anything else, including a null result
                // replaced by 1L, gives 1.
                val tableKeyName = if ((XposedHelpers.callMethod(targetAddress, "a", 4, 1L) ?: 1L) == 2L) 2 else 1
                val lineNumber = StringBuilder("gg.internal1(").append(address).append(", ")
                    .append(tableName).append(", ")
                    .append(callTableName).append(", ")
                    .append(tableKeyName).append(")").toString()
                GgFunctionRegistry.runBlocking(lineNumber, resultSuffix(param))
            }
            13 -> {
                val lineNumber = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val command = if (GgFunctionRegistry.filterEnabled) {
                    val length = lineNumber.length
                    // Same 1 to 102400 length window as the loadResults branch, so both filtered
                    // commands treat the same arguments as invalid.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.removeResults(" + invalidText + ")"
                    } else {
                        "gg.removeResults(" + lineNumber + ")"
                    }
                } else {
                    "gg.removeResults(" + lineNumber + ")"
                }
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            14 -> {
                val lineNumber = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val command = if (GgFunctionRegistry.filterEnabled) {
                    val length = lineNumber.length
                    // Same length window as the other filtered commands; with the filter off the
                    // argument passes through at any length.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.getValues(" + invalidText + ")"
                    } else {
                        "gg.getValues(" + lineNumber + ")"
                    }
                } else {
                    "gg.getValues(" + lineNumber + ")"
                }
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            15 -> {
                val commandType = param.args(0).any()
                val message = ScriptFormat.formatArg(commandType.getTextOrNull(1))
                // Absent arguments are shown with their defaults, "ok" for the first button and
                // "nil" for the rest.
                val byteValue = ScriptFormat.formatArg(commandType.getTextOrDefault(2, "ok"))
                val address = ScriptFormat.formatValue(commandType.getTextOrDefault(3, "nil"))
                val command = ScriptFormat.formatValue(commandType.getTextOrDefault(4, "nil"))
                val line = StringBuilder("gg.alert(").append(message).append(", ")
                    .append(byteValue).append(", ")
                    .append(address).append(", ")
                    .append(command).append(")").toString()
                GgFunctionRegistry.runBlocking(line, resultSuffix(param))
            }
            16 -> {
                val targetAddress = param.args(0).any()
                val address: Any = XposedHelpers.callMethod(targetAddress, "o", 1)
                val tableName = targetAddress.getIntOrDefault(2, 0)
                val tableKeyName = ScriptFormat.formatLong(targetAddress.getLongOrDefault(3, 0L))
                val callTableName = ScriptFormat.formatLong(targetAddress.getLongOrDefault(4, -1L))
                val lineNumber = ScriptFormat.formatValue(targetAddress.getTextOrDefault(5, "nil"))
                val valueTypeCommand = ScriptFormat.formatValue(targetAddress.getTextOrDefault(6, "nil"))
                val callNameCommand = ScriptFormat.findTableKeyName(LookupTables.valueTypes, targetAddress.getIntOrDefault(7, 0))
                val callNameFlags = ScriptFormat.formatValue(targetAddress.getTextOrDefault(8, "nil"))
                val callNameText = ScriptFormat.findTableKeyName(LookupTables.resultTypes, targetAddress.getIntOrDefault(9, 0))
                // Nine arguments are written in position order, 1 to 9, matching the getters
                // above.
                val command = StringBuilder("gg.getResults(").append(address).append(", ").append(tableName).append(", ").append(tableKeyName).append(", ")
                    .append(callTableName).append(", ").append(lineNumber).append(", ").append(valueTypeCommand).append(", ")
                    .append(callNameCommand).append(", ").append(callNameFlags).append(", ").append(callNameText).append(")").toString()
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            17 -> {
                val tableName = XposedHelpers.callMethod(param.args(0).any(), "t", 1).toString()
                val tableKeyName = if (GgFunctionRegistry.filterEnabled) {
                    val length = tableName.length
                    // Same length window; the notice replaces only the argument text, so the
                    // function name still shows which call it was.
                    if (1 > length || length >= 102401) {
                        val invalidText: String = GgFunctionRegistry.moduleAppResources.getString(R.string.filter_invalid_length)
                        "gg.removeListItems(" + invalidText + ")"
                    } else {
                        "gg.removeListItems(" + tableName + ")"
                    }
                } else {
                    "gg.removeListItems(" + tableName + ")"
                }
                GgFunctionRegistry.runBlocking(tableKeyName, resultSuffix(param))
            }
            18 -> GgFunctionRegistry.runBlocking("gg.getLocale()", resultSuffix(param))
            19 -> GgFunctionRegistry.runBlocking("gg.getFile()", resultSuffix(param))
            20 -> GgFunctionRegistry.runBlocking("gg.processToggle()", resultSuffix(param))
            21 -> GgFunctionRegistry.runBlocking("gg.getActiveTab()", resultSuffix(param))
            22 -> GgFunctionRegistry.runBlocking("gg.processKill()", resultSuffix(param))
            23 -> GgFunctionRegistry.runBlocking("gg.hideUiButton()", resultSuffix(param))
            24 -> {
                val targetAddress = param.args(0).any()
                val address = ScriptFormat.formatLong(XposedHelpers.callMethod(targetAddress, "p", 1) as Long)
                val tableName = ScriptFormat.formatLong(XposedHelpers.callMethod(targetAddress, "p", 2) as Long)
                val tableKeyName: Any = XposedHelpers.callMethod(targetAddress, "o", 3)
                val callNameText = StringBuilder("gg.copyMemory(").append(address).append(", ")
                    .append(tableName).append(", ")
                    .append(tableKeyName).append(")").toString()
                GgFunctionRegistry.runBlocking(callNameText, resultSuffix(param))
            }
            25 -> {
                val callName = param.args(0).any()
                val lineNumber: Any = XposedHelpers.callMethod(callName, "t", 1)
                // An absent selection or message is written as nil.
                val callTableName = callName.getTextOrDefault(2, "nil")
                val address = ScriptFormat.formatValue(callName.getTextOrDefault(3, "nil"))
                val command = "gg.multiChoice($lineNumber, $callTableName, $address)"
                GgFunctionRegistry.runBlocking(command, resultSuffix(param))
            }
            26 -> {
                val callName = param.args(0).any()
                val lineNumber: Any = XposedHelpers.callMethod(callName, "t", 1)
                val callTableName: Any = XposedHelpers.callMethod(callName, "c", 2)
                val address = ScriptFormat.formatValue((XposedHelpers.callMethod(callName, "c", 3, "nil") ?: "nil").toString())
                val command = "gg.choice($lineNumber, $callTableName, $address)"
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
