package com.alipay.mobile.framework.component.core;

/** Where a component request ended. */
public enum Stage {
    /** The class was in the process already. */
    LOCAL,
    /** The implementation class could not be loaded; the no-op class answered. */
    NO_OP,
    /** Neither class could be loaded. */
    FAILED
}
