package me.hd.hookgg.script

import me.hd.hookgg.obf.UiModuleHost

/** The function tables, by the name that the selectedHook setting holds. */
object HookRegistry {
    val hooks: Map<String, BaseLibrary> = linkedMapOf(
        "GgFunctionRegistry" to GgFunctionRegistry.INSTANCE,
        "UiModuleHost" to UiModuleHost.INSTANCE
    )
}

object Library {
    /** Every table's functions in one map; a name in several tables keeps its last table's signature. */
    fun getFunctionMap(): Map<String, FunctionSignature> =
        HookRegistry.hooks.values.fold(LinkedHashMap()) { all, table -> all.apply { putAll(table.hookerMap) } }
}
