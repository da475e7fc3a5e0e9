/*
 * Sends one of two push reports on whichever thread runs it. The first constructor sets id 0 for a
 * monitor-state report built from a NotifierInfo's URI. The second sets id 1 for a click report
 * that carries a Bundle. The constructors only store their arguments; run and __run_stub both lead
 * into __run_stub_private, which branches on id and casts payload to the type that id implies.
 * Each of these steps first lets PatchProxy take over when redirectTarget is set, and returns
 * early if it does.
 */
package ap.sps.direct;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.direct.helper.ReceivedLogCmdHelper;
import com.alipay.pushsdk.net.http.biz.MonitorState;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.util.NetworkHelper;
import com.alipay.pushsdk.util.PushUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushDirectReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set to 0 for the monitor-state report and 1 for the click report; __run_stub_private treats
     * any value other than 0 as a click report.
     */
    public final int id;
    public TraceLogger logger = null;
    public String msgKey = null;
    public String msgExt = null;
    /**
     * Holds a NotifierInfo when id is 0 and a Bundle when id is 1; the casts in __run_stub_private
     * depend on that pairing.
     */
    public Parcelable payload = null;
    public Context context = null;

    public PushDirectReportTask(String msgKey, NotifierInfo notifierInfo, TraceLogger traceLogger, Context context, String msgExt) {
        if (redirectTarget != null) {
            // When PatchProxy returns a ConstructorCode, only id is taken from it and the other
            // fields keep their null defaults.
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1", new Object[]{msgKey, notifierInfo, traceLogger, context, msgExt});
            if (code != null) {
                this.id = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.id = 0;
        this.msgKey = msgKey;
        this.payload = notifierInfo;
        this.logger = traceLogger;
        this.context = context;
        this.msgExt = msgExt;
    }

    public PushDirectReportTask(Context context, TraceLogger traceLogger, String msgKey, String msgExt, Bundle bundle) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context, traceLogger, msgKey, msgExt, bundle});
            if (code != null) {
                this.id = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.id = 1;
        this.context = context;
        this.logger = traceLogger;
        this.msgKey = msgKey;
        this.msgExt = msgExt;
        this.payload = bundle;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            switch (this.id) {
                case 0: {
                    TraceLogger traceLogger = this.logger;
                    // Starts empty, so the report still goes out with an empty task id if parsing
                    // fails before taskID is read.
                    String taskId = "";
                    StringBuilder builder = new StringBuilder();
                    String state;
                    try {
                        String uri = ((NotifierInfo) this.payload).getUri();
                        // The URI must be JSON text whose "p" member holds taskID and tasklist;
                        // malformed text or a missing member throws and lands in the catch below.
                        JSONObject param = new JSONObject(uri).getJSONObject("p");
                        if (param == null) {
                            traceLogger.error("PushDirect.ReceivedLogCmdHelper", "can't find param p");
                            return;
                        }
                        taskId = param.optString("taskID");
                        JSONArray taskList = param.getJSONArray("tasklist");
                        int length = taskList.length();
                        // Join the task types, prefixed with "push:" when there are several
                        for (int i = 0; i < length; i++) {
                            JSONObject task = taskList.optJSONObject(i);
                            if (task != null) {
                                // Types a and b give "push:a,b", a single task a gives just "a",
                                // and an empty list gives an empty string.
                                if (i == 0) {
                                    if (length > 1) {
                                        builder.append("push:");
                                    }
                                    builder.append(task.optString("type"));
                                } else {
                                    builder.append(",");
                                    builder.append(task.optString("type"));
                                }
                            }
                        }
                        // On success the reported state is the message key given to the
                        // constructor.
                        state = this.msgKey;
                    } catch (Exception e) {
                        traceLogger.error("PushDirect.ReceivedLogCmdHelper", "reportMonitorState", e);
                        // Any failure while parsing sets this marker as the state, while taskId
                        // and the type list keep whatever was collected before the failure.
                        state = "parse err";
                    }
                    Context context = this.context;
                    // The user id comes from a new PushAppInfo built on the stored context, and
                    // this report runs on both the success path and the failure path.
                    MonitorState.report(context, new PushAppInfo(context).getUserId(), taskId, builder.toString(), this.msgExt, state);
                    return;
                }
                default:
                    Context context = this.context;
                    TraceLogger traceLogger = this.logger;
                    String ext = this.msgExt;
                    String key = this.msgKey;
                    try {
                        // With no network the click is not sent; instead an RPC error with code
                        // "-103" is recorded against the message key.
                        if (NetworkHelper.isNetworkAvailable(context)) {
                            traceLogger.debug("PushDirect.ReceivedLogCmdHelper", "reportClick, msgKey: " + key + ", msgExt: " + ext);
                            ReceivedLogCmdHelper.reportClick(context, key, ext, (Bundle) this.payload);
                        } else {
                            traceLogger.error("PushDirect.ReceivedLogCmdHelper", "reportClick, net is not ok and give up click report, msgKey: " + key + ", msgExt: " + ext);
                            PushUtil.reportRpcErrorBehavor(key, "-103");
                        }
                        return;
                    } catch (Throwable th) {
                        // Every Throwable from the network check or the report is caught and
                        // logged here, so nothing escapes to the thread running the task.
                        traceLogger.error("PushDirect.ReceivedLogCmdHelper", "reportClick", th);
                        return;
                    }
            }
        }
    }

    @Override
    public final void __run_stub() {
        // Entry point from the stub interface; it skips the DexAOPCenter flag check in run and
        // goes straight to the shared body.
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported) {
            // When bit value 2 of DexAOPCenter.sFlag is set, the run is handed to DexAOPEntry with
            // this class and instance, instead of the body being called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushDirectReportTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
