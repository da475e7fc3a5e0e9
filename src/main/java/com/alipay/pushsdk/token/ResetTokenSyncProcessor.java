/*
 * Handles a synchronized reset-token message by logging the old token and user id, then passing a
 * ResetTokenSyncFunc built from the launcher's base context and the old token to
 * TPPushWorkerFactory.availableThirdPushChannel. The class is abstract and has only static
 * members, so callers use it without an instance.
 */
package com.alipay.pushsdk.token;

import android.content.Context;

import ap.sps.token.ResetTokenSyncFunc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.thirdparty.TPPushWorkerFactory;

/**
 * 同步重置token消息处理器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public abstract class ResetTokenSyncProcessor {

    public static String token;

    /** Hot patch hook of the instant-run framework. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void processSyncMsg(final String oldToken, final String userId){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed and reports support, it replaces the whole method; the array
        // holds both arguments, then their types, then the void return type.
        if (redirect != null && PatchProxy.proxy(new Object[]{oldToken, userId, String.class, String.class, void.class}, null, redirect, "0").isSupported) {
            return;
        }
        LogCatLog.d("Push_ResetTokenSyncProcessor", "processSyncMsg: oldToken=" + oldToken + ",userId=" + userId);
        final Context context = LauncherApplicationAgent.getInstance().getBaseContext();
        // The user id is only logged; the callback gets just the context and the old token.
        TPPushWorkerFactory.availableThirdPushChannel(context, new ResetTokenSyncFunc(context, oldToken));
    }
}
