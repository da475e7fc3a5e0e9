/*
 * Sends the user's stage app orderings to the server through the userRankReport RPC, in three
 * variants: normal stage reports, "commend" reports and recommend reports. Each public report
 * method returns true when there is nothing to send. It returns false when another report of the
 * same kind is already running, since each kind has its own busy flag. Otherwise it selects the
 * stages to send and builds a UserRankReportReq while holding this object's monitor. On result
 * code 100 with a version map, it writes the new data versions back to the stages and clears their
 * pending-report flags. The three request builders share the same homeStage steps: filtering
 * unmovable apps, prepending apps with filterLuoHan, handling time-limit apps, and filling the ext
 * map with attachRequestExt.
 */
package com.alipay.mobile.appstoreapp.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.appstoreapp.helper.CityChangedHelper;
import com.alipay.mobile.appstoreapp.logger.AppCenterDiagnosisLogger;
import com.alipay.mobile.appstoreapp.manager.ConfigServiceUtil;
import com.alipay.mobile.appstoreapp.manager.SaveExtraParams;
import com.alipay.mobile.appstoreapp.rpc.RpcPbUtil;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.appstoreapp.util.ACLogUtil;
import com.alipay.mobile.authorization.biz.SightseJudge;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.meta.MetaDataManager;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.AppStageInfo;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;
import com.alipay.mobile.framework.service.ext.openplatform.domain.StageViewEntity;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendTipsModel;
import com.alipay.mobile.framework.service.ext.openplatform.persist.DaoHelper;
import com.alipay.mobile.framework.service.ext.openplatform.persist.OpenplatformConfig;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobileappconfig.biz.rpc.model.app.UserRankReportReq;
import com.alipay.mobileappconfig.biz.rpc.model.app.UserRankReportRes;
import com.alipay.mobileappconfig.core.model.stage.UserStageRank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatform", Level = "base-component", Product = ":android-phone-wallet-openplatform")
public class StageReporter {
    /**
     * Log tag shared by every instance log call; the static helpers pass the same literal
     * directly.
     */
    private String tag = "StageReporter";
    /**
     * Busy flag for reportStages: getAndSet(true) claims it, a second concurrent caller sees true
     * and returns false without sending, and the finally block releases it.
     */
    public AtomicBoolean reporting = new AtomicBoolean(false);
    /**
     * Compared with a report's start time in applyReportResponse: needReport is only cleared when
     * this mark is not later than that start, e.g. start 1000 and mark 1500 keeps the stage
     * pending for another report.
     */
    public long lastReportMillis = 0;
    /**
     * Busy flag for reportCommendStages, claimed and released the same way as reporting but
     * independent of it, so a normal and a commend report can run at once.
     */
    public AtomicBoolean commendReporting = new AtomicBoolean(false);
    /**
     * Same role as lastReportMillis, but checked in parseRecommendResponse before clearing the
     * commend flag and commend app list.
     */
    public long lastCommendReportMillis = 0;
    /**
     * Busy flag for reportRecommendStages, tested and set under recommendReportingLock; it is
     * cleared on each return inside the try and in the catch, not in finally, so a new return path
     * must clear it too.
     */
    public volatile Boolean recommendReporting = false;
    /**
     * Guards only the check-and-set of recommendReporting; the report itself runs outside this
     * lock.
     */
    private final Object recommendReportingLock = new Object();

    public final boolean reportStages(List<String> stageCodes, Map<String, SaveExtraParams> extraParamMap, String scene, String confirmStyleVersion, Map<String, String> extParam) {
        // Returns true with no work when SightseJudge.a() is false or the list is empty;
        // stageCodes must not be null because size() is called directly.
        if (SightseJudge.a() && stageCodes.size() != 0) {
            // Another reportStages call is in flight; false tells the caller nothing was sent this
            // time.
            if (reporting.getAndSet(true)) {
                return false;
            }
            // One snapshot is used both to select the stages and to write results back, so both
            // steps address the same stage set.
            String stageJson = VariableHolder.a();
            String version = null;
            String reportResult = null;
            boolean needReport = false;
            boolean success = false;
            // Taken before the RPC so that applyReportResponse can compare it with
            // lastReportMillis and stamp it as the stage's last report time.
            long reportMillis = System.currentTimeMillis();
            try {
                // 非空没上报的阶段
                List<StageViewEntity> needReportStages = DaoHelper.a(stageJson, stageCodes);
                // Keeps only non-null entities still flagged isNeedReport; if none remain, no
                // request is sent, no diagnosis is logged and the method returns false.
                List<StageViewEntity> needReportFilterlist = new ArrayList<StageViewEntity>();
                for (StageViewEntity stage : needReportStages) {
                    if (stage != null && stage.isNeedReport()) {
                        needReportFilterlist.add(stage);
                    }
                }
                needReport = !needReportFilterlist.isEmpty();
                if (needReport) {
                    // The caller's extParam is merged after the request is built because
                    // attachRequestExt replaces request.ext; on equal keys such as
                    // confirmStyleVersion the caller's value wins.
                    UserRankReportReq request = createRequest2(stageJson, needReportFilterlist, extraParamMap, scene, confirmStyleVersion);
                    if(extParam!=null && !extParam.isEmpty()){
                        request.ext.putAll(extParam);
                    }
                    // A null response leaves reportResult null, so the diagnosis records a null
                    // code and the call returns false.
                    UserRankReportRes response = RpcPbUtil.a().userRankReport(request);
                    // 更新上报时间和版本号
                    if (response != null) {
                        reportResult = String.valueOf(response.resultCode);
                    }
                    // Only result code 100 with a non-null version map counts as success; the
                    // write-back holds this monitor so it cannot interleave with a request
                    // builder, which holds the same monitor.
                    if (response != null && response.resultCode == 100 && response.dataVersionMap != null) {
                        synchronized (this) {
                            applyReportResponse(stageCodes, stageJson, reportMillis, response);
                        }
                        // The homeStage version is kept only for the diagnosis log; it is null
                        // when the server did not return that key.
                        version = response.dataVersionMap.get("homeStage");
                        success = true;
                    } else if (response != null && response.resultCode == 212) {
                        OpenplatformConfig.getInstance().setNeedFetchApps(true);
                    }
                }
            } catch (Exception e) {
                // Failures in selection, request building or the RPC all land here, so the method
                // returns false instead of throwing.
                LogCatLog.e(tag, "report globalException! " + e.toString());
                reportResult = "Exception";
            } finally {
                // Released in finally so an exception cannot leave reportStages blocked for later
                // callers.
                reporting.set(false);
                // The result diagnosis is only written when a request was actually attempted.
                if(needReport) {
                    Map<String,String> diagMap = new HashMap<>();
                    diagMap.put("code", reportResult);
                    diagMap.put("version", version);
                    AppCenterDiagnosisLogger.a("stageUpdateRes", diagMap);
                }
            }
            return success;
        } else {
            return true;
        }
    }

