/*
 * A Runnable that reports a failed city data load. It shows a short toast on the fragment's
 * activity, then tells a CitySelectWithAdVersionHandler, if one is registered, through
 * onFetchDataError. run may hand the call to DexAOPEntry's Runnable proxy; otherwise it, like
 * __run_stub, runs __run_stub_private, which holds the work. Each entry point first offers the
 * call to the hot-patch redirect under its own key.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LoadFailedToastRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public LoadFailedToastRunnable(SelectCityFragment fragment) {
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

    /**
     * The work that run and __run_stub share.
     */
    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            try {
                // Posted work can arrive after the screen is gone; with no activity, or one that
                // is finishing, neither the toast nor the callback happens.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                // The toast comes first; if building or showing it throws, the catch below logs
                // the error and the callback is skipped.
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(fragment.getActivity(), 0, "数据加载失败", 0));

                // 通知业务层城市数据加载失败
                CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
                // Only the ad-version handler type gets this notice; a plain CitySelectHandler
                // hears nothing.
                if (dataCallback instanceof CitySelectService.CitySelectWithAdVersionHandler) {
                    ((CitySelectService.CitySelectWithAdVersionHandler) dataCallback).onFetchDataError();
                }
            } catch (Exception e) {
                // Errors are logged under the fragment's trace tag instead of reaching the thread
                // that runs this.
                LoggerFactory.getTraceLogger().error("RVCity:SelectCityFragment", e);
            }
        } catch (Throwable throwable) {
            // Anything that escapes, including non-Exception throwables, is rethrown unchanged.
            throw sneakyThrow(throwable);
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
            // The proxy route is taken only when bit 2 of DexAOPCenter.sFlag is set and this
            // object is exactly this class; subclasses always run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoadFailedToastRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadFailedToastRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable leaves as is; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
