/*
 * Turns a card script's "filterRpc" event into a filtered reload of the card feed. isMatch has to
 * run first. It parses the event's data object into fields: group type, fixed-position flag,
 * target card id, clear-list flag, skip condition and source card. execute later reads those same
 * fields on the UI thread to call startFilter and then fetchData for the group type. The fetch
 * reports back through the DataHandler from getFilterDataHandler, which sends cards to
 * showFilterResult, or an empty or error status to updateFilterStatus.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.alkb.feed.FeedHandler;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.rpc.FetchDataInterface2;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 筛选处理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FilterFunc implements FuncInterface {

    /**
     * Value of the JSON "eventId" that isMatch accepts; any other id leaves the event unmatched.
     */
    private static final String FILTER_RPC = "filterRpc";
    private static final String TAG = "FilterFunc";
    /**
     * These fields hold the most recent matching event and are read later by execute and the
     * callbacks; fixedPostition, noNeedClearList and the skip pair keep an earlier event's values
     * when a later event omits their keys.
     */
    CSCardInstance curCardInstance;
    FeedHandler filterFeedHandler;
    FetchDataInterface2 filterFecthDataInterface;
    String groupType;
    boolean fixedPostition;
    String targetCardId;
    String skipTargetKey;
    String skipTargetValue;
    RecyclerView feedView;

    /**
     * Starts false and is changed only by isMatch, and only when AlipassBizConfig allows it;
     * execute sends it to startFilter as the string "true" or "false".
     */
    boolean noNeedClearList = false;

    /**
     * Callback handed out by getFilterDataHandler to the data source; onDestory sets it to null,
     * so the getter returns null afterwards.
     */
    private DataHandler filterDataHandler = new DataHandler() {
        @Override
        public void onResult(List<CSCardInstance> filterCards, Object dataStatus, Object extra) {
            onFilterResult(filterCards, dataStatus, extra);
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onEmpty(String resultStr) {
            // An empty result is reported as dataStatus "empty" plus the message, tied to the card
            // and target id from the last match.
            HashMap<String, String> dataStatus = new HashMap<>();
            dataStatus.put("dataStatus", "empty");
            dataStatus.put("errorMsg", resultStr);
            // The status update needs the originating card, so nothing is reported before any
            // match or after onDestory clears the handler.
            if (filterFeedHandler != null && curCardInstance != null) {
                filterFeedHandler.updateFilterStatus(curCardInstance, targetCardId, dataStatus);
            }
        }

        @Override
        public void onError(int errCode, String resultStr) {

            HashMap<String, String> dataStatus = new HashMap<>();
            dataStatus.put("dataStatus", "error");
            // The numeric code is sent as a string, for example 404 becomes "404".
            dataStatus.put("errorType", errCode + "");
            dataStatus.put("errorMsg", resultStr);
            if (filterFeedHandler != null && curCardInstance != null) {
                filterFeedHandler.updateFilterStatus(curCardInstance, targetCardId, dataStatus);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Forwards the group type and fixed-position flag from the last match so the handler knows
     * where to place results; dataStatus is converted by AlipassHelper.listDataStatus first.
     */
    final void onFilterResult(List<CSCardInstance> filterCards, Object dataStatus, Object extra) {

        if (filterFeedHandler != null) {
            filterFeedHandler.showFilterResult(filterCards, groupType, fixedPostition, AlipassHelper.listDataStatus(dataStatus), extra);
        }
    }

    public FilterFunc(RecyclerView feedView, FeedHandler filterFeedHandler, FetchDataInterface2 filterFecthDataInterface) {
        // Fixed position defaults to true, and an event without "fixPosition" keeps the current
        // value.
        this.fixedPostition = true;
        this.feedView = feedView;
        this.filterFecthDataInterface = filterFecthDataInterface;
        this.filterFeedHandler = filterFeedHandler;
    }


    @Override
    public boolean execute(Object eventData, CardViewHanderInterface cardViewHander) {
        // Other event types return false, meaning not handled.
        if (eventData instanceof FlexJSApiDataEvent) {
            // Missing collaborators, such as after onDestory, still return true, so the event is
            // consumed without filtering.
            if (feedView == null || filterFeedHandler == null || filterFecthDataInterface == null) {
                AlipassLogger.info(TAG, "any null");
                return true;
            }
            try {
                // Posting queues the work on the view's thread; execute returns true before
                // startFilter and fetchData actually run.
                feedView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because onDestory may clear the references between posting
                        // and running.
                        if (feedView == null || filterFeedHandler == null || filterFecthDataInterface == null) {
                            return;
                        }
                        HashMap<String, String> extrasMap = new HashMap<>();
                        // The filter starts in the "empty" status until results arrive.
                        extrasMap.put("dataStatus", "empty");
                        extrasMap.put("noNeedClearList", noNeedClearList + "");
                        // startFilter runs before fetchData so the handler is prepared before
                        // results come back through filterDataHandler.
                        filterFeedHandler.startFilter(curCardInstance, targetCardId, groupType, fixedPostition, skipTargetKey, skipTargetValue, extrasMap);
                        filterFecthDataInterface.fetchData(groupType);

                        AlipassLogger.info(TAG, "execute");

                    }
                });
            } catch (Exception e) {
                // Only a failure to post reaches here, and it reports the event as not handled.
                LogUtils.logCardException(TAG, e);
                return false;
            }

            return true;
        } else {
            return false;
        }

    }

    @Override
    public String eventType() {
        return "EVENT_CS_JS";
    }

    public DataHandler getFilterDataHandler() {
        return filterDataHandler;
    }

    @Override
    public boolean isMatch(Object eventData) {
        // Stays false unless eventId is "filterRpc" and a "data" object exists; exceptions from
        // reading the JSON are logged and also give false.
        boolean match = false;
        if (eventData instanceof FlexJSApiDataEvent) {
            FlexJSApiDataEvent jsApiDataEventActionResult = (FlexJSApiDataEvent) eventData;
            JSONObject jsonObject = jsApiDataEventActionResult.jsonObject;
            if (jsonObject == null) {
                AlipassLogger.info(TAG, "jsonObject == null");
                return match;
            }

            try {
                String eventId = jsonObject.getString("eventId");

                if (FILTER_RPC.equals(eventId)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        groupType = data.getString("groupType");
                        // The containsKey guard keeps the previous or default value when the key
                        // is absent.
                        if (data.containsKey("fixPosition")) {
                            fixedPostition = data.getBoolean("fixPosition");
                        }
                        targetCardId = data.getString("targetCardId");

                        // When the config disables the flag, "noNeedClearList" is ignored and the
                        // field keeps its last value.
                        if(!AlipassBizConfig.isNoNeedClearListDisabled()){
                        if (data.containsKey("noNeedClearList")) {
                            noNeedClearList = data.getBoolean("noNeedClearList");
                        }
                        }

                        // The skip key and value are replaced only when a "skipCondition" object
                        // is present.
                        JSONObject skipCondition = data.getJSONObject("skipCondition");
                        if(skipCondition != null){

                            skipTargetKey = skipCondition.getString("targetKey");
                            skipTargetValue = skipCondition.getString("targetValue");

                        }

                        // The card that raised the event becomes the subject of later status
                        // updates.
                        curCardInstance = ((FlexJSApiDataEvent) eventData).csCardInstance;
                        match = true;
                    } else {
                        AlipassLogger.info(TAG, "data == null");
                    }
                }

            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
        return match;
    }

    @Override
    public void onDestory() {
        // Both the pending runnable and the empty/error callbacks check these references for null
        // after teardown.
        filterFeedHandler = null;
        filterFecthDataInterface = null;
        filterDataHandler = null;
        feedView = null;
    }
}
