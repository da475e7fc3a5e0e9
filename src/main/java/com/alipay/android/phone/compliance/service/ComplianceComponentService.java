package com.alipay.android.phone.compliance.service;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;

import java.util.List;

/** What the compliance bundle asks of the home bundle: the apps the user used recently. */
@Impl("com.alipay.android.phone.home.component.api.ComplianceComponentServiceImpl")
public interface ComplianceComponentService extends Component {
    List<ACSimpleApp> getRecentUseApp();
}