    /**
     * Builds one UserStageRank per selected stage. It resolves extra params, parses the stored app
     * list, filters homeStage apps, prepends apps with filterLuoHan, and removes either the
     * recommend app or the time-limit app before copying the entity fields.
     */
    private UserRankReportReq createRequest2(String stageJson, List<StageViewEntity> stages, Map<String, SaveExtraParams> extraParamMap, String scene, String confirmStyleVersion) {
        synchronized (this) {
            UserRankReportReq request = new UserRankReportReq();
            List<UserStageRank> timeList = new ArrayList();
            for (StageViewEntity stageEntity : stages) {
                String stageCode = stageEntity.getSecondStageCode();
                // Extra params passed by the caller take precedence over the entity's stored JSON;
                // they are keyed by second stage code, and a null map is allowed.
                SaveExtraParams saveExtraParams = extraParamMap == null ? null : extraParamMap.get(stageCode);
                if (saveExtraParams == null) {
                    // Falls back to the JSON stored on the entity; the result may still be null,
                    // which later skips the recommend branch and leaves timeLimitInfo and
                    // feedbackAppIdList null.
                    saveExtraParams = JSON.parseObject(stageEntity.getSaveExtraParams(), SaveExtraParams.class);
                }
                UserStageRank userStageRank = new UserStageRank();
                // 阶段code
                userStageRank.stageCode = stageCode;
                // If parsing throws, appIds stays this empty list, so the stage is still reported
                // with no apps.
                List<String> appIds = new ArrayList();
                try {
                    // 阶段的应用列表
                    appIds = JSON.parseArray(stageEntity.getAppList(), String.class);
                } catch (Exception e) {
                    LogCatLog.i(tag, "parseArray error, secStageCode" + stageCode);
                }
                boolean updateApp = false;
                // Unmovable-app filtering applies only to homeStage with a non-null list, and is
                // skipped when the switch OPENPLATFORM_UNMOVEABLE_FILTER_DISABLED is "true".
                if ("homeStage".equals(stageCode) && appIds != null
                        && !"true".equals(SwitchConfigUtils.getConfigValue("OPENPLATFORM_UNMOVEABLE_FILTER_DISABLED"))) {
                    List<String> filterAppIds = new ArrayList();
                    int index = 0;
                    boolean lastMoveable = false;
                    // The index is 1-based; apps not found are treated as movable, and unmovable
                    // apps are dropped unless re-added below. Example: with a, b, c movable, d
                    // fixed and e movable, and ConfigServiceUtil.c() true, the result is a, b, c,
                    // d, e and updateApp is set; with it false the result is a, b, c, e.
                    for (String appId : appIds) {
                        index++;
                        App app = ServiceHelper.appManageService().getAppById(appId);
                        boolean nowMoveable = true;
                        if (app != null) {
                            nowMoveable = app.isMovable(ServiceHelper.openplatformAdapterService().getMarketStage());
                        }
                        if (nowMoveable) {
                            filterAppIds.add(appId);
                        }
                        // Reports an event only when ConfigServiceUtil.b is true for the market
                        // stage and a fixed app directly follows a movable one past the third
                        // position; a fixed app in positions 1 to 3 never triggers it.
                        if (ConfigServiceUtil.b(ServiceHelper.openplatformAdapterService().getMarketStage()) && lastMoveable && !nowMoveable && index > 3) {
                            // 上一个是固定位，当前不是，则认为是异常
                            LogCatLog.i(tag, "异常的固定位：" + appId);
                            AntEvent.Builder errEvent = new AntEvent.Builder();
                            errEvent.setEventID("100846");
                            errEvent.setBizType("middle");
                            errEvent.setLoggerLevel(2);
                            errEvent.addExtParam("biz_name", "应用中心");
                            errEvent.addExtParam("fail_reason", "异常的固定位");
                            errEvent.addExtParam("index", String.valueOf(index));
                            errEvent.addExtParam("appId", appId);
                            errEvent.addExtParam("appName", app != null ? app.getName(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                            errEvent.addExtParam("dislpay", app != null ? "" + app.isDisplay(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                            errEvent.addExtParam("lastMoveable", String.valueOf(lastMoveable));
                            errEvent.addExtParam("moveable", String.valueOf(nowMoveable));
                            if (app != null) {
                                AppEntity appEntity = app.getAppInfo();
                                AppStageInfo appStageInfo = app.getStageInfo(ServiceHelper.openplatformAdapterService().getMarketStage());
                                errEvent.addExtParam("appInfo", appEntity != null ? (appEntity.isDisplay() + "|" + appEntity.isMovable()) : "null");
                                errEvent.addExtParam("stageInfo", appStageInfo != null ? (appStageInfo.display + "|" + appStageInfo.moveable) : "null");
                            }
                            errEvent.build().send();
                        }
                        // The same condition as the event re-adds the fixed app in its place and
                        // marks updateApp; the contains check keeps it from being added twice.
                        if (ConfigServiceUtil.c()) {
                            // 过滤诡异的固定位
                            if (!filterAppIds.contains(appId) && lastMoveable && !nowMoveable && index > 3) {
                                filterAppIds.add(appId);
                                updateApp = true;
                            }
                        }
                        // Starts false, so the first app can never count as following a movable
                        // one.
                        lastMoveable = nowMoveable;
                    }
                    LogCatLog.i(tag, "createRequest filterAppIds=" + filterAppIds + ",appIds=" + appIds);
                    // From here on appIds is the filtered list, not the parsed one.
                    appIds = filterAppIds;
                }
                // Changes appIds in place, so this list object and its contents are what gets
                // reported.
                filterLuoHan(stageJson, appIds);
                // With useRecommend the recommend app for this stage is removed; otherwise the
                // time-limit handling runs for homeStage only.
                if (saveExtraParams != null && saveExtraParams.useRecommend) {
                    // 由于使用了今日推荐，从已曝光的AppId信息中移除该Id
                    RecommendModel recommendModel = VariableHolder.d(stageCode);
                    if (recommendModel != null) {
                        appIds.remove(recommendModel.appId);
                    }
                } else {
                    if ("homeStage".equals(stageCode)) {
                        // 限时活动一级阶段不上报符合条件的限时活动
                        LoggerFactory.getTraceLogger().debug(tag, "createRequest(), remove timelimit appid");
                        // Report type 0 also clears the time-limit app data held by
                        // appManageService before resolving.
                        if (stageEntity.getReportType() == 0) {
                            // 清除限时推荐在上次app detail拿更新时间的Map
                            ServiceHelper.appManageService().clearTimeLimitApp();
                        }
                        // Only the side effects are used here: the time-limit app may be removed
                        // from appIds and its cached state reset. The returned id is ignored
                        // because timeLimitInfo comes from saveExtraParams.
                        resolveTimeLimitApp(stageEntity.getReportType(), stageEntity, appIds, VariableHolder.f());
                    }
                }
                userStageRank.timeLimitInfo = saveExtraParams == null ? null : saveExtraParams.timelimitInfo;

                userStageRank.appIdList = appIds;
                userStageRank.dataVersion = stageEntity.getDataVersion();
                userStageRank.reportType = stageEntity.getReportType();
                // A missing value or the literal string "null" is sent as an empty string.
                String mergeMinicore = stageEntity.getMergeMinicore();
                if(mergeMinicore==null||"null".equals(mergeMinicore)){
                    mergeMinicore = "";
                }
                userStageRank.mergeMinicore = mergeMinicore;
                timeList.add(userStageRank);
                LogCatLog.i(tag, "report timeLimitApp:" + userStageRank.timeLimitInfo);
                if (appIds != null) {
                    LogCatLog.i(tag, "userStageRank.appIdList: " + appIds.toString());
                } else {
                    LogCatLog.i(tag, "userStageRank.appIdList is null");
                }
                // The homeStage diagnosis records the stored list, the reported ids joined with
                // "|" and the version; a refresh-time clean follows only when the filter re-added
                // a fixed app.
                if ("homeStage".equals(stageCode)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("appList", ACLogUtil.a(stageEntity));
                    map.put("reportType", String.valueOf(userStageRank.reportType));
                    map.put("timeLimitInfo", userStageRank.timeLimitInfo);
                    map.put("reportAppIds", appIds == null ? "" : StringUtils.join(appIds.iterator(), "|"));
                    map.put("version", userStageRank.dataVersion);
                    map.put("mergeMinicore", mergeMinicore);
                    AppCenterDiagnosisLogger.a("stageUpdate", map);
                    if(updateApp){
                        ServiceHelper.appManageService().cleanRefreshTime(new String[]{ServiceHelper.openplatformAdapterService().getMarketStage()});
                    }
                }
                userStageRank.feedbackAppIdList = saveExtraParams == null ? null : saveExtraParams.feedbackAppIds;
            }
            // The scene comes straight from the caller; ext is filled last by attachRequestExt,
            // which replaces any existing map.
            request.userStageRankList = timeList;
            request.scene = scene;
            request.platform = "ANDROID";
            attachRequestExt(request, confirmStyleVersion);
            return request;
        }
    }

    /**
     * 方案为7且常用版本为Version4时，将罗汉应用的appId插入到列表最前面
     * @param stageJson
     * @param appIds
     */
    private static void filterLuoHan(String stageJson, List<String> appIds) {
        LogCatLog.i("StageReporter", "filterLuoHan planValue=" + CityChangedHelper.d() + ", version=" + UsualManager.getInstance().getUsualVersion());
        if (TextUtils.equals(CityChangedHelper.d(), "7") && UsualManager.getInstance().getUsualVersion() == UsualVersion.Version4){
            String appInfoStr = UsualManager.getInstance().getLuoHanAppInfo(stageJson);
            LogCatLog.i("StageReporter", "filterLuoHan appInfoStr=" + appInfoStr);
            // The stored info is a JSON array of objects, and the "appId" of each is collected in
            // order. Example: stored ids x, y and appIds a, b give x, y, a, b; duplicates are not
            // removed. The list is rebuilt in place so the caller's reference sees the result.
            if (appInfoStr != null && !appInfoStr.isEmpty()){
                try{
                    JSONArray appInfoArr = com.alibaba.fastjson.JSON.parseArray(appInfoStr);
                    List<String> appIdList = new ArrayList<>();
                    for(Object obj : appInfoArr){
                        appIdList.add(((JSONObject) obj).getString("appId"));
                    }
                    appIdList.addAll(appIds);
                    LogCatLog.i("StageReporter", "filterLuoHan ids=" + appIdList);
                    appIds.clear();
                    appIds.addAll(appIdList);
                } catch (Throwable e){
                    LogCatLog.i("StageReporter", "filterLuoHan error=" + e.getMessage());
                }
            }
        }
    }

    /**
     * Unlike createRequest2, this builder looks each stage up individually with DaoHelper.a and
     * skips codes with no entity. It uses the reportType argument for every stage, and takes scene
     * and sid from its traceId and sid parameters.
     */
    private UserRankReportReq createRequestWithRecommend(String stageJson, List<String> stageCodes, int reportType, String scene, RecommendModel model, RecommendTipsModel recommendTipsModel, String traceId, String sid) {
        synchronized (this) {
            UserRankReportReq request = new UserRankReportReq();
            List<UserStageRank> timeList = new ArrayList<UserStageRank>();
            for (String stageCode : stageCodes) {
                StageViewEntity stageEntity = DaoHelper.a(stageJson, stageCode);
                if (stageEntity != null) {
                    UserStageRank userStageRank = new UserStageRank();
                    // 阶段code
                    userStageRank.stageCode = stageCode;
                    List<String> appIds = new ArrayList<String>();
                    try {
                        // 阶段的应用列表
                        appIds = JSON.parseArray(stageEntity.getAppList(), String.class);
                    } catch (Exception e) {
                        LogCatLog.i(tag, "parseArray error, secStageCode" + stageCode);
                    }
                    boolean updateApp = false;
                    // Same homeStage filter as in createRequest2: fixed apps are dropped, except
                    // ones directly after a movable app past the third position, which are
                    // re-added when ConfigServiceUtil.c() is true.
                    if ("homeStage".equals(stageCode) && appIds != null
                            && !"true".equals(SwitchConfigUtils.getConfigValue("OPENPLATFORM_UNMOVEABLE_FILTER_DISABLED"))) {
                        List<String> filterAppIds = new ArrayList<String>();
                        int index = 0;
                        boolean lastMoveable = false;
                        for (String appId : appIds) {
                            index++;
                            App app = ServiceHelper.appManageService().getAppById(appId);
                            boolean nowMoveable = true;
                            if (app != null) {
                                nowMoveable = app.isMovable(ServiceHelper.openplatformAdapterService().getMarketStage());
                            }
                            if (nowMoveable) {
                                filterAppIds.add(appId);
                            }
                            if (ConfigServiceUtil.b(ServiceHelper.openplatformAdapterService().getMarketStage()) && lastMoveable && !nowMoveable && index > 3) {
                                // 上一个是固定位，当前不是，则认为是异常
                                LogCatLog.i(tag, "异常的固定位：" + appId);
                                AntEvent.Builder errEvent = new AntEvent.Builder();
                                errEvent.setEventID("100846");
                                errEvent.setBizType("middle");
                                errEvent.setLoggerLevel(2);
                                errEvent.addExtParam("biz_name", "应用中心");
                                errEvent.addExtParam("fail_reason", "异常的固定位");
                                errEvent.addExtParam("index", String.valueOf(index));
                                errEvent.addExtParam("appId", appId);
                                errEvent.addExtParam("appName", app != null ? app.getName(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                                errEvent.addExtParam("dislpay", app != null ? "" + app.isDisplay(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                                errEvent.addExtParam("lastMoveable", String.valueOf(lastMoveable));
                                errEvent.addExtParam("moveable", String.valueOf(nowMoveable));
                                if (app != null) {
                                    AppEntity appEntity = app.getAppInfo();
                                    AppStageInfo appStageInfo = app.getStageInfo(ServiceHelper.openplatformAdapterService().getMarketStage());
                                    errEvent.addExtParam("appInfo", appEntity != null ? (appEntity.isDisplay() + "|" + appEntity.isMovable()) : "null");
                                    errEvent.addExtParam("stageInfo", appStageInfo != null ? (appStageInfo.display + "|" + appStageInfo.moveable) : "null");
                                }
                                errEvent.build().send();
                            }
                            if (ConfigServiceUtil.c()) {
                                // 过滤诡异的固定位
                                if (!filterAppIds.contains(appId) && lastMoveable && !nowMoveable && index > 3) {
                                    filterAppIds.add(appId);
                                    updateApp = true;
                                }
                            }
                            lastMoveable = nowMoveable;
                        }
                        LogCatLog.i(tag, "createRequest filterAppIds=" + filterAppIds + ",appIds=" + appIds);
                        appIds = filterAppIds;
                    }
                    filterLuoHan(stageJson, appIds);
                    // When a recommend model or tips model is present, the time-limit app is not
                    // resolved and timeLimitInfo stays null; only a non-null model's app id is
                    // removed.
                    if ("homeStage".equals(stageCode)) {
                        if (model != null || recommendTipsModel != null) {
                            // 已有今日推荐时，一级阶段上报需要移除该推荐应用
                            LoggerFactory.getTraceLogger().debug(tag, "createRequest(), remove model:" + model);
                            if (model != null) {
                                appIds.remove(model.appId);
                            }
                        } else {
                            // 一级阶段不上报符合条件的限时活动
                            LoggerFactory.getTraceLogger().debug(tag, "createRequest(), remove timelimit appid");
                            // The held time-limit app id is used here. A
                            // non-empty result is sent as "1:<id>", e.g. "1:appX".
                            String timelimitApp = resolveTimeLimitApp(reportType, stageEntity, appIds, VariableHolder.f());
                            userStageRank.timeLimitInfo = !TextUtils.isEmpty(timelimitApp) ? String.format("%s:%s", 1, timelimitApp) : null;
                        }
                    }
                    userStageRank.appIdList = appIds;
                    userStageRank.dataVersion = stageEntity.getDataVersion();
                    // Every stage in this request carries the caller's reportType, not the value
                    // stored on the entity.
                    userStageRank.reportType = reportType;
                    String mergeMinicore = stageEntity.getMergeMinicore();
                    if(mergeMinicore==null||"null".equals(mergeMinicore)){
                        mergeMinicore = "";
                    }
                    userStageRank.mergeMinicore = mergeMinicore;
                    timeList.add(userStageRank);
                    LogCatLog.i(tag, "report timeLimitApp:" + userStageRank.timeLimitInfo);
                    if (appIds != null) {
                        LogCatLog.i(tag, "userStageRank.appIdList: " + appIds.toString());
                    } else {
                        LogCatLog.i(tag, "userStageRank.appIdList is null");
                    }
                    if ("homeStage".equals(stageCode)) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("appList", ACLogUtil.a(stageEntity));
                        map.put("reportType", String.valueOf(userStageRank.reportType));
                        map.put("timeLimitInfo", userStageRank.timeLimitInfo);
                        map.put("reportAppIds", appIds == null ? "" : StringUtils.join(appIds.iterator(), "|"));
                        map.put("version", userStageRank.dataVersion);
                        map.put("mergeMinicore", mergeMinicore);
                        AppCenterDiagnosisLogger.a("stageUpdate", map);
                        if(updateApp){
                            ServiceHelper.appManageService().cleanRefreshTime(new String[]{ServiceHelper.openplatformAdapterService().getMarketStage()});
                        }
                    }
                }
            }
            // reportRecommendStages passes recommendSaveData in the traceId position and its own
            // traceId as sid; empty or null values are sent as empty strings.
            request.scene = TextUtils.isEmpty(traceId) ? "" : traceId;
            request.sid = TextUtils.isEmpty(sid) ? "" : sid;
            request.userStageRankList = timeList;
            request.platform = "ANDROID";

            // Recommend requests never carry a confirmStyleVersion.
            attachRequestExt(request, null);

            return request;
        }
    }


    /**
     * Creates a fresh ext map and assigns it to the request, discarding any entries already there,
     * so extra keys must be added after this call.
     */
    private static void attachRequestExt(UserRankReportReq request, String confirmStyleVersion) {
        // 用户所在身份
        HashMap<String, String> values = new HashMap<String, String>();
        // userModelVersion is always sent; stageSupportRecommend is added only in student mode, as
        // "1" when the metadata exists with the studentExclusive flag and "0" otherwise.
        values.put("userModelVersion", SettingsManager.getInstance().getSettings().getAppMode());
        if (SettingsManager.getInstance().getSettings().isAppMode("student")) {
            // 学生版标识
            MetaData userMetaData = MetaDataManager.getInstance().getMetaData("20000001.0001.0003");
            boolean only = userMetaData != null && userMetaData.getFlagEnable(MetaData.Flag.studentExclusive);
            values.put("stageSupportRecommend", only ? "1" : "0");
        }
        // confirmStyleVersion is added only when non-empty, so null and "" both omit the key.
        if (!TextUtils.isEmpty(confirmStyleVersion)) {
            values.put("confirmStyleVersion", confirmStyleVersion);
        }
        request.ext = values;
    }

    /**
     * Returns the time-limit id to report, or null, and may reset the held time-limit state. Type
     * 0 resets and returns the id unchanged. Type 1 returns it without a reset. Other types return
     * null without a reset when the id is empty or was just removed; otherwise they reset and
     * return it. Example: type 2 with held id "t" absent from appIds resets and returns "t".
     */
    private static String resolveTimeLimitApp(int reportType, StageViewEntity stageEntity, List<String> appIds, String timelimitApp) {
        // 尝试移除Apps中的限时活动应用
        boolean containTimeLimitApp = removeTimeLimitApp(appIds, timelimitApp);
        boolean resetEntity = true;
        switch (reportType) {
            case 0:
                break;
            case 1:
                resetEntity = false;
                break;
            default:
                if (TextUtils.isEmpty(timelimitApp) || containTimeLimitApp) {
                    timelimitApp = null;
                    resetEntity = false;
                }
                break;
        }
        // The reset empties the held time-limit app, then calls VariableHolder.a and DaoHelper.j
        // for the stage's second stage code on a fresh snapshot.
        if (resetEntity) {
            // 清空限时活动缓存
            VariableHolder.setTimeLimitApp("");
            VariableHolder.a("", "");
            DaoHelper.j(VariableHolder.a(), stageEntity.getSecondStageCode());
        }
        return timelimitApp;
    }

    private static boolean removeTimeLimitApp(List<String> appIds, String timelimitApp) {
        // A null list reports nothing removed, which lets resolveTimeLimitApp run for stages whose
        // list failed to parse.
        if (appIds == null) {
            return false;
        }
        int size = appIds.size();
        boolean containTimeLimitApp = false;
        // The list is left untouched when the id is empty or the list is empty.
        if (!TextUtils.isEmpty(timelimitApp) && size > 0) {
            // 判断是否尾部应用是否限时应用：若是则移除该应用
            String tailId = null;
            // When the switch OPENPLATFORM_UPDATE_TL_DISABLED is "true", only the current last
            // entry may match. Otherwise the match is the last entry that is movable or unknown,
            // skipping fixed apps at the end.
            boolean tail = "true".equals(SwitchConfigUtils.getConfigValue("OPENPLATFORM_UPDATE_TL_DISABLED"));
            // Walks from the end, dropping empty ids as it goes; removals shift the size, which is
            // why the tail test reads appIds.size() rather than the saved size.
            for (int i = size - 1; i >= 0; i--) {
                String appId = appIds.get(i);
                if(TextUtils.isEmpty(appId)){
                    appIds.remove(i);
                    continue;
                }
                if (tail) {
                    // Example in tail mode: for a, t and "" with held id t, the empty id is
                    // removed first, then t is now last, so it is removed and true is returned.
                    if (i == (appIds.size() - 1) && TextUtils.equals(appId, timelimitApp)) {
                        appIds.remove(i);
                        containTimeLimitApp = true;
                        break;
                    }
                } else {
                    // Stops at the first app from the end that is unknown or movable. Example: for
                    // a, t, f with f fixed and t movable, tailId becomes t.
                    App app = ServiceHelper.appManageService().getAppById(appId);
                    if (app == null || app.isMovable(ServiceHelper.openplatformAdapterService().getMarketStage())) {
                        tailId = appId;
                        break;
                    }
                }
            }
            // In non-tail mode the removal happens after the loop, and only when the found tail id
            // equals the held id.
            if (!tail && TextUtils.equals(tailId, timelimitApp)) {
                appIds.remove(tailId);
                containTimeLimitApp = true;
            }
        }
        return containTimeLimitApp;
    }

    /**
     * Same flow as reportStages, but for stages flagged isNeedCommendReport. It tolerates a null
     * list, uses its own busy flag, sends no caller ext, and writes results back through
     * parseRecommendResponse.
     */
    public final boolean reportCommendStages(List<String> stageCodes) {
        if (SightseJudge.a() && stageCodes != null && stageCodes.size() != 0) {
            if (commendReporting.getAndSet(true)) {
                return false;
            }
            String stageJson = VariableHolder.a();
            String version = null;
            String reportResult = null;
            boolean needReport = false;
            boolean success = false;
            long reportMillis = System.currentTimeMillis();
            try {
                List<StageViewEntity> needReportStages = DaoHelper.a(stageJson, stageCodes);
                List<StageViewEntity> needReportFilterList = new ArrayList<StageViewEntity>();
                for (StageViewEntity stage : needReportStages) {
                    // Each selected stage is traced with its commend list and report type before
                    // being added.
                    if (stage != null && stage.isNeedCommendReport()) {
                        LoggerFactory.getTraceLogger().debug(tag, "filterRecommendNeedReportStages,needRetryReport stageCode:" + stage.getSecondStageCode() + " appids:" + stage.getCommendAppList() + " reportType:" + stage.getReportType());
                        needReportFilterList.add(stage);
                    }
                }
                needReport = !needReportFilterList.isEmpty();
                if (needReport) {
                    UserRankReportReq request = createCommendRequest(needReportFilterList);
                    UserRankReportRes response = RpcPbUtil.a().userRankReport(request);
                    if (response != null) {
                        reportResult = String.valueOf(response.resultCode);
                    }
                    if (response != null && response.resultCode == 100 && response.dataVersionMap != null) {
                        synchronized (this) {
                            parseRecommendResponse(stageCodes, stageJson, reportMillis, response);
                        }
                        version = response.dataVersionMap.get("homeStage");
                        success = true;
                    } else if (response != null && response.resultCode == 212) {
                        OpenplatformConfig.getInstance().setNeedFetchApps(true);
                    }
                }
            } catch (Exception e) {
                LogCatLog.e(tag, "commendReport globalException! " + e.toString());
                reportResult = "Exception";
            } finally {
                commendReporting.set(false);
                if(needReport) {
                    Map<String,String> diagMap = new HashMap<>();
                    diagMap.put("code", reportResult);
                    diagMap.put("version", version);
                    AppCenterDiagnosisLogger.a("commendReport stageUpdateRes", diagMap);
                }
            }
            return success;
        } else {
            return true;
        }
    }

    /**
     * Reports each stage's commend list when it is non-empty, and otherwise its stored app list.
     * For the stored-list case on homeStage, the filtered list is also saved back as the commend
     * list.
     */
    private UserRankReportReq createCommendRequest(List<StageViewEntity> stages) {
        synchronized (this) {
            UserRankReportReq request = new UserRankReportReq();
            List<UserStageRank> timeList = new ArrayList();
            for (StageViewEntity stageEntity : stages) {
                String stageCode = stageEntity.getSecondStageCode();
                UserStageRank userStageRank = new UserStageRank();
                userStageRank.stageCode = stageCode;
                boolean recommend = false;
                List<String> appIds = new ArrayList();
                String commendAppIds = stageEntity.getCommendAppList();
                // The caller already filtered on isNeedCommendReport, so in practice the branch
                // depends on the commend list being non-empty.
                if (stageEntity.isNeedCommendReport() && !TextUtils.isEmpty(commendAppIds)) {
                    try {
                        appIds = JSON.parseArray(commendAppIds, String.class);
                        // Set only after a successful parse, so a failed commend parse reports the
                        // empty list and is treated as the non-recommend case.
                        recommend = true;
                    } catch (Exception e) {
                        LogCatLog.i(tag, "createRecommendRequest commendAppList parseArray error, secStageCode" + stageCode);
                    }
                } else {
                    try {
                        appIds = JSON.parseArray(stageEntity.getAppList(), String.class);
                    } catch (Exception e) {
                        LogCatLog.i(tag, "createRecommendRequest parseArray error, secStageCode" + stageCode);
                    }
                }
                boolean updateApp = false;
                if ("homeStage".equals(stageCode) && appIds != null
                        && !"true".equals(SwitchConfigUtils.getConfigValue("OPENPLATFORM_UNMOVEABLE_FILTER_DISABLED"))) {
                    List<String> filterAppIds = new ArrayList();
                    int index = 0;
                    boolean lastMoveable = false;
                    for (String appId : appIds) {
                        index++;
                        App app = ServiceHelper.appManageService().getAppById(appId);
                        boolean nowMoveable = true;
                        if (app != null) {
                            nowMoveable = app.isMovable(ServiceHelper.openplatformAdapterService().getMarketStage());
                        }
                        if (nowMoveable) {
                            filterAppIds.add(appId);
                        }
                        if (ConfigServiceUtil.b(ServiceHelper.openplatformAdapterService().getMarketStage()) && lastMoveable && !nowMoveable && index > 3) {
                            LogCatLog.i(tag, "异常的固定位：" + appId);
                            AntEvent.Builder errEvent = new AntEvent.Builder();
                            errEvent.setEventID("100846");
                            errEvent.setBizType("middle");
                            errEvent.setLoggerLevel(2);
                            errEvent.addExtParam("biz_name", "应用中心");
                            errEvent.addExtParam("fail_reason", "异常的固定位");
                            errEvent.addExtParam("index", String.valueOf(index));
                            errEvent.addExtParam("appId", appId);
                            errEvent.addExtParam("appName", app != null ? app.getName(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                            errEvent.addExtParam("dislpay", app != null ? "" + app.isDisplay(ServiceHelper.openplatformAdapterService().getMarketStage()) : "null");
                            errEvent.addExtParam("lastMoveable", String.valueOf(lastMoveable));
                            errEvent.addExtParam("moveable", String.valueOf(nowMoveable));
                            errEvent.addExtParam("recommend", "true");
                            if (app != null) {
                                AppEntity appEntity = app.getAppInfo();
                                AppStageInfo appStageInfo = app.getStageInfo(ServiceHelper.openplatformAdapterService().getMarketStage());
                                errEvent.addExtParam("appInfo", appEntity != null ? (appEntity.isDisplay() + "|" + appEntity.isMovable()) : "null");
                                errEvent.addExtParam("stageInfo", appStageInfo != null ? (appStageInfo.display + "|" + appStageInfo.moveable) : "null");
                            }
                            errEvent.build().send();
                        }
                        if (ConfigServiceUtil.c()) {
                            // 过滤诡异的固定位
                            if (!filterAppIds.contains(appId) && lastMoveable && !nowMoveable && index > 3) {
                                filterAppIds.add(appId);
                                updateApp = true;
                            }
                        }
                        lastMoveable = nowMoveable;
                    }
                    LogCatLog.i(tag, "createRecommendRequest createRequest filterAppIds=" + filterAppIds + ",appIds=" + appIds);
                    // Recommend lists are reported unfiltered, though the anomaly event above
                    // still fires for them; only the stored-list case replaces appIds and updates
                    // the entity's commend list.
                    if (!recommend) {
                        stageEntity.setCommendAppList(JSON.toJSONString(filterAppIds));
                        appIds = filterAppIds;
                    }
                }
                // Takes a fresh VariableHolder.a() snapshot here rather than the one used by the
                // caller; the entity is then passed to DaoHelper.a before its fields are copied.
                filterLuoHan(VariableHolder.a(), appIds);
                DaoHelper.a(stageEntity);
                userStageRank.appIdList = appIds;
                userStageRank.dataVersion = stageEntity.getDataVersion();
                userStageRank.reportType = stageEntity.getReportType();
                String mergeMinicore = stageEntity.getMergeMinicore();
                if (mergeMinicore == null || "null".equals(mergeMinicore)) {
                    mergeMinicore = "";
                }
                userStageRank.mergeMinicore = mergeMinicore;
                timeList.add(userStageRank);
                LogCatLog.i(tag, "createRecommendRequest report timeLimitApp:" + userStageRank.timeLimitInfo);
                if (appIds != null) {
                    LogCatLog.i(tag, "createRecommendRequest userStageRank.appIdList: " + appIds.toString());
                } else {
                    LogCatLog.i(tag, "createRecommendRequest userStageRank.appIdList is null");
                }
                if ("homeStage".equals(stageCode)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("appList", ACLogUtil.a(stageEntity));
                    map.put("reportType", String.valueOf(userStageRank.reportType));
                    map.put("timeLimitInfo", userStageRank.timeLimitInfo);
                    map.put("reportAppIds", appIds == null ? "" : StringUtils.join(appIds.iterator(), "|"));
                    map.put("version", userStageRank.dataVersion);
                    map.put("mergeMinicore", mergeMinicore);
                    AppCenterDiagnosisLogger.a("recommend_stageUpdate", map);
                    if (updateApp) {
                        ServiceHelper.appManageService().cleanRefreshTime(new String[]{ServiceHelper.openplatformAdapterService().getMarketStage()});
                    }
                }
            }
            request.userStageRankList = timeList;
            request.platform = "ANDROID";
            // The request-level reportType of 1 is set only by this builder; no scene is set.
            request.reportType = 1;
            attachRequestExt(request, null);
            return request;
        }
    }

    /**
     * Applies a successful commend response for every requested code present in the version map,
     * skipping absent codes and missing entities. Each stage gets the new version, cleared extra
     * params, report time and report type 0. The commend flag and list are cleared only when
     * lastCommendReportMillis is not later than reportMillis.
     */
    private void parseRecommendResponse(List<String> stageCodes, String stageJson, long reportMillis, UserRankReportRes response) {
        for (String stageCode : stageCodes) {
            if (!response.dataVersionMap.containsKey(stageCode)) {
                continue;
            }
            StageViewEntity stage = DaoHelper.a(stageJson, stageCode);
            if (stage != null) {
                stage.setSaveExtraParams("");
                stage.setDataVersion(response.dataVersionMap.get(stageCode));
                if (lastCommendReportMillis <= reportMillis) {
                    stage.setNeedCommendReport(false);
                    stage.setCommendAppList(null);
                }
                stage.setLastReportTime(reportMillis);
                stage.setReportType(0);
                DaoHelper.a(stage);
                LogCatLog.i(tag, "parseRecommendResponse user rank report, stageCode:" + stageCode + ",version:" + response.dataVersionMap.get(stageCode));
            }
        }
    }

    /**
     * Same write-back as parseRecommendResponse, but it clears needReport under the
     * lastReportMillis check and leaves the commend fields alone; used by both reportStages and
     * reportRecommendStages.
     */
    private void applyReportResponse(List<String> stageCodes, String stageJson, long reportMillis, UserRankReportRes response) {
        for (String stageCode : stageCodes) {
            if (!response.dataVersionMap.containsKey(stageCode)) {
                continue;
            }
            StageViewEntity stage = DaoHelper.a(stageJson, stageCode);
            if (stage != null) {
                stage.setSaveExtraParams("");
                stage.setDataVersion(response.dataVersionMap.get(stageCode));
                if (lastReportMillis <= reportMillis) {
                    stage.setNeedReport(false);
                }
                stage.setLastReportTime(reportMillis);
                stage.setReportType(0);
                DaoHelper.a(stage);
                LogCatLog.i(tag, "user rank report, stageCode:" + stageCode + ",version:" + response.dataVersionMap.get(stageCode));
            }
        }
    }

    /**
     * Returns true at the first code for which DaoHelper.h (first stage included) or DaoHelper.i
     * (first stage excluded) returns true, and false for an empty list.
     */
    private boolean checkReportedStages(List<String> stageCodes, boolean includeFirstStage, String stageJson) {
        synchronized (this) {
            if (includeFirstStage) {
                for (String stage : stageCodes) {
                    if (DaoHelper.h(stageJson, stage)) {
                        return true;
                    }
                }
            } else {
                for (String stage : stageCodes) {
                    if (DaoHelper.i(stageJson, stage)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Routes by reportType to a DaoHelper.a overload for the home sub-stage: types 0, 1 and 4 pass
     * the stage codes, type 2 does not, and any other value saves nothing.
     */
    public static void saveStageData(List<String> stageCodes, int reportType, String fromPage) {
        String stageCode = ServiceHelper.openplatformAdapterService().getAppHomeSubStage();
        String stageJson = VariableHolder.a();
        switch (reportType) {
            case 0:
            case 1: {
                DaoHelper.a(stageJson, stageCode, stageCodes, reportType, fromPage);
                break;
            }
            case 2: {
                DaoHelper.a(stageJson, stageCode, reportType, fromPage);
                break;
            }
            case 4: {
                DaoHelper.a(stageJson, stageCode, stageCodes, reportType, fromPage);
                break;
            }
        }
    }

    public final boolean reportRecommendStages(List<String> recommendAppIds, boolean includeFirstStage,
                                         int reportType, String fromPage,
                                         List<String> preRecommendAppIds,
                                         RecommendModel beforeRecommendModel,
                                         RecommendModel currentRecommendModel,
                                         RecommendTipsModel recommendTipsModel, String recommendSaveData, String traceId) {
        // The recommendAppIds argument is used as the list of stage codes for the check, the
        // request and the write-back; a null or empty list returns true with no work.
        if (!SightseJudge.a() || recommendAppIds == null || recommendAppIds.size() == 0) {
            return true;
        }
        // Test-and-set under the lock so only one recommend report runs; a concurrent caller gets
        // false.
        synchronized (recommendReportingLock) {
            if (recommendReporting) {
                return false;
            }
            recommendReporting = true;
        }
        String stageJson = VariableHolder.a();
        String reportResult = null;
        String version = null;
        boolean needReport = false;
        boolean success = false;
        long curReportTime = System.currentTimeMillis();
        try {
            needReport = checkReportedStages(recommendAppIds, includeFirstStage, stageJson);
            LogCatLog.i(tag, "needReport:" + needReport);
            // When no listed stage needs a report, the flag is released and true is returned; no
            // diagnosis is logged because needReport is false.
            if (!needReport) {
                recommendReporting = false;
                return true;
            }
            UserRankReportReq request = createRequestWithRecommend(stageJson, recommendAppIds, reportType, fromPage, currentRecommendModel, recommendTipsModel, recommendSaveData, traceId);
            UserRankReportRes response = null;
            // For homeStage, and only when preRecommendAppIds is non-null, the feedback list is
            // replaced with a copy of it. A previous recommend model then overrides timeLimitInfo
            // as "type:appId", e.g. type 2 and app "x" give "2:x".
            for(UserStageRank userStageRank:request.userStageRankList){
                if("homeStage".equals(userStageRank.stageCode)&&preRecommendAppIds!=null){
                    userStageRank.feedbackAppIdList = new ArrayList<>();
                    userStageRank.feedbackAppIdList.addAll(preRecommendAppIds);
                    if(beforeRecommendModel!=null){
                        userStageRank.timeLimitInfo = String.format("%s:%s", beforeRecommendModel.type, beforeRecommendModel.appId);
                    }
                }
            }

            response = RpcPbUtil.a().userRankReport(request);
            if (response != null) {
                reportResult = String.valueOf(response.resultCode);
            }
            // Success is judged as in reportStages, and the write-back clears needReport through
            // applyReportResponse rather than the commend fields.
            if (response != null && response.resultCode == 100 && response.dataVersionMap != null) {
                synchronized (this) {
                    applyReportResponse(recommendAppIds, stageJson, curReportTime, response);
                }
                version = response.dataVersionMap.get("homeStage");
                success = true;
            } else if (response != null && response.resultCode == 212) {
                OpenplatformConfig.getInstance().setNeedFetchApps(true);
            }
            recommendReporting = false;
            return success;
        } catch (Exception e) {
            LogCatLog.e(tag, "report globalException! " + e.toString());
            // Any exception releases the flag and returns false; the finally block still logs the
            // diagnosis if a report was needed.
            recommendReporting = false;
            reportResult = "Exception";
            return false;
        } finally {
            if (needReport) {
                Map<String, String> diagMap = new HashMap<>();
                diagMap.put("code", reportResult);
                diagMap.put("version", version);
                AppCenterDiagnosisLogger.a("stageUpdateRes", diagMap);
            }
        }
    }
}
