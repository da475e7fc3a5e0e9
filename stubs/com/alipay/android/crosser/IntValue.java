// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

/** An int slot of a model. */
public class IntValue extends ViewModel {
    private int value;

    public int get() {
        return value;
    }
}
