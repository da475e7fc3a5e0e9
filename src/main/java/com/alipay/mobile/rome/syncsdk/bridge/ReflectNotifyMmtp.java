package com.alipay.mobile.rome.syncsdk.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.transportext.biz.appevent.AmnetEventNotify;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.Map;

/**
 * Forwards app lifecycle and user events to AmnetEventNotify by reflection. Each call fails soft:
 * a missing method, or an error raised inside it, is logged and never reaches the caller.
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-syncsdk", Level="product", Product=":android-phone-wallet-syncsdk")
public class ReflectNotifyMmtp {
    public static ChangeQuickRedirect 支;

    public ReflectNotifyMmtp() {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void onAppLeave() {
        if (支 == null || !PatchProxy.proxy(null, 支, "1", void.class).isSupported) {
            LogUtils.i("ReflectNotifyMmtp", "onAppLeave");
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.支;
                // getMethod finds only a public method with exactly this parameter list, and
                // invoke with a null target requires that method to be static.
                AmnetEventNotify.class.getMethod("onAppLeave", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "onAppLeave [ TException=" + e + " ]");
            }
        }
    }

    public static void onAppResume() {
        if (支 == null || !PatchProxy.proxy(null, 支, "2", void.class).isSupported) {
            LogUtils.i("ReflectNotifyMmtp", "onAppResume");
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.支;
                AmnetEventNotify.class.getMethod("onAppResume", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "onAppResume  [ TException=" + e + " ]");
            }
        }
    }

    public static void onSyncInitInfoChanged(Map<String, String> map) {
        if (支 == null || !PatchProxy.proxy(map, null, 支, "3", Map.class, void.class).isSupported) {
            // A null map is dropped without logging and without calling through.
            if (map != null) {
                try {
                    ChangeQuickRedirect amnetRedirect = AmnetEventNotify.支;
                    // The target is looked up by the name onSyncInitChanged, which differs from
                    // this method's own name.
                    AmnetEventNotify.class.getMethod("onSyncInitChanged", Map.class).invoke(null, map);
                    return;
                } catch (Throwable e) {
                    LogUtils.e("ReflectNotifyMmtp", "onSyncInitInfoChanged[ TException=" + e + " ]");
                    return;
                }
            }
        }
    }

    public static void setUserInfo(String first, String second, byte[] data) {
        if (支 == null || !PatchProxy.proxy(new Object[]{first, second, data, String.class, String.class, byte[].class, void.class}, null, 支, "4").isSupported) {
            try {
                ChangeQuickRedirect amnetRedirect = AmnetEventNotify.支;
                // Arguments, including a null data array, are passed on as given.
                AmnetEventNotify.class.getMethod("setUserInfo", String.class, String.class, byte[].class).invoke(null, first, second, data);
            } catch (Throwable e) {
                LogUtils.e("ReflectNotifyMmtp", "setUserInfo[ TException=" + e + " ]");
            }
        }
    }
}
