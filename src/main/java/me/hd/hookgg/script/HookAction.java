package me.hd.hookgg.script;

import kotlin.jvm.functions.Function1;

/**
 * The project's one-argument function: hook bodies, hookers and prefs editor blocks.
 */
public interface HookAction<P> extends Function1<P, Object> {
}
