package com.alipay.mobileaix.simulateexcutor;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.alipay.mobileaix.simulateexcutor.callback.SimulateExecutorCallBack;

import java.util.Map;

/** The simulate executor component: performs one UI action ("type", "params") for a scene. */
@Impl(value = "com.alipay.mobileaix.simulateexcutor.MAEMSimulateManagerCPServiceImpl", instanceType = InstanceType.SINGLE_INSTANCE)
public interface MAEMSimulateManagerCPService extends Component {
    void doAction(String scene, Map<String, Object> params, SimulateExecutorCallBack callBack);
}
