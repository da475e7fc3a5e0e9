/*
 * Guide tip container that shows a pop-tip bubble anchored to a KingKongView and removes it again.
 * checkAndShow uses whatever view setTargetView last stored. It builds or reuses an AUV2PopTipView
 * and shows it through the inherited showTipViewAtKingKong. For the new-user type it also
 * schedules a HideTipTask that calls hideTips after three seconds. hideTips clears the children,
 * the bubble, the model and the target's tracking params, so the next show starts from scratch.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alipay.android.phone.home.tip.GridGuideTipContainer;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongGuideTip extends GridGuideTipContainer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created lazily on the first show and reused afterwards, so a single HideTipTask serves every
     * later show and removeCallbacks can cancel the pending one.
     */
    public Runnable hideRunnable;
    /**
     * Non-null only between a show and the next hideTips. A null value is what makes checkAndShow
     * build a fresh bubble.
     */
    public AUV2PopTipView popTipView;
    public TipTargetModel tipTargetModel;
    public KingKongView targetView;

    public KingKongGuideTip(Context context) {
        this(new Object[]{context}, quickRedirect);
    }

    private KingKongGuideTip(Object[] args, ChangeQuickRedirect redirect) {
        this(args, redirect != null ? PatchProxy.proxy(redirect, "0", args) : null);
    }

    // The patch may replace the constructor arguments before super runs.
    private KingKongGuideTip(Object[] args, ConstructorCode code) {
        super((Context) args[0]);
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        HomeLoggerUtils.debug("KingKongGuideTip", "init");
    }

    @NonNull
    public final AUV2PopTipView createTipView() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", AUV2PopTipView.class);
            if (proxy.isSupported) {
                return (AUV2PopTipView) proxy.result;
            }
        }
        AUV2PopTipView aUV2PopTipView = new AUV2PopTipView(getContext());
        // The scale rate is read only when the view is built, so a bubble reused across shows
        // keeps the rate it was created with.
        aUV2PopTipView.setScaleRate(HomeScaleUtil.getScale());
        return aUV2PopTipView;
    }

    public void checkAndShow(TipTargetModel model) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(model, this, redirect, "2", TipTargetModel.class, void.class).isSupported) {
                return;
            }
            HomeLoggerUtils.debug("KingKongGuideTip", "onShow");
            // Stored before the null check, so a null model clears this field here as well as in
            // hideTips.
            this.tipTargetModel = model;
            if (model != null) {
                KingKongView view = this.targetView;
                if (view != null && view.getKingKongModel() != null) {
                    this.targetView.getKingKongModel().setNewUserVersionTipsTrackingParams(model.trackingParams);
                }
                Runnable runnable = this.hideRunnable;
                if (runnable == null) {
                    HideTipTask task = new HideTipTask(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.hideRunnable = task;
                } else {
                    // Cancelling the earlier post means a new-user reshow restarts the 3000 ms
                    // countdown, while a reshow of any other type removes the pending auto-hide
                    // entirely.
                    removeCallbacks(runnable);
                }
                // The view is built once per showing. VISIBLE undoes the GONE that
                // hideTips set.
                if (this.popTipView == null) {
                    this.popTipView = createTipView();
                    setVisibility(View.VISIBLE);
                }
                this.popTipView.setTipText(model.tipText);
                HomeLoggerUtils.debug("KingKongGuideTip", "show payAndCollect tip");
                showTipViewAtKingKong(this.targetView, this.popTipView, true);
                // Only the new-user type hides the close button, binds the tracking SPM and
                // auto-hides. Other types stay visible until hideTips runs or a null model
                // arrives.
                if (model.type == TipTargetModel.TYPE.NEW_USER_VERSION_KINGKONG_TIP) {
                    this.popTipView.getCloseButton().setVisibility(View.GONE);
                    Torch.forView(this.popTipView).setSpm("a14.b62.c1226.d680242").setBizCode("ALIPAYHOME").addManualSpm(true).bind();
                    postDelayed(this.hideRunnable, 3000L);
                }
                return;
            }
            // A null model is treated as a request to hide.
            hideTips();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public View getKingKongTipView() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        return this.popTipView;
    }

    public TipTargetModel getTipTargetModel() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", TipTargetModel.class);
            if (proxy.isSupported) {
                return (TipTargetModel) proxy.result;
            }
        }
        return this.tipTargetModel;
    }

    public void hideTips() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        // Removes every child, the bubble included, so the next show must create a new view. That
        // is why popTipView is nulled below.
        removeAllViews();
        setVisibility(View.GONE);
        KingKongView view = this.targetView;
        // Clears the tracking params on the target's model, undoing what checkAndShow set during
        // the show.
        if (view != null && view.getKingKongModel() != null) {
            this.targetView.getKingKongModel().setNewUserVersionTipsTrackingParams(null);
        }
        this.popTipView = null;
        this.tipTargetModel = null;
    }

    public void setTargetView(KingKongView kingKongView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(kingKongView, this, redirect, "6", KingKongView.class, void.class).isSupported) {
            return;
        }
        this.targetView = kingKongView;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
