/*
 * Runnable that sends the user to the system overlay-permission screen for the given context's own
 * package. PermissionUtils creates it and posts it to the main looper. run either hands the object
 * to DexAOPEntry's runnable proxy, when bit 2 of DexAOPCenter.sFlag is set and the object is
 * exactly this class, or opens the screen directly; __run_stub offers the same direct path. Any
 * throwable escaping these paths is rethrown unchanged.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class PermissionUtils$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction; its package name builds the settings URI.
     */
    final Context context;

    /**
     * When a patch supplies constructor code, the context comes from the patch's first field value
     * instead of the argument; on either path the final field is assigned exactly once.
     */
    public PermissionUtils$1(Context context) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{context});
            if (code != null) {
                this.context = (Context) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    // Opens the system screen for granting the overlay permission
    private void openOverlaySettings() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setFlags(268435456);
                // The package: URI limits the settings screen to this app; a package named a.b
                // gives "package:a.b".
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                DexAOPEntry.android_content_Context_startActivity_proxy(this.context, intent);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            openOverlaySettings();
        }
    }

    @Override
    public void run() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                // The exact-class check keeps subclasses on the direct path rather than the proxy
                // path.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PermissionUtils$1.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PermissionUtils$1.class, this);
                } else {
                    openOverlaySettings();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
