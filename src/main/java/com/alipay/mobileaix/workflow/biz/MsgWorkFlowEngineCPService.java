/*
 * Declares the engine component that MsgWorkFlowEngine wraps. @Impl names the implementing class
 * as a string and marks the component MULTI_INSTANCE rather than a single shared one.
 */
package com.alipay.mobileaix.workflow.biz;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.List;

/** The message workflow engine component; one engine per user (implemented by MsgWorkFlowEngineCPServiceImpl). */
@Impl(value = "com.alipay.mobileaix.workflow.biz.MsgWorkFlowEngineCPServiceImpl", instanceType = InstanceType.MULTI_INSTANCE)
public interface MsgWorkFlowEngineCPService extends Component {
    /**
     * Takes config already parsed into XUIWorkflowContentInfo; this is the only init overload
     * MsgWorkFlowEngine calls.
     */
    List<String> initWorkFlow(XUIWorkflowContentInfo contentInfo);

    /**
     * Overload that takes the config as a raw string; MsgWorkFlowEngine does not expose it.
     */
    List<String> initWorkFlow(String config);

    void processXUIQuery(XUIQueryContext queryContext);

    /**
     * Takes a raw CallBack, so the event type E is not checked.
     */
    void setCallBack(CallBack callBack);
}
