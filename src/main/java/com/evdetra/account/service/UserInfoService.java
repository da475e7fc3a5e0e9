package com.evdetra.account.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.evdetra.account.info.UserInfo;

/**
 * 用户相关信息保存和存储
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class UserInfoService extends ExternalService {

    /**
     * 保存用户信息到Sp
     */
    public abstract boolean saveUserInfo(UserInfo userInfoVOPB);

    /**
     * 获取本地SP用户信息
     */
    public abstract UserInfo getUserInfo();

    /**
     * 删除用户信息
     */
    public abstract boolean deleteUserInfo();
}
