/*
 * Records telemetry for the lens feature through static methods. Each method first checks the
 * shared static hook changeQuickRedirect and returns early when PatchProxy reports the call as
 * supported. Otherwise it logs its arguments to LogCat under the tag "BuryRecord_Lens" and then
 * does one of two things: the scheme-capture methods bump a PerfMonitorManager counter directly,
 * and the rest pack their arguments into a task object, pass it to DexAOPEntry and hand it to
 * CommonUtils.executeNormal. getFrameFps is the only method that returns a value: a configured
 * frame rate with a fallback. The methods share no other state and need no call order among
 * themselves.
 */
package com.alipay.android.phone.lens.bury;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.obfuscated.CallbackRunnable;
import com.alipay.android.phone.lens.obfuscated.LiveRtcFailedRecorder;
import com.alipay.android.phone.lens.obfuscated.DeferredActionRunnable;
import com.alipay.android.phone.lens.obfuscated.RecordAigcRequestTask;
import com.alipay.android.phone.lens.obfuscated.LiveBuryRecordTask;
import com.alipay.android.phone.lens.obfuscated.LiveCardUiRecordTask;
import com.alipay.android.phone.lens.obfuscated.LiveBuryRecordRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldTrackRecordTask;
import com.alipay.android.phone.lens.obfuscated.LiveUiBuryRecordTask;
import com.alipay.android.phone.lens.obfuscated.WebErrorReporter;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask3;
import com.alipay.android.phone.lens.obfuscated.SwitchRecordTask;
import com.alipay.android.phone.lens.obfuscated.LiveBuryRecordTask2;
import com.alipay.android.phone.lens.obfuscated.GrpcErrorRecorder;
import com.alipay.android.phone.lens.obfuscated.AmaEndTrackTask;
import com.alipay.android.phone.lens.obfuscated.WorldModelRunnable;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask4;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class BuryRecord {
    public static long recordStartTime;
    public static long recordEndTime;
    // Hot-patch hook: when set, a patched implementation may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuryRecord() {
    }

    /**
     * Counts one "start" event on the same counter id that the download-fail and blocked methods
     * use. Only the "action" value in the extra map tells the three apart.
     */
    public static void recordSchemeCaptureStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // PatchProxy gets the hook, the id string "21" and the return type. If the result is
        // supported, the patched path has handled the call and none of the code below runs.
        if (redirect != null && PatchProxy.proxy(null, redirect, "21", void.class).isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens","recordSchemeCaptureStart");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("action", "start");
        // The counter is bumped by 1 per call. The extra map carries the event detail: here just
        // action=start.
        PerfMonitorManager.commonCount("4109", 1, extra);
    }

    /**
     * Same counter as recordSchemeCaptureStart, with action=download_fail and the failing URL
     * attached.
     */
    public static void recordSchemeCaptureDownloadFail(String imgsUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // For one-argument methods the hook gets the argument, a null receiver (the methods are
        // static), the id, the parameter type and the return type, in that order.
        if (redirect != null && PatchProxy.proxy(imgsUrl, null, redirect, "20", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureDownloadFail, imageUrl=" + imgsUrl);

        HashMap<String, String> extra = new HashMap<>();
        extra.put("action", "download_fail");
        // A null URL is stored as an empty string, so the extra map never holds a null value.
        extra.put("imageUrl", imgsUrl == null ? "" : imgsUrl);
        PerfMonitorManager.commonCount("4109", 1, extra);
    }

    /**
     * Writes a warning log only. Unlike its neighbours, it has no hook check and bumps no counter.
     */
    public static void recordBlockedImageUrl(String imgsUrl) {
        LogCatLog.w("BuryRecord_Lens", "blockedImageUrl=" + imgsUrl);
    }

    /**
     * Same counter as the other scheme-capture methods, with action=blocked. A null URL again
     * becomes an empty string.
     */
    public static void recordSchemeCaptureBlocked(String imgsUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(imgsUrl, null, redirect, "19", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordSchemeCaptureBlocked, imageUrl=" + imgsUrl);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("action", "blocked");
        extra.put("imageUrl", imgsUrl == null ? "" : imgsUrl);
        PerfMonitorManager.commonCount("4109", 1, extra);
    }




    /**
     * Returns the frame rate as a string and does not parse it. For example, a config value of
     * "30" returns "30", while a missing or empty config value returns "60".
     */
    public static String getFrameFps() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook handles the call, its result object is cast to String and returned as
            // it is. The config lookup is then skipped.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "0", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String configValue = AlipayUtils.getConfigValue("CONFIG_RTC_FRAME_FPS");
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to "60". A
        // non-numeric config string is returned unchanged.
        return (!TextUtils.isEmpty(configValue)) ? configValue : "60";
    }




    /**
     * The whole body sits in a try block. Any throwable, checked or not, reaches the caller
     * unchanged through sneakyThrow, and this method still declares no checked exceptions.
     */
    public static void recordEmeraldLiveCardTrack(JSONObject data) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(data, null, redirect, "4", JSONObject.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveCardTrack, trackData=" + data);
            // The JSON object is handed to the task by reference, so the recording uses whatever
            // the object holds when the task runs. The trailing 0 is a constructor argument of the
            // task class.
            EmeraldTrackRecordTask runnable = new EmeraldTrackRecordTask(data, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            // Writing "throw" in front of the call lets the compiler see that the catch block
            // ends, although sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Records a content switch for the activity identified by activityHashCode. The recording
     * happens inside SwitchRecordTask, not in this method.
     */
    public static void recordSwitchContent(int activityHashCode, String sceneTraceId, String entityId, String filterId, String filterName, int batchId, String displayEntityName, String imageUrl) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // For methods with several parameters, the hook gets one Object array. It holds the
            // argument values in parameter order, then each parameter's type in the same order,
            // then void.class. The array is followed by a null receiver and an id that no other
            // method in this class uses. Values and types must stay in step with the signature.
            if (redirect != null && PatchProxy.proxy(new Object[]{activityHashCode, sceneTraceId, entityId, filterId, filterName, batchId, displayEntityName, imageUrl, int.class, String.class, String.class, String.class, String.class, int.class, String.class, String.class, void.class}, null, redirect, "22").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordSwitchContent, activityHashCode=" + activityHashCode + ", sceneTraceId=" + sceneTraceId + ", entityId=" + entityId + ", filterId=" + filterId + ", filterName=" + filterName + ", batchId=" + batchId + ", displayEntityName=" + displayEntityName + ", imageUrl=" + imageUrl);
            // The constructor's argument order is not this method's order: imageUrl comes before
            // displayEntityName, activityHashCode moves near the end, and a fixed 1 comes last.
            // Match the constructor, not the parameter list, when editing.
            Runnable runnable = new SwitchRecordTask(sceneTraceId, entityId, filterId, filterName, batchId, imageUrl, displayEntityName, activityHashCode, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Declares throws Throwable instead of using the try/sneakyThrow wrapper, so callers must
     * handle or declare it.
     */
    public static void recordSync(int activityHashCode, int version, String sceneTraceId, String filterTraceId, String resultCode, String entityId, String filterId, String batchId, String displayEntityName, String imageUrl, String token, String queryTraceId, boolean isFirst, boolean suppressError) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{activityHashCode, version, sceneTraceId, filterTraceId, resultCode, entityId, filterId, batchId, displayEntityName, imageUrl, token, queryTraceId, isFirst, suppressError, int.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class, void.class}, null, redirect, "23").isSupported) {
            return;
        }
        // The log line leaves out token and suppressError, although both are passed on to the
        // task.
        LogCatLog.d("BuryRecord_Lens", "recordSync, activityHashCode=" + activityHashCode + ", sceneTraceId=" + sceneTraceId + ", filterTraceId=" + filterTraceId + ", version=" + version + ", resultCode=" + resultCode + ", entityId=" + entityId + ", filterId=" + filterId + ", batchId=" + batchId + ", displayEntityName=" + displayEntityName + ", imageUrl=" + imageUrl + ", queryTraceId=" + queryTraceId + ", isFirst=" + isFirst);
        // Argument order differs from the parameters here too. version comes before
        // activityHashCode, and queryTraceId comes before token.
        Runnable runnable = new BuryRecordTask4(version, activityHashCode, sceneTraceId, filterTraceId, resultCode, entityId, filterId, batchId, displayEntityName, imageUrl, queryTraceId, token, isFirst, suppressError);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Records a web view result with its code and message for one activity. The six arguments
     * reach WebErrorReporter in the same order.
     */
    public static void recordWebView(int activityHashCode, String sceneTraceId, String entityId, String resultCode, String msg, String imageUrl) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{activityHashCode, sceneTraceId, entityId, resultCode, msg, imageUrl, int.class, String.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "24").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordWebView, activityHashCode=" + activityHashCode + ", sceneTraceId=" + sceneTraceId + ", entityId=" + entityId + ", resultCode=" + resultCode + ", msg=" + msg + ", imageUrl=" + imageUrl);
            // The reporter is created under its own type and then used only as a task handed to
            // executeNormal, like the plain Runnable locals in the other methods.
            WebErrorReporter runnable = new WebErrorReporter(activityHashCode, sceneTraceId, entityId, resultCode, msg, imageUrl);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Logs the text under the name errorMsg and passes it, with the activity hash, to a task. The
     * trailing 0 is a fixed constructor argument.
     */
    public static void recordGazeError(int activityHashCode, String text) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{activityHashCode, text, int.class, String.class, void.class}, null, redirect, "5").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordGazeError, activityHashCode=" + activityHashCode + ", errorMsg=" + text);
            // text comes first and activityHashCode second, the reverse of this method's parameter
            // order.
            Runnable runnable = new DeferredActionRunnable(text, activityHashCode, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * application must be non-null. String.concat throws NullPointerException on a null argument,
     * and that exception is rethrown to the caller before any task is created.
     */
    public static void recordCommonApplicationNotification(String application) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(application, null, redirect, "3", String.class, void.class).isSupported) {
                return;
            }
            // concat is used where the other methods use "+". Unlike "+", it does not turn null
            // into the text "null".
            LogCatLog.d("BuryRecord_Lens", "recordCommonApplicationNotification, name=".concat(application));
            Runnable runnable = new BuryRecordTask3(application, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }



    /**
     * Records one AIGC generation request together with its outcome. success and resultCode are
     * passed through separately, and nothing here checks that they agree.
     */
    public static void recordRequestAigcGeneration(String intentId, String intentType, String intentName, String requestId, String traceId, boolean success, String resultCode, String msg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{intentId, intentType, intentName, requestId, traceId, success, resultCode, msg, String.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, void.class}, null, redirect, "18").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordRequestAigcGeneration, intentId=" + intentId + ", intentType=" + intentType + ", intentName=" + intentName + ", requestId=" + requestId + ", traceId=" + traceId + ", success=" + success + ", resultCode=" + resultCode + ", msg=" + msg);
            // The eight arguments reach RecordAigcRequestTask in the same order as this method's
            // parameters.
            final Runnable runnable = new RecordAigcRequestTask(intentId, intentType, intentName, requestId, traceId, success, resultCode, msg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Differs from recordAIGCGenerateRPCFailed only in its hook id ("2" against "1"), its log
     * prefix and the last WorldModelRunnable argument (0 here).
     */
    public static void recordAIGCGenerateRPCSuccess(String intentId, String intentType, String intentName, String requestId, String traceId, String resultCode, String msg) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{intentId, intentType, intentName, requestId, traceId, resultCode, msg, String.class, String.class, String.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordAIGCGenerateRPCSuccess, intentId=" + intentId + ", intentType=" + intentType + ", intentName=" + intentName + ", requestId=" + requestId + ", traceId=" + traceId + ", resultCode=" + resultCode + ", msg=" + msg);
        // The trailing 0 is the only value that separates this success record from the failure
        // record built by the sibling method with 1.
        Runnable runnable = new WorldModelRunnable(intentId, intentType, intentName, requestId, traceId, resultCode, msg, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Failure counterpart of recordAIGCGenerateRPCSuccess. It takes the same seven string
     * parameters in the same order.
     */
    public static void recordAIGCGenerateRPCFailed(String intentId, String intentType, String intentName, String requestId, String traceId, String resultCode, String msg) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{intentId, intentType, intentName, requestId, traceId, resultCode, msg, String.class, String.class, String.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "1").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordAIGCGenerateRPCFailed, intentId=" + intentId + ", intentType=" + intentType + ", intentName=" + intentName + ", requestId=" + requestId + ", traceId=" + traceId + ", resultCode=" + resultCode + ", msg=" + msg);
        // Same constructor as the success path, with 1 as the final argument.
        Runnable runnable = new WorldModelRunnable(intentId, intentType, intentName, requestId, traceId, resultCode, msg, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Records the content of a live card: its id, title, description and photo. The four values go
     * to LiveCardUiRecordTask in parameter order.
     */
    public static void recordLiveCardUI(String mId, String title, String desc, String photo) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{mId, title, desc, photo, String.class, String.class, String.class, String.class, void.class}, null, redirect, "9").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordLiveCardUI, mId=" + mId + ", mId=" + mId + ", title=" + title + ", desc=" + desc + ", photo=" + photo + ", shopIcon=null, price=null");
            // The task receives exactly the four parameters. The shopIcon and price shown in the
            // log are not passed anywhere.
            Runnable runnable = new LiveCardUiRecordTask(mId, title, desc, photo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes seven long timing values for one AMA session in addition to its ids. Nothing here
     * checks that the values are in order, positive or non-zero. A null string argument is only
     * logged as "null" and then passed on.
     */
    public static void recordLiveAMAEnd(int amaErrorCode, long amaStart, long amaStartRecordSuccess, long amaSpeechEnd, long amaNoSpeech, long amaGetQuery, long amaGetAnswerStart, long amaGetAnswerEnd, String roomId, String sessionId, String tid, String trackToken, String chatQueryId, String extInfo, boolean isFusion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{amaErrorCode, amaStart, amaStartRecordSuccess, amaSpeechEnd, amaNoSpeech, amaGetQuery, amaGetAnswerStart, amaGetAnswerEnd, roomId, sessionId, tid, trackToken, chatQueryId, extInfo, isFusion, int.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, void.class}, null, redirect, "7").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveAMAEnd, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", trackToken=" + trackToken + ", chatQueryId=" + chatQueryId + ", extInfo=" + extInfo + ", amaErrorCode=" + amaErrorCode + ", amaStart=" + amaStart + ", amaStartRecordSuccess=" + amaStartRecordSuccess + ", amaSpeechEnd=" + amaSpeechEnd + ", amaNoSpeech=" + amaNoSpeech + ", amaGetQuery=" + amaGetQuery + ", amaGetAnswerStart=" + amaGetAnswerStart + ", amaGetAnswerEnd=" + amaGetAnswerEnd);
        // All fifteen arguments reach AmaEndTrackTask in the same order as this method's
        // parameters, with isFusion last.
        Runnable runnable = new AmaEndTrackTask(amaErrorCode, amaStart, amaStartRecordSuccess, amaSpeechEnd, amaNoSpeech, amaGetQuery, amaGetAnswerStart, amaGetAnswerEnd, roomId, sessionId, tid, trackToken, chatQueryId, extInfo, isFusion);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Records a gRPC error by query id, code and message. The fixed 0 at the end is a constructor
     * argument of GrpcErrorRecorder.
     */
    public static void recordLingWorldGRPCError(String queryId, String code, String msg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{queryId, code, msg, String.class, String.class, String.class, void.class}, null, redirect, "6").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordLingWorldGRPCError, queryId=" + queryId + ", code=" + code + ", msg=" + msg);
            // queryId, code and msg keep their parameter order.
            Runnable runnable = new GrpcErrorRecorder(queryId, code, msg, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes CharSequence values for the displayed texts. The log concatenation turns them into
     * strings, but the task gets the original objects.
     */
    public static void recordLiveAmaUI(CharSequence queryContent, CharSequence answerContent, CharSequence answerStatus, boolean hasNext, String stopText, boolean showRetry) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{queryContent, answerContent, answerStatus, hasNext, stopText, showRetry, CharSequence.class, CharSequence.class, CharSequence.class, boolean.class, String.class, boolean.class, void.class}, null, redirect, "8").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordLiveAmaUI, queryContent=" + queryContent + ", answerContent=" + answerContent + ", answerStatus=" + answerStatus + ", hasNext=" + hasNext + ", stopText=" + stopText + ", showRetry=" + showRetry);
            // The six values reach CallbackRunnable in parameter order. The task type is declared
            // as CallbackRunnable rather than Runnable.
            CallbackRunnable runnable = new CallbackRunnable(queryContent, answerContent, answerStatus, hasNext, stopText, showRetry);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }



    /**
     * Records whether the live session is in AMA mode (isActive). The log labels that flag "ama=".
     */
    public static void recordLiveInAma(boolean isFusion, boolean isActive, String roomId, String sessionId, String tid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, isActive, roomId, sessionId, tid, boolean.class, boolean.class, String.class, String.class, String.class, void.class}, null, redirect, "10").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveInAma, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", ama=" + isActive);
        // The leading 0 is a fixed first constructor argument, and the two booleans are moved to
        // the end, isActive before isFusion.
        Runnable runnable = new LiveUiBuryRecordTask(0, roomId, sessionId, tid, isActive, isFusion);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Shares LiveBuryRecordTask with recordLiveSendEvent. The status string goes in the same slot
     * the event name uses there.
     */
    public static void recordLiveSpeechStatus(boolean isFusion, String roomId, String sessionId, String tid, String status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, roomId, sessionId, tid, status, boolean.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "17").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveSpeechStatus, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", status=" + status);
        // The first argument, 2, and the hook id "17" are what set this call apart from the
        // send-event record built with the same class.
        Runnable runnable = new LiveBuryRecordTask(2, roomId, sessionId, tid, status, isFusion);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Records a sent event by name. It differs from recordLiveSpeechStatus only in the first
     * constructor argument, the hook id and the log text.
     */
    public static void recordLiveSendEvent(boolean isFusion, String roomId, String sessionId, String tid, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFusion, roomId, sessionId, tid, name, boolean.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "15").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveSendEvent, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", name=" + name);
        // The first argument is 1 here, against 2 for speech status.
        Runnable runnable = new LiveBuryRecordTask(1, roomId, sessionId, tid, name, isFusion);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Shares LiveBuryRecordRunnable with recordLiveReceiveData. command and dataInfo go in the two
     * slots that the receive path fills with trackToken and data.
     */
    public static void recordLiveSendAudioCommand(String roomId, String sessionId, String tid, String command, String dataInfo, boolean isFusion) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{roomId, sessionId, tid, command, dataInfo, isFusion, String.class, String.class, String.class, String.class, String.class, boolean.class, void.class}, null, redirect, "14").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveSendAudioCommand, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", command=" + command + ", dataInfo=" + dataInfo);
        // The trailing 0 separates this from the receive-data record, which passes 1.
        Runnable runnable = new LiveBuryRecordRunnable(roomId, sessionId, tid, command, dataInfo, isFusion, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Shares LiveBuryRecordTask2 with recordLiveSendFrame and takes the same five string
     * parameters.
     */
    public static void recordLiveMidChange(String roomId, String sessionId, String tid, String trackToken, String trackInfos) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{roomId, sessionId, tid, trackToken, trackInfos, String.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "11").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveMidChange, roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", trackToken=" + trackToken + ", trackInfos=" + trackInfos);
        // The first argument, 1, separates this from the send-frame record, which passes 0. The
        // remaining five values keep parameter order.
        Runnable runnable = new LiveBuryRecordTask2(1, roomId, sessionId, tid, trackToken, trackInfos);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Same shape as recordLiveMidChange, with hook id "16" and first constructor argument 0.
     */
    public static void recordLiveSendFrame(String roomId, String sessionId, String tid, String trackToken, String trackInfos) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{roomId, sessionId, tid, trackToken, trackInfos, String.class, String.class, String.class, String.class, String.class, void.class}, null, redirect, "16").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveSendFrame, roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", trackToken=" + trackToken + ", trackInfos=" + trackInfos);
        // The first argument is 0 here, against 1 for a mid change.
        Runnable runnable = new LiveBuryRecordTask2(0, roomId, sessionId, tid, trackToken, trackInfos);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Receive-side counterpart of recordLiveSendAudioCommand. It builds the same task type with 1
     * as the final argument.
     */
    public static void recordLiveReceiveData(String roomId, String sessionId, String tid, String trackToken, String data, boolean isFusion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{roomId, sessionId, tid, trackToken, data, isFusion, String.class, String.class, String.class, String.class, String.class, boolean.class, void.class}, null, redirect, "13").isSupported) {
            return;
        }
        LogCatLog.d("BuryRecord_Lens", "recordLiveReceiveData, isFusion=" + isFusion + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", trackToken=" + trackToken + ", data=" + data);
        // trackToken and data fill the command and dataInfo slots used by the audio-command path.
        Runnable runnable = new LiveBuryRecordRunnable(roomId, sessionId, tid, trackToken, data, isFusion, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        CommonUtils.executeNormal(runnable);
    }

    /**
     * Records a failed RTC setup with six long timing values and the failure code and message. Any
     * exception from building or submitting the task is rethrown unchanged through sneakyThrow.
     */
    public static void recordLiveRTCFailed(long initRtcStart, long initRtcEnd, long joinRoomStart, long joinRoomEnd, long dataUplinkConnected, long mediaUplinkConnected, String code, String msg, String roomId, String sessionId, String tid, String trackToken, boolean isFusion, boolean initError) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{initRtcStart, initRtcEnd, joinRoomStart, joinRoomEnd, dataUplinkConnected, mediaUplinkConnected, code, msg, roomId, sessionId, tid, trackToken, isFusion, initError, long.class, long.class, long.class, long.class, long.class, long.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class, void.class}, null, redirect, "12").isSupported) {
                return;
            }
            LogCatLog.d("BuryRecord_Lens", "recordLiveRTCFailed, code=" + code + ", msg=" + msg + ", roomId=" + roomId + ", sessionId=" + sessionId + ", tid=" + tid + ", trackToken=" + trackToken + ", initRtcStart=" + initRtcStart + ", initRtcEnd=" + initRtcEnd + ", joinRoomStart=" + joinRoomStart + ", joinRoomEnd=" + joinRoomEnd + ", dataUplinkConnected=" + dataUplinkConnected + ", mediaUplinkConnected=" + mediaUplinkConnected + ", initError=" + initError);
            // The six timing values and the strings keep their order. The two booleans are
            // swapped, with initError passed before isFusion.
            Runnable runnable = new LiveRtcFailedRecorder(initRtcStart, initRtcEnd, joinRoomStart, joinRoomEnd, dataUplinkConnected, mediaUplinkConnected, code, msg, roomId, sessionId, tid, trackToken, initError, isFusion);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked and erased, so no check runs. The original
        // throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }
}
