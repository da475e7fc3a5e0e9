/*
 * Runnable that onItemAnimatorPlayStart schedules with a 2000 ms delay after an XCX-PTHFZH
 * animation starts. When run, it builds a MINI_APPS_REVISIT_TIP model for the wrapper's app and
 * shows it through the view's tipManager. The tip text joins a localized prefix with the string
 * that _access$1200 builds from the view and wrapper. It leaves REVISIT_TIP_IN_SHOWING set; the
 * handler's play-end callback clears it.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.tip.TipManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RevisitTipTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final DynamicInfoWrapper wrapper;
    /**
     * Gives access to the header view through its homeView field.
     */
    public final AnimatorEventHandler handler;

    public RevisitTipTask(AnimatorEventHandler handler, DynamicInfoWrapper wrapper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler, wrapper});
            if (code != null) {
                // Patch constructor code lists the wrapper before the handler, the reverse of the
                // parameter order.
                this.wrapper = (DynamicInfoWrapper) code.getFieldValue(0);
                this.handler = (AnimatorEventHandler) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.handler = handler;
        this.wrapper = wrapper;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        TipTargetModel tipTargetModel = new TipTargetModel();
        tipTargetModel.appId = this.wrapper.getAppId();
        // Computed first so it can be appended to the localized prefix below; the wrapper must be
        // non-null, which onItemAnimatorPlayStart checks before scheduling.
        String replaceStrWithTagsForNewRevisitGuide = HomeHeadV2View._access$1200(this.handler.homeView, this.wrapper);
        tipTargetModel.enabled = true;
        tipTargetModel.type = TipTargetModel.TYPE.MINI_APPS_REVISIT_TIP;
        tipTargetModel.tipText = HomeLanguageUtils.Holder.INSTANCE.getString(this.handler.homeView.getContext(), 856162420) + replaceStrWithTagsForNewRevisitGuide;
        // The seniors version gets the non-default style; every other version gets the default
        // style.
        if (HomeRevisionUtils.isSeniorsVersion()) {
            tipTargetModel.defaultStyle = false;
        } else {
            tipTargetModel.defaultStyle = true;
        }
        tipTargetModel.sticky = false;
        // The hash code lets this log line be matched to the scheduled task instance.
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "我的小程序复访气泡触发 , hashCode = " + hashCode());
        // tipManager is read at run time, after the delay, and the tip is dropped if it is null
        // then.
        TipManager tipManager = this.handler.homeView.tipManager;
        if (tipManager != null) {
            tipManager.showTip(true, tipTargetModel);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RevisitTipTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RevisitTipTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
