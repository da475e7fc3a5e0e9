package com.alipay.mobile.alipassapp.api;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The card pack's service that makes a pass's dynamic (refreshing) code; looked up by operation views. */
public abstract class CreateDynamicCodeService extends ExternalService {
}
