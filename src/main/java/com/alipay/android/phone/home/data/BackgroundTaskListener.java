/*
 * Reacts to background-service task status callbacks on behalf of a HeadDataProcessor, which it
 * holds and drives. A status update for any task other than the processor's current
 * secondScreenTaskInfo triggers a fresh background task query. An update for that very task
 * instead checks whether its animation is still working; if it is not, the title menu button
 * animation on the processor's activity is stopped.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.wallet.apbgservice.listener.APBGServiceListener;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Listens for background task status updates.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BackgroundTaskListener implements APBGServiceListener {
    public final HeadDataProcessor processor;

    public BackgroundTaskListener(HeadDataProcessor processor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor});
            if (code != null) {
                this.processor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = processor;
    }

    /**
     * Null by default, so both methods run their own bodies; when set, the constructor and
     * updateTaskStatusListener first offer the call to PatchProxy under keys "0" and "1".
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public void updateTaskStatusListener(APBGServiceBaseModelProtocol param) {
        if (changeQuickRedirect != null && PatchProxy.proxy(param, this, changeQuickRedirect, "1", APBGServiceBaseModelProtocol.class, void.class).isSupported) {
            return;
        }
        // This is an identity comparison, not equals. An equal but distinct model object, or a
        // null param while secondScreenTaskInfo is set, counts as a different task and causes a
        // re-query.
        if (param != this.processor.secondScreenTaskInfo) {
            this.processor.queryBackgroundTask();
            HomeLoggerUtils.debug("HeadDataProcessor", "updateTaskStatusListener::queryBackgroundTask");
            return;
        }
        if (!this.processor.isAnimWorking(this.processor.secondScreenTaskInfo)) {
            this.processor.refToActivity.onTitleMenuButtonAnim(null, false);
            HomeLoggerUtils.debug("HeadDataProcessor", "updateTaskStatusListener::stopAnim");
        }
    }
}
