/*
 * Forwards scroll events from a CustomSubRecyclerView to up to two RecyclerView.OnScrollListener
 * instances held by the outer BaseTabPageView63. Both callbacks first offer the call to the proxy,
 * then call the main scroll listener and then the extra one, skipping either when its getter
 * returns null.
 */
package com.alipay.mobile.alipassapp;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomSubRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$3 implements CustomSubRecyclerView.OnScrollListenerEx {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;

    public BaseTabPageView63$3(BaseTabPageView63 baseTabPageView63) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63});
            if (code != null) {
                this.this$0 = (BaseTabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int i10, int i11, int i12, int i13, int i14) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their types, then the return type
            Object[] args = new Object[13];
            // Values fill slots 0 to 5, their classes fill slots 6 to 11, and slot 12 holds
            // void.class. The int arguments are autoboxed.
            args[0] = recyclerView;
            args[6] = RecyclerView.class;
            args[1] = i10;
            args[7] = int.class;
            args[2] = i11;
            args[8] = int.class;
            args[3] = i12;
            args[9] = int.class;
            args[4] = i13;
            args[10] = int.class;
            args[5] = i14;
            args[11] = int.class;
            args[12] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The getter is called again for the call itself. A listener cleared between the null
        // check and the call would therefore not be caught by this check.
        if (BaseTabPageView63.getScrollListener(this.this$0) != null) {
            BaseTabPageView63.getScrollListener(this.this$0).onScrolled(recyclerView, i10, i11);
        }
        // The extra listener always sees the event after the main one, and it also receives it
        // when the main listener is null.
        if (BaseTabPageView63.getExtraScrollListener(this.this$0) != null) {
            BaseTabPageView63.getExtraScrollListener(this.this$0).onScrolled(recyclerView, i10, i11);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i10) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The slot layout is recyclerView and i10 in 0 and 1, their classes in 2 and 3, and
            // void.class in 4.
            Object[] args = new Object[5];
            args[0] = recyclerView;
            args[2] = RecyclerView.class;
            args[1] = i10;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        if (BaseTabPageView63.getScrollListener(this.this$0) != null) {
            BaseTabPageView63.getScrollListener(this.this$0).onScrollStateChanged(recyclerView, i10);
        }
        if (BaseTabPageView63.getExtraScrollListener(this.this$0) != null) {
            BaseTabPageView63.getExtraScrollListener(this.this$0).onScrollStateChanged(recyclerView, i10);
        }
    }
}
