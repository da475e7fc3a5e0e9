/*
 * Builds one tracking record for the end of an AMA session and hands it to the scan API service
 * when the task runs. The constructor only stores identifiers, an error code, a flag and seven
 * timing values. Running the task flattens them into a string map and packs the timings into a
 * JSON string under trackInfos. It then adds the duplex flag and frame rate, read at run time
 * rather than at construction, and calls recordBuryPoint with the event names Emerald_Live and
 * AMA_End.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmaEndTrackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    /**
     * Shared by every instance; when it is non-null, each method first offers the call to
     * PatchProxy and may return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;
    public String sessionId;
    public String traceId;
    public String trackToken;
    public String chatQueryId;
    public String extInfo;
    public int amaErrorCode;
    public boolean fusionRt;
    public long amaStart;
    public long amaStartRecordSuccess;
    public long amaSpeechEnd;
    public long amaNoSpeech;
    public long amaGetQuery;
    public long amaGetAnswerStart;
    public long amaGetAnswerEnd;

    /**
     * Stores every argument as given, with no checks; errorCode lands in amaErrorCode. When
     * PatchProxy returns a ConstructorCode, afterSuper is called and none of the field assignments
     * below run.
     */
    public AmaEndTrackTask(final int errorCode, final long amaStart,
        final long amaStartRecordSuccess, final long amaSpeechEnd,
        final long amaNoSpeech, final long amaGetQuery,
        final long amaGetAnswerStart, final long amaGetAnswerEnd,
        final String roomId, final String sessionId, final String traceId,
        final String trackToken, final String chatQueryId,
        final String extInfo, final boolean fusionRt) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(errorCode), Long.valueOf(amaStart), Long.valueOf(amaStartRecordSuccess),
                    Long.valueOf(amaSpeechEnd), Long.valueOf(amaNoSpeech), Long.valueOf(amaGetQuery),
                    Long.valueOf(amaGetAnswerStart), Long.valueOf(amaGetAnswerEnd), roomId, sessionId, traceId,
                    trackToken, chatQueryId, extInfo, Boolean.valueOf(fusionRt)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.traceId = traceId;
        this.trackToken = trackToken;
        this.chatQueryId = chatQueryId;
        this.extInfo = extInfo;
        amaErrorCode = errorCode;
        this.fusionRt = fusionRt;
        this.amaStart = amaStart;
        this.amaStartRecordSuccess = amaStartRecordSuccess;
        this.amaSpeechEnd = amaSpeechEnd;
        this.amaNoSpeech = amaNoSpeech;
        this.amaGetQuery = amaGetQuery;
        this.amaGetAnswerStart = amaGetAnswerStart;
        this.amaGetAnswerEnd = amaGetAnswerEnd;
    }

    /**
     * Reads the fields only here, so values changed on the instance after construction but before
     * run are the ones recorded.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        // Null and empty strings both become "", so the map never holds null under these six keys.
        map.put("roomId", TextUtils.isEmpty(this.roomId) ? "" : this.roomId);
        map.put("sessionId", TextUtils.isEmpty(this.sessionId) ? "" : this.sessionId);
        map.put("tid", TextUtils.isEmpty(this.traceId) ? "" : this.traceId);
        map.put("trackToken", TextUtils.isEmpty(this.trackToken) ? "" : this.trackToken);
        map.put("chatQueryId", TextUtils.isEmpty(this.chatQueryId) ? "" : this.chatQueryId);
        map.put("extInfo", TextUtils.isEmpty(this.extInfo) ? "" : this.extInfo);
        // Non-string values are stored as their string form, e.g. an error code of -1 becomes "-1"
        // and a false flag becomes "false".
        map.put("amaErrorCode", String.valueOf(this.amaErrorCode));
        // Always the constant "true", independent of any field.
        map.put("xui", String.valueOf(true));
        map.put("fusionRT", String.valueOf(this.fusionRt));
        // Read from a static at the moment the task runs, not captured in the constructor.
        map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
        map.put("rtcFrameFPS", BuryRecord.getFrameFps());
        // On a JSONException the map simply lacks trackInfos and the record below is still sent
        // with the other keys.
        try {
            final JSONObject trackInfos = new JSONObject();
            // Timings stay JSON numbers inside the object; only the whole object is turned into
            // one string for the map.
            trackInfos.put("amaStart", this.amaStart);
            trackInfos.put("amaStartRecordSuccess", this.amaStartRecordSuccess);
            trackInfos.put("amaSpeechEnd", this.amaSpeechEnd);
            trackInfos.put("amaNoSpeech", this.amaNoSpeech);
            trackInfos.put("amaGetQuery", this.amaGetQuery);
            trackInfos.put("amaGetAnswerStart", this.amaGetAnswerStart);
            trackInfos.put("amaGetAnswerEnd", this.amaGetAnswerEnd);
            map.put("trackInfos", trackInfos.toString());
        } catch (JSONException e) {
            LogCatLog.e("BuryRecord_Lens", "recordLiveAMAEnd", e);
        }
        // If no IScanApiService is registered, the record is dropped and only an error is logged.
        final IScanApiService service = ComponentService.get(IScanApiService.class);
        if (service != null) {
            service.recordBuryPoint("Emerald_Live", "AMA_End", "", "", "", map);
        } else {
            LogCatLog.e("BuryRecord_Lens", "recordLiveAMAEnd failed");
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AmaEndTrackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because the type parameter is erased, the cast does nothing at run time, so any Throwable,
     * checked or not, is rethrown unchanged without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
