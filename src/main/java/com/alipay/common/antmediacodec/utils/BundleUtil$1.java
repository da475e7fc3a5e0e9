/*
 * Receives lifecycle events for a bundle download requested by BundleUtil.downloadBundleSilently.
 * Each event is passed to the DynamicReleaseCallback superclass and logged under the BundleUtils
 * tag. The UI side depends on the context given at creation: only an ActivityResponsable context
 * gets a progress dialog. Every handler checks the static patch hook first and skips its body when
 * the proxy reports isSupported.
 */
package com.alipay.common.antmediacodec.utils;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityResponsable;

import java.util.List;

@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class BundleUtil$1 extends DynamicReleaseCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context given at creation; each handler checks it with instanceof, so a plain Context gets
     * logging and no dialog.
     */
    final Context context;

    public BundleUtil$1(Context context) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                // On the patched path the final field is filled from the patch's first field
                // value, because Java requires a final field to be assigned before the constructor
                // returns.
                this.context = (Context)code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.context = context;
    }

    @Override
    public void onCancelled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            ;
        } else {
            // Order here is superclass first, then the log line, then dismissal.
            super.onCancelled();
            LogProxy.d("BundleUtils", "onCancelled");
            if (this.context instanceof ActivityResponsable) {
                ((ActivityResponsable)this.context).dismissProgressDialog();
            }

        }
    }

    @Override
    public void onFailed(int pReason, String pMsgInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The int reason is autoboxed into the argument array, which also carries the parameter
        // types and the void return type.
        if (redirect != null && PatchProxy.proxy(new Object[]{pReason, pMsgInfo, int.class, String.class, void.class}, this, redirect, "2").isSupported) {
            ;
        } else {
            // The reason code and message are logged after the superclass handles them.
            super.onFailed(pReason, pMsgInfo);
            // Example: a reason of 3 with message "timeout" logs "onFailed, code=3, msg=timeout".
            LogProxy.d("BundleUtils", "onFailed, code=" + pReason + ", msg=" + pMsgInfo);
            if (this.context instanceof ActivityResponsable) {
                ((ActivityResponsable)this.context).dismissProgressDialog();
            }
        }
    }

    @Override
    public void onFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            ;
        } else {
            super.onFinish();
            // Logged after the superclass call, matching onCancelled.
            LogProxy.d("BundleUtils", "onFinish");
            if (this.context instanceof ActivityResponsable) {
                ((ActivityResponsable)this.context).dismissProgressDialog();
            }
        }
    }

    @Override
    public void onStart(List<String> bundleNames, List<Long> bundleSize, long totalSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // totalSize is autoboxed to Long; three values are followed by three parameter types and
        // the void return type.
        if (redirect != null && PatchProxy.proxy(new Object[]{bundleNames, bundleSize, totalSize, List.class, List.class, long.class, void.class}, this, redirect, "4").isSupported) {
            ;
        } else {
            // Example: lists [a, b] and [10, 20] with total 30 log "onStart, bundleNames=[a, b],
            // bundleSize=[10, 20], totalSize=30".
            LogProxy.d("BundleUtils", "onStart, bundleNames=" + bundleNames + ", bundleSize=" + bundleSize + ", totalSize=" + totalSize);
            // The sizes are logged before the superclass sees them. The dialog appears only for an
            // ActivityResponsable context and is dismissed in onCancelled, onFailed and onFinish.
            super.onStart(bundleNames, bundleSize, totalSize);
            if (this.context instanceof ActivityResponsable) {
                ((ActivityResponsable)this.context).showProgressDialog("下载依赖库...", false, null);
            }

        }
    }
}
