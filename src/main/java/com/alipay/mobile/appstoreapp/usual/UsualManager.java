/*
 * Holds per-user usual app lists and grid versions in two in-memory maps keyed by login user id,
 * with "" standing for no logged-in user or a null id. The no-argument methods look up the current
 * user through AccountService and pass on to the keyed ones, and the map reads and the removal are
 * synchronized on the one shared instance. A user with no stored version reads as Version1. Most
 * row switches come from whether a non-empty list is stored for the user or which version applies.
 */
package com.alipay.mobile.appstoreapp.usual;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.openplatform.service.RequestCallback;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's "usual apps" row of the home grid: the list kept per user, the grid version and the row's switches.
 * No server list is fetched here: a request answers with the list kept for the user.
 */
public class UsualManager {
    private static final UsualManager INSTANCE = new UsualManager();
    /**
     * Keyed by user id, "" for no user; read and written only inside synchronized methods, since
     * the one instance is shared.
     */
    private final Map<String, UsualDataModel> data = new HashMap<>();
    private final Map<String, UsualVersion> versions = new HashMap<>();

    public static UsualManager getInstance() {
        return INSTANCE;
    }

    /**
     * Falls back to "" when the account service is missing or no user is logged in, so lookups
     * then use the "" entry.
     */
    private static String userId() {
        AccountService account = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AccountService.class.getName());
        String uid = account == null ? null : account.getCurrentLoginUserId();
        return uid == null ? "" : uid;
    }

    public UsualVersion getUsualVersion() {
        return getUsualVersion(userId());
    }

    public synchronized UsualVersion getUsualVersion(String userId) {
        // Example: user "2088" with nothing stored gives null from the map, so Version1 is
        // returned.
        UsualVersion v = versions.get(userId == null ? "" : userId);
        return v == null ? UsualVersion.Version1 : v;
    }

    public UsualVersion gridStyleVersion() {
        return getUsualVersion();
    }

    public UsualVersion gridStyleVersion(String userId) {
        return getUsualVersion(userId);
    }

    public UsualDataModel getUsualData() {
        return getUsualData(userId());
    }

    public synchronized UsualDataModel getUsualData(String userId) {
        return data.get(userId == null ? "" : userId);
    }

    /** The row shows when the user has a usual list. */
    public boolean isEnableUsual() {
        UsualDataModel m = getUsualData();
        // A null model, a null list and an empty list all count as disabled.
        return m != null && m.entranceInfoList != null && !m.entranceInfoList.isEmpty();
    }

    public boolean isEnableUsualUser() {
        return isEnableUsual();
    }

    public boolean isShowUsualSetting() {
        return isEnableUsual();
    }

    public boolean isSupportStudentRb() {
        return false;
    }

    public boolean isShowMyAppSecondFloor(String userId) {
        return getUsualVersion(userId) == UsualVersion.Version2;
    }

    /** The version 2 guide shows once, on a version 2 grid that holds apps. */
    public boolean isCanShowGridVersion2Guide(List<String> homeAppIds) {
        // Needs non-empty home ids, version 2 for the current user and the cached flag unset; once
        // setShowGridVersion2Guide(true) is called the guide no longer qualifies.
        return homeAppIds != null && !homeAppIds.isEmpty() && getUsualVersion() == UsualVersion.Version2
                && !UsualDataCacheUtil.isShowGridVersion2Guide();
    }

    public JSONObject getShowGridGuideReplaceMap() {
        return getShowGridGuideReplaceMap(userId());
    }

    /** No replacement of home apps is planned locally. */
    public JSONObject getShowGridGuideReplaceMap(String userId) {
        return new JSONObject();
    }

    /** The usual apps as "appId,appId,..." for the stage report. */
    public String getLuoHanAppInfo(String stageJson) {
        // Null without a model or list; an empty list gives "". Example: entrances with appIds a
        // and b give "a,b". stageJson is not read.
        UsualDataModel m = getUsualData();
        if (m == null || m.entranceInfoList == null) return null;
        List<String> ids = new ArrayList<>();
        for (AppEntranceInfo info : m.entranceInfoList) ids.add(info.appId);
        return TextUtils.join(",", ids);
    }

    public void requestUsualData(boolean force, RequestCallback callback, Map<String, String> extParams) {
        UsualDataModel m = getUsualData();
        // With a null callback nothing is reported; force and extParams are not read.
        if (callback == null) return;
        if (m != null) callback.onSuccess(m);
        else callback.onFail(-1, "no usual data");
    }

    /**
     * Holds the instance lock, the same one the keyed getters take, while editing the current
     * user's list in place.
     */
    public synchronized void removeUsualItem(String name, RequestCallback callback) {
        UsualDataModel m = data.get(userId());
        if (m == null || m.entranceInfoList == null) {
            if (callback != null) callback.onFail(-1, "no usual data");
            return;
        }
        // Walks from the end so removing index i does not shift entries still to be checked; every
        // entry whose name equals name is removed. Example: names [A, B, A] with name A leave [B].
        for (int i = m.entranceInfoList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(m.entranceInfoList.get(i).name, name)) m.entranceInfoList.remove(i);
        }
        if (callback != null) callback.onSuccess(m);
    }
}
