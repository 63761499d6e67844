/*
 * Adapts a SourceSequence to Iterable for for-each loops; each iterator() call creates a new
 * SourceIterator over the same sequence.
 */
package me.hd.hookgg.script;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, MappedMarker {
    public final SourceSequence sequence;

    public SequenceIterable(SourceSequence sourceSequence) {
        this.sequence = sourceSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new SourceIterator(this.sequence);
    }
}
