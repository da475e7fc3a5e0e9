// Stand-in for the FusionRT real-time SDK service (outside code, not served; its engine is a native
// media stack). ComponentService hands out NoEngine: init reports failure through the caller's
// IInitCallback, calls fail through the registered callbacks, and there is no media engine.
package com.alipay.android.phone.fusionrt.interf;

import android.content.Context;

import com.alipay.android.phone.fusionrt.bean.CallConfig;
import com.alipay.android.phone.fusionrt.bean.CustomMessage;
import com.alipay.android.phone.fusionrt.bean.FusionRTTidIndexConfig;
import com.alipay.android.phone.fusionrt.bean.InitOptions;
import com.alipay.android.phone.fusionrt.bean.InitResult;
import com.alipay.android.phone.fusionrt.bean.Type;
import com.alipay.mobile.framework.component.Impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Impl("com.alipay.android.phone.fusionrt.interf.IFusionRTService$NoEngine")
public interface IFusionRTService {
    void init(Context context, InitOptions options, IInitCallback callback);
    void registerCallback(FusionRTCallback callback);
    void unregisterCallback(FusionRTCallback callback);
    void call(CallConfig config);
    void hangup();
    void destroy();
    IMediaEngineApi getMediaEngine();
    void sendCustomMessage(CustomMessage message, ICallback callback);
    void updateTurnInfoWithTqId(String tqId, String role, String extra);
    int generateTidIndex(FusionRTTidIndexConfig config);

    final class NoEngine implements IFusionRTService {
        private static final int NO_ENGINE = -1;
        private static final String MSG = "no FusionRT engine in this build";
        private final List<FusionRTCallback> callbacks = new CopyOnWriteArrayList<>();

        public void init(Context context, InitOptions options, IInitCallback callback) {
            InitResult result = new InitResult();
            result.code = NO_ENGINE;
            result.msg = MSG;
            if (callback != null) callback.onFinished(false, result);
        }

        public void registerCallback(FusionRTCallback callback) {
            if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
        }

        public void unregisterCallback(FusionRTCallback callback) {
            callbacks.remove(callback);
        }

        public void call(CallConfig config) {
            for (FusionRTCallback c : callbacks) c.onFailed(NO_ENGINE, MSG, null);
        }

        public void hangup() {
            for (FusionRTCallback c : callbacks) c.onEnd();
        }

        public void destroy() {
            callbacks.clear();
        }

        public IMediaEngineApi getMediaEngine() {
            return null;
        }

        public void sendCustomMessage(CustomMessage message, ICallback callback) {
            if (callback != null) callback.onFinish(Type.Result.FAILED);
        }

        public void updateTurnInfoWithTqId(String tqId, String role, String extra) {
        }

        public int generateTidIndex(FusionRTTidIndexConfig config) {
            return NO_ENGINE;
        }
    }
}
