/*
 * Runnable posted by KeyBoardScrollHelper once the keyboard is judged open; it smooth-scrolls the
 * ScrollView by the gap between the configured show height and the usable height measured at that
 * moment.
 */
package com.evdetra.account.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class KeyBoardScrollHelper$2 implements Runnable,
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final KeyBoardScrollHelper this$0;
    /**
     * Visible-frame bottom captured when the task was created, so later frame changes do not alter
     * this scroll.
     */
    final int val$usableHeightNow;

    public KeyBoardScrollHelper$2(KeyBoardScrollHelper keyBoardScrollHelper, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyBoardScrollHelper, Integer.valueOf(i)});
            if (code != null) {
                this.this$0 = (KeyBoardScrollHelper) code.getFieldValue(0);
                this.val$usableHeightNow = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = keyBoardScrollHelper;
        this.val$usableHeightNow = i;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Example: mShowHeight 1200 and usable height 900 scroll to y 300; if the usable height
        // exceeds mShowHeight the target is negative and ScrollView clamps it to the top.
        this.this$0.mChildOfContent.smoothScrollTo(0, this.this$0.mShowHeight - this.val$usableHeightNow);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
        }
        // With bit 2 of DexAOPCenter.sFlag set and no subclass, the call goes through the DexAOP
        // proxy; otherwise the scroll runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == KeyBoardScrollHelper$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(KeyBoardScrollHelper$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
