/*
 * Handles card JavaScript events whose eventId is "updateCardData". isMatch parses the event and
 * stores the target card id and changed data in fields, and execute then queues a task on the feed
 * RecyclerView that applies those stored values. The task forwards any "filter" value to the
 * filter fetch interface, then sends the changed data to the matching card instance as an
 * "updateTemplateData" notification and invokes the event's JS callback. isMatch must therefore
 * run before execute, and onDestory clears the shared fields. Each public method first lets the
 * hot-patch redirect handle the call.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.rpc.FetchDataInterface2;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.antcardsdk.api.CSJSCallback;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class UpdateCardDataFunc implements FuncInterface {
    private final static String TAG = "UpdateCardDataFunc";
    private static final String UPDATE_CARD_DATA = "updateCardData";
    // Hot-patch redirect; when set, calls may be handled by a patch instead of the code below
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by isMatch from data.changedData, and null when that key is absent. While it is null the
     * queued task does nothing.
     */
    JSONObject changedData;
    /**
     * Set by isMatch. A null or empty id skips the card notification but not the filter update.
     */
    String targetCardId;
    private RecyclerView feedView;
    CardViewHanderInterface cardViewHanderInterface;
    FetchDataInterface2 filterFecthDataInterface;

    /**
     * If a patch supplies constructor code, that code runs after super and the fields below stay
     * unset.
     */
    public UpdateCardDataFunc(RecyclerView feedView, CardViewHanderInterface cardViewHanderInterface, FetchDataInterface2 filterFecthDataInterface) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{feedView, cardViewHanderInterface, filterFecthDataInterface});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.feedView = feedView;
        this.cardViewHanderInterface = cardViewHanderInterface;
        this.filterFecthDataInterface = filterFecthDataInterface;
    }

    @Override
    public String eventType() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Events are routed first by this type string, and isMatch then narrows them to the
        // updateCardData id.
        return "EVENT_CS_JS";
    }

    @Override
    public boolean isMatch(Object o) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, patchRedirect, "7", Object.class, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (o instanceof FlexJSApiDataEvent) {
            FlexJSApiDataEvent event = (FlexJSApiDataEvent) o;
            JSONObject jsonObject = event.jsonObject;
            if (jsonObject == null) {
                AlipassLogger.debug(TAG, "skip, jsonObject is null");
                return false;
            }
            try {
                String eventId = jsonObject.getString("eventId");
                if (UPDATE_CARD_DATA.equals(eventId)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        // Both values may come back null if their keys are missing, and true is
                        // still returned.
                        targetCardId = data.getString("targetCardId");
                        AlipassLogger.debug(TAG, "targetCardId : " + targetCardId);
                        changedData = data.getJSONObject("changedData");
                        return true;
                    } else {
                        AlipassLogger.debug(TAG, "skip, data is null");
                    }
                }
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
        return false;
    }

    @Override
    public boolean execute(final Object o, final CardViewHanderInterface viewHandler) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{o, viewHandler, Object.class, CardViewHanderInterface.class, Boolean.TYPE},
                    this, patchRedirect, "6");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (o instanceof FlexJSApiDataEvent) {
            final FlexJSApiDataEvent event = (FlexJSApiDataEvent) o;
            try {
                if (feedView != null) {
                    Runnable updateTask = new Runnable() {
                        @Override
                        public void run() {
                            // The task reads the fields when it runs, not when it is posted. It
                            // uses whatever a later isMatch or onDestory left there, and after
                            // onDestory the null references make it a no-op.
                            if (cardViewHanderInterface != null && changedData != null && filterFecthDataInterface != null) {
                                try {
                                    if (changedData.containsKey("filter")) {
                                        // The filter update happens even when targetCardId is
                                        // empty or the card is not found.
                                        filterFecthDataInterface.updateFilter(changedData.getString("filter"));
                                        AlipassLogger.debug(TAG, "contains filter");
                                    }
                                    if (!TextUtils.isEmpty(targetCardId)) {
                                        CSCardInstance cell = cardViewHanderInterface.findCardInstance(targetCardId);
                                        if (cell != null) {
                                            // Copies every key into a plain Map. For example,
                                            // changedData {"filter":"a","title":"b"} yields both
                                            // entries, so the card also receives the filter key.
                                            Map<String, Object> map = new HashMap<>();
                                            Set<String> keySet = changedData.keySet();
                                            for (String key : keySet) {
                                                map.put(key, changedData.get(key));
                                            }
                                            cell.postNotification("updateTemplateData", map);
                                            // The callback is invoked with null only after a found
                                            // card has been notified. If no card is found, the JS
                                            // side gets no callback.
                                            CSJSCallback jsCallback = event.jsCallback;
                                            if(jsCallback != null) {
                                                jsCallback.invoke(null);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AlipassLogger.error(TAG, e);
                                }
                            }
                        }
                    };
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
                    // View.post puts the task on the UI thread's message queue, so the card update
                    // runs on the thread that owns the views.
                    feedView.post(updateTask);
                    return true;
                } else {
                    AlipassLogger.debug(TAG, "didnt execute, feedView is null");
                }
            } catch (Exception e) {
                LogUtils.logCardException(TAG, e);
            }
        }
        return false;
    }

    @Override
    public void onDestory() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "8", Void.TYPE).isSupported) {
            return;
        }
        // Dropping every reference means any task that was queued but has not yet run finds null
        // fields and skips its work.
        feedView = null;
        changedData = null;
        targetCardId = null;
        cardViewHanderInterface = null;
        filterFecthDataInterface = null;
    }

}
