/*
 * Opens a URL through the SchemeService when a view is clicked, and ignores rapid repeat clicks.
 * The URL comes from the VOICE_SHORTCUT_FLOAT_SETTING_URL config value when a config service
 * exists and the value is non-blank, and otherwise from a fixed default. Both kind branches run
 * the same steps, so kind does not change the result. onClick passes the event to DexAOPEntry,
 * __onClick_stub forwards to the private body, and each first asks PatchProxy when
 * changeQuickRedirect is set.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeService;

import kotlin.text.StringsKt;

public final class VoiceShortcutClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int kind;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. It starts at 0 and belongs
     * to one listener, so separate instances debounce independently.
     */
    public long lastClickTime;

    public VoiceShortcutClickListener(int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind)});
            if (constructorCode != null) {
                this.kind = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // ignore taps within 800 ms of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 800L) {
            return;
        }
        // The timestamp changes only for accepted clicks, so the window counts from the last click
        // that ran: clicks at 5000, 5600 and 5900 ms run, are ignored, and run again, since 5900
        // minus 5000 is 900.
        this.lastClickTime = SystemClock.elapsedRealtime();
        // Default target, kept when no usable config value is found.
        String url = "exampleapp://platformapi/startapp?appId=YOUR_APP_ID&url=https%3A%2F%2Frender.example%2Fp%2Fyuyan%2F180020380000000109%2Flist.html%3FcaprMode%3Dsync%26bizType%3DvoiceShortcutFloat";
        String str = null;
        switch (this.kind) {
            case 0: {
                // A missing config service, a null value, or a blank value such as spaces each
                // leave url at the default; any other string replaces it unchanged.
                ConfigService configService = AppConfigHelper.getConfigService();
                if (configService != null) {
                    String config = configService.getConfig("VOICE_SHORTCUT_FLOAT_SETTING_URL");
                    if (config != null) {
                        if (!StringsKt.isBlank(config)) {
                            str = config;
                        }
                        if (str != null) {
                            url = str;
                        }
                    }
                }
                // buildUpon().build() rebuilds the parsed Uri without changes before it is handed
                // to the scheme service found on the application's micro-application context.
                Uri uri = Uri.parse(url).buildUpon().build();
                ((SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName())).process(uri);
                return;
            }
            // This branch repeats kind 0 step for step, including the config lookup and the
            // fallback.
            default: {
                ConfigService configService = AppConfigHelper.getConfigService();
                if (configService != null) {
                    String config = configService.getConfig("VOICE_SHORTCUT_FLOAT_SETTING_URL");
                    if (config != null) {
                        if (!StringsKt.isBlank(config)) {
                            str = config;
                        }
                        if (str != null) {
                            url = str;
                        }
                    }
                }
                Uri uri = Uri.parse(url).buildUpon().build();
                ((SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName())).process(uri);
                return;
            }
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // As in the other listener, the click is handed to DexAOPEntry with this class, this
            // listener and the view, and any Throwable is rethrown unchanged.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VoiceShortcutClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same erased-cast rethrow as in the other listener: the original Throwable leaves without
     * being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
