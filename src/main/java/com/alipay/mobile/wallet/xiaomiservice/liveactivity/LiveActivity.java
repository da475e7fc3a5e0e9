/*
 * Sends one live-activity card to the system for a given page id. The single static entry point
 * first reports the id upward through SyncService. It then picks a notification protocol version
 * from a system setting and sends the card JSON through RpcClient. Failures are logged and
 * reported as behavior events and are never passed back to the caller.
 */
package com.alipay.mobile.wallet.xiaomiservice.liveactivity;

import android.content.Context;
import android.provider.Settings;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.xiaomiservice.rpc.RpcClient;
import com.alipay.mobile.wallet.xiaomiservice.util.Constants;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class LiveActivity {
    /**
     * Static redirect hook checked at the start of the constructor and of transmitData.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "xiaomi_live_activity_LiveActivity";

    public LiveActivity() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 上行同步 outBizId，并按系统支持的通知协议版本发送页面信息
     * @param context           APP 上下文
     * @param outBizId          页面唯一标识
     * @param cardJson          页面信息
     */
    public static void transmitData(Context context, String outBizId, String cardJson) {
        // When the redirect is set and its proxy result reports isSupported, the method returns
        // without running its own body.
        if (instantRunRedirect != null) {
            // 参数、参数类型及返回类型
            Object[] objArr = {context, outBizId, cardJson, Context.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(objArr, (Object) null, instantRunRedirect, "1").isSupported) {
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().info(TAG, "transmitData");
            // A null context ends the call before any sync or RPC, and nothing is logged as an
            // error.
            if (context == null) {
                return;
            }
            // The up-sync runs before the RPC, so if it throws, the catch below runs and the card
            // is not sent.
            SyncService.getInstance().syncUpMessage(Constants.DESK_TOP_ACTIVITY_2023, outBizId);
            // The default is version 3; a missing setting reads as 0 through the getInt default.
            // For example, a setting of 2 is greater than 0 and gives "1".
            String version = "3";
            if (Settings.System.getInt(DexAOPEntry.android_content_Context_getContentResolver_proxy(context), "notification_focus_protocol", 0) > 0) {
                version = "1";
            }
            RpcClient.sendArgsJson(version, cardJson);
        } catch (Exception e) {
            // Every exception stops here, so callers get no sign that sending failed.
            LoggerFactory.getTraceLogger().error(TAG, "dataTransmit:", e);
            BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
        }
    }
}
