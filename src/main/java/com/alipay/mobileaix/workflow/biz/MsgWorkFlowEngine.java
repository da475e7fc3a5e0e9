package com.alipay.mobileaix.workflow.biz;

import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.Collections;
import java.util.List;

/** A message workflow engine: each instance drives its own engine component. */
public class MsgWorkFlowEngine {
    private final MsgWorkFlowEngineCPService engine = ComponentService.get(MsgWorkFlowEngineCPService.class);

    /** Ids of the workflows the config starts; empty when there is no engine. */
    public List<String> initWorkFlow(XUIWorkflowContentInfo contentInfo) {
        return engine != null ? engine.initWorkFlow(contentInfo) : Collections.<String>emptyList();
    }

    public void processXUIQuery(XUIQueryContext context) {
        if (engine != null) {
            engine.processXUIQuery(context);
        }
    }

    public void setCallBack(CallBack callBack) {
        if (engine != null) {
            engine.setCallBack(callBack);
        }
    }
}
