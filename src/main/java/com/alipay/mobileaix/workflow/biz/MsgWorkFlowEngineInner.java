/*
 * Turns a workflow configuration string into a StepEngine and routes XUI queries and a callback to
 * that engine. initWorkFlow must succeed first: it replaces the engine field, and the other two
 * calls silently do nothing while that field is null. A failed parse sets the field to null, so a
 * bad config also discards any engine left by an earlier successful init.
 */
package com.alipay.mobileaix.workflow.biz;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.mobileaix.workflow.utils.LogUtil;
import com.alipay.xui.response.XUIWorkflowContentInfo;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.List;

/**
 * workflow inner impl
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class MsgWorkFlowEngineInner {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced on every initWorkFlow(String) call; a callback given to an earlier engine is not
     * copied to the new one, so setCallBack must be repeated after re-initialising.
     */
    public StepEngine engine;

    public MsgWorkFlowEngineInner() {
        if (patchRedirect != null) {
            ConstructorCode constructorCodeBoolean = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCodeBoolean != null){
                        constructorCodeBoolean.afterSuper(this);
                   return;
            }
        }
    }

    public List<String> initWorkFlow(XUIWorkflowContentInfo xuiWorkflowContentInfo){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(xuiWorkflowContentInfo, this, patchRedirect, "1", XUIWorkflowContentInfo.class, List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        String config = xuiWorkflowContentInfo.config;
        //判断配置不是空
        if(TextUtils.isEmpty(config)){
            LogUtil.LogE("MsgWorkFlowEngine", "init workflow ,config is null");
            return null;
        }
        return initWorkFlow(config);
    }

    public void processXUIQuery(XUIQueryContext queryContext){
        if (patchRedirect != null && PatchProxy.proxy(queryContext, this, patchRedirect, "3", XUIQueryContext.class, Void.TYPE).isSupported) {
            return;
        }
        if (engine != null) {
            engine.process(queryContext);
        }
    }

    public void setCallBack(CallBack callBack) {
        if (patchRedirect != null && PatchProxy.proxy(callBack, this, patchRedirect, "4", CallBack.class, Void.TYPE).isSupported) {
            return;
        }
        if (engine != null) {
            engine.setCallBack(callBack);
        }
    }

    /**
     * parse workflow json
     * @param config workflow config
     * @return msg id list
     */
    public List<String> initWorkFlow(String config){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, patchRedirect, "2", String.class, List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        //初始化配置文件
        try {
            // Throwable is caught so that any parse error, unchecked ones included, ends in the
            // null-engine path below instead of reaching the caller.
            engine = WorkFlowParser.initConfig(config, null);
        } catch (Throwable e) {
            engine = null;
            LogUtil.LogE("MsgWorkFlowEngine", e);
        }

        //engine不能为空
        if (engine == null) {
            LogUtil.LogE("MsgWorkFlowEngine", "init workflow ,engine is null" + config);
            return null;
        }
        // The list holds the non-empty content ids of the steps the parser registered, in
        // registration order.
        return engine.getMsgIds();
    }
}
