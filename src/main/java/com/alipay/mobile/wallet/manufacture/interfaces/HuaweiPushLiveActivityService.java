package com.alipay.mobile.wallet.manufacture.interfaces;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/** Shows a Huawei push "island" message as a live-activity card (looked up with ComponentService.get by the push SDK). */
@Impl(value = "com.alipay.mobile.wallet.manufacture.liveactivity.util.PushBroadcastReceiver", instanceType = InstanceType.SINGLE_INSTANCE)
public interface HuaweiPushLiveActivityService extends Component {
    void onCreateCard(String bizContent);
}
