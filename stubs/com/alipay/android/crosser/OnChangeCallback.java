// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

/** Told when a model's value changes; the argument is the model. */
public interface OnChangeCallback {
    void onChanged(Object changed);
}
