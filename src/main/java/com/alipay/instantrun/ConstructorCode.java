package com.alipay.instantrun;

/**
 * What a patch returns for a constructor it replaces: the values the patched constructor
 * assigns to the fields (in the order the class reads them) and the work to run once the object
 * exists. A constructor that gets one assigns {@link #getFieldValue} results, calls
 * {@link #afterSuper} and skips its own body. A patch may subclass this to override afterSuper.
 */
public class ConstructorCode {

    private final Object[] fieldValues;

    public ConstructorCode(Object... fieldValues) {
        this.fieldValues = fieldValues != null ? fieldValues : new Object[0];
    }

    /** The value the patched constructor gives the field at this index. */
    public Object getFieldValue(int index) {
        return fieldValues[index];
    }

    /** Runs the rest of the patched constructor on the new object; nothing by default. */
    public void afterSuper(Object self) {
    }
}
