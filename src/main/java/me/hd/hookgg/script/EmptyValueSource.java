/*
 * A ValueSource that always reports no value, yet still returns the SourceValue it was constructed
 * with.
 */
package me.hd.hookgg.script;

public final class EmptyValueSource implements ValueSource {

    public final SourceValue value;


    public EmptyValueSource(SourceValue sourceValue) {
        this.value = sourceValue;
    }

	@Override
	public final boolean hasValue() {
		return false;
	}

	@Override
	public final SourceValue getValue() {
		return value;
	}
}
