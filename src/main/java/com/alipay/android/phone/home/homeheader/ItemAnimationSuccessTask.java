/*
 * A Runnable that, after an item animation succeeds, passes the view's current home grid and the
 * dynamic info map to HomeHeadV2View.access$5500, with false as the last argument. run checks the
 * redirect first. Then, when the 2 bit of DexAOPCenter.sFlag is set and the object is exactly this
 * class, it hands itself to DexAOPEntry's Runnable proxy; otherwise it calls the private body
 * directly. __run_stub also reaches the private body, and each route has its own redirect check.
 * Any throwable from run leaves it unchecked and unwrapped.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class ItemAnimationSuccessTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Passed to access$5500 as it is; no null check is made on it here.
     */
    public final Map dynamicInfo;
    public final HomeHeadV2View homeView;

    public ItemAnimationSuccessTask(HomeHeadV2View homeHeadV2View, Map map) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, map});
            if (code != null) {
                this.dynamicInfo = (Map) code.getFieldValue(0);
                this.homeView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
        this.dynamicInfo = map;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when the Runnable.run aspect is active
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ItemAnimationSuccessTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ItemAnimationSuccessTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // rethrow never returns normally, so checked exceptions leave run as they are rather
            // than wrapped; the throw keyword only makes this statement a throw.
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "onGetItemAnimationSuccess, dynamicInfoWrapper");
            // The grid is read when the task runs, not when it is built, so it is whatever grid
            // the view holds at that moment.
            HomeHeadV2View.access$5500(this.homeView, this.homeView.getHomeGridView(), this.dynamicInfo, false);
        }
    }

    // throws any throwable unchecked from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the same throwable object is thrown whether it is checked or not.
        throw (T) thrown;
    }
}
