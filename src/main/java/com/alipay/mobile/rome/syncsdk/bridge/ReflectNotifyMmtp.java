/*
 * Forwards app lifecycle, sync-init and user-info events to static methods of AmnetEventNotify,
 * looking each target up by name through reflection on every call. Each of the four static entry
 * points first lets PatchProxy take the call when changeQuickRedirect is set, and otherwise runs
 * its own body. Any lookup or invocation failure is caught as Throwable and logged, so none of
 * them throw to the caller. No state is kept between calls.
 */
package com.alipay.mobile.rome.syncsdk.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.transportext.biz.appevent.AmnetEventNotify;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-syncsdk", Level="product", Product=":android-phone-wallet-syncsdk")
public class ReflectNotifyMmtp {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When changeQuickRedirect supplies ConstructorCode, afterSuper takes over and the constructor
     * returns early; otherwise it does nothing.
     */
    public ReflectNotifyMmtp() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void onAppLeave() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "1", void.class).isSupported) {
            LogUtils.i("ReflectNotifyMmtp", "onAppLeave");
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.changeQuickRedirect;
                // The target is static, so invoke gets null as the receiver, and an empty Class
                // array selects the no-argument overload.
                AmnetEventNotify.class.getMethod("onAppLeave", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "onAppLeave [ TException=" + e + " ]");
            }
        }
    }

    public static void onAppResume() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "2", void.class).isSupported) {
            LogUtils.i("ReflectNotifyMmtp", "onAppResume");
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.changeQuickRedirect;
                AmnetEventNotify.class.getMethod("onAppResume", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "onAppResume  [ TException=" + e + " ]");
            }
        }
    }

    /**
     * The forwarded target is named onSyncInitChanged, not onSyncInitInfoChanged.
     */
    public static void onSyncInitInfoChanged(Map<String, String> map) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(map, null, changeQuickRedirect, "3", Map.class, void.class).isSupported) {
            // A null map is dropped without any log entry, unlike the failure path below.
            if (map != null) {
                try {
                    ChangeQuickRedirect amnetRedirect = AmnetEventNotify.changeQuickRedirect;
                    AmnetEventNotify.class.getMethod("onSyncInitChanged", Map.class).invoke(null, map);
                    return;
                } catch (Throwable e) {
                    LogUtils.e("ReflectNotifyMmtp", "onSyncInitInfoChanged[ TException=" + e + " ]");
                    return;
                }
            }
        }
    }

    /**
     * Passes the two strings and the byte array through unchanged and in order; nulls are not
     * checked here.
     */
    public static void setUserInfo(String first, String second, byte[] data) {
        // Unlike the other entry points, the proxy call packs the arguments and their types into
        // one Object array.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{first, second, data, String.class, String.class, byte[].class, void.class}, null, changeQuickRedirect, "4").isSupported) {
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.changeQuickRedirect;
                AmnetEventNotify.class.getMethod("setUserInfo", String.class, String.class, byte[].class).invoke(null, first, second, data);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "setUserInfo[ TException=" + e + " ]");
            }
        }
    }
}
