/*
 * Fades and scales in the smart-list items currently laid out in the owner's RecyclerView. On its
 * first run it fills owner.smartHolders with the attached child holders that have view type 3849,
 * are not in the top row, and whose app id is a key of owner.smartItemMap. Later runs reuse that
 * list without rescanning. Each collected holder gets a lazily created ItemAnimator, whose
 * AnimatorSet plays alpha, scaleX and scaleY from 0 to 1 together. run() consults PatchProxy, then
 * uses DexAOPEntry when DexAOPCenter.sFlag has bit 2 set and the instance is exact. Otherwise it
 * runs the private body.
 */
package com.alipay.android.phone.home.update;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * 弹缩动画
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final UpdateGuideDialog owner;

    public ItemAnimationRunnable(UpdateGuideDialog owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (UpdateGuideDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // smartHolders is assigned an empty list before either early return. A run that finds no
        // RecyclerView or no smart items therefore leaves the list empty, and every later run
        // skips the scan and animates nothing.
        if (owner.smartHolders == null) {
            owner.smartHolders = new ArrayList<>();
            if (owner.recyclerView == null) {
                return;
            }
            if (owner.smartItemMap == null || owner.smartItemMap.size() == 0) {
                return;
            }
            // Only children currently attached to the RecyclerView are scanned, so items outside
            // its laid-out range are never collected.
            int count = owner.recyclerView.getChildCount();
            if (count > 0) {
                for (int i = 0; i < owner.recyclerView.getChildCount(); i++) {
                    View v = owner.recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder vh = owner.recyclerView.getChildViewHolder(v);
                    if (vh instanceof UpdateGuideViewHolder) {
                        UpdateGuideViewHolder holder = (UpdateGuideViewHolder) vh;
                        // A holder is collected only if all three conditions hold: view type 3849,
                        // not in the top row, and an app id present in smartItemMap.
                        if (holder.getViewType() == 3849
                                && !holder.topRow
                                && owner.smartItemMap.containsKey(holder.getAppId())) {
                            owner.smartHolders.add(holder);
                            HomeLoggerUtils.debug("UpdateGuideDialog", "smartItemAnim: match appId = " + holder.getAppId());
                        }
                    }
                }
            }
        }
        for (UpdateGuideViewHolder item : owner.smartHolders) {
            UpdateGuideViewHolder.ItemAnimationListener listener = owner.itemAnimationListener;
            HomeLoggerUtils.debug("UpdateGuideViewHolder", "startShowAnimation: ");
            // The animator is created once per holder, with the owner's listener at that moment,
            // and is reused on every later run.
            if (item.itemAnimator == null) {
                item.itemAnimator = new UpdateGuideViewHolder.ItemAnimator(item.root, listener);
            }
            UpdateGuideViewHolder.ItemAnimator showAnimator = item.itemAnimator;
            // fade and scale the item in, unless already running
            if (showAnimator.view != null && !showAnimator.animatorSet.isRunning()) {
                LogCatLog.d("UpdateGuideViewHolder", "showAnimator");
                // Each property runs from 0 to 1 over 600 ms, so the item starts invisible and at
                // zero size and grows to full size.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(showAnimator.view, "alpha", 0.0F, 1.0F);
                alphaAnimator.setDuration(600L);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(showAnimator.view, "scaleX", 0.0F, 1.0F);
                scaleXAnimator.setDuration(600L);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(showAnimator.view, "scaleY", 0.0F, 1.0F);
                scaleYAnimator.setDuration(600L);
                showAnimator.animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
                // The three animators are started together as one set. The check above skips any
                // holder whose set is still running, so a second run does not restart it midway.
                showAnimator.animatorSet.start();
            }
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
            // The AOP proxy is used only when bit value 2 is set in DexAOPCenter.sFlag and the
            // instance is exactly this class. In every other case the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ItemAnimationRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ItemAnimationRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Passes the original throwable up unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
