/*
 * Holds one ValueSource in a final field set at construction.
 */
package me.hd.hookgg.script;

public final class ValueSourceHolder {
	public final ValueSource source;

    public ValueSourceHolder(ValueSource source) {
        super();
		this.source = source;
	}
}
