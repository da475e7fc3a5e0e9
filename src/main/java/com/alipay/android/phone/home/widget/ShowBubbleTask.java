/*
 * Delayed UI step that marks the replace popup's tip as ready and asks the view to refresh it.
 * UpdateTipTask builds it with itself and posts it on uiHandler after
 * HomeConfig.addToHomeBubbleShowDelayTime(). A second constructor takes an ApplyReplaceTask. A
 * task built that way instead sets recommendVisible on that task's view, reads the grid's last
 * visible item position, and returns without refreshing the tip.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowBubbleTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the task was built from an ApplyReplaceTask. runPrivate checks applyReplaceTask
     * first, so this field is not dereferenced in that case.
     */
    public final UpdateTipTask updateTipTask;

    /**
     * Back-reference used to reach the view through the replace task. Set only by the
     * ApplyReplaceTask constructor; null for a task built from an UpdateTipTask.
     */
    private ApplyReplaceTask applyReplaceTask;

    public ShowBubbleTask(UpdateTipTask updateTipTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook may supply the single field value, at index 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{updateTipTask});
            if (code != null) {
                this.updateTipTask = (UpdateTipTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.updateTipTask = updateTipTask;
    }

    /**
     * ApplyReplaceTask posts this task on the main handler after the configured bubble delay.
     */
    ShowBubbleTask(ApplyReplaceTask applyReplaceTask) {
        this.updateTipTask = null;
        this.applyReplaceTask = applyReplaceTask;
    }

    /**
     * Exactly one branch runs: the ApplyReplaceTask branch if that reference is set, otherwise the
     * UpdateTipTask branch.
     */
    private void runPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // 标记推荐区域可见后检查列表位置
        if (applyReplaceTask != null) {
            applyReplaceTask.replaceAppTask.view.recommendVisible = true;
            // Stays -1 when the view has no gridLayoutManager.
            int lastCompletelyVisibleItemPosition = -1;

            if (null != applyReplaceTask.replaceAppTask.view.gridLayoutManager) {
                lastCompletelyVisibleItemPosition = applyReplaceTask.replaceAppTask.view.gridLayoutManager.findLastVisibleItemPosition();
            }

            // 是否已滚动到列表末尾
            if (applyReplaceTask.replaceAppTask.view.isEditable && !applyReplaceTask.replaceAppTask.view.pendingRefresh
                    && applyReplaceTask.replaceAppTask.view.recommendVisible && null != applyReplaceTask.replaceAppTask.view.adapter && lastCompletelyVisibleItemPosition == applyReplaceTask.replaceAppTask.view.adapter.getItemCount() - 1) {
            }
            return;
        }

        // The view is reached through updateTipTask.loadAppsTask.marketView. tipReady is set
        // before refreshPopTip is called.
        AddHomeReplaceV4View addHomeReplaceV4View = this.updateTipTask.loadAppsTask.marketView;
        addHomeReplaceV4View.tipReady = true;
        addHomeReplaceV4View.refreshPopTip();
    }

    /**
     * Entry point used by the stub interface. It consults hook index "1" before running
     * runPrivate.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact ShowBubbleTask, not a subclass, is handed to DexAOPEntry when bit 2 of
            // DexAOPCenter.sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowBubbleTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowBubbleTask.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The unchecked cast lets checked exceptions escape without
     * a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
