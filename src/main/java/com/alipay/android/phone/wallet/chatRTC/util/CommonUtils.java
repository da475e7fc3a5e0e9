/*
 * Shared helpers for the chat RTC bundle: they decode names wrapped in base64 tags, load strings
 * and drawables from the bundle's own resources, pick a server environment from the configured
 * gateway URL, fetch the current top activity, and count RTC errors with the app monitor. Every
 * helper is static and the class keeps no state apart from patchRedirect. Each public method first
 * offers the call to the patch proxy and returns the patch's result when the patch supports that
 * call; otherwise it runs its own body. Resource and gateway lookups turn failures into fallback
 * values (null, empty string, online server) instead of throwing.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.android.phone.wallet.chatRTC.monitor.VoiceCallDimension;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class CommonUtils {
    /**
     * Together with B64_TAG_START this marks a base64-encoded UTF-8 name; decodeB64Name decodes
     * only when the string both starts with the start tag and ends with the end tag.
     */
    private static final String B64_TAG_END = "[/b64]";
    private static final String B64_TAG_START = "[b64]";
    public static final String TAG = "chat_rtc_CommonUtils";
    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Does nothing beyond letting a patch's constructor code run; when the patch supplies code,
     * afterSuper runs on this instance and the constructor returns early.
     */
    public CommonUtils() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns the UTF-8 text inside a [b64]...[/b64] wrapper, or the input unchanged when it is
     * null, empty or not wrapped at both ends; for example "[b64]VG9t[/b64]" returns "Tom".
     */
    public static String decodeB64Name(String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, null, patchRedirect, "1", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (!TextUtils.isEmpty(str) && str.startsWith(B64_TAG_START) && str.endsWith(B64_TAG_END)) {
            // replace removes every occurrence of both tags, not only the outer pair, before
            // decoding; flag 0 is Base64.DEFAULT.
            byte[] decode = Base64.decode(str.replace(B64_TAG_START, "").replace(B64_TAG_END, ""), 0);
            if (decode != null) {
                try {
                    return new String(decode, "utf-8");
                } catch (Exception e2) {
                    // If the byte-to-string conversion throws, the raw tagged string is returned
                    // rather than a partial result.
                    return str;
                }
            }
        }
        return str;
    }

    /**
     * Loads a drawable from this bundle's resources rather than the host application's; any
     * exception is logged and null is returned, so callers must handle null.
     */
    public static Drawable getDrawable(int i) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(i), null, patchRedirect, "2", int.class, Drawable.class);
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        try {
            return AlipayApplication.getInstance().getBundleContext().getResourcesByBundle("android-phone-chatRTC").getDrawable(i);
        } catch (Exception e2) {
            SocialLogger.info(TAG, "getString error:" + e2);
            return null;
        }
    }

    public static ServerType getGatewayEnv() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "3", ServerType.class);
            if (proxyResult.isSupported) {
                return (ServerType) proxyResult.result;
            }
        }
        try {
            String gwfurl = ReadSettingServerUrl.getInstance().getGWFURL(LauncherApplicationAgent.getInstance().getApplicationContext());
            // Checks run in order and the first match wins: empty URL gives online, one containing
            // "pre" gives pre, then "alipay.com" gives online, then "test" gives test, and
            // anything else gives dev; a URL containing both "pre" and "test" therefore maps to
            // pre.
            return TextUtils.isEmpty(gwfurl) ? ServerType.SERVER_ONLINE : gwfurl.contains("pre") ? ServerType.SERVER_PRE : gwfurl.contains("alipay.com") ? ServerType.SERVER_ONLINE : gwfurl.contains("test") ? ServerType.SERVER_TEST : ServerType.SERVER_DEV;
        } catch (Throwable th) {
            // Any throwable while reading the setting, errors included, falls back to the online
            // server.
            return ServerType.SERVER_ONLINE;
        }
    }

    /**
     * Same bundle-resource lookup as getDrawable but for strings; a failure is logged and yields
     * an empty string rather than null.
     */
    public static String getString(int i) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(i), null, patchRedirect, "4", int.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            return AlipayApplication.getInstance().getBundleContext().getResourcesByBundle("android-phone-chatRTC").getString(i);
        } catch (Exception e2) {
            SocialLogger.info(TAG, "getString error:" + e2);
            return "";
        }
    }

    public static Activity getTopActivity() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "5", Activity.class);
            if (proxyResult.isSupported) {
                return (Activity) proxyResult.result;
            }
        }
        // The framework holds the top activity only through a WeakReference, so the result is null
        // both when no reference exists and when the activity has already been collected.
        WeakReference<Activity> topActivity = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
        if (topActivity != null) {
            return topActivity.get();
        }
        return null;
    }

    /**
     * Counts an RTC error code with AntAppMonitor under event "1292", with call type and
     * participate type both fixed at 0.
     */
    public static void setErrorDimension(int i) {
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), null, patchRedirect, "6", int.class, void.class).isSupported) {
            VoiceCallDimension voiceCallDimension = new VoiceCallDimension();
            voiceCallDimension.setCallType(0);
            voiceCallDimension.setParticipateType(0);
            voiceCallDimension.setRtcErrorCode(i);
            AntAppMonitor.count("1292", voiceCallDimension);
        }
    }

    /**
     * Same count as the one-argument form, also recording str as the rpc field of the dimension.
     */
    public static void setErrorDimension(int i, String str) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{i, str, int.class, String.class, void.class}, null, patchRedirect, "7").isSupported) {
            VoiceCallDimension voiceCallDimension = new VoiceCallDimension();
            voiceCallDimension.setCallType(0);
            voiceCallDimension.setParticipateType(0);
            voiceCallDimension.setRtcErrorCode(i);
            voiceCallDimension.setRpc(str);
            AntAppMonitor.count("1292", voiceCallDimension);
        }
    }

    /**
     * Same count as the one-argument form, also recording str as the room error and adding str2 as
     * a room id.
     */
    public static void setErrorDimension(int i, String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{i, str, str2, int.class, String.class, String.class, void.class}, null, patchRedirect, "8").isSupported) {
            VoiceCallDimension voiceCallDimension = new VoiceCallDimension();
            voiceCallDimension.setCallType(0);
            voiceCallDimension.setParticipateType(0);
            voiceCallDimension.setRtcErrorCode(i);
            voiceCallDimension.setRoomError(str);
            voiceCallDimension.addRoomId(str2);
            AntAppMonitor.count("1292", voiceCallDimension);
        }
    }
}
