/*
 * Collects performance data for one search page (a scene plus a bound search id) and sends it as a
 * single AntEvent when upload runs. The data is first-wins timestamps per named node, first-wins
 * extra key/value pairs and per-card render timings, and upload resets it afterwards. Alongside,
 * changeToScene opens a real-time AntAppMonitor cost trace for the "front" and "result" scenes.
 * logTime feeds node names into checkRealTimeStepAndLog, which turns them into trace steps and
 * closes the trace at "rpcRenderEnd". Calls must run in order: set the scene through the
 * constructor or changeToScene, then bindSearchId. clearScene uploads, commits the trace and
 * unregisters the instance from PerfLogManager.
 */
package com.alipay.android.phone.globalsearch.log;

import android.text.TextUtils;

import com.alipay.android.phone.ThreadHandler;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.globalsearch.config.CardConstant;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.BaseCardData;
import com.alipay.android.phone.globalsearch.model.GlobalSearchModel;
import com.alipay.android.phone.globalsearch.model.ItemPerfModel;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class PagePerfLog{
    public static final String TAG = "PerfLog-PagePerfLog";

    public String scene;
    private String query;
    private String searchId;
    /**
     * -1 means not yet recorded. Only the first call stores a time, and upload sends it only when
     * it is positive, then resets it to -1.
     */
    private long loseWindowFocus = -1;
    private long pagePaused = -1;

    /**
     * Holds one ItemPerfModel per createItemPerf call. upload includes only those whose endRender
     * has been set to 0 or more.
     */
    private List<ItemPerfModel> cardDetails = new ArrayList<>();
    /**
     * Keyed by log name. The first value written for a key is kept and later writes are ignored.
     */
    private Map<String, String> extValues = new HashMap<>();
    /**
     * Maps node name to wall-clock millis, first write wins. An "rpcRenderEnd" entry is required
     * before upload sends anything.
     */
    private Map<String, Long> timeStampMap = new HashMap<>();

    /**
     * Returned by AntAppMonitor.Cost.start and reused by the step and end calls. clearAll does not
     * reset it.
     */
    private String realTimeTraceId = "";
    /**
     * True from a successful logPerformanceRealTimeBegin until logPerformanceRealTimeCommit. This
     * makes the trace end only once.
     */
    private AtomicBoolean realTimeLogInit = new AtomicBoolean(false);

    public PagePerfLog(){
    }

    /**
     * Delegates to changeToScene, so a "front" or "result" scene starts the real-time trace at
     * construction.
     */
    public PagePerfLog(String scene, String queryId, String query){
        LogUtils.i(TAG, "create PagePerfLog : " + scene);
        this.changeToScene(scene, queryId, query);
    }

    /**
     * Must run after changeToScene, because clearAll blanks searchId. Until it is set, every
     * search-id-checked call is rejected.
     */
    public void bindSearchId(String searchId){
        LogUtils.i(TAG, "bindSearchId : " + searchId);
        this.searchId = searchId;
    }

    /**
     * Unlike checkUpload, this does not require an "rpcRenderEnd" timestamp.
     */
    public boolean canUpload(){
        return ServerConfig.enableSearchPerformance() && !TextUtils.isEmpty(scene) && !TextUtils.isEmpty(searchId);
    }

    /**
     * Discards the previous scene's data without uploading it, including searchId, which must be
     * bound again. Only "front" and "result" open a new real-time trace.
     */
    @Deprecated
    public void changeToScene(String newScene, String queryId, String query){
        LogUtils.i(TAG, "changeToScene : " + newScene);
        this.clearAll();
        this.scene = newScene;
        this.query = query;
        if(TextUtils.equals(newScene, "front") || TextUtils.equals(newScene, "result")){
            logPerformanceRealTimeBegin(queryId, newScene, query);
        }
    }

    public final boolean checkConfig(){
        return ServerConfig.enableSearchPerformance();
    }

    public final boolean checkRealTimeLogEnable(){
        return this.realTimeLogInit != null && this.realTimeLogInit.get();
    }

    // Maps log nodes to steps of the real-time cost monitor
    public final void checkRealTimeStepAndLog(String perfLogNode){
        // Node names not listed here are ignored. "rpcRenderEnd" also commits the trace, which
        // clears realTimeLogInit, so nodes logged afterwards no longer reach the monitor.
        if(checkRealTimeLogEnable()){
            if(TextUtils.equals(perfLogNode, "rpcStart")){
                logPerformanceRealTimeStepStart("rpc");
            }else if(TextUtils.equals(perfLogNode, "rpcEnd")){
                logPerformanceRealTimeStepEnd("rpc");
            }else if(TextUtils.equals(perfLogNode, "rpcPreloadTemplatesStart")){
                logPerformanceRealTimeStepStart("preload");
            }else if(TextUtils.equals(perfLogNode, "rpcPreloadTemplatesEnd")){
                logPerformanceRealTimeStepEnd("preload");
            }else if(TextUtils.equals(perfLogNode, "rpcProcessStart")){
                logPerformanceRealTimeStepStart("process");
            }else if(TextUtils.equals(perfLogNode, "rpcProcessEnd")){
                logPerformanceRealTimeStepEnd("process");
            }else if(TextUtils.equals(perfLogNode, "rpcRenderStart")){
                logPerformanceRealTimeStepStart("render");
            }else if(TextUtils.equals(perfLogNode, "rpcRenderEnd")){
                logPerformanceRealTimeStepEnd("render");
                logPerformanceRealTimeCommit();
            }
        }
    }
    public final boolean checkScene(){
        LogUtils.i(TAG, "checkScene : " + scene);
        return !TextUtils.isEmpty(scene);
    }
    /**
     * An empty bound id rejects every argument, for example before bindSearchId or after clearAll.
     */
    public final boolean checkSearchId(String searchId){
        return !TextUtils.isEmpty(this.searchId) && TextUtils.equals(searchId, this.searchId);
    }

    /**
     * A page whose render never reached "rpcRenderEnd" sends nothing. The collected data then
     * stays in place.
     */
    public boolean checkUpload(){
        return checkConfig() && checkScene() && !TextUtils.isEmpty(searchId) && timeStampMap != null && timeStampMap.containsKey("rpcRenderEnd");
    }

    /**
     * Leaves the real-time trace fields alone, so an open trace survives a reset.
     */
    public final void clearAll(){
        if(cardDetails != null){
            cardDetails.clear();
        }
        if(timeStampMap != null){
            timeStampMap.clear();
        }
        if(extValues != null){
            extValues.clear();
        }

        this.scene = "";
        this.query = "";
        this.searchId = "";
        this.loseWindowFocus = -1;
        this.pagePaused = -1;
    }

    /**
     * sceneName is only logged. Uploading and committing happen before removal, so data is sent
     * while the manager still holds this instance.
     */
    public void clearScene(String sceneName){
        LogUtils.i(TAG, "clearScene : " + sceneName);
        this.upload();
        this.logPerformanceRealTimeCommit();
        PerfLogManager.getInstance().removePagePerfLog(this);
    }

    /**
     * Returns null when performance logging is disabled or no scene is set, so callers must check
     * for null. The model is registered before its timings are filled in; upload reads them later.
     */
    public ItemPerfModel createItemPerf(String templateId){
        if(checkConfig() && checkScene()){
            if(cardDetails == null){
                cardDetails = new ArrayList<>();
            }
            ItemPerfModel itemPerfModel = new ItemPerfModel(templateId);
            cardDetails.add(itemPerfModel);
            return itemPerfModel;
        }
        return null;
    }

    /**
     * Passes an empty search id with fromLocal true, so the count is stored under the cache key
     * regardless of the bound id.
     */
    public void logCacheDataCount(List<Object> renderData){
        logDataCount(renderData, "", true);
    }
    /**
     * The counting runs later as a UI task, so it sees renderData as it is at that moment. A null
     * or empty list posts nothing.
     */
    public final void logDataCount(List<Object> renderData,String searchId, boolean fromLocal) {
        if(renderData == null || renderData.isEmpty()) {
            return;
        }
        try {
            ThreadHandler.getInstance().addUiTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        int totalCount = 0;
                        int searchViewIndex = -1;
                        // Counts BaseCardData entries other than message cards. searchViewIndex is
                        // the position of the search input card among counted cards. Example:
                        // [search input, message, card, card] gives searchViewIndex 0 and
                        // totalCount 3.
                        for (int index = 0; index < renderData.size() ; index++) {
                            Object objectData = renderData.get(index);
                            if (objectData instanceof BaseCardData) {
                                BaseCardData baseCardData = (BaseCardData) objectData;
                                if (!TextUtils.equals(baseCardData.cardType, CardConstant.TYPE_MESSAGE)) {
                                    if (TextUtils.equals(baseCardData.cardType, CardConstant.TYPE_SEARCH_INPUT_VIEW)) {
                                        searchViewIndex = totalCount;
                                    }
                                    totalCount++;
                                }
                            }
                        }

                        // size() is never negative, so the "-1|" form is chosen only when no
                        // search input card was counted. Example: no input card and 5 history
                        // entries give "-1|5", and the above list with 2 history entries gives
                        // "3@0|2".
                        int historyCount = GlobalSearchModel.getInstance().getSearchHistoryList().size();
                        String historyKey = searchViewIndex >= 0 && historyCount >= 0 ? searchViewIndex + "|" + historyCount : "-1|" + historyCount;
                        // Local data goes under the cache key, an empty search id under load-more,
                        // otherwise under the search key. The two-argument logScene keeps only the
                        // first value per key.
                        if (fromLocal) {
                            logScene(CardConstant.CARD_DATA_COUNT_CACHE, totalCount + "@" + historyKey);
                        } else if (TextUtils.isEmpty(searchId)) {
                            logScene(CardConstant.CARD_DATA_COUNT_LOAD_MORE, totalCount + "@" + historyKey);
                        } else {
                            logScene(CardConstant.CARD_DATA_COUNT_SEARCH, totalCount + "@" + historyKey);
                        }
                    } catch (Exception exception) {
                        LogUtils.e(TAG, exception.getMessage());
                    }
                }
            });
        }catch (Exception e){
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Only the first loss of focus since the last upload or reset is recorded.
     */
    public void logLoseWindowFocus(){
        if(loseWindowFocus < 0){
            loseWindowFocus = System.currentTimeMillis();
        }
    }

    public void logPagePaused(){
        if(pagePaused < 0){
            pagePaused = System.currentTimeMillis();
        }
    }

    /**
     * Uses cost code 1499 for "front" and 1500 otherwise. Non-front scenes attach the URL-encoded
     * query as "c1". If encoding or start throws, for example on a null query, the exception is
     * caught and realTimeLogInit stays unchanged.
     */
    public void logPerformanceRealTimeBegin(String queryId, String tScene, String extStr){
        try{
            DefaultDimension dim = new DefaultDimension();
            dim.setD1(queryId);
            String costCode = "1500";
            if(TextUtils.equals(tScene, "front")){
                costCode = "1499";
            }else{
                dim.addExtInfo("c1", URLEncoder.encode(extStr));
            }
            realTimeTraceId = AntAppMonitor.Cost.start(costCode, dim);
            realTimeLogInit.set(true);
            LogUtils.d("PerfLog-PagePerfLogREAL_TIME", "init traceId:"+ realTimeTraceId);
        }catch(Exception e){
            LogUtils.d("PerfLog-PagePerfLogREAL_TIME", "error:"+e.getMessage());
        }
    }

    /**
     * A second call, such as clearScene after "rpcRenderEnd", returns here because the flag was
     * already cleared.
     */
    public final void logPerformanceRealTimeCommit(){
        if(!checkRealTimeLogEnable()){
            return;
        }
        AntAppMonitor.Cost.end(realTimeTraceId, null);
        realTimeLogInit.set(false);
        LogUtils.d("PerfLog-PagePerfLogREAL_TIME", "ALL end traceId:"+ realTimeTraceId);
    }
    /**
     * Not guarded by realTimeLogInit. checkRealTimeStepAndLog performs that check before calling
     * it.
     */
    public final void logPerformanceRealTimeStepEnd(String tStep){
        AntAppMonitor.Cost.stepEnd(realTimeTraceId, tStep);
        LogUtils.d("PerfLog-PagePerfLogREAL_TIME", "step end traceId:"+ realTimeTraceId + ",step:" + tStep);
    }
    public final void logPerformanceRealTimeStepStart(String tStep){
        AntAppMonitor.Cost.stepStart(realTimeTraceId, tStep);
        LogUtils.d("PerfLog-PagePerfLogREAL_TIME", "step start traceId:"+ realTimeTraceId + ",step:" + tStep);
    }


    /**
     * Counts are logged only for the bound search id, and always as network data (fromLocal
     * false).
     */
    public void logRpcDataCount(List<Object> renderData,String searchId) {
        if(checkConfig() && checkScene() && checkSearchId(searchId)){
            logDataCount(renderData, searchId, false);
        }
    }

    /**
     * Same as the two-argument form but also requires searchId to match the bound id.
     */
    public void logScene(String key, String value, String searchId) {
        if(checkConfig() && checkScene() && checkSearchId(searchId)){
            if(extValues == null){
                extValues = new HashMap<>();
            }
            if(!extValues.containsKey(key)){
                extValues.put(key, value);
                LogUtils.i(TAG, key + ":" + value);
            }
        }
    }

    public void logScene(String key, String value) {
        if(checkConfig() && checkScene()){
            if(extValues == null){
                extValues = new HashMap<>();
            }
            if(!extValues.containsKey(key)){
                extValues.put(key, value);
                LogUtils.i(TAG, key + ":" + value);
            }
        }
    }

    /**
     * A mismatched or unbound search id is rejected before any timestamp is taken.
     */
    public boolean logTime(String node, String searchId){
        if(checkSearchId(searchId)){
            return logTime(node);
        }
        LogUtils.i(TAG, "logTime searchId not match : " + searchId);
        return false;
    }

    /**
     * Returns false when logging is off, no scene is set, or the node was already recorded. The
     * real-time step fires only for a newly recorded node. It returns true even if the try block
     * threw.
     */
    public boolean logTime(String node){
        if(checkConfig() && checkScene()){
            LogUtils.i(TAG, "logTime : " + node);
            try{
                if(timeStampMap == null){
                    timeStampMap = new HashMap<>();
                }
                if(timeStampMap.containsKey(node)){
                    return false;
                }
                timeStampMap.put(node, System.currentTimeMillis());
                checkRealTimeStepAndLog(node);
            }catch (Exception e){
                LogUtils.e(TAG, e.getMessage());
            }
            LogUtils.i(TAG, node);
            return true;
        }
        return false;
    }

    /**
     * Returns early without sending when checkUpload fails. Any exception is caught and logged,
     * and then the data is not cleared.
     */
    public final void upload(){
        try{
            if(!checkUpload()){
                return;
            }
            AntEvent.Builder event = new AntEvent.Builder();
            event.setEventID("1007207");
            event.setBizType("GlobalSearch");
            event.setLoggerLevel(2);

            event.addExtParam("scene", this.scene);

            // App-level start times are sent with the first "front" upload only. Resetting them to
            // -1 keeps later uploads from repeating them.
            if(TextUtils.equals(this.scene, "front")){
                if(PerfLogManager.getInstance().getAppPerfLog().appStartTime > 0){
                    event.addExtParam("appStart", String.valueOf(PerfLogManager.getInstance().getAppPerfLog().appStartTime));
                    PerfLogManager.getInstance().getAppPerfLog().appStartTime = -1;
                }
                if(PerfLogManager.getInstance().getAppPerfLog().activityStartTime > 0){
                    event.addExtParam("activityStart", String.valueOf(PerfLogManager.getInstance().getAppPerfLog().activityStartTime));
                    PerfLogManager.getInstance().getAppPerfLog().activityStartTime = -1;
                }
                if(PerfLogManager.getInstance().getAppPerfLog().prerpcStartTime > 0){
                    event.addExtParam("preloadRpcStart", String.valueOf(PerfLogManager.getInstance().getAppPerfLog().prerpcStartTime));
                    PerfLogManager.getInstance().getAppPerfLog().prerpcStartTime = -1;
                }
                if(PerfLogManager.getInstance().getAppPerfLog().prerpcEndTime > 0){
                    event.addExtParam("preloadRpcEnd", String.valueOf(PerfLogManager.getInstance().getAppPerfLog().prerpcEndTime));
                    PerfLogManager.getInstance().getAppPerfLog().prerpcEndTime = -1;
                }
                event.addExtParam("useCombination", ServerConfig.enableNativeCard() ? "Y" : "N");
            }

            if(loseWindowFocus > 0){
                event.addExtParam("loseWindowFocus", String.valueOf(loseWindowFocus));
                loseWindowFocus = -1;
            }
            if(pagePaused > 0){
                event.addExtParam("paused", String.valueOf(pagePaused));
                pagePaused = -1;
            }

            event.addExtParam("searchId", this.searchId);
            event.addExtParam("sessionId", SessionManager.getSessionId());
            event.addExtParam("resource", SessionManager.getEntranceId());

            // The query is URL-encoded and attached only for "result" and "tab" scenes.
            if(!TextUtils.isEmpty(query) && (TextUtils.equals(scene, "result") || TextUtils.equals(scene, "tab"))){
                event.addExtParam("query", URLEncoder.encode(query));
            }
            event.addExtParam("APG_config_cube_optimize_ab", ServerConfig.getCSOptimizeConfig());

            if(extValues != null && !extValues.isEmpty()){
                for(String key : extValues.keySet()){
                    event.addExtParam(key, extValues.get(key));
                }
            }

            if(timeStampMap != null && !timeStampMap.isEmpty()){
                for(String key : timeStampMap.keySet()){
                    event.addExtParam(key, String.valueOf(timeStampMap.get(key)));
                }
            }

            // Only rendered cards are serialized, joined with ";", each as
            // templateId|index|type|create|startBind|endBind|endRender. Example: two rendered
            // cards give "a|0|…;b|1|…". If no card finished rendering, an empty string is sent.
            if(cardDetails != null && !cardDetails.isEmpty()){
                StringBuilder stringBuilder = new StringBuilder();
                for(int i=0; i<cardDetails.size(); i++){
                    ItemPerfModel itemPerfModel = cardDetails.get(i);
                    if(itemPerfModel.endRender >= 0){
                        if(!TextUtils.isEmpty(stringBuilder)){
                            stringBuilder.append(";");
                        }
                        stringBuilder.append(itemPerfModel.templateId);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.index);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.type);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.create);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.startBind);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.endBind);
                        stringBuilder.append("|");
                        stringBuilder.append(itemPerfModel.endRender);
                    }
                }
                event.addExtParam("cardDetail", stringBuilder.toString());
            }
            event.build().send();

            // Resets the scene to "". Further logTime and logScene calls are then rejected until
            // changeToScene sets a new scene.
            this.clearAll();
        }catch (Exception e){
            LogUtils.e(TAG, this.scene + "-" + e.getMessage());
        }
    }
}
