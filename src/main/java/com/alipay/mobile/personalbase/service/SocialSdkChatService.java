package com.alipay.mobile.personalbase.service;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The social bundle's chat service, as the push display asks it about chat notices. */
public abstract class SocialSdkChatService extends ExternalService {
    /** Whether the item type is a business (BC) chat session. */
    public abstract boolean isBcSessionType(String itemType);
}
