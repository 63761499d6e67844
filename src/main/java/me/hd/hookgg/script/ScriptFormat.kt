package me.hd.hookgg.script

import de.robv.android.xposed.XposedHelpers

/** Writes the values of a hooked call as Lua. */
object ScriptFormat {

    fun formatLong(value: Long) = value.toString()

    /** A Lua string literal, or nil for an absent value (and for the default text "nil"). */
    fun formatValue(value: String?): String = if (value == "nil") "nil" else formatArg(value)

    /** A Lua value: a string quoted (the text "nil" too), nil for null, anything else as it prints. */
    fun formatArg(value: Any?): String =
        if (value is String) "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
        else value?.toString() ?: "nil"

    /** gg.NAME of the value's constant in table, or the number itself when it has none. */
    fun findTableKeyName(table: Map<Int, String>, value: Int): String = table[value]?.let { "gg.$it" } ?: value.toString()
}

/** The target app's gg constants by value (shared/gg-constants.md). */
object LookupTables {
    val listTypes = mapOf(8 to "LOAD_APPEND", 2 to "LOAD_VALUES", 3 to "LOAD_VALUES_FREEZE")
    val dataTypes = mapOf(4 to "ASM_ARM", 5 to "ASM_THUMB", 6 to "ASM_ARM64")
    val valueTypes = mapOf(
        127 to "TYPE_AUTO", 1 to "TYPE_BYTE", 2 to "TYPE_WORD", 4 to "TYPE_DWORD",
        8 to "TYPE_XOR", 16 to "TYPE_FLOAT", 32 to "TYPE_QWORD", 64 to "TYPE_DOUBLE"
    )
    val memoryFlags = mapOf(
        536870912 to "SIGN_EQUAL", 268435456 to "SIGN_NOT_EQUAL",
        134217728 to "SIGN_LESS_OR_EQUAL", 67108864 to "SIGN_GREATER_OR_EQUAL"
    )
    val resultTypes = mapOf(
        4 to "POINTER_NO", 8 to "POINTER_READ_ONLY", 16 to "POINTER_WRITABLE",
        2 to "POINTER_EXECUTABLE", 1 to "POINTER_EXECUTABLE_WRITABLE"
    )
}

// Readers of a hooked call's optional arguments, over the app's accessors c (text), d (int) and a (long).
fun Any.getTextOrNull(i: Int): String? = getTextOrDefault(i, null)

fun Any.getTextOrDefault(i: Int, default: String?): String? = XposedHelpers.callMethod(this, "c", i, default) as String? ?: default

fun Any.getIntOrDefault(i: Int, default: Int): Int = XposedHelpers.callMethod(this, "d", i, default) as Int? ?: default

fun Any.getLongOrDefault(i: Int, default: Long): Long = XposedHelpers.callMethod(this, "a", i, default) as Long? ?: default
