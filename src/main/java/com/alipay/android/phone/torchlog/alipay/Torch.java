package com.alipay.android.phone.torchlog.alipay;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;

/**
 * Entry to view and page tracking: forView / forPage give a context to fill (spm, biz code,
 * params) and bind; visibilityChanged re-checks a bound view's exposure; unBind drops it.
 */
public final class Torch {

    private Torch() {
    }

    public static TreeContext forView(View view) {
        return new ViewContext(view);
    }

    /** The page is an activity or the page's root view. */
    public static TreeContext forPage(Object page) {
        return new PageContext(page);
    }

    public static void visibilityChanged(View view) {
        TorchInterceptor.getInstance().notifyVisibilityChanged(view);
    }

    public static void unBind(View view) {
        TorchInterceptor.getInstance().notifyTorchUnbind(view);
    }

    static final class ViewContext extends TreeContext {
        ViewContext(View view) {
            super((String) null);
            mTargetView = view;
        }
    }

    static final class PageContext extends TreeContext {
        private final Object page;

        PageContext(Object page) {
            super((String) null);
            this.page = page;
            mTargetView = page instanceof Activity ? ((Activity) page).getWindow().getDecorView()
                    : page instanceof View ? (View) page : null;
        }

        @Override
        public void bind() {
            TorchInterceptor.getInstance().notifyPageBind(page, this);
        }

        @Override
        public void unBind(boolean isValidAsync) {
            TorchInterceptor.getInstance().notifyPageUnbind(page);
        }
    }
}
