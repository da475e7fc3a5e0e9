/*
 * Stands in for VoiceBroadcastComponetService with behaviour that does nothing beyond logging.
 * Each interface method first lets changeQuickRedirect supply the result through PatchProxy. When
 * that does not happen, it writes its own name to the trace logger at debug level and returns a
 * neutral value: null from the two Bundle calls, 0L from the Long getters, an empty start-up
 * reason, false from every boolean query, and a fresh status Bundle. The class has no fields
 * besides the tag and the hook, so instances hold no state and calls may come in any order.
 */
package com.alipay.mobile.rome.voicebroadcast.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-voicebroadcast_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-voicebroadcast_api")
public class VoiceBroadcastComponetServiceNoOp implements VoiceBroadcastComponetService {
    /**
     * Log tag for every debug line. Each method logs its own name under it, so the trace shows
     * which entry point was reached.
     */
    private static final String TAG = "VoiceBroadcastComponetServiceNoOp";
    /**
     * Shared redirect hook. While it is null, every method below runs its logging default.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ignores name and bundle and returns null, so callers must accept a missing reply Bundle, as
     * the Nullable annotation states.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    @Nullable
    public Bundle dynamicBundlesCall(@NonNull String name, @Nullable Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = name;
            args[2] = String.class;
            args[1] = bundle;
            args[3] = Bundle.class;
            args[4] = Bundle.class;
            // The args array holds name and bundle, then their two types, then the Bundle return
            // type.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Bundle) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "dynamicBundlesCall");
        return null;
    }

    /**
     * Returns a boxed 0L, so a caller that unboxes the value gets 0 and not a
     * NullPointerException.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public Long getProcessStartTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getProcessStartTime");
        return 0L;
    }

    /**
     * Same zero default as getProcessStartTime, with no timing recorded or measured.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public Long getPushStartEndTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getPushStartEndTime");
        return 0L;
    }

    /**
     * Returns an empty string rather than null, so callers can log or compare the reason without a
     * null check.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public String getStartUpReason() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getStartUpReason");
        return "";
    }

    /**
     * Builds a new Bundle on each call with statusCode set to "default" and statusText empty.
     * Nothing is cached, so a caller may change the returned Bundle without affecting later calls.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public Bundle getStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", Bundle.class);
            if (result.isSupported) {
                return (Bundle) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getStatus");
        Bundle bundle = new Bundle();
        bundle.putString("statusCode", "default");
        bundle.putString("statusText", "");
        return bundle;
    }

    /**
     * Returns 0L like the other Long getters, so any time difference computed from it is zero.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public Long getTimeDiff() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getTimeDiff");
        return 0L;
    }

    /**
     * Returns false: this no-op never reports itself as set up, whatever was called before.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean hasSetup() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "hasSetup");
        return false;
    }

    /**
     * Behaves like dynamicBundlesCall: it logs and returns null whatever the name or bundle.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    @Nullable
    public Bundle ipcCall(@NonNull String name, @Nullable Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = name;
            args[2] = String.class;
            args[1] = bundle;
            args[3] = Bundle.class;
            args[4] = Bundle.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "8");
            if (result.isSupported) {
                return (Bundle) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "ipcCall");
        return null;
    }

    /**
     * Returns false. voiceNoticeInfo is not read, so null is accepted.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean isDelayed(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(voiceNoticeInfo, this, redirect, "9", VoiceNoticeInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isDelayed");
        return false;
    }

    /**
     * Returns false: enhanced mode is never reported as on.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean isEnhancedModeEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isEnhancedModeEnabled");
        return false;
    }

    /**
     * Returns false with no check of the platform version or service state.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean isNougatFgSrvEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isNougatFgSrvEnabled");
        return false;
    }

    /**
     * Returns false. The notice argument is not examined, so null is accepted.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean needSilentNotification(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(voiceNoticeInfo, this, redirect, "12", VoiceNoticeInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "needSilentNotification");
        return false;
    }

    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public void onNonPushProcStartNoThrow(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(context, this, redirect, "13", Context.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug(TAG, "onNonPushProcStartNoThrow");
        }
    }

    /**
     * Neither argument is read, so null Integers are accepted, and the call only logs.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public void onPushCoreQueryOrSet(Integer queryArg, Integer setArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = queryArg;
            args[2] = Integer.class;
            args[1] = setArg;
            args[3] = Integer.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "14").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "onPushCoreQueryOrSet");
    }

    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public void onPushProcStartNoThrow(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(context, this, redirect, "15", Context.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug(TAG, "onPushProcStartNoThrow");
        }
    }

    /**
     * Returns false, and no sound code runs here; the notice is not read.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean playSoundIfPossible(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(voiceNoticeInfo, this, redirect, "16", VoiceNoticeInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "playSoundIfPossible");
        return false;
    }

    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public void preload(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(voiceNoticeInfo, this, redirect, "17", VoiceNoticeInfo.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug(TAG, "preload");
        }
    }

    /**
     * Returns false for any notice, including null.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean shouldShowNotification(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(voiceNoticeInfo, this, redirect, "18", VoiceNoticeInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "shouldShowNotification");
        return false;
    }

    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public void solveWithStatusCode(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(bundle, this, redirect, "19", Bundle.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug(TAG, "solveWithStatusCode");
        }
    }

    /**
     * Returns false for any notice, including null, matching the other checks.
     */
    @Override // com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService
    public boolean validForPlaySound(VoiceNoticeInfo voiceNoticeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(voiceNoticeInfo, this, redirect, "20", VoiceNoticeInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "validForPlaySound");
        return false;
    }

    /**
     * Does nothing beyond letting the redirect run constructor code, since there are no instance
     * fields to set.
     */
    public VoiceBroadcastComponetServiceNoOp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
