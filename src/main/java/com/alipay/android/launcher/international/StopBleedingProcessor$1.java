/*
 * Watches one remote config key and forwards each new value to the owning processor. The
 * constructor stores the owner, getKeys names the single key of interest, and onConfigChange
 * passes a matching value through the static bridge StopBleedingProcessor.access$000 to
 * processCheckPageAvailable. The owner creates one instance and registers it with ConfigService or
 * removes it.
 */
package com.alipay.android.launcher.international;

import android.text.TextUtils;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public class StopBleedingProcessor$1 implements ConfigService.ConfigChangeListener {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once in the constructor, either from the argument or, on the patched path, from field
     * slot 0 of the ConstructorCode.
     */
    final StopBleedingProcessor owner;

    public StopBleedingProcessor$1(StopBleedingProcessor stopBleedingProcessor) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{stopBleedingProcessor});
            if (code != null) {
                this.owner = (StopBleedingProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = stopBleedingProcessor;
    }

    @Override
    public List<String> getKeys() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
            // A supported result means the patch supplied the key list, so the default single-key
            // list below is not returned.
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return Collections.singletonList("GlobalLauncherMinVersion");
    }

    @Override
    public void onConfigChange(String str, String str2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{str, str2, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // The key is compared again here because this check alone decides whether to forward; any
        // other key, or a null key, falls through and is ignored.
        if (TextUtils.equals(str, "GlobalLauncherMinVersion")) {
            TabLauncherLogger.debug("StopBleedingProcessor", "onConfigChange... value = " + str2);
            StopBleedingProcessor.access$000(this.owner, str2);
            return;
        }
    }
}
