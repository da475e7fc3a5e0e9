package com.alipay.android.phone.home.service;

import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

import java.util.List;

/**
 * One "add an app to home" request: the app, the time-limited app in place, its recommend / replace-recommend models,
 * how it is added and the state gathered while adding it.
 */
public class AddAppModel {
    /** How the add was started: with a notice, silently, for a new user or from the app market. */
    public enum ADD_TYPE { NOTICE, SILENT, NEW_USER, MARKET }

    public String targetAppId;
    public String timeLimitAppId;
    public RecommendModel recommendModel;
    public ACReplaceRecommend replaceRecommend;
    public ADD_TYPE addType;
    public boolean canAddToAll;
    public boolean isCached;
    public boolean hasReachedMaxHomeAppCount;
    public List<String> addedApps;

    public AddAppModel(String targetAppId, String timeLimitAppId, RecommendModel recommendModel,
                       ACReplaceRecommend replaceRecommend, ADD_TYPE addType, boolean canAddToAll) {
        this.targetAppId = targetAppId;
        this.timeLimitAppId = timeLimitAppId;
        this.recommendModel = recommendModel;
        this.replaceRecommend = replaceRecommend;
        this.addType = addType;
        this.canAddToAll = canAddToAll;
    }

    @Override
    public String toString() {
        return "AddAppModel{targetAppId=" + targetAppId + ", timeLimitAppId=" + timeLimitAppId + ", addType=" + addType
                + ", canAddToAll=" + canAddToAll + ", isCached=" + isCached + "}";
    }
}
