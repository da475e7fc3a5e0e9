/*
 * Receives workflow node events and the workflow-end signal for one chat of a session. An event
 * carrying an XUIQueryContext registers the node's status callback in the session context, then
 * queues an XUIDeprecatedSession$9$1 task under a per-chat executor key, so delivery happens off
 * the calling thread. onWorkFlowFinish sends a workFlowEnd timing trace and marks the chat's query
 * task with the finished flag. The session, chat id and hook callback are fixed at construction
 * and shared with every queued task.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.mobileaix.workflow.StatusCallBack;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.runtime.XUIQueryContext;
import com.alipay.xui.runtime.XUIQueryTask;
import com.alipay.xui.utils.XUIUtils;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$9 implements CallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    final XUIDeprecatedSession session;
    final String chatId;
    /**
     * Handed unchanged to the session handler in each queued task.
     */
    final XUITextQueryCallback hookCallback;

    public XUIDeprecatedSession$9(XUIDeprecatedSession session, String chatId, XUITextQueryCallback hookCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{session, chatId, hookCallback});
            if (code != null) {
                this.session = (XUIDeprecatedSession) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.hookCallback = (XUITextQueryCallback) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.chatId = chatId;
        this.hookCallback = hookCallback;
    }

    @Override
    public void hanleEvent(StatusCallBack statusCallBack, String nodeId, Object event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Argument values sit at indices 0-2, their declared types at 3-5 and the return
                // type at 6; for a call with nodeId "n1", args[1] is "n1" and args[4] is
                // String.class.
                Object[] args = new Object[7];
                args[0] = statusCallBack;
                args[3] = StatusCallBack.class;
                args[1] = nodeId;
                args[4] = String.class;
                args[2] = event;
                args[5] = Object.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            // Any other event type, and null, fails instanceof and is ignored without logging.
            if (event instanceof XUIQueryContext) {
                // The callback is stored before the task is queued, keyed as nodeId, underscore,
                // chatId: node "n1" in chat "c7" gives "n1_c7".
                this.session.mXUIContext.getWorklowCallback()
                        .put(new StringBuilder().append(nodeId).append("_").append(this.chatId)
                                .toString(), statusCallBack);
                XLog.i("XUI.XUISessionD", new StringBuilder()
                        .append("workflow hanleEvent nodeId：").append(nodeId).append(" chatId:")
                        .append(this.chatId).toString());
                XUIQueryContext queryContext = (XUIQueryContext) event;
                OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
                // No separator is added, so chat "c7" gives "XUI_Workflowc7"; every task of one
                // chat shares this key.
                String executorKey = new StringBuilder().append("XUI_Workflow").append(this.chatId).toString();
                XUIDeprecatedSession$9$1 task = new XUIDeprecatedSession$9$1(this, queryContext);
                // Reports the new Runnable to the AOP layer before it is submitted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                orderedExecutor.submit(executorKey, task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onWorkFlowFinish(boolean finished, String nodeId, String status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = finished;
            args[3] = boolean.class;
            args[1] = nodeId;
            args[4] = String.class;
            args[2] = status;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        XLog.i("XUIQueryTask",
                new StringBuilder().append("onWorkFlowFinish nodeId:").append(nodeId)
                        .append(" chatId:").append(this.chatId).append(" status:").append(status)
                        .toString());
        // The map lookup uses the chat id alone, so one query task per chat is found; the trace
        // below is sent even when none exists.
        XUIQueryTask queryTask = (XUIQueryTask) this.session.mXUIContext.getQueryTaskMap()
                .get(this.chatId);
        XUISession xuiSession = this.session;
        xuiSession.mTrack
                .common(xuiSession.mSessionId, this.chatId)
                .perTime("workflowEndTime")
                .trace(MODULE_NAME.XUI_STREAM, "workFlowEnd", INVOKE_TYPE.INVOKE_OUT).send();
        // A chat with no registered task skips the flag update; the finished value is passed
        // through as given, true or false.
        if (queryTask != null) {
            queryTask.setWorkFinish(finished);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
