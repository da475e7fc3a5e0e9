/*
 * Receives the outcome of the card load started by UniversalGuidePresenter.initData and updates
 * the presenter's shared state and view. onResult settles the load: it hides the loading
 * indicator, gives way if TimeoutRunnable has already fired, records the result in
 * presenter.loadSuccess, cancels the pending timeout and logs a Success or Fail event with the
 * time elapsed since presenter.startTime. onShow acts on the first render only, guarded by
 * presenter.hasShown, and then sends the behaviour event and starts the UC and resource preloads.
 * Both methods read fields that initData fills (startTime, scene, params), so they depend on
 * initData having run before setData.
 */
package com.ali.user.mobile.universalguide.presenter;

import android.os.Bundle;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.ali.user.mobile.universalguide.helper.DynamicLogAgent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.func.FlexViewDataCallback;
import com.alipay.mobile.antcardsdk.api.CSDisplayHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class CardDataCallback implements FlexViewDataCallback {
    /**
     * When a patch is installed here, each method first offers its call to PatchProxy and returns
     * early if the proxy reports it as handled.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final UniversalGuidePresenter presenter;
    /**
     * Launch extras handed over by initData; they are kept so onShow can pass them to preloadRes,
     * which reads origin_appId or origin_scheme from them.
     */
    public final Bundle bundle;

    public CardDataCallback(UniversalGuidePresenter universalGuidePresenter, Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{universalGuidePresenter, bundle});
            if (code != null) {
                this.presenter = (UniversalGuidePresenter) code.getFieldValue(0);
                this.bundle = (Bundle) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = universalGuidePresenter;
        this.bundle = bundle;
    }

    @Override
    public void onResult(boolean z, int i, String str) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{z, i, str, boolean.class, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
                return;
            }
            try {
                ADUniversalGuideLog.e("UniversalGuidePresenter", "FlexViewDataCallback:" + z + " - " + i + " - " + str);
                this.presenter.view.dismissLoading();
                // TimeoutRunnable sets loadTimeout after it has already shown the error view, so a
                // late result must not change that state or log a second outcome.
                if (this.presenter.loadTimeout.get()) {
                    ADUniversalGuideLog.e("UniversalGuidePresenter", "onResult: loadTimeout true");
                    return;
                }
                // Elapsed load time in milliseconds; for example, startTime 1000 and a current
                // time of 3500 give 2500, which is logged as the string "2500".
                long currentTimeMillis = System.currentTimeMillis() - this.presenter.startTime;
                this.presenter.loadSuccess.set(z);
                // Recording the result and removing the queued timeout keeps TimeoutRunnable from
                // reporting a Timeout after this result has arrived.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.presenter.handler, this.presenter.timeoutRunnable);
                if (!z) {
                    ADUniversalGuideLog.e("UniversalGuidePresenter", "FlexViewDataCallback:false");
                    this.presenter.view.showErrorView();
                    DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-02", "ADUniversalGuideLoadResult", this.presenter.scene, "Fail", "" + currentTimeMillis, this.presenter.params);
                    return;
                }
                DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-02", "ADUniversalGuideLoadResult", this.presenter.scene, "Success", "" + currentTimeMillis, this.presenter.params);
            } catch (Exception e) {
                ADUniversalGuideLog.e("UniversalGuidePresenter", "onResult error:" + e.getMessage());
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onShow(String str, CSDisplayHandler.RenderResult renderResult) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{str, renderResult, String.class, CSDisplayHandler.RenderResult.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        ADUniversalGuideLog.e("UniversalGuidePresenter", "onShow: - " + str);
        // hasShown is reset in initData, so the follow-up work runs once per load even if the card
        // reports several shows.
        if (!this.presenter.hasShown.get()) {
            this.presenter.hasShown.set(true);
            UniversalGuidePresenter.addNativeT2Behavior(this.presenter);
            ADUniversalGuideLog.e("UniversalGuidePresenter", "onShow: - first show upload event!");
            long currentTimeMillis = System.currentTimeMillis() - this.presenter.startTime;
            DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-03", "ADUniversalGuideCubeShow", this.presenter.scene, "Success", "" + currentTimeMillis, this.presenter.params);
            // preLoadUc and preloadRes each check their own config switch, schedule their work as
            // separate tasks and catch their own failures.
            UniversalGuidePresenter.preLoadUc(this.presenter, this.presenter.scene);
            UniversalGuidePresenter.preloadRes(this.presenter, this.bundle);
        }
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
