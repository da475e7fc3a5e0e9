/*
 * Holds an app's base AppEntity plus per-stage AppStageInfo keyed by stage code. Name, description
 * and movability fall back from the stage entry to the base record; icon url, scheme, bundle extra
 * and recommendation give null or -1 with no stage entry. Skin icon, replacement, home and history
 * values are plain state set by callers. launchAppWithAuthCode copies the params and starts the
 * app by its id through the framework.
 */
package com.alipay.mobile.framework.service.ext.openplatform.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * An app of the app center: its base record and how it shows on each stage (home grid, market ...).
 * Launching starts it through the framework by its app id.
 */
public class App {
    public enum InstallerType {
        nativeApp, h5App, tinyApp
    }

    /**
     * getExecutor returns this one single-thread executor for any app, so tasks given to it run
     * one at a time in submit order.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Starts as an empty entity so getAppId works before setAppInfo is called.
     */
    private AppEntity appInfo = new AppEntity();
    private final Map<String, AppStageInfo> stageInfos = new HashMap<>();
    private ACReplaceRecommend replaceRecommend;
    private String replaceAppId;
    private String skinIconUrl;
    private String localSkinIconPath;
    private boolean skinIconUpdate;
    private boolean addToHome = true;
    private boolean history;

    public static Executor getExecutor(App app) {
        return EXECUTOR;
    }

    public String getAppId() {
        return appInfo.getAppId();
    }

    public AppEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppEntity appInfo) {
        this.appInfo = appInfo;
    }

    public AppStageInfo getStageInfo(String stageCode) {
        return stageInfos.get(stageCode);
    }

    public void putStageInfo(AppStageInfo info) {
        // Keyed by the info's stageCode: a second info for the same stage replaces the first.
        stageInfos.put(info.stageCode, info);
    }

    public String getName(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        // An empty stage name counts as absent: a stage name "" gives the base record's name.
        return info != null && !TextUtils.isEmpty(info.name) ? info.name : appInfo.getName();
    }

    public String getDesc(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        return info != null && !TextUtils.isEmpty(info.desc) ? info.desc : appInfo.getDesc();
    }

    public String getIconUrl(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        return info == null ? null : info.iconUrl;
    }

    /** The built-in icon's drawable id on the stage, -1 when the icon comes from its url. */
    public int getLocalIconIdByStage(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        // -1 also when the app has no entry for the stage.
        return info == null ? -1 : info.localIconId;
    }

    public boolean isIconRemote(String stageCode) {
        // Only the stage's url counts; a built-in icon id doesn't make this true.
        return !TextUtils.isEmpty(getIconUrl(stageCode));
    }

    public String getStageSchemaUri(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        return info == null ? null : info.schemaUri;
    }

    public String getStageBundleExtra(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        return info == null ? null : info.bundleExtra;
    }

    public boolean isMovable(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        // Without a stage entry the base record decides; with one, its moveable wins even when
        // false.
        return info == null ? appInfo.isMovable() : info.moveable;
    }

    public RecommendModel getRecommendModel(String stageCode) {
        AppStageInfo info = getStageInfo(stageCode);
        return info == null ? null : info.recommendModel;
    }

    /** The stage's extra values (all stages' when stageCode is null). */
    public Map<String, String> getExtra(String stageCode) {
        // A new map each call, so edits don't touch the app. With a null stageCode all stages
        // merge in HashMap order, so a key present in two stages keeps the value of whichever is
        // visited last.
        Map<String, String> extra = new HashMap<>();
        for (AppStageInfo info : stageInfos.values()) {
            if (info.extra != null && (stageCode == null || stageCode.equals(info.stageCode))) {
                extra.putAll(info.extra);
            }
        }
        return extra;
    }

    public InstallerType getInstallerType() {
        try {
            // valueOf needs the exact constant name such as "h5App"; null or any other text
            // throws, and both cases give nativeApp.
            return InstallerType.valueOf(appInfo.getInstallerType());
        } catch (Exception e) {
            return InstallerType.nativeApp;
        }
    }

    public boolean isAlipayApp() {
        return appInfo.isAlipayApp();
    }

    public ACReplaceRecommend getACReplaceRecommend() {
        return replaceRecommend;
    }

    public void setACReplaceRecommend(ACReplaceRecommend replaceRecommend) {
        this.replaceRecommend = replaceRecommend;
    }

    public String getReplaceAppId() {
        return replaceAppId;
    }

    public void setReplaceAppId(String replaceAppId) {
        this.replaceAppId = replaceAppId;
    }

    public String getSkinIconUrl() {
        return skinIconUrl;
    }

    public String getLocalSkinIconPath() {
        return localSkinIconPath;
    }

    public boolean isSkinIconUpdate() {
        return skinIconUpdate;
    }

    public void setSkinIcon(String url, String localPath, boolean updated) {
        skinIconUrl = url;
        localSkinIconPath = localPath;
        skinIconUpdate = updated;
    }

    public boolean isAddToHome() {
        return addToHome;
    }

    public void setAddToHome(boolean addToHome) {
        this.addToHome = addToHome;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    /** Starts the app; the user id and auth code, when given, go to it with the params. */
    public void launchAppWithAuthCode(String userId, String authCode, Bundle params) {
        // Copying keeps the caller's bundle unchanged.
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        // userId is added only with a non-empty authCode, and then even when userId is null.
        if (!TextUtils.isEmpty(authCode)) {
            bundle.putString("userId", userId);
            bundle.putString("authCode", authCode);
        }
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, getAppId(), bundle);
    }
}
