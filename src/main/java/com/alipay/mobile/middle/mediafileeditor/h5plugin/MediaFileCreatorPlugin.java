/*
 * Exposes media file creator actions as bridge APIs that delegate to an implementation in a
 * separately delivered bundle. Each entry point first calls downloadIfBundleNotAvailable, which
 * checks bundle availability and, once the bundle is there, looks up the IMediaFileCreatorPlugin
 * implementation from ComponentService and caches it in the plugin field. If the bundle is
 * available, the call goes to the same-named plugin method with its arguments unchanged. If not,
 * FeatureStatusUtils answers the bridge callback with an unavailable result. App create and
 * destroy events are forwarded the same way. openMediaFileCreator also checks the editor's
 * dependent bundles and shows status toasts.
 */
package com.alipay.mobile.middle.mediafileeditor.h5plugin;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppCreatePoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mediaeditor.dependence.IMediaEditorRuntimeService;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.middle.fbutils.BundleLogger;
import com.alipay.mobile.middle.fbutils.FeatureStatusUtils;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "拍呗", BundleName = "android-phone-product_mediafileeditor")
public class MediaFileCreatorPlugin implements BridgeExtension, AppDestroyPoint, AppCreatePoint {
    private BundleLogger mLogger = new BundleLogger("MediaFileCreatorPlugin");
    /**
     * Stays null until a call finds the bundle available, and is then reused by every later call;
     * no method shown here sets it back to null.
     */
    private IMediaFileCreatorPlugin plugin = null;

    // Triggers the dynamic bundle download if needed; creates the plugin once the bundle is available.
    private boolean downloadIfBundleNotAvailable() {
        // Checked again on every call rather than cached, so a bundle that arrives after an
        // earlier failed call is picked up by the next bridge call or lifecycle event.
        boolean mediaFileEditorAvailable = FeatureStatusUtils.INSTANCE.downloadIfBundleNotAvailable();
        if(mediaFileEditorAvailable){
            // The component lookup happens only once; later calls with an available bundle just
            // log and keep the cached instance.
            if(plugin == null){
                plugin = ComponentService.get(IMediaFileCreatorPlugin.class);
            }else{
                mLogger.d("plugin is not null, no need to create");
            }
        }
        // Callers treat true as meaning the plugin field has been assigned, in this call or an
        // earlier one, and call it directly.
        return mediaFileEditorAvailable;
    }

