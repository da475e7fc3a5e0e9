/*
 * Global-layout listener that KeyBoardScrollHelper registers on its ScrollView. On every layout
 * pass it stores the view's first nonzero height as the content height, then asks the helper to
 * check whether the visible window area changed.
 */
package com.evdetra.account.util;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class KeyBoardScrollHelper$1 implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer helper whose package-private fields this listener reads and writes.
     */
    final KeyBoardScrollHelper this$0;

    public KeyBoardScrollHelper$1(KeyBoardScrollHelper keyBoardScrollHelper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyBoardScrollHelper});
            if (code != null) {
                this.this$0 = (KeyBoardScrollHelper) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = keyBoardScrollHelper;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Zero means not yet captured; once a nonzero height is stored later passes keep it, and
        // if the view still measures 0 the next pass tries again.
        if (this.this$0.mContentHeight == 0) {
            this.this$0.mContentHeight = this.this$0.mChildOfContent.getHeight();
        }
        // Called on every pass; the helper itself ignores passes where the usable height has not
        // changed.
        this.this$0.possiblyResizeChildOfContent();
    }

    @Override
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public void onGlobalLayout() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
        }
        // Unlike the Runnable tasks, no flag is checked: an instance of exactly this class always
        // goes through the DexAOP proxy, and subclasses run the body directly.
        if (getClass() != KeyBoardScrollHelper$1.class) {
            __onGlobalLayout_stub_private();
        } else {
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(KeyBoardScrollHelper$1.class, this);
        }
    }
}
