/*
 * Delivers a successful placeholder download to the lottie view's listener on the main thread,
 * after ImageDownloadCallback.onSucc has checked that the listener is non-null. It may call
 * onLottieReady and, when the hrt upgrade switch is on and the listener supports it,
 * onLottieReadyV2. A single run can therefore notify the listener twice.
 */
package com.alipay.android.phone.home.widget;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReadyRunnable implements Runnable_run__stub, Runnable {
    public final ImageDownloadCallback callback;
    public static ChangeQuickRedirect patchRedirect;

    public ReadyRunnable(ImageDownloadCallback imageDownloadCallback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{imageDownloadCallback});
            if (code != null) {
                this.callback = (ImageDownloadCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = imageDownloadCallback;
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (!(patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported)) {
            // With the rollback switch on, ready is reported without checking which item the view
            // now holds.
            if (HomeConfig.fixIconEmptyRollback()) {
                this.callback.lottieView.listener.onLottieReady(this.callback.dynamicInfo.isShowOriginalIcon(), true);
            } else if (this.callback.lottieView.mDynamicInfoWrapper != null && TextUtils.equals(this.callback.lottieView.mDynamicInfoWrapper.getDynamicId(), this.callback.dynamicInfo.getDynamicId())) {
                this.callback.lottieView.listener.onLottieReady(this.callback.dynamicInfo.isShowOriginalIcon(), true);
            }
            // This check is independent of the branch above, so V2 can fire even when
            // onLottieReady was skipped.
            if (HomeConfig.hrtUpgradeEnable() && (this.callback.lottieView.listener instanceof BaseItemLottieView.OnLottieReadyListenerV2)) {
                ((BaseItemLottieView.OnLottieReadyListenerV2) this.callback.lottieView.listener).onLottieReadyV2();
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        // An exact ReadyRunnable with flag bit 2 set is handed to the DexAOP proxy; otherwise the
        // body runs inline.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ReadyRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ReadyRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
