package com.alipay.api;

import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.mobile.framework.component.Impl;

import java.util.Map;

/**
 * Runs the per-event part of a bound tracking context: the listener call before an event and the
 * parameters an exposure carries.
 */
@Impl("com.alipay.android.phone.torchlog.core.treecontext.TreeContextServiceImpl")
public interface TreeContextService {
    void beforeEvent(int eventType, int actionType, TreeContext treeContext);

    Map<String, String> getExposureSDKParams(TreeContext treeContext);

    boolean isNeedCallback(int actionType, TreeContext treeContext);
}
