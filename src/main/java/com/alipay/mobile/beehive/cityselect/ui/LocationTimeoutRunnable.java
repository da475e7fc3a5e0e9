/*
 * A Runnable for the location timeout. When it fires, it calls the fragment's onLocationTimeout,
 * but only if the fragment still uses a timeout and still has no located-city listener. run may
 * hand off to DexAOPEntry's Runnable proxy; otherwise it, like __run_stub, reaches the private
 * body. Each entry is first offered to the hot-patch redirect.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LocationTimeoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public LocationTimeoutRunnable(SelectCityFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (SelectCityFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The conditions are checked at fire time because the state can change between posting and
        // running. For example, a listener set after the countdown was posted turns this run into
        // a no-op.
        if (fragment.isWillTimeout() && fragment.getLocatedCityListener() == null) {
            fragment.onLocationTimeout();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The proxy is used only when bit 2 of DexAOPCenter.sFlag is set and this is exactly
            // this class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LocationTimeoutRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LocationTimeoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable propagates as is.
        throw (T) thrown;
    }
}
