/*
 * Couples one chat's text query with a message workflow engine. It forwards queries, callbacks and
 * workflow setup to the engine and turns card status changes into workflow finish notifications.
 * The constructor registers an XUIWorkflowPlugin$1 wrapper in the context's query-callback map
 * under the chat id, and that wrapper calls onFinish for qualifying card statuses. onFinish maps
 * the card item id to a workflow id through mItemId2Workflow, which callers fill via
 * getItemId2Workflow. It then notifies the status callback registered in the context for that
 * workflow and chat. setMessageFinish sets a flag that is passed along with every later finish
 * notification.
 */
package com.alipay.xui.runtime;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.mobileaix.workflow.StatusCallBack;
import com.alipay.mobileaix.workflow.biz.MsgWorkFlowEngine;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIWorkflowPlugin {

    public static ChangeQuickRedirect instantRunRedirect;


    private static final String TAG = "XUIWorkflow";

    /**
     * Maps item id to workflow id and is read by onFinish.
     */
    private Map<String, String> mItemId2Workflow;
    private MsgWorkFlowEngine workFlowEngine;
    /**
     * Starts false. Only setMessageFinish changes it, always to true, and nothing resets it.
     */
    private boolean messageFinish;
    private XUIContext mXUIContext;

    private XUITextQueryCallback hookCallback;

    public XUIWorkflowPlugin(String chatId, XUITextQueryCallback callback, XUIContext context) {

        if (instantRunRedirect != null) {
            ConstructorCode ctor = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{chatId, callback, context});
            if (ctor != null) {
                ctor.afterSuper(this);
                return;
            }
        }
        this.mItemId2Workflow = new ConcurrentHashMap<>();
        this.messageFinish = false;
        workFlowEngine = new MsgWorkFlowEngine();
        mXUIContext = context;
        this.hookCallback = new XUIWorkflowPlugin$1(this, callback, chatId);
        // put replaces any callback already stored under the same chat id.
        mXUIContext.getQueryCallback().put(chatId, hookCallback);
    }

    public XUITextQueryCallback getHookCallback() {

        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "1", XUITextQueryCallback.class);
            if (result.isSupported) {
                return (XUITextQueryCallback) result.result;
            }
        }
        return hookCallback;
    }

    public Map<String, String> getItemId2Workflow() {

        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "2", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // The live map is returned, not a copy. Entries that callers add here are the ones
        // onFinish finds.
        return mItemId2Workflow;
    }

    public List<String> initWorkFlow(XUIWorkflowContentInfo workflowInfo) {

        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(workflowInfo, this, instantRunRedirect, "3",
                    XUIWorkflowContentInfo.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return workFlowEngine.initWorkFlow(workflowInfo);
    }

    public void onFinish(String chatId, String itemId, int status) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{chatId, itemId, status, String.class, String.class, int.class, void.class},
                this, instantRunRedirect, "4").isSupported) {
            return;
        }
        // Items with no mapped workflow are ignored. The callback key joins workflow id and chat
        // id with an underscore, so workflow wf1 and chat c9 look up wf1_c9. The status is sent as
        // a decimal string, for example 4 becomes "4", together with the current messageFinish
        // value.
        String workflowId = mItemId2Workflow.get(itemId);
        if (!TextUtils.isEmpty(workflowId)) {
            StatusCallBack statusCallBack = mXUIContext.getWorklowCallback().get(workflowId + "_" + chatId);

            if (null != statusCallBack) {
                XLog.i("XUIQueryTask", "workflow onFinish chatId:" + chatId + " workflowId:" + itemId
                        + " status:" + XUIUtils.getEndReasonStr(status) + " messageFinish:" + messageFinish);
                statusCallBack.onFinish(workflowId, status + "", messageFinish);
            }

        }
    }

    public void processXUIQuery(XUIQueryContext context) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(context, this, instantRunRedirect, "5", XUIQueryContext.class, void.class).isSupported) {
            return;
        }
        workFlowEngine.processXUIQuery(context);
    }

    /** Replaces the callback that receives the workflow's output and status changes. */
    public void setCallBack(XUITextQueryCallback callback) {
        // Only this field changes. The wrapper put into the context's query-callback map at
        // construction stays registered there.
        this.hookCallback = callback;
    }

    public void setCallBack(CallBack callBack) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(callBack, this, instantRunRedirect, "6", CallBack.class, void.class).isSupported) {
            return;
        }
        // Unlike the overload above, this one sets the engine's own callback.
        workFlowEngine.setCallBack(callBack);
    }

    public void setMessageFinish() {

        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "7", void.class).isSupported) {
            return;
        }
        this.messageFinish = true;
    }

}
