/*
 * Helpers for the RTC session. One method tears down the current session's ring, broadcast,
 * floating window and session object. The other packs a notice model into Intent extras for
 * answering a call. Both methods and the constructor first defer to quickRedirect when a patch
 * handles the call.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.android.phone.wallet.chatRTC.activity.CTRTCSessionActivity;
import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCNoticeManager;
import com.alipay.android.phone.wallet.chatRTC.notice.ChatRTCNoticeModel;
import com.alipay.android.phone.wallet.chatRTC.view.floating.FloatingWindowManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;

@MpaasClassInfo(BundleName="android-phone-chatRTC", ExportJarName="unknown", Level="product", Product=":android-phone-chatRTC")
public class SessionUtils {

    private static final String TAG = "chat_rtc_SessionUtils";
    // 热修复补丁的分发入口，非空时方法调用可被补丁接管
    public static ChangeQuickRedirect quickRedirect;

    public SessionUtils() {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void  clearAllSessionView() {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(null, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        // The steps share one try, so a throw from any step skips all later ones. For example, a
        // failing ring/vibration cleanup leaves the floating window and the session in place. Only
        // the exception message is logged.
        try {
            ChatRTCNoticeManager.getInstance().clearNotificationVibrateRing();

            // The cancel broadcast is sent only when the session activity is on top, and through
            // LocalBroadcastManager, so only receivers registered with it in this process get it.
            if(CommonUtils.getTopActivity() instanceof CTRTCSessionActivity) {
                SocialLogger.info(TAG, "send call canceled broadcast");
                Intent cancelIntent = new Intent("com.eg.android.AlipayGphone.push.action.caller_cancel_call");
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getBaseContext());
                localBroadcastManager.sendBroadcast(cancelIntent);
            }

            FloatingWindowManager.getInstance().removeFromWindow();

            CTRTCSessionManager.getInstance().deleteSession();
        } catch (Exception e) {
            SocialLogger.error(TAG, e.getMessage());
        }

    }

    /**
     * isCreateSession is passed through unchanged as the createSession extra.
     */
    public static Intent getIntent(ChatRTCNoticeModel model, boolean isCreateSession) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {model, Boolean.valueOf(isCreateSession), ChatRTCNoticeModel.class, boolean.class, Intent.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "2");
            if (result.isSupported) {
                return (Intent) result.result;
            }
        }
        // The intent has no component or action, so the caller must set the target; model must be
        // non-null.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("actionType", "answerCall");
        bundle.putSerializable("RoomParamsModel", model.roomParamsModel);
        // Keys differ from the model fields: callerId goes under receiverId and remarkName under
        // realName.
        bundle.putString("receiverId", model.callerId);
        bundle.putString("riskWindowDesc", model.riskWindowDesc);
        bundle.putString("riskTps", model.riskTps);
        bundle.putString("avatar", model.headImageUrl);
        bundle.putString("displayName", model.nickName);
        bundle.putString("realName", model.remarkName);
        // The badge resource id is stored as its decimal string, so readers must parse it back to
        // an int.
        bundle.putString("rightIcon", String.valueOf(model.realNameStatusRes));
        bundle.putBoolean("callFromNoticeOrFloatViewOrRecall", true);
        bundle.putString("realNameStatus", model.realNameStatus);
        bundle.putBoolean("createSession", isCreateSession);
        intent.putExtras(bundle);
        return intent;
    }
}
