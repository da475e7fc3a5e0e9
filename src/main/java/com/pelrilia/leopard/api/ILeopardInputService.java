/*
 * Declares the input panel service. Callers use it to show or hide the input, title and feedback
 * panels, read the input height, set the panel background's visibility, register the lens, input
 * and lens detail callbacks, drive speech recognition and pass video stream parameters. The
 * annotation names an implementing class and a no-op class and asks for a single instance, so all
 * callers reach one shared object. Every callback setter has a matching getter. Each show and hide
 * request takes a string map and an InputActionCallback.
 */
package com.pelrilia.leopard.api;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.pelrilia.leopard.api.callback.ASRResultObserver;
import com.pelrilia.leopard.api.callback.ASRStateObserver;
import com.pelrilia.leopard.api.callback.FeedbackDismissCallback;
import com.pelrilia.leopard.api.callback.InputActionCallback;
import com.pelrilia.leopard.api.callback.LeopardInputCallback;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.api.callback.LeopardLensDetailCallback;
import com.pelrilia.leopard.api.model.ASRType;
import com.pelrilia.leopard.api.model.CancelType;
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI;

import java.util.Map;

/**
 * 输入面板内服务接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
@Impl(
    value = "com.pelrilia.leopard.component.service.impl.LeopardInputServiceImpl",
    valueNoOp = "com.pelrilia.leopard.api.LeopardInputServiceNoImpl",
    instanceType = InstanceType.SINGLE_INSTANCE
)
public interface ILeopardInputService extends Component {

    // 面板相关
    /**
     * 显示面板
     * @param params 数据
     * @param callback 回调
     */
    void showInputPanel(Map<String, String> params, InputActionCallback callback);

    /**
     * 隐藏面板
     * @param params 数据
     * @param callback 回调
     */
    void hideInputPanel(Map<String, String> params, InputActionCallback callback);

    /**
     * Unlike the other panel calls, this one takes a Context and reports the end through
     * FeedbackDismissCallback instead of InputActionCallback.
     */
    void showFeedbackPanel(Context context, Map<String, String> params, FeedbackDismissCallback callback);

    /**
     * 获取输入面板的真实高度
     * @return -
     */
    int getInputHeight();

    /**
     * 设置 InputPanelBg 是否可见
     *
     * @param isVisible 是否可见
     */
    void setInputPanelBgViewVisible(boolean isVisible);

    /**
     * 显示 header 面板
     * @param params 数据
     * @param callback 回调
     */
    void showTitlePanel(Map<String, String> params, InputActionCallback callback);

    /**
     * 隐藏 header 面板
     * @param params 数据
     * @param callback 回调
     */
    void hideTitlePanel(Map<String, String> params, InputActionCallback callback);

    // 回调

    /**
     * 设置回调
     * @param callback @see LeopardLensCallback
     */
    void setLensCallback(LeopardLensCallback callback);
    /**
     * Getter paired with setLensCallback; the interface does not state what it returns before a
     * callback is set.
     */
    LeopardLensCallback getLensCallback();

    /**
     * 设置输入面板回调
     * @param callback -
     */
    void setInputCallback(LeopardInputCallback callback);
    /**
     * Getter paired with setInputCallback, with the same open question before any set.
     */
    LeopardInputCallback getInputCallback();


    /**
     * All the speech methods below have empty default bodies, so an implementation that does not
     * override them ignores the calls without any error. The streaming start takes an ASRType, a
     * scene and a params string, and cancel adds a CancelType.
     */
    default void startAsrRecognize(ASRType type, String scene, String params) {}
    default void stopAsrRecognize() {}
    default void cancelAsrRecognize(String scene, CancelType type) {}

    /**
     * The no-stream variants hand a recognizer callback to start instead of using registered
     * observers, and their stop and cancel take no arguments.
     */
    default void startAsrNoStreamRecognize(LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback callback) {}
    default void stopAsrNoStreamRecognize() {}
    default void cancelAsrNoStreamRecognize() {}

    /**
     * Observers are registered per ASRType and scene; to unregister, pass the same type, observer
     * and scene.
     */
    default void registerAsrStateCallback(ASRType type, ASRStateObserver observer, String scene) {}
    default void unregisterAsrStateCallback(ASRType type, ASRStateObserver observer, String scene) {}

    default void registerAsrResultCallback(ASRType type, ASRResultObserver observer, String scene) {}
    default void unregisterAsrResultCallback(ASRType type, ASRResultObserver observer, String scene) {}

    /**
     * 获取透视屏详情回调
     * @return -
     */
    LeopardLensDetailCallback getLeopardLensDetailCallback();

    /**
     * Setter paired with getLeopardLensDetailCallback.
     */
    void setLeopardLensDetailCallback(LeopardLensDetailCallback callback);

    /**
     * 获取视频流入参
     * @return -
     */
    Map<String, String> getVideoParams();

    /**
     * 存入视频流入参
     * @param videoParams -
     */
    void putVideoParams(Map<String, String> videoParams);
}
