/*
 * Resolves unqualified tag names in layout XML by trying the android.widget, android.webkit and
 * android.app packages in that order, and returns the first view created. cloneInContext keeps
 * this lookup in inflaters derived for other contexts.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class PrefixLayoutInflater extends LayoutInflater {
    public static final String[] classPrefixes = {"android.widget.", "android.webkit.", "android.app."};

    public PrefixLayoutInflater(Context context) {
        super(context);
    }

    public PrefixLayoutInflater(Context context, int ignored) {
        super(context);
    }

    @Override
    public final LayoutInflater cloneInContext(Context newContext) {
        return new PrefixLayoutInflater(newContext, 0);
    }

    @Override
    public final View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        String[] prefixes = classPrefixes;
        // The bound of 3 matches the prefix array. A ClassNotFoundException for one prefix is
        // swallowed so the next prefix can be tried.
        for (int i = 0; i < 3; i++) {
            try {
                View view = createView(name, prefixes[i], attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // not in this package, try the next prefix
            }
        }
        // When no prefix yields a view, the base class tries android.view and throws
        // ClassNotFoundException if that fails too.
        return super.onCreateView(name, attrs);
    }
}
