/*
 * Hands the card SDK one CSEventListener and one CSJSApiListener, and both feed into dispatch.
 * Dispatch tries the high-priority list and then the normal list, each in registration order. A
 * func is considered only when its eventType is EVENT_CS_JS exactly for script calls, and the
 * search moves on past any func whose execute returns false. Channel, session and biz code set
 * through the setters are copied into each FlexManualLogHandler when it is made, so they must be
 * set before getManualLogHandler is called.
 */
package com.alipay.mobile.alipassapp.alkb.flex.event;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.alkb.flex.log.FlexManualLogHandler;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSJSApiListener;
import com.alipay.mobile.antcardsdk.api.CSJSCallback;
import com.alipay.mobile.antcardsdk.api.model.CSEvent;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A card page's event hub: card events (CSEvent) and card script calls (EVENT_CS_JS, as
 * FlexJSApiDataEvent) go to the registered funcs, high-priority ones first; the first func that
 * matches and handles an event ends it. Also makes the page's exposure log handlers.
 */
public class EventManager {
    /**
     * The event type a func returns to receive script calls instead of card events.
     */
    public static final String EVENT_CS_JS = "EVENT_CS_JS";
    private final Context context;
    /**
     * Copy-on-write lists let a func be registered, or the lists cleared, while a dispatch is
     * iterating, without disturbing that dispatch, which walks a snapshot.
     */
    private final List<FuncInterface> highPriorityFuncs = new CopyOnWriteArrayList<>();
    private final List<FuncInterface> funcs = new CopyOnWriteArrayList<>();
    private CardViewHanderInterface feedContainer;
    private String spmAB;
    private String chInfo;
    private String bizCode;
    private String alipassSessionId;
    private String alipassSource;
    private String lastInnerSource;

    private final CSEventListener csEventListener = new CSEventListener() {
        @Override
        public void onEvent(CSEvent event) {
            dispatch(event, false);
        }
    };

    private final CSJSApiListener csJSApiListener = new CSJSApiListener() {
        @Override
        public void submitJsDataAsync(JSONObject data, CSCardInstance cardInstance, CSJSCallback callback) {
            // The SDK callback travels inside the event, and whether and when it is invoked is up
            // to the func that handles it.
            dispatch(new FlexJSApiDataEvent(data, cardInstance, callback), true);
        }

        @Override
        public String submitJsDataSync(JSONObject data, CSCardInstance cardInstance) {
            // The sync answer is the text "true" or "false" for whether a func handled the call,
            // and no callback is passed along.
            return String.valueOf(dispatch(new FlexJSApiDataEvent(data, cardInstance, null), true));
        }
    };

    public EventManager(CardViewHanderInterface feedContainer, Context context, String spmAB) {
        this.feedContainer = feedContainer;
        this.context = context;
        this.spmAB = spmAB;
    }

    public void registerCsFun(FuncInterface func) {
        if (func != null) {
            funcs.add(func);
        }
    }

    public void registerHighPriorityFunc(FuncInterface func) {
        if (func != null) {
            highPriorityFuncs.add(func);
        }
    }

    /** Whether a func handled the event: script calls go to EVENT_CS_JS funcs, card events to the others. */
    boolean dispatch(Object event, boolean fromScript) {
        // High-priority funcs are tried before all normal ones, so a high-priority func that
        // handles an event hides it from the normal list.
        for (List<FuncInterface> list : new List[]{highPriorityFuncs, funcs}) {
            for (FuncInterface func : list) {
                // Comparing the EVENT_CS_JS test with fromScript sends script calls only to
                // EVENT_CS_JS funcs and card events only to the rest. isMatch is checked before
                // execute, and an execute that returns false lets the next func try.
                if (EVENT_CS_JS.equals(func.eventType()) == fromScript && func.isMatch(event)
                        && func.execute(event, feedContainer)) {
                    return true;
                }
            }
        }
        return false;
    }

    public CSEventListener getCSEventListener() {
        return csEventListener;
    }

    public CSJSApiListener getCSJSApiListener() {
        return csJSApiListener;
    }

    /**
     * Uses the value from setBizCode as the biz type, which is null if setBizCode was never
     * called.
     */
    public FlexManualLogHandler getManualLogHandler(String spmAB) {
        return getManualLogHandler(spmAB, bizCode);
    }

    public FlexManualLogHandler getManualLogHandler(String spmAB, String bizType) {
        // Values are copied at this point, so later setter calls do not reach handlers already
        // made.
        return new FlexManualLogHandler(spmAB, bizType, chInfo, alipassSessionId, alipassSource, lastInnerSource);
    }

    public void setFeedContainer(CardViewHanderInterface feedContainer) {
        this.feedContainer = feedContainer;
    }

    public void setSpmAB(String spmAB) {
        this.spmAB = spmAB;
    }

    public void setChInfo(String chInfo) {
        this.chInfo = chInfo;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setSessionParams(String alipassSessionId, String alipassSource, String lastInnerSource) {
        this.alipassSessionId = alipassSessionId;
        this.alipassSource = alipassSource;
        this.lastInnerSource = lastInnerSource;
    }

    /**
     * Each func gets onDestory before the lists are cleared. After that, dispatch finds no funcs
     * and returns false for every event.
     */
    public void onDestroy() {
        for (FuncInterface func : highPriorityFuncs) {
            func.onDestory();
        }
        for (FuncInterface func : funcs) {
            func.onDestory();
        }
        highPriorityFuncs.clear();
        funcs.clear();
        feedContainer = null;
    }
}
