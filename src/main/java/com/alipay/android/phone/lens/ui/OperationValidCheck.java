/*
 * Holds the stage of one lens operation for the callers that start and end it. The constructor
 * leaves it at -1, updateSign stamps a new millisecond-based sign and moves it to 0, and reset
 * puts it back to -1 and drops the tag. PicSelector.startSelectPicture locks on an instance and
 * opens the picker only while the stage is not -1 and is below 7, so updateSign must run before a
 * picture can be picked.
 */
package com.alipay.android.phone.lens.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class OperationValidCheck {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String currentTag, operationId;
    public int checkMode, requestCount;

    public static ChangeQuickRedirect quickRedirect;
    public volatile int currentStage;             // 当前所处阶段
    public volatile boolean valid;                // 当前结果是否可用
    public volatile long timestamp;
    /**
     * Null until updateSign first runs.
     */
    public String sign;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class NetworkCheck {
        public static ChangeQuickRedirect quickRedirect;

        public NetworkCheck() {
            if (quickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            System.currentTimeMillis();
        }
    }

    public OperationValidCheck() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        new NetworkCheck();
        currentStage = -1;
    }

    // 生成新的标记并将阶段重置为0
    public final void updateSign() {
        if (quickRedirect != null) {
            if (PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        // Decimal string of the current epoch milliseconds, so two calls in the same millisecond
        // produce the same sign.
        this.sign = String.valueOf(System.currentTimeMillis());
        // Stage 0 passes the check in startSelectPicture, which then moves it to 8.
        this.currentStage = 0;
        new NetworkCheck();
        LogCatLog.d("OperationValidCheck", "updateSign: " + this.sign + ", mCurrentStage=" + this.currentStage);
    }

    /** Ends the current operation (a dialog of stage 17 closed): back to the stage before updateSign, tag dropped. */
    public final void reset() {
        // At -1, startSelectPicture refuses every request until updateSign runs again.
        this.currentStage = -1;
        this.currentTag = null;
    }
}
