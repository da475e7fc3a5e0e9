/*
 * Owns one H5DataProcessor, created eagerly in the constructor but handed out only after the
 * public initialized flag turns true. Until then getProcessor logs a warning and returns null, so
 * callers must check for null.
 */
package com.alipay.android.phone.lens.ui.imagesearch.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class H5DataProcessorWrap {
    public static ChangeQuickRedirect quickRedirect;
    public H5DataProcessor processor;
    public AtomicBoolean initialized;

    public H5DataProcessorWrap() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = new H5DataProcessor();
        this.initialized = new AtomicBoolean(false);
    }

    /** The result page closed: the H5 side hears the detail panel is hidden. */
    public final void notifyResultClosed() {
        // The call is static, so it runs whether or not initialized is true and does not touch the
        // wrapped processor.
        H5DataProcessor.notifyDetailPanelState(false);
    }

    /**
     * Reads initialized through the AtomicBoolean on each call, so a flag set from another thread
     * is seen here.
     */
    public final H5DataProcessor getProcessor() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", H5DataProcessor.class);
            if (result.isSupported) {
                return (H5DataProcessor) result.result;
            }
        }
        if (this.initialized.get()) {
            return this.processor;
        }
        LogCatLog.w("H5DataProcessorWrap", "get, not initialized");
        return null;
    }
}