    /**
     * Like most bridge methods below, this one gates on bundle availability and then hands the
     * bridge callback to the plugin, which is then responsible for answering it; otherwise the
     * unavailable response is sent instead.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    public void GetSmartAuthorizeInfo(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        if(downloadIfBundleNotAvailable()){
            plugin.GetSmartAuthorizeInfo(apiContext, bridgeCallback);
        }else{
            // The callback is handed to FeatureStatusUtils so the JS caller still gets a result
            // when the delegate cannot run.
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * Runs on the UI executor. The individual bound fields and the whole request object are both
     * forwarded, so the plugin can also read fields not bound here.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void activateStatusView(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("taskKey") String taskKey, @BindingParam("sceneCode") String sceneCode, @BindingParam("bizType") String bizType, @BindingParam("actionAfterPublishSuccess") String actionAfterPublishSuccess, @BindingRequest JSONObject param) {
        if(downloadIfBundleNotAvailable()){
            plugin.activateStatusView(apiContext, bridgeCallback, taskKey, sceneCode, bizType, actionAfterPublishSuccess, param);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * Forwards taskKey and action separately, plus the full request as actionInfo.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    public void addMediaCreatorTaskAction(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("taskKey") String taskKey, @BindingParam("action") String action, @BindingRequest JSONObject actionInfo) {
        if(downloadIfBundleNotAvailable()){
            plugin.addMediaCreatorTaskAction(apiContext, bridgeCallback, taskKey, action, actionInfo);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @ActionFilter({"beeMediaFileCreatorCommonInterface"})
    @NativeActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void beeMediaFileCreatorCommonInterface(@BindingApiContext ApiContext apiContext, @BindingRequest JSONObject param, @BindingCallback final BridgeCallback bridgeCallback) {
        mLogger.i("beeMediaFileCreatorCommonInterface() called with: apiContext = [" + apiContext + "], param = [" + param + "], bridgeCallback = [" + bridgeCallback + "]");
        if(downloadIfBundleNotAvailable()){
            plugin.beeMediaFileCreatorCommonInterface(apiContext, param, bridgeCallback);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @ActionFilter
    @NativeActionFilter
    @Remote
    public void chooseVideoCover(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("videoPath") String videoPath, @BindingParam("serviceId") String serviceId, @BindingParam("sceneCode") String sceneCode, @BindingParam("editCacheKey") String editCacheKey) {
        if(downloadIfBundleNotAvailable()){
            plugin.chooseVideoCover(apiContext, bridgeCallback, videoPath, serviceId, sceneCode, editCacheKey);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * Counterpart of activateStatusView with the same thread and parameter shape, minus bizType
     * and actionAfterPublishSuccess.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void deactivateStatusView(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("taskKey") String taskKey, @BindingParam("sceneCode") String sceneCode, @BindingRequest JSONObject param) {
        if(downloadIfBundleNotAvailable()){
            plugin.deactivateStatusView(apiContext, bridgeCallback, taskKey, sceneCode, param);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @ActionFilter
    @Remote
    public void getMediaFileEditorCapability(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("bizId") String bizId) {
        if(downloadIfBundleNotAvailable()){
            plugin.getMediaFileEditorCapability(apiContext, bridgeCallback, bizId);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @ActionFilter
    @NativeActionFilter
    @Remote
    public void getMediaFileEditorResult(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        if(downloadIfBundleNotAvailable()){
            plugin.getMediaFileEditorResult(apiContext, bridgeCallback);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * The keys list is bound from the request and passed through as is; the plugin decides what
     * each key returns.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void getMediaFileExtraData(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("keys") List<String> keys) {
        if(downloadIfBundleNotAvailable()){
            plugin.getMediaFileExtraData(apiContext, bridgeCallback, keys);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * Only the raw request is forwarded; the plugin reads any task identifiers from it.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    public void isMediaCreatorTaskRunning(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingRequest JSONObject param) {
        if(downloadIfBundleNotAvailable()){
            plugin.isMediaCreatorTaskRunning(apiContext, bridgeCallback, param);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * The same forwarding as addMediaCreatorTaskAction, but without a taskKey.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    public void mediaFileCreatorFeedback(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("action") String action, @BindingRequest JSONObject actionInfo) {
        if(downloadIfBundleNotAvailable()){
            plugin.mediaFileCreatorFeedback(apiContext, bridgeCallback, action, actionInfo);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @Override
    public void onAppCreate(App app) {
        // Lifecycle hooks have no callback to answer, so an unavailable bundle is only logged. The
        // availability check here can also be the first point where the plugin gets looked up.
        if(downloadIfBundleNotAvailable()){
            plugin.onAppCreate(app);
        }else{
            mLogger.e("onAppCreate() called with: app = [" + app + "] but bundle not available, ignore.");
        }
    }

    @Override
    public void onAppDestroy(App app) {
        // Forwards destruction but keeps the cached plugin, so the same instance also serves later
        // apps.
        if(downloadIfBundleNotAvailable()){
            plugin.onAppDestroy(app);
        }else{
            mLogger.e("onAppDestroy() called with: app = [" + app + "] but bundle not available, ignore.");
        }
    }

    @Override
    public void onFinalized() {
        mLogger.i("onFinalized() called ");
    }

    @Override
    public void onInitialized() {
        // Runs the availability check when the extension is initialized, so the plugin may already
        // be cached before the first bridge call; the boolean result is ignored.
        mLogger.e("onInitialized() called");
        downloadIfBundleNotAvailable();
    }

    /**
     * When the request omits them, enableEditor defaults to true while captureFailOver and
     * enableSmartMakeVideo default to false. Delegation needs two gates: this bundle being
     * available, then its runtime dependencies being ready.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void openMediaFileCreator(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("bizId") String bizId, @BindingParam("bizType") String bizType, @BindingParam("template") String template, @BindingParam(value = "enableEditor", booleanDefault = true) boolean enableEditor, @BindingParam(value = "captureFailOver", booleanDefault = false) boolean captureFailOver, @BindingParam("editCacheKey") String editCacheKey, @BindingParam(value = "enableSmartMakeVideo", booleanDefault = false) boolean enableSmartMakeVideo, @BindingRequest JSONObject param) throws Throwable {
        boolean bundleAvailable = downloadIfBundleNotAvailable();
        if(bundleAvailable){
            // Second gate: even with the bundle present, the plugin is called only once
            // IMediaEditorRuntimeService reports its dependent bundles ready.
            boolean dependentBundleReady = ComponentService.get(IMediaEditorRuntimeService.class).isDependentBundleReady();
            if(dependentBundleReady){
                mLogger.i("openMediaFileCreator, call plugin.openMediaFileCreator");
                plugin.openMediaFileCreator(apiContext, bridgeCallback, bizId, bizType, template, enableEditor, captureFailOver, editCacheKey, enableSmartMakeVideo, param);
            }else{
                mLogger.e("openMediaFileCreator, isDependentBundleReady=false");
                // Toasts here use the application base context because no Activity is available in
                // this method. After the toast, the callback gets the dependencies-unavailable
                // result rather than the bundle-unavailable one.
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(LauncherApplicationAgent.getInstance().getBaseContext(), 0, "发布器依赖组件暂不可用", 0));
                FeatureStatusUtils.INSTANCE.bundleDependenciesNotAvailable(bridgeCallback);
            }
        }else {
            mLogger.w("openMediaFileCreator, mediafileeditor is unavailable, try download...");
            // The feature status picks the toast text: "downloading" and "not_exit" each get their
            // own message, and any other status shows no toast. The status is queried again for
            // each comparison.
            if(TextUtils.equals("downloading", FeatureStatusUtils.INSTANCE.queryFeatureStatus())){
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(LauncherApplicationAgent.getInstance().getBaseContext(), 0, "发布器下载中，请稍等…", 0));
            }else if(TextUtils.equals("not_exit", FeatureStatusUtils.INSTANCE.queryFeatureStatus())){
                DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(LauncherApplicationAgent.getInstance().getBaseContext(), 0, "发布器下载失败，请稍后重试", 0));
            }
            // Runs whatever the feature status was, so the caller is answered on every path
            // through this method.
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @ActionFilter
    @NativeActionFilter
    @Remote
    public void sendMessageToMediaFileCreator(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("effectType") String effectType, @BindingParam("action") String action, @BindingParam("effectPath") String effectPath, @BindingParam("effectModel") String effectModel, @BindingParam("messageType") String messageType, @BindingParam("messageInfo") JSONObject messageInfo, @BindingRequest JSONObject param) {
        if(downloadIfBundleNotAvailable()){
            // The effect fields, message type, messageInfo and full request are passed in the same
            // order as the bridge parameters.
            plugin.sendMessageToMediaFileCreator(apiContext, bridgeCallback, effectType,
                    action, effectPath, effectModel, messageType, messageInfo, param);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    /**
     * Starts monitoring for the task identified by taskKey and sceneCode. ignoreHistoryStatus is
     * passed straight through and has no booleanDefault here.
     */
    @ActionFilter
    @NativeActionFilter
    @Remote
    public void startMediaCreatorTaskMonitor(@BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback, @BindingParam("taskKey") String taskKey, @BindingParam("sceneCode") String sceneCode, @BindingParam("ignoreHistoryStatus") boolean ignoreHistoryStatus, @BindingParam("bizType") String bizType, @BindingRequest JSONObject param) {
        if(downloadIfBundleNotAvailable()){
            plugin.startMediaCreatorTaskMonitor(apiContext, bridgeCallback, taskKey, sceneCode, ignoreHistoryStatus, bizType, param);
        }else{
            FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(bridgeCallback);
        }
    }

    @Override
    public Permission permit() {
        // No Permission object is supplied for this extension.
        return null;
    }
}
