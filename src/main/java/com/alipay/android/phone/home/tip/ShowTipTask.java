/*
 * Applies a tip target chosen by RefreshTipTask to the tip manager when the handler runs the post.
 * It first reports a home refresh if the target differs from the manager's current one. It then
 * leaves the current tip alone if that tip is a light tip or a still-active type and no new target
 * arrived. Otherwise it records the new target and its tipTag as current. Finally it either asks
 * the grid controller to refresh with that target, or hides the pop tip when the target is null or
 * TIMELIMIT.
 */
package com.alipay.android.phone.home.tip;

import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 显示Tips
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowTipTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * tip要展示的目标元素
     */
    public final TipTargetModel model;

    /**
     * 刷新的input数据
     */
    public final RefreshTipTask refreshTask;

    /**
     * Under a redirect that returns constructor code, model comes from value 0 and refreshTask
     * from value 1.
     */
    public ShowTipTask(RefreshTipTask refreshTask, TipTargetModel targetModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refreshTask, targetModel});
            if (code != null) {
                this.model = (TipTargetModel) code.getFieldValue(0);
                this.refreshTask = (RefreshTipTask) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.refreshTask = refreshTask;
        this.model = targetModel;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // This report runs before the early returns below, so a change is counted even when the
        // current tip is then kept.
        if (ToolUtils.isObjectChange(refreshTask.tipManager.currentTarget, model)) {
            SpmLogUtil.homeRefreshReport("9box", "fromPoptip");
            HomeMonitor.homeCount("fromPoptip", "", "1053");
        }

        // 当前展示的是光圈类tip且没有新的目标元素时, 保持现状不做处理
        if (refreshTask.tipManager.currentTarget != null
            && GridAppTipController.isLightTip(refreshTask.tipManager.currentTarget.type)
            && model == null) {
            return;
        }
        
        // An active tip with no new target stays too, before currentTarget and tipTagCache change.
        TipTargetModel current = refreshTask.tipManager.currentTarget;
        GridAppTipController activeController = refreshTask.tipManager.gridAppTipController;
        if (model == null && current != null && activeController != null
            && activeController.isTypeActive(current.type)) {
            return;
        }

        // From here the manager's current target is replaced even with null, so the next
        // ShowTipTask compares against this model.
        refreshTask.tipManager.currentTarget = model;
        if (model != null) {// 设置当前展示的tips对象的标识
            TipFatigueManager.getInstance().tipTagCache = model.tipTag;//tips标识
        } else {
            // With no target the fatigue manager's tag cache is set to an empty string rather than
            // null.
            TipFatigueManager.getInstance().tipTagCache = "";//tips标识
        }
        TipManager manager = refreshTask.tipManager;
        boolean forceRefresh = refreshTask.forceRefresh;
        if (model != null) {
            // TIMELIMIT targets are recorded as current but not drawn through onRefresh; the pop
            // tip is hidden instead.
            if (model.type != TipTargetModel.TYPE.TIMELIMIT) {
                GridAppTipController controller = manager.gridAppTipController;
                // A missing controller makes each branch a no-op after the state update above.
                if (controller != null) {
                    controller.onRefresh(forceRefresh, model);
                }
            } else {
                GridAppTipController controller = manager.gridAppTipController;
                if (controller != null) {
                    controller.hidePopTips(true);
                }
            }
        } else {
            GridAppTipController controller = manager.gridAppTipController;
            if (controller != null) {
                controller.hidePopTips(true);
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
            // When bit 2 of DexAOPCenter.sFlag is set, the run proxy takes over; subclasses skip
            // this check and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowTipTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowTipTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出任意异常, 不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
