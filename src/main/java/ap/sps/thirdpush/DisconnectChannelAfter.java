/*
 * Channel-available callback for logout. It clears the worker's user tag and id, then, given a
 * non-empty extras Bundle, unbinds the push token by binding to TokenBindService along one of two
 * paths. When PushRegisterAndBindManager reports the new reg/bind chain, it reads or restores the
 * token under the PushTokenRegAndBindOptManager monitor, resets bind flags in that manager's
 * preferences and binds with a TokenUnbindConnection. Otherwise it sets the worker's bindState to
 * -1 and, unless the logout scene is deviceChange, binds with the worker's lazily created
 * UnbindServiceConnection. Both bindService calls go through DexAOPEntry's proxy with PushUtil's
 * bind flags.
 */
package ap.sps.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import ap.sps.worker.UnbindServiceConnection;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.push.PushTokenRegAndBindOptManager;
import com.alipay.pushsdk.push.TokenBindService;
import com.alipay.pushsdk.push.TokenUnbindConnection;
import com.alipay.pushsdk.thirdparty.AbsTPPushWorker;
import com.alipay.pushsdk.thirdparty.ITPPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;
import com.alipay.pushsdk.thirdparty.TPPushWorkerFactory;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

public final class DisconnectChannelAfter implements TPPushWorkerFactory.Func {
    public static ChangeQuickRedirect quickRedirect;
    public Bundle extras;
    public AppInfoRecvIntentService intentService;

    public DisconnectChannelAfter(AppInfoRecvIntentService appInfoRecvIntentService, Bundle bundle) {
        // If the proxy returns a ConstructorCode, only afterSuper runs, and intentService and
        // extras stay null.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{appInfoRecvIntentService, bundle});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.intentService = appInfoRecvIntentService;
        this.extras = bundle;
    }

