/*
 * Immutable pair of an int index and any object value. Equality and hashing use both fields.
 */
package me.hd.hookgg.script;

public final class IndexedValue {

    public final int index;

    public final Object value;


    public IndexedValue(int index, Object obj) {
        super();
        this.index = index;
        this.value = obj;
	}

	@Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        // The indices are compared first, so pairs with different indices are rejected without
        // comparing their values.
        if (this.index != indexedValue.index) {
            return false;
        }
        return ParamChecks.areEqual(this.value, indexedValue.value);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the index plus the value's hash, with a null value counting as
        // zero. For example, index 2 with a value hash of 5 gives 62 + 5 = 67.
        int hash = Integer.hashCode(this.index) * 31;
        return hash + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
	public final String toString() {
		return "IndexedValue(index=" + index + ", value=" + value + ")";
	}
}
