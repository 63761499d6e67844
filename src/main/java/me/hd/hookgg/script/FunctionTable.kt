package me.hd.hookgg.script

import com.highcapable.yukihookapi.hook.param.HookParam

/** A gg function of a table: its name and its signature. */
class ApiFunction(@JvmField val name: String, @JvmField val signature: FunctionSignature)

/** How a function is hooked: hooker logs each of its calls. */
class FunctionSignature(@JvmField val flag: Boolean, @JvmField val hooker: HookAction<HookParam>)

object MapFactory {
    /** The functions by name, in the given order. */
    @JvmStatic
    fun createMap(functions: Array<ApiFunction>): Map<String, FunctionSignature> =
        functions.associateTo(LinkedHashMap()) { it.name to it.signature }
}
