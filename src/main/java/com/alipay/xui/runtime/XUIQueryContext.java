/*
 * Records the result of one query: the original query, its LUI response, a gateway message map,
 * the workflow execution id and the start time.
 */
package com.alipay.xui.runtime;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.xui.request.XUITextQueryInfo;

import java.util.Map;

/**
 * 一次Query的结果
 */
@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIQueryContext {
    // 保存的query内容
    public XUITextQueryInfo queryInfo;
    // LUI响应结果
    public LUIResponseInfo responseInfo;
    // 网关消息
    public Map<String, String> gwMessage;
    //工作流的执行ID
    public String workflowId;
    // 请求开始时间
    public long startQueryTime;

    /**
     * Returns the response's own extParams map, so responseInfo must be set before calling, and
     * edits to the map change the response itself.
     */
    public Map<String, String> getMessageExtMap() {
        return responseInfo.extParams;
    }
}