    @Override
    public final void onAvailable(TPPushChannel tPPushChannel, ITPPushWorker iTPPushWorker) {
        // The body runs unless a quickRedirect exists and the proxy marks the call as supported.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{tPPushChannel, iTPPushWorker, TPPushChannel.class, ITPPushWorker.class, void.class}, this, quickRedirect, "1").isSupported) {
            LogUtil.d("disconnectThirdPartPushChannelAfter, channel: " + tPPushChannel.channelName());
            AbsTPPushWorker absTPPushWorker = (AbsTPPushWorker) iTPPushWorker;
            // Empty strings, not null, clear the tag and id before any unbind attempt, so they are
            // cleared even when the bundle is empty or no token is found.
            absTPPushWorker.setUserTag(this.intentService, "");
            absTPPushWorker.setUserId(this.intentService, "");
            Context context = this.intentService;
            Bundle bundle = this.extras;
            // A null or empty extras Bundle ends here with a single log line, and no service is
            // bound.
            if (bundle == null || bundle.isEmpty()) {
                LoggerFactory.getTraceLogger().info("TPWorker", "unRegisterAsync, bundle empty");
            } else if (PushRegisterAndBindManager.getInstance().isTokenRegBindNewChain()) {
                // New-chain path: the token comes from the manager's preferences, falling back to
                // the cached token when none is stored.
                PushTokenRegAndBindOptManager manager = PushTokenRegAndBindOptManager.getInstance();
                String channelName = absTPPushWorker.channel.channelName();
                String token;
                String time;
                // Reading and editing the manager's preferences happen inside one monitor block,
                // so other code synchronizing on the same manager cannot interleave with this
                // read-then-write sequence.
                synchronized (manager) {
                    // Missing keys read as an empty token and a time of "0".
                    token = manager.prefs.getString("push_token_value", "");
                    time = manager.prefs.getString("push_token_time", "0");
                    LoggerFactory.getTraceLogger().info("PushTokenRegAndBindOptManager", "unBindToken,token=" + token + ",time=" + time);
                    // An empty stored token triggers recovery from readCachedToken, whose element
                    // 0 is used as the token and element 1 as its time.
                    if ("".equalsIgnoreCase(token)) {
                        String[] cachedToken = PushTokenRegAndBindOptManager.readCachedToken(manager.context);
                        if ("".equalsIgnoreCase(cachedToken[0])) {
                            LoggerFactory.getTraceLogger().info("PushTokenRegAndBindOptManager", "unBindToken, cacheToken null");
                            // This return leaves onAvailable entirely, so no bindService call is
                            // made when neither the preferences nor the cache hold a token.
                            return;
                        }
                        token = cachedToken[0];
                        time = cachedToken[1];
                        // Restoring from the cache writes the token and time back, resets both the
                        // reg and bind flags to "0", clears the last uid and stamps the unbind
                        // time.
                        SharedPreferences.Editor editor = manager.prefs.edit();
                        editor.putString("push_token_value", token);
                        editor.putString("push_token_time", time);
                        editor.putString("push_token_reg_flag", "0");
                        editor.putString("push_token_bind_flag", "0");
                        editor.putString("push_token_lastUid", "");
                        editor.putLong("push_token_unbind_time", System.currentTimeMillis());
                        editor.apply();
                    } else {
                        // With a stored token, only the bind flag is reset to "0"; the reg flag
                        // keeps its current value.
                        SharedPreferences.Editor editor = manager.prefs.edit();
                        editor.putString("push_token_bind_flag", "0");
                        editor.putString("push_token_lastUid", "");
                        editor.putLong("push_token_unbind_time", System.currentTimeMillis());
                        editor.apply();
                    }
                }
                LoggerFactory.getTraceLogger().info("PushTokenRegAndBindOptManager", "unBindInMainProcess,channel=" + channelName + ",token=" + token + ",time=" + time);
                // The token and time chosen above, together with the original extras, travel in
                // the TokenUnbindConnection passed to bindService.
                TokenUnbindConnection connection = new TokenUnbindConnection(manager, channelName, token, time, bundle);
                Context managerContext = manager.context;
                // The intent is explicit to TokenBindService and restricted to the manager
                // context's own package.
                Intent intent = new Intent(managerContext, TokenBindService.class);
                intent.setPackage(managerContext.getPackageName());
                // The boolean from bindService is only logged; a false result is not retried.
                boolean result = DexAOPEntry.android_content_Context_bindService_proxy(managerContext, intent, connection, PushUtil.getBindServiceFlags());
                LoggerFactory.getTraceLogger().info("PushTokenRegAndBindOptManager", "unBindInMainProcess, result=" + result);
            } else if (context == null) {
                LoggerFactory.getTraceLogger().info("TPWorker", "unRegisterAsync, ctx empty");
            } else {
                // bindState is set to -1 before the scene check, so it holds even for
                // deviceChange, where no service is bound.
                absTPPushWorker.bindState = -1;
                String string = bundle.getString("logoutScene");
                LoggerFactory.getTraceLogger().info("TPWorker", "logoutScene=" + string);
                // A deviceChange logout scene skips the binding; any other value, including a
                // missing one, proceeds.
                if (!"deviceChange".equals(string)) {
                    absTPPushWorker.appContext = context.getApplicationContext();
                    // Double-checked creation under the worker's monitor gives one
                    // UnbindServiceConnection per worker; later calls reuse it, still carrying the
                    // Bundle from the call that created it.
                    if (absTPPushWorker.unbindConnection == null) {
                        synchronized (absTPPushWorker) {
                            if (absTPPushWorker.unbindConnection == null) {
                                absTPPushWorker.unbindConnection = new UnbindServiceConnection(absTPPushWorker, bundle);
                            }
                        }
                    }
                    LoggerFactory.getTraceLogger().info("TPWorker", "unRegisterAsync, bindService start");
                    Intent intent = new Intent(absTPPushWorker.appContext, TokenBindService.class);
                    intent.setPackage(absTPPushWorker.appContext.getPackageName());
                    // The bind result is only logged.
                    LoggerFactory.getTraceLogger().info("TPWorker", "unRegisterAsync, bindService, result=" + DexAOPEntry.android_content_Context_bindService_proxy(absTPPushWorker.appContext, intent, absTPPushWorker.unbindConnection, PushUtil.getBindServiceFlags()));
                }
            }
        }
    }
}
