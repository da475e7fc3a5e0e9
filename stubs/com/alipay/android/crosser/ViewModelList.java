// Stand-in for the crosser runtime: cross-platform view models whose state lives in a native library
// (generated *CrosserJNI classes). No such library ships here: native pointers stay 0, values keep their defaults.
package com.alipay.android.crosser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list slot of a model (empty without the native side). */
public class ViewModelList<T extends ViewModel> extends ViewModel implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    public int length() {
        return items.size();
    }

    public T childAt(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
