/*
 * Declares the media file creator's JS APIs together with two app lifecycle hooks. All but the two
 * hooks take the call's ApiContext and a BridgeCallback, followed by the call's own arguments.
 * Several share a taskKey and sceneCode, which tie one publishing task to its status view, monitor
 * and actions.
 */
package com.alipay.mobile.middle.mediafileeditor.h5plugin;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The media file creator's JS APIs, served by the mediafileeditor dynamic bundle;
 * MediaFileCreatorPlugin hands each call on once the bundle is available.
 */
public interface IMediaFileCreatorPlugin {
    void GetSmartAuthorizeInfo(ApiContext apiContext, BridgeCallback bridgeCallback);

    /**
     * Shares taskKey and sceneCode with deactivateStatusView and startMediaCreatorTaskMonitor.
     * Only activation also carries bizType and the action to take after a successful publish.
     */
    void activateStatusView(ApiContext apiContext, BridgeCallback bridgeCallback, String taskKey, String sceneCode, String bizType, String actionAfterPublishSuccess, JSONObject param);

    void addMediaCreatorTaskAction(ApiContext apiContext, BridgeCallback bridgeCallback, String taskKey, String action, JSONObject actionInfo);

    /**
     * Unlike the other calls, this takes its JSONObject param before the callback, so keep that
     * order when implementing or calling it.
     */
    void beeMediaFileCreatorCommonInterface(ApiContext apiContext, JSONObject param, BridgeCallback bridgeCallback);

    void chooseVideoCover(ApiContext apiContext, BridgeCallback bridgeCallback, String videoPath, String serviceId, String sceneCode, String editCacheKey);

    void deactivateStatusView(ApiContext apiContext, BridgeCallback bridgeCallback, String taskKey, String sceneCode, JSONObject param);

    void getMediaFileEditorCapability(ApiContext apiContext, BridgeCallback bridgeCallback, String bizId);

    void getMediaFileEditorResult(ApiContext apiContext, BridgeCallback bridgeCallback);

    /**
     * The caller passes the keys it wants, as a list.
     */
    void getMediaFileExtraData(ApiContext apiContext, BridgeCallback bridgeCallback, List<String> keys);

    void isMediaCreatorTaskRunning(ApiContext apiContext, BridgeCallback bridgeCallback, JSONObject param);

    void mediaFileCreatorFeedback(ApiContext apiContext, BridgeCallback bridgeCallback, String action, JSONObject actionInfo);

    /**
     * onAppCreate and onAppDestroy take only the App and no callback, so there is no answer to
     * send back to a page.
     */
    void onAppCreate(App app);

    void onAppDestroy(App app);

    /**
     * This is the widest call: besides bizId, bizType and template it takes three flags (editor,
     * capture fail-over and smart video) and an editCacheKey. chooseVideoCover also takes the
     * editCacheKey.
     */
    void openMediaFileCreator(ApiContext apiContext, BridgeCallback bridgeCallback, String bizId, String bizType, String template, boolean enableEditor, boolean captureFailOver, String editCacheKey, boolean enableSmartMakeVideo, JSONObject param);

    void sendMessageToMediaFileCreator(ApiContext apiContext, BridgeCallback bridgeCallback, String effectType, String action, String effectPath, String effectModel, String messageType, JSONObject messageInfo, JSONObject param);

    /**
     * ignoreHistoryStatus lets a monitor start without regard to a task's earlier status, going by
     * the parameter name.
     */
    void startMediaCreatorTaskMonitor(ApiContext apiContext, BridgeCallback bridgeCallback, String taskKey, String sceneCode, boolean ignoreHistoryStatus, String bizType, JSONObject param);
}
