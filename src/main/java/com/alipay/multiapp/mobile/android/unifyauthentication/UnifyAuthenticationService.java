package com.alipay.multiapp.mobile.android.unifyauthentication;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

//认证服务
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface UnifyAuthenticationService {

    /**
     * 获取 Token，返回结果为 Json String
     * @param activity  Context
     * @param carrier   运营商类型
     * @param bundle    配置信息
     * @return String   获取结果
     */
    String getToken(Context activity, String carrier, Bundle bundle);
}
