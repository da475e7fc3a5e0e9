/*
 * Receives screen-on and screen-off broadcasts for SyncSDKLifecycle, stores the new screen state
 * in AppStatusUtils.SCREEN_STATUS and asks SyncShortLinkModeManager to check short-link mode
 * again. onReceive either passes the broadcast to DexAOPEntry's onReceive proxy or calls
 * __onReceive_stub_private directly. __onReceive_stub, the stub-interface entry, also ends in that
 * private handler. Every entry point first checks the static changeQuickRedirect: when it is set
 * and PatchProxy reports the call as supported, the local body is skipped.
 */
package com.alipay.mobile.rome.syncsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.connection.LinkManager;
import com.alipay.mobile.rome.syncsdk.transport.shortlink.SyncShortLinkModeManager;
import com.alipay.mobile.rome.syncsdk.util.AppStatusUtils;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.MonitorSyncLink;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class SyncSDKLifecycle$1 extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the enclosing SyncSDKLifecycle. Because it is final, each constructor path must assign
     * it exactly once before returning.
     */
    public final SyncSDKLifecycle outer$0;

    public SyncSDKLifecycle$1(SyncSDKLifecycle lifecycle) {
        super();
        if(changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lifecycle});
            // When the redirect returns constructor code, the field comes from the code's field
            // value 0 rather than from the argument, and afterSuper runs before the early return.
            if(code != null) {
                this.outer$0 = (SyncSDKLifecycle) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer$0 = lifecycle;
    }

    /**
     * Only SCREEN_OFF and SCREEN_ON change state; any other action is logged and ignored. The
     * status is written before checkShortLinkMode runs, so the check sees the new screen state.
     */
    private void __onReceive_stub_private(Context context, Intent intent) {
        if(changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            LogUtils.i("SyncSDKLifecycle", "ScreenStatusReceiver Action=" + intent.getAction() + " [LinkType: " + LinkManager.getImpl().getTypeConsiderMMTP());
            // equals is called on the literal, so a null action matches neither branch instead of
            // throwing.
            String action = intent.getAction();
            if("android.intent.action.SCREEN_OFF".equals(action)) {
                AppStatusUtils.SCREEN_STATUS = AppStatusUtils.ScreenStatus.SCREEN_OFF;
                SyncShortLinkModeManager.getInstance().checkShortLinkMode();
            }
            else if("android.intent.action.SCREEN_ON".equals(action)) {
                AppStatusUtils.SCREEN_STATUS = AppStatusUtils.ScreenStatus.SCREEN_ON;
                // The resume event is recorded only when the screen turns on while the app is in
                // the foreground. Its value is the current epoch time in milliseconds as a string.
                if(AppStatusUtils.getCurrentAppStatus() == AppStatusUtils.AppStatus.FOREGROUND) {
                    MonitorSyncLink.monitor("EVENT_SCREENON_RESUME", String.valueOf(System.currentTimeMillis()), "", "");
                }

                SyncShortLinkModeManager.getInstance().checkShortLinkMode();
            }
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        if(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }

        this.__onReceive_stub_private(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean useAopProxy;
        if(changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            // Bit 2 of DexAOPCenter.sFlag turns on the AOP path, and only for instances of exactly
            // this class. For example, with the bit set, a subclass instance still sets
            // useAopProxy to false and runs the local handler.
            if((DexAOPCenter.sFlag & 2) == 0) {
                useAopProxy = false;
            }
            else {
                Class tClass = this.getClass();
                if(tClass == SyncSDKLifecycle$1.class) {
                    useAopProxy = true;
                }
                else {
                    useAopProxy = false;
                }
            }

            if(useAopProxy) {
                // The proxy receives the class, the receiver and both arguments. Returning here
                // stops the handler from also running locally.
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(SyncSDKLifecycle$1.class, this, context, intent);
                return;
            }

            this.__onReceive_stub_private(context, intent);
        }
    }
}
