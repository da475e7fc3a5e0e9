package com.alipay.mobile.alipassapp.service;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;

/**
 * The card pack's card-engine set-up (CSServiceImpl): per biz code registration and release. Found
 * through ComponentService, which creates it and calls onCreate.
 */
@Impl("com.alipay.mobile.alipassapp.alkb.flex.utils.CSServiceImpl")
public interface IALPPassCSService extends Component {
    void onCreate();

    void onDestroy();

    void onDestroy(String bizCode);

    void registerService(String bizCode);
}
