/*
 * Plain data holder for one user message: its content with encoding and type, plus session, user,
 * chat, scene, app and agent identifiers; it has no behavior.
 */
package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 用户消息信息类
 */
@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIUserMessageInfo {
    public String sessionId;
    public String contentEncoding;
    public String contentType;
    public String content;
    public String userId;
    public String chatId;
    public String sceneCode;
    public String appName;
    public String agentId;
}
