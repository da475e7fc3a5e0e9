/*
 * Click handler for a floating pop view that forces a memory-saver run for testing. onClick writes
 * a whitelist config covering everything, logs the stored value read back from ConfigService, and
 * then dispatches levels 0 and 1 to MemSaverController in that order. onRemove does nothing unless
 * a patch handles it.
 */
package com.alipay.android.launcher.memory;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.pop.AUPopFloatView;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.memsaver.MemSaverController;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.util.Collections;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public final class MemoryManager$2 implements AUPopFloatView.AUPopFloatEventListener {
    public static ChangeQuickRedirect $redirectTarget;

    public MemoryManager$2() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        ConfigService configService = TLCommonUtils.getService(ConfigService.class);
        // The JSON sets the whitelist to all and the blacklist to an empty string, and it is saved
        // before either level is dispatched.
        configService.saveConfigs(Collections.singletonMap("config_memsaver_native_whitelist", "{\"whitelist\":\"all\",\"blacklist\":\"\"}"));
        // Reading the key back logs what ConfigService holds after the save, not just the literal
        // that was written.
        LogCatLog.i("TL_MemoryManager", "onClick: mock memory saver,configValue=" + configService.getConfig("config_memsaver_native_whitelist"));
        MemSaverController.getInstance().dispatchMemSaverLevel(0);
        // Level 0 is dispatched first and level 1 second, one call after the other on the same
        // thread.
        MemSaverController.getInstance().dispatchMemSaverLevel(1);
    }

    @Override
    public void onRemove(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported;
        }
    }
}
