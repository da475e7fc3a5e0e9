/*
 * Coordinates gesture validation and gesture-event reporting during scheme launches. A single
 * instance, held by the Singleton class, reads a preference flag once at construction. When the
 * flag is on, registerCallback records the latest caller and starts client gesture validation with
 * a SchemeGestureManager$1 wrapper, and onNewSchemeStart forgets the recorded caller so late
 * results are dropped. mLock guards mRecentCallback, which the wrapper also reads and clears.
 * Separately, sendGestureRPC, gated by a remote config value and GestureDataCenter, queues a
 * SchemeGestureManager$2 task that reports the request built by buildRpcRequest.
 */
package com.alipay.mobile.quinox;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureCallBack;
import com.alipay.mobile.framework.service.ext.security.GestureService;
import com.alipay.mobile.nfc.rpc.NGestureEventReq;
import com.alipay.mobile.security.gesture.util.GestureDataCenter;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * scheme 拉起中的手势事件管理器
 * <p>
 * G回调仅会响应最近一次发起的 G校验。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeGestureManager {

    private static final String TAG = "SchemeGestureManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 单例持有
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class Singleton {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created during class initialisation of Singleton, which happens once, on the first
         * access through getInstance.
         */
        private static final SchemeGestureManager sInstance = new SchemeGestureManager();

        public Singleton() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * 读取配置，决定是否启用
     */
    public SchemeGestureManager() {
        // If a patch redirect supplies constructor code, the body below is skipped and no
        // configuration is read.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLock = new Object();
        mRecentCallback = null;
        // This is the value kept when reading preferences throws: the exception lands in the catch
        // and the feature stays off.
        mEnableStatus = false;
        try {
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // Only the exact string "yes" enables the feature; a missing key yields "no", and
            // values such as "Yes" or "true" also leave it disabled.
            String value = sp.getString("nfc_scheme_single_gesture", "no");
            // Read only here; later changes to the preference do not affect this instance.
            mEnableStatus = "yes".equals(value);
            LoggerFactory.getTraceLogger().info(TAG, "init config=" + value + ", enable="
                    + mEnableStatus);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "init error", e);
        }
    }

    public static SchemeGestureManager getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect can return a different instance than the singleton.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", SchemeGestureManager.class);
            if (result.isSupported) {
                return (SchemeGestureManager) result.result;
            }
        }
        return Singleton.sInstance;
    }

    /**
     * 锁，主要用于对 引用的同步操作
     */
    Object mLock;
    /**
     * 最近一次的 G请求
     */
    GestureCallBack mRecentCallback;

    /**
     * 当前是否 NOrder中 使用此策略
     */
    private boolean mEnableStatus;

    /**
     * 是否启用
     */
    public boolean isEnableInNOrder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Set only in the constructor; nothing else in this class writes mEnableStatus.
        return mEnableStatus;
    }

    /**
     * 在新的 scheme 链路启动后，重置 G状态
     */
    public void onNewSchemeStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        // When disabled, registerCallback never stores a callback, so there is nothing to reset.
        if (mEnableStatus) {
            LoggerFactory.getTraceLogger().info(TAG, "onNewSchemeStart reset, recent="
                    + mRecentCallback);
            synchronized (mLock) {
                // Any wrapper still waiting for a result will now fail its reference check and
                // drop that result.
                mRecentCallback = null;
            }
        }
    }

    /**
     * 注册 G回调，并发起 G校验
     */
    public boolean registerCallback(final GestureService gsService, GestureCallBack callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{gsService, callback, GestureService.class, GestureCallBack.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "10");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns true only when the feature is enabled and validation started without throwing;
        // false tells the caller this manager did not take the callback.
        if (mEnableStatus) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "registerCallback callback="
                        + callback + ", recent=" + mRecentCallback);
                synchronized (mLock) {
                    // Stored before validation starts, so a result delivered synchronously by the
                    // service already sees this callback as current. A new registration replaces
                    // the old one: with callbacks A and then B pending, A's result is logged and
                    // dropped and only B's reaches its caller.
                    mRecentCallback = callback;
                }
                gsService.validateStartClientGesture(new SchemeGestureManager$1(this, callback));
                return true;
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "registerCallback error", e);
            }
        }
        return false;
    }

    /**
     * 发送收集的动作
     *
     * @param scheme
     * @param gesture
     */
    public void sendGestureRPC(final String scheme, String gesture) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{scheme, gesture, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return;
            }
        }
        // There are two gates: the remote config "send_gesture_rpc" must be exactly "yes", and
        // GestureDataCenter must report skipping as enabled for this gesture. If either fails,
        // nothing is sent.
        if ("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("send_gesture_rpc"))) {
            if (GestureDataCenter.getInstance().isSkipGestureEnabled(gesture)) {
                // Runs off the calling thread through SchemeLauncherMgr under the task name
                // "sendGestureRpc".
                SchemeLauncherMgr.execute(new SchemeGestureManager$2(this, scheme), "sendGestureRpc");
            }
        }
    }

    /**
     * Always returns a request with a non-null nPayToken and exactly one event, even when parsing
     * fails; the token fields are filled only if every extraction step succeeds.
     */
    final NGestureEventReq buildRpcRequest(String scheme) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(scheme, this, redirect, "6", String.class, NGestureEventReq.class);
            if (result.isSupported) {
                return (NGestureEventReq) result.result;
            }
        }
        NGestureEventReq req = new NGestureEventReq();
        NGestureEventReq.Event event = new NGestureEventReq.Event();
        req.nPayToken = new NGestureEventReq.NPayToken();
        req.events = new ArrayList<>();

        try {
            // Local time in the default locale, with second precision.
            event.sourceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            event.eventPayload = new NGestureEventReq.EventPayload();
            event.extInfo = new NGestureEventReq.ExtInfo();
            //  token 取自 pageParams 中 k 参数按 _ 切分后的第一段，"n" 视为空
            String uriDecode = URLDecoder.decode(scheme, "UTF-8");
            Uri schemeUri = Uri.parse(uriDecode);
            String pageParams = schemeUri.getQueryParameter("pageParams");
            JSONObject pageAttribnutes = new JSONObject(pageParams);
            String kParam = pageAttribnutes.getString("k");
            // With "abc_123" the token is "abc"; "n_123" and "_123" both give ""; "___" splits
            // into an empty array, so the token fields stay unset.
            String[] params = kParam.split("_");
            if (params != null && params.length > 0) {
                String token = params[0];
                if (TextUtils.isEmpty(token) || TextUtils.equals(token, "n")) {
                    token = "";
                }
                req.nPayToken.token = token;
                event.token = token;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "buildRpcRequest ex", e);
        }
        // Added outside the try so a partly filled event is still reported.
        req.events.add(event);
        return req;
    }

}
