/*
 * Mutable state for running one item: identifiers, the query, the container handles it runs
 * against, run and finish flags, and the timestamps and text length gathered while it runs.
 */
package com.alipay.xui.runtime;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.exthub.base.ExtHubContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.request.XUITextQueryInfo;

/**
 * item运行的上下文
 */
@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIItemContext {
    public String itemId;
    public int itemStatus;
    public String chatId;
    public String bizType;
    public String actionType;
    public XUITextQueryInfo queryInfo;
    public ApiContext apiContext;
    public Page page;
    public ExtHubContext extHubContext;
    /**
     * Both flags start false; isRunning records that the item has run at all and isFinish that it
     * ended, so both can be true at once.
     */
    public boolean isRunning = false; // 标记item是否运行过
    public boolean isFinish = false; // 标记item是否结束
    public long startQueryTime;
    public long templateTime;
    public long agentFirstTokenTime;
    public long firstTokenTime;
    public long textLength;
    public String sessionId;
}
