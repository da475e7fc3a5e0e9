// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Base of the generated view models: child slots, native pointer, change listeners. */
public class ViewModel {
    protected List<ViewModel> children;
    public String bizType;
    public String vmName;
    public long nativePtr;
    private final List<OnChangeCallback> callbacks = new CopyOnWriteArrayList<>();

    /** Generated models name themselves here (bizType, vmName). */
    public void bizMonitorRegister() {
    }

    public boolean treeStatusValid() {
        return true;
    }

    public boolean nativeIsNull() {
        return nativePtr == 0;
    }

    /** Getters call this first: reading a model whose native side is gone is an error. */
    public void checkStatus() {
        if (nativeIsNull()) throw new IllegalStateException(vmName + ": no native model");
    }

    public void onChange(OnChangeCallback callback) {
        callbacks.add(callback);
    }

    /** Tells the change listeners that this model changed. */
    protected void notifyChange() {
        for (OnChangeCallback callback : callbacks) {
            callback.onChanged(this);
        }
    }

    protected void setChild(ViewModel child, int index) {
        children.set(index, child);
    }

    protected ViewModel getChild(int index) {
        return children.get(index);
    }
}
