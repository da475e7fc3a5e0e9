/*
 * Implements MsgWorkFlowEngineCPService as a thin front that writes one trace-log line per call
 * and then passes the call unchanged to a MsgWorkFlowEngineInner. The inner object is created once
 * in the constructor and shared by every later call on this instance, so the workflow set up
 * through initWorkFlow is the one that processXUIQuery and setCallBack act on. As in the other
 * classes, each method defers to PatchProxy first when patchRedirect is set.
 */
package com.alipay.mobileaix.workflow.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.List;

/**
 * workflow impl
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class MsgWorkFlowEngineCPServiceImpl implements MsgWorkFlowEngineCPService {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the parsed workflow between calls; on the patched constructor path it is not created
     * here.
     */
    public MsgWorkFlowEngineInner inner;

    public MsgWorkFlowEngineCPServiceImpl() {
        if (patchRedirect != null) {
            ConstructorCode constructorCodeBoolean = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCodeBoolean != null){
                        constructorCodeBoolean.afterSuper(this);
                   return;
            }
        }
        inner = new MsgWorkFlowEngineInner();
    }

    @Override
    public List<String> initWorkFlow(XUIWorkflowContentInfo contentInfo){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(contentInfo, this, patchRedirect, "1", XUIWorkflowContentInfo.class, List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info("MsgWorkFlowEngineCPServiceImpl" , "initWorkFlow(XUIWorkflowContentInfo contentInfo)" );
        // Returns null when the content's config is empty or cannot be parsed, and otherwise
        // returns the step ids of the parsed workflow.
        return inner.initWorkFlow(contentInfo);
    }

    @Override
    public List<String> initWorkFlow(String config) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, patchRedirect, "2", String.class, List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info("MsgWorkFlowEngineCPServiceImpl" , "initWorkFlow(String config) " );

        return inner.initWorkFlow(config);
    }

    @Override
    public void processXUIQuery(XUIQueryContext queryContext){
        if (patchRedirect != null && PatchProxy.proxy(queryContext, this, patchRedirect, "3", XUIQueryContext.class, Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("MsgWorkFlowEngineCPServiceImpl" , "processXUIQuery(XUIQueryContext queryContext)" );
        // Has no effect until an initWorkFlow call has produced an engine.
        inner.processXUIQuery(queryContext);
    }

    @Override
    public void setCallBack(CallBack callBack) {
        if (patchRedirect != null && PatchProxy.proxy(callBack, this, patchRedirect, "4", CallBack.class, Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("MsgWorkFlowEngineCPServiceImpl" , "setCallBack(CallBack callBack)" );
        // Calling this before initWorkFlow does nothing, since the callback only reaches an engine
        // that already exists.
        inner.setCallBack(callBack);
    }
}
