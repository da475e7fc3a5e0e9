package com.alipay.mobilesecurity.core.model.accountsetting;

import com.alipay.mobile.framework.service.annotation.OperationType;

/** Account settings gateway (the settings page reads the user mode setting through it). */
public interface AccountSettingManagerFacade {
    @OperationType("alipay.mobilesecurity.accountsetting.getAccountSettingItemsV2")
    GetAccountSettingResponsePB getAccountSettingItemsV2(GetAccountSettingRequestPB request);
}
