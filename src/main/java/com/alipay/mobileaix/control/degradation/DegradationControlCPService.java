package com.alipay.mobileaix.control.degradation;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/** Component that tells whether the on-device AI is degraded (forbidden) on this device. */
@Impl(instanceType = InstanceType.SINGLE_INSTANCE, value = "com.alipay.mobileaix.control.degradation.DegradationControlCPServiceImpl")
public interface DegradationControlCPService extends Component {
    boolean isDegrade();
}
