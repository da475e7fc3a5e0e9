/*
 * Wraps an activity and view so that KeyBoardUtil.openInputMethod can post them to the decor view
 * with no delay; when the posted task runs it calls KeyBoardUtil.openKeyBoardInner. It follows the
 * same run, __run_stub and __run_stub_private chain as OpenKeyBoardDelayRunnable, and each step is
 * guarded by this class's own changeQuickRedirect.
 */
package com.evdetra.account.util;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class OpenKeyBoardRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both references live as long as the posted task, which the decor view's queue holds until it
     * runs.
     */
    final Activity activity;
    final View view;

    /**
     * With a redirect whose ConstructorCode is non-null, the fields come from getFieldValue(0) and
     * getFieldValue(1) and afterSuper runs. The early return keeps the final fields from a second
     * assignment.
     */
    public OpenKeyBoardRunnable(Activity activity, View view) {
        ChangeQuickRedirect changeQuickRedirect = OpenKeyBoardRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, view});
            if (constructorCode != null) {
                this.activity = (Activity) constructorCode.getFieldValue(0);
                this.view = (View) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.view = view;
    }

    /**
     * The only step that does real work; run and __run_stub both lead here unless PatchProxy
     * intercepts index "2" first.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = OpenKeyBoardRunnable.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            KeyBoardUtil.openKeyBoardInner(this.activity, this.view);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = OpenKeyBoardRunnable.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = OpenKeyBoardRunnable.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // A subclass always runs the body directly because the getClass check fails for it.
            // DexAOPEntry is used only for this exact class with the 2 bit of sFlag set.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != OpenKeyBoardRunnable.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(OpenKeyBoardRunnable.class, this);
            }
        }
    }
}
