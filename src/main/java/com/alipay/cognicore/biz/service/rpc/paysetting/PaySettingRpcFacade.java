/*
 * Declares the RPC interface for fetching the payment settings list, with one call that takes a
 * PaySettingReqPB and returns a PaySettingResultPB.
 */
package com.alipay.cognicore.biz.service.rpc.paysetting;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;
import com.pelrilia.leopard.payment.setting.PaySettingReqPB;
import com.pelrilia.leopard.payment.setting.PaySettingResultPB;

/**
 * 支付设置
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public interface PaySettingRpcFacade {

    /**
     * Bound to the operation name given in OperationType, and marked with SignCheck and CheckLogin
     * alongside it.
     */
    @SignCheck
    @CheckLogin
    @OperationType("alipay.mobilechannel.paysetting.list")
    PaySettingResultPB queryPaySettingList(PaySettingReqPB request);

}
