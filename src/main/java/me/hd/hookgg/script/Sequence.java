/*
 * Element source read only through iterator(); SequencesKt's helpers consume it.
 */
package me.hd.hookgg.script;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
