/*
 * Shifts the owner's arrow view sideways so its horizontal center sits under the center of a given
 * view. AppGridRemoveAppView.adjustmentArrow builds this task and posts it through
 * ViewUtils.postAfterMeasure, so view positions are read only when the task runs. Both run() and
 * __run_stub() end in alignArrow(), unless the patch redirect handles the call or run() hands
 * itself to DexAOPEntry instead.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AlignArrowTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View moreView;
    public final AppGridRemoveAppView owner;

    /**
     * When a patch redirect returns constructor code, both fields come from that code instead of
     * the arguments: index 0 is moreView and index 1 is owner.
     */
    public AlignArrowTask(AppGridRemoveAppView owner, View moreView) {
        ChangeQuickRedirect redirect = AlignArrowTask.changeQuickRedirect;
        if(redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, moreView});
            if(code != null) {
                this.moreView = (View)code.getFieldValue(0);
                this.owner = (AppGridRemoveAppView)code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.owner = owner;
        this.moreView = moreView;
    }

    // Centers the arrow horizontally under the "more" view.
    private void alignArrow() {
        ChangeQuickRedirect redirect = AlignArrowTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // Centers come from layout positions, which ignore translation, and the new translation
        // replaces the old one rather than adding to it, so running the task again gives the same
        // offset. Example: a more view spanning 300..400 has center 350, and an arrow spanning
        // 100..140 has center 120, so translationX becomes 230. Each view's left and right are
        // relative to its own parent, so the centers only match when both parents share a
        // horizontal origin.
        int moreCenter = (this.moreView.getLeft() + this.moreView.getRight()) / 2;
        int arrowCenter = (this.owner.arrowView.getLeft() + this.owner.arrowView.getRight()) / 2;
        HomeLoggerUtils.debug("AppGridRemoveAppView", "topArrow:" + this.owner.arrowView.getLeft() + "," + this.owner.arrowView.getRight());
        HomeLoggerUtils.debug("AppGridRemoveAppView", "topArrow.getTranslationX:" + this.owner.arrowView.getTranslationX());
        this.owner.arrowView.setTranslationX(moreCenter - arrowCenter);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = AlignArrowTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.alignArrow();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = AlignArrowTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        // Only when bit 2 of sFlag is set and the object is exactly this class, not a subclass,
        // does the call go to the DexAOP run proxy instead of aligning here.
        if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlignArrowTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlignArrowTask.class, this);
            return;
        }

        this.alignArrow();
    }
}
