/*
 * Static helpers that build, count and copy Sequence instances by walking their iterators.
 */
package me.hd.hookgg.script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceBase {
    public static Sequence asSequence(Iterator iterator) {
        ParamChecks.checkNotNullParameter(iterator, "<this>");
        SequenceImpl sequenceImpl = new SequenceImpl(3, iterator);
        return new SequenceWrapper(sequenceImpl);
    }

    /**
     * Consumes the whole iterator. Past Integer.MAX_VALUE elements the counter wraps negative, and
     * an ArithmeticException is thrown instead of returning a wrong count.
     */
    public static int count(Sequence sequence) {
        Iterator it = sequence.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i++;
            if (i < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return i;
    }

    public static Sequence generateSequence(Object obj, HookAction hookAction) {
        // A null seed yields the shared EmptySequence, not a sequence that starts with null.
        if (obj == null) {
            return EmptySequence.INSTANCE;
        }
        return new GeneratedSequence(new SyncCallback(4, obj), hookAction);
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // Empty input returns the shared EmptyList.INSTANCE and a single element returns a
        // singleton list, so a new ArrayList is made only for two or more elements.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ValueFormatter.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static SequenceImpl constrainOnce(Sequence sequence) {
        ParamChecks.checkNotNullParameter(sequence, "<this>");
        return new SequenceImpl(sequence);
    }
}
