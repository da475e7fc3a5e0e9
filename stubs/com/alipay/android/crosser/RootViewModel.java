// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

/** A model tree's root, created through the native factory (wrapper + model pointers). */
public class RootViewModel extends ViewModel {
    public long wrapperPtr;
    public long wrapperPtrNew;

    /** Frees the native tree: the pointers go back to 0 and the child slots are dropped. */
    public void release() {
        wrapperPtr = 0;
        wrapperPtrNew = 0;
        nativePtr = 0;
        if (children != null) children.clear();
    }
}
