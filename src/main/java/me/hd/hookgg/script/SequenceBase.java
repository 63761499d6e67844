/*
 * Empty abstract layer that only inherits AppProvider; SequencesKt extends it.
 */
package me.hd.hookgg.script;

public abstract class SequenceBase extends AppProvider {
}
