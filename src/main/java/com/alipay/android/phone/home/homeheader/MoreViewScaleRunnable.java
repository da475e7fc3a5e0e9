/*
 * Second stage of the collapse chain, run after RemoveItemsRunnable hands it to the grid. It looks
 * up the "more" view holder in the header's RecyclerView adapter, scales that holder's cornerBadge
 * to 1.2× over 400 ms, and at the end of the animation gives a ScaleAnimRunnable the holder plus a
 * new DeleteAppDataRunnable, which carries the chain on. If the adapter has no more-view holder,
 * the chain stops here and deleteAppData is never reached.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.ViewPropertyAnimator;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.collapse.ScaleAnimRunnable;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreViewScaleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Back-link to the first stage; later stages read homeHeadView, models and appIds through this
     * link.
     */
    public final RemoveItemsRunnable removeItemsRunnable;

    public MoreViewScaleRunnable(RemoveItemsRunnable removeItemsRunnable) {
        if ($redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0", new Object[]{removeItemsRunnable});
            if (constructorCode != null) {
                this.removeItemsRunnable = (RemoveItemsRunnable) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.removeItemsRunnable = removeItemsRunnable;
    }

    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "不常用应用收起-收起动画结束：" + System.currentTimeMillis());
            // A null holder means there is no badge to animate; returning here also skips deleting
            // the app data and hiding the tips.
            if (this.removeItemsRunnable.homeHeadView.getHomeRecyclerViewAdapter().moreViewHolder == null) {
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "MoreViewHolder = null");
                return;
            }
            HomeMoreViewHolder moreViewHolder = this.removeItemsRunnable.homeHeadView.getHomeRecyclerViewAdapter().moreViewHolder;
            // Created before the animation starts so it can be passed into ScaleAnimRunnable as
            // the next step.
            DeleteAppDataRunnable deleteAppDataRunnable = new DeleteAppDataRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(deleteAppDataRunnable);
            // scaleX and scaleY set absolute targets, so a badge already at 1.2 does not grow
            // further; it still waits the full 400 ms before the end action.
            ViewPropertyAnimator animator = moreViewHolder.cornerBadge.animate().scaleX(1.2f).scaleY(1.2f).setDuration(400L);
            ScaleAnimRunnable scaleAnimRunnable = new ScaleAnimRunnable(moreViewHolder, deleteAppDataRunnable);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(scaleAnimRunnable);
            // The end action runs only if the animation ends normally; if the animator is
            // cancelled, ScaleAnimRunnable and the rest of the chain do not run.
            animator.withEndAction(scaleAnimRunnable).start();
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
            // With bit 2 of DexAOPCenter.sFlag set and an exact class match, the call goes through
            // DexAOPEntry's run proxy; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MoreViewScaleRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MoreViewScaleRunnable.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
