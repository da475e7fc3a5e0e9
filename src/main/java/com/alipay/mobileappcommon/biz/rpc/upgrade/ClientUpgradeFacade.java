package com.alipay.mobileappcommon.biz.rpc.upgrade;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeReqPbPB;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;

/** Gateway RPC that asks whether a newer client package exists (AboutLeopard, SmartAssistantUserManager). */
public interface ClientUpgradeFacade {
    // Operation name made from the method's name; the tree names none.
    @OperationType("alipay.client.versionUpdateCheckNew")
    ClientUpgradeResPbPB versionUpdateCheckNew(ClientUpgradeReqPbPB request);
}
