package com.alipay.multimodal.container;

import android.content.Context;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
@Impl(value = "com.alipay.multimodal.container.MMRealTimeContainerCP$Default", instanceType = InstanceType.SINGLE_INSTANCE)
public interface MMRealTimeContainerCP extends Component {
    MMRealTimeContainer createInstance(MMRealTimeContainer.Type type, Context context);

    class Default implements MMRealTimeContainerCP {
        @Override
        public MMRealTimeContainer createInstance(MMRealTimeContainer.Type type, Context context) {
            return new MMRealTimeContainer(type, context);
        }
    }
}
