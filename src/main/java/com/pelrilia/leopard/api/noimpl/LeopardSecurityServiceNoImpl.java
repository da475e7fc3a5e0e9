/*
 * Implements ILeopardSecurityService with its single method ignoring the action code and
 * parameters, so reporting an illegal user action through this class has no effect.
 */
package com.pelrilia.leopard.api.noimpl;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.api.ILeopardSecurityService;

import java.util.Map;

/**
 * 没有实现代码
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_leopard_api", BundleName="com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public class LeopardSecurityServiceNoImpl implements ILeopardSecurityService {
    @Override
    public void triggerIllegalUserAction(String actionCode, Map<String, String> params) {

    }
}
