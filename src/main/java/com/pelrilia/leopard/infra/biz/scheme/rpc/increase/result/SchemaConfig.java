package com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * 应用信息组装返回
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemaConfig implements Serializable {
    /**
     * 唤端拉起应用名称
     */
    public String targetAppName;

    /**
     * 目标应用安卓侧应用包名
     */
    public String androidPackageName;

    /**
     * 跳转三方方式（schema/applink/miniapp）
     */
    public String callOutType;

    /**
     * 拉起目标应用的deeplink
     */
    public String channelDeepLink;

    /**
     * 目标应用的市场链接
     */
    public String channelMarketLink;

    /**
     * iOS端是否校验安装，SDK在拉三方之前进行校验
     */
    public boolean canIosCheckInstalled = false;

    /**
     * 目标应用的miniapp join url(缺省推mini版本)
     */
    public String miniAppLink;

    /**
     * miniapp的名字
     */
    public String miniAppName;
}
