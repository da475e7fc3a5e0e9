/*
 * Click handler for the location entry on the city screen. The body chooses one of three actions:
 * open the location permission page, start a plain location request, or start one that reports
 * through the fragment's located-city listener. Then, when the fragment uses a timeout and has no
 * such listener, it restarts the timeout countdown on the fragment's handler. onClick sends exact
 * instances through DexAOPEntry's click proxy, while subclasses and __onClick_stub go straight to
 * the private body.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LocationClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public LocationClickListener(SelectCityFragment fragment) {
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

    private void __onClick_stub_private(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // With no located city, or one without a name, this either opens the permission page
            // when the fragment says the auth dialog is needed, or tries locating again.
            if (fragment.getLocatedCity() == null || TextUtils.isEmpty(fragment.getLocatedCity().city)) {
                if (fragment.isNeedShowAuthDialog()) {
                    fragment.getLbsService().getLocationPermissionSettingExecutor().jumpPermissionPage(fragment.getActivity());
                } else {
                    fragment.startLocation();
                }
            } else {
                // When a city is already known, a located-city listener gets a request carrying
                // the current name; without one, a plain startLocation runs.
                if (fragment.getLocatedCityListener() != null) {
                    fragment.startLocationWithCallback(fragment.getLocatedCity().city);
                } else {
                    fragment.startLocation();
                }
            }

            // 启动定位超时倒计时处理
            if (fragment.isWillTimeout() && fragment.getLocatedCityListener() == null && fragment.mHandler != null) {
                // The removal comes before the delayed post so that a repeated tap restarts the
                // countdown rather than adding a second pending mTimeoutRunnable. This also runs
                // after the permission-page branch.
                DexAOPEntry
                        .hanlerRemoveCallbacksProxy(fragment.mHandler, fragment.mTimeoutRunnable);
                // The delay is whatever getLocationTimeOut returns at click time.
                DexAOPEntry.hanlerPostDelayedProxy(fragment.mHandler, fragment.mTimeoutRunnable, fragment.getLocationTimeOut());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses skip the proxy and run the body directly; unlike the runnables in this
            // package, there is no DexAOPCenter.sFlag check here.
            if (getClass() != LocationClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LocationClickListener.class, this, v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
