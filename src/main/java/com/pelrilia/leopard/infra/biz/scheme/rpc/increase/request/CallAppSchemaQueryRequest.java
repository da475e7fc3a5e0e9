/*
 * Serializable request holder for a scheme query call: public string fields carry the short
 * call-app link, scene code, source, action and direct codes, a business callback URL and a
 * free-form extension string, with its string form coming from the ToString base class.
 */
package com.pelrilia.leopard.infra.biz.scheme.rpc.increase.request;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.biz.scheme.rpc.common.ToString;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class CallAppSchemaQueryRequest extends ToString implements Serializable {
    /**
     * 我们的唤端短链
     */
    public String callAppInUrl;

    /**
     * 场景Code
     */
    public String sceneCode;

    /**
     * 调活动的渠道信息
     */
    public String source;

    /**
     * 调活动的业务活动code
     */
    public String action;

    /**
     * 调活动的子活动code
     */
    public String direct;

    /**
     * 业务url
     */
    public String bizCallBackUrl;


    /**
     * 扩展字段,方便后续扩展
     */
    public String extInfo;
}
