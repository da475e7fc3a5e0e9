package com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.biz.scheme.rpc.common.CommonResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 应用信息组装返回
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class CallAppSchemaQueryResult extends CommonResult implements Serializable {
    /**
     * 渠道的deeplink
     */
    public String channelDeepLink;

    /**
     * 渠道的安卓市场链接
     */
    public String channelAndroidMarketLink;

    /**
     * 渠道的ios market schema 链接
     */
    public String channelIosMarketLink;

    /**
     * 渠道的ios h5 兜底落地页
     */
    public String channelLandingUrlLink;

    /**
     * 是否使用 h5落地页
     */
    public boolean useLandingUrl = false;

    /**
     * 是否使用渠道h5落地页
     */
    public boolean useChannelLandingUrl = false;

    /**
     * 渠道通用扩展字段
     */
    public Map<String, String> extInfo;

    /**
     * 支付宝应用的应用清单（拉端链路）
     */
    public List<SchemaConfig> schemaConfigList;

    /**
     * 开发者配置的跳转目标链接（在拉端链路、指定开发者的跳转方式＝跳转目标，会下发值）
     */
    public String alipayBizUrl;
}
