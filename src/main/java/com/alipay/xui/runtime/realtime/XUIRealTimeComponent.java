/*
 * Wraps an MMRealTimeComponent obtained from ComponentService and exposes its session controls
 * through the XUIComponent interface. The constructor builds the wrapped instance from the
 * config's type and context. It then attaches the four listener classes, which route data, errors,
 * events and chat text back to the caller's callback. The other public methods delegate to the
 * wrapped instance. While it is null, after a failed construction or after release, they return
 * false or do nothing. Text queries are sent as JSON through sendEvent.
 */
package com.alipay.xui.runtime.realtime;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.multimodal.component.MMRealTimeComponent;
import com.alipay.multimodal.component.MMRealTimeComponentCP;
import com.alipay.multimodal.sts.MultiModalConfig;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.realtime.XUIRealTimeComponentConfig;
import com.alipay.xui.request.XUITextQueryInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIRealTimeComponent implements XUIComponent {

    private static final String TAG = "XUI.XUIRealTimeComponent";

    /**
     * Shared by all instances. When it is non-null, each method first asks PatchProxy whether it
     * handles the call, and a handled call returns PatchProxy's result without running the body
     * shown.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set in the constructor and read directly by the error listener, which has no callback field
     * of its own.
     */
    XUIRealTimeComponentCallback mCallback;
    /**
     * Attached to forwarded errors and events. It stays null if the constructor returns early
     * because sceneCode is empty.
     */
    String mSessionId;
    /**
     * Null until creation succeeds and again after release. Each delegating method checks it, so
     * calls on an unbuilt or released component return false or do nothing.
     */
    private MMRealTimeComponent realTimeComponent;

    /**
     * The only method name that sendEvent acts on; realTimeQuery uses it to route its query
     * through sendEvent.
     */
    private static final String MethodName_RealTimeQuery = "RealTimeQuery";

    public XUIRealTimeComponent(final String sceneCode, String operationType,
                                XUIRealTimeComponentConfig config, String sessionId,
                                final XUIRealTimeComponentCallback callback) {
        if (redirectTarget != null) {
            // A constructor call handled by PatchProxy skips all of the setup below, so no
            // listeners are attached here.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{sceneCode, operationType, config, sessionId, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // An empty or null sceneCode aborts before sessionId and callback are stored, leaving
        // every field null.
        if (TextUtils.isEmpty(sceneCode)) {
            XLog.e(TAG, "sceneCode不能为空");
            return;
        }

        mSessionId = sessionId;
        mCallback = callback;

        XLog.i(TAG, "XUIRealTimeComponent sessionId:" + sessionId + ", sceneCode:" + sceneCode + ", operationType:" + operationType);

        // If no MMRealTimeComponentCP is registered, the constructor returns with mSessionId and
        // mCallback set but with no wrapped instance.
        MMRealTimeComponentCP realTimeComponentCP = ComponentService.get(MMRealTimeComponentCP.class);
        if (realTimeComponentCP == null) {
            XLog.w(TAG, "XUIRealTimeComponent realTimeComponentCP is null");
            return;
        }

        // config is dereferenced without a check, so it must be non-null once a provider is found.
        // Its type and context decide which instance is built.
        realTimeComponent = realTimeComponentCP.createInstance(config.type, config.context);

        if (realTimeComponent == null) {
            XLog.w(TAG, "XUIRealTimeComponent realTimeComponent is null");
            return;
        }

        // Listeners are attached only once a non-null instance exists. Each holds this wrapper, so
        // mSessionId and mCallback are read at call time.
        realTimeComponent.setDataListener(new XUIRealTimeComponent$1(this, callback));

        realTimeComponent.setErrorListener(new XUIRealTimeComponent$2(this));

        realTimeComponent.setEventListener(new XUIRealTimeComponent$3(this, callback));

        //置文本监听器
        realTimeComponent.setChatTextListener(new XUIRealTimeComponent$4(this, callback));
    }

    /**
     * Interrupt the action
     */
    public boolean interrupt() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "3", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns the wrapped instance's own result, or false when there is none. muteMic, pause,
        // resume, playAudio, setConfig, setView, start and stop follow the same pattern.
        if (realTimeComponent != null) {
            return realTimeComponent.interrupt();
        }
        return false;
    }

    public boolean muteMic(boolean mute) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(mute), this, redirectTarget, "4", boolean.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (realTimeComponent != null) {
            return realTimeComponent.muteMic(mute);
        }
        return false;
    }

    @Override
    public void onDestory() {
        // onDestory is the XUIComponent teardown hook. It only releases the wrapped instance and
        // discards release's boolean result.
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "5", void.class).isSupported) {
            return;
        }
        release();
    }

    public void onPause() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "6", void.class).isSupported) {
            return;
        }
        // onPause and onResume forward lifecycle notifications. pause and resume below are
        // separate calls that return boolean results.
        if (realTimeComponent != null) {
            realTimeComponent.onPause();
        }
    }

    public void onResume() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "7", void.class).isSupported) {
            return;
        }
        if (realTimeComponent != null) {
            realTimeComponent.onResume();
        }
    }

    public boolean pause() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "8", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (realTimeComponent != null) {
            return realTimeComponent.pause();
        }
        return false;
    }

    public boolean playAudio(JSONObject jsonObject) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(jsonObject, this, redirectTarget, "9", JSONObject.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (realTimeComponent != null) {
            return realTimeComponent.playAudio(jsonObject);
        }
        return false;
    }

    /**
     * 发送文本
     */
    public void realTimeQuery(XUITextQueryInfo queryInfo, EventCallback callback) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{queryInfo, callback, XUITextQueryInfo.class, EventCallback.class, void.class}, this, redirectTarget, "10").isSupported) {
            return;
        }
        // A null queryInfo is dropped. Otherwise the query goes through sendEvent, so both entry
        // points share one serialization path.
        if (queryInfo != null) {
            sendEvent(MethodName_RealTimeQuery, queryInfo, callback);
        }
    }

    /**
     * release
     */
    public boolean release() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "11", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // realTimeComponent is cleared after release. A second call then returns false instead of
        // releasing twice, and every other method becomes a no-op.
        if (realTimeComponent != null) {
            boolean release = realTimeComponent.release();
            realTimeComponent = null;
            return release;
        }
        return false;
    }

    public boolean resume() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "12", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (realTimeComponent != null) {
            return realTimeComponent.resume();
        }
        return false;
    }

    /**
     * 发送事件
     */
    @Override
    public void sendEvent(String method, Object object, EventCallback callBack) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{method, object, callBack, String.class, Object.class, EventCallback.class, void.class}, this, redirectTarget, "13").isSupported) {
            return;
        }
        // Only the RealTimeQuery method is handled, and for it an XUITextQueryInfo or an
        // XUITextInfo is serialized with fastjson and sent via sendBizExtData. For example,
        // sendEvent("RealTimeQuery", info, cb) with an XUITextQueryInfo sends
        // JSON.toJSON(info).toString(). Any other method name, a null object or any other type
        // sends nothing and reports nothing.
        if (TextUtils.equals(method, MethodName_RealTimeQuery)) {
            if (object != null) {
                if (object instanceof XUITextQueryInfo) {
                    XUITextQueryInfo queryInfo = (XUITextQueryInfo) object;
                    if (realTimeComponent != null) {
                        realTimeComponent.sendBizExtData(JSON.toJSON(queryInfo).toString());
                    }
                } else if (object instanceof XUITextInfo) {
                    XUITextInfo textInfo = (XUITextInfo) object;
                    if (realTimeComponent != null) {
                        realTimeComponent.sendBizExtData(JSON.toJSON(textInfo).toString());
                    }
                }
            }
        }
    }

    /**
     * @param multiModalConfig 配置
     * @return 配置结果，成功或失败
     */
    public boolean setConfig(MultiModalConfig multiModalConfig) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(multiModalConfig, this, redirectTarget, "14", MultiModalConfig.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // With no instance this returns false without applying anything, so a config set before
        // successful construction is lost rather than queued.
        if (realTimeComponent != null) {
            return realTimeComponent.setConfig(multiModalConfig);
        }
        return false;
    }

    public boolean setView(MMRealTimeComponent.ComponentViewType type, View view, String label) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, view, label, MMRealTimeComponent.ComponentViewType.class, View.class, String.class, boolean.class}, this, redirectTarget, "15");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // type, view and label are handed over unchanged, and the wrapper keeps no reference to
        // the view.
        if (realTimeComponent != null) {
            return realTimeComponent.setView(type, view, label);
        }
        return false;
    }

    /**
     * @param jsonObject 配置
     * @return 启动结果，成功或失败
     */
    public boolean start(JSONObject jsonObject) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(jsonObject, this, redirectTarget, "16", JSONObject.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The JSON options go straight to the wrapped instance. A false result comes either from
        // that instance or from having no instance, and this method cannot tell the two cases
        // apart.
        if (realTimeComponent != null) {
            return realTimeComponent.start(jsonObject);
        }
        return false;
    }

    /**
     * stop
     */
    public boolean stop() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "17", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Unlike release, stop keeps the wrapped instance, so later calls still reach it.
        if (realTimeComponent != null) {
            return realTimeComponent.stop();
        }
        return false;
    }
}
