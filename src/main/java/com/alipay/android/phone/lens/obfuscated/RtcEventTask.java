/*
 * Carries one string from an RTC session to a WorldModelViewModel and handles it as a Runnable.
 * With non-zero mode the string is an event id, which is wrapped into a CONTROL JSON command and
 * sent through sendCommandMessage. With zero mode it is an incoming event payload. It is first
 * parsed as an authorization event to record a connection success, then read as plain JSON to
 * record events 3 and 4. Records go out as BuryPointRunnable or LingWorldRecordRunnable instances
 * run through CommonUtils.executeNormal, and each is reported to DexAOPEntry as created. run()
 * picks between DexAOPEntry and the private body based on a DexAOPCenter flag.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.android.phone.multimedia.rtcapi.interf.event.AuthContent;
import com.alipay.android.phone.multimedia.tools.EventParser;
import com.alipay.android.phone.multimedia.tools.RtcEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import org.json.JSONObject;

public final class RtcEventTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Non-zero sends a control event, zero handles an incoming RTC event
    public final int mode;
    public final WorldModelViewModel viewModel;
    /**
     * Holds the event id in control mode and the raw event text in handling mode; the JSON record
     * step skips it when null or empty.
     */
    public final String eventData;

    public RtcEventTask(WorldModelViewModel worldModelViewModel, String eventData, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{worldModelViewModel, eventData, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (WorldModelViewModel) code.getFieldValue(1);
                this.eventData = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = worldModelViewModel;
        this.eventData = eventData;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Control mode builds {"type":"CONTROL","event":<eventData>} and passes its string
            // form to sendCommandMessage.
            if (this.mode != 0) {
                WorldModelViewModel worldModelViewModel = this.viewModel;
                String eventId = this.eventData;
                LogCatLog.d("WorldModelViewModel", "sendEventMessage, run, eventId=" + eventId);
                String command;
                try {
                    JSONObject json = new JSONObject();
                    json.put("type", "CONTROL");
                    json.put("event", eventId);
                    command = json.toString();
                } catch (Throwable th) {
                    LogCatLog.e("WorldModelViewModel", "sendEventMessage, run", th);
                    return;
                }
                worldModelViewModel.sendCommandMessage(command);
            } else {
                WorldModelViewModel worldModelViewModel = this.viewModel;
                // A null parse result, or one whose link is not ready, skips the
                // connection-success record; the rest of the handling still runs.
                AuthContent authContent = EventParser.INS.parseEvent(RtcEvent.EVENT_Authorization, this.eventData, AuthContent.class);
                if (authContent != null && authContent.isLinkReady()) {
                    LogCatLog.d("WorldModelViewModel", "onNotifyEvent, link ready, mTid=" + worldModelViewModel.mTid);
                    String queryId = worldModelViewModel.mQueryId;
                    String taskId = worldModelViewModel.mTid;
                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldRTCT2ConnectSuccess, queryId=" + queryId + ", tid=" + taskId);
                    // mQueryId and mTid are read now and passed in as values, so the record
                    // carries the ids the view model holds at this moment, not when the runnable
                    // executes.
                    BuryPointRunnable buryPointRunnable = new BuryPointRunnable(1, queryId, taskId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryPointRunnable);
                    CommonUtils.executeNormal(buryPointRunnable);
                }
                // The same payload is read again as plain JSON, regardless of the authorization
                // result, so one event can produce both kinds of record.
                String message = this.eventData;
                try {
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject eventJson = new JSONObject(message);
                        // A missing or non-numeric "event" becomes -1 and skips recording; only 3
                        // and 4 go further.
                        int optInt = eventJson.optInt("event", -1);
                        if (optInt == 3 || optInt == 4) {
                            // The "content" value is itself JSON text. An empty or missing string
                            // skips recording, and malformed text throws into the catch below.
                            String optString = eventJson.optString("content");
                            if (!TextUtils.isEmpty(optString)) {
                                JSONObject contentJson = new JSONObject(optString);
                                // Both events build the same runnable from the query id and the
                                // parsed content; the last argument is 1 for event 3 and 0 for
                                // event 4.
                                if (optInt == 3) {
                                    String queryId = worldModelViewModel.mQueryId;
                                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldRTCEvent3, queryId=" + queryId + ", content=" + contentJson);
                                    LingWorldRecordRunnable recordRunnable = new LingWorldRecordRunnable(queryId, contentJson, 1);
                                    DexAOPEntry.java_lang_Runnable_newInstance_Created(recordRunnable);
                                    CommonUtils.executeNormal(recordRunnable);
                                } else {
                                    String queryId = worldModelViewModel.mQueryId;
                                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldRTCEvent4, queryId=" + queryId + ", content=" + contentJson);
                                    LingWorldRecordRunnable recordRunnable = new LingWorldRecordRunnable(queryId, contentJson, 0);
                                    DexAOPEntry.java_lang_Runnable_newInstance_Created(recordRunnable);
                                    CommonUtils.executeNormal(recordRunnable);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    LogCatLog.e("WorldModelViewModel", "recordRTCEvents", th);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of DexAOPCenter.sFlag is set, the body is skipped here and
            // DexAOPEntry receives the class and this instance instead.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RtcEventTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as unchecked at the call site, so the original Throwable, checked or not, is
     * thrown without a wrapper.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
