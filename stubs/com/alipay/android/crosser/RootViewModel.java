// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

/** A model tree's root, created through the native factory (wrapper + model pointers). */
public class RootViewModel extends ViewModel {
    public long wrapperPtr;
    public long wrapperPtrNew;
}
