package me.hd.hookgg.script;

import kotlin.Unit;

/**
 * The value a hook action returns once it is done.
 */
public final class HookDone {
    /**
     * The same object as Unit.INSTANCE, so Kotlin callers see the return value as Unit.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;

    private HookDone() {
    }
}
