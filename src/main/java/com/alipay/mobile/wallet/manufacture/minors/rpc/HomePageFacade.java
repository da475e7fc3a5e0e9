package com.alipay.mobile.wallet.manufacture.minors.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;
import com.alipay.mobile.wallet.manufacture.minors.model.SkinIssueRequestPB;
import com.alipay.mobile.wallet.manufacture.minors.model.SkinIssueResultPB;

/**
 * 首页
 */
@MpaasClassInfo(ExportJarName="api", Level="base-component", BundleName="android-phone-wallet-manufacturebiz", Product="厂商技术")
public interface HomePageFacade {

    /**
     * 皮肤下发接口
     */
    @OperationType("alipay.mobileopl.teenagermode.homepage.skin.issue")
    @SignCheck
    @CheckLogin
    SkinIssueResultPB issueSceneSkinClient(SkinIssueRequestPB skinIssueRequestPB);

}
