/*
 * Contract for a source that reports whether it has a value and returns its SourceValue.
 */
package me.hd.hookgg.script;

public interface ValueSource
{
	boolean hasValue();

	SourceValue getValue();
}
