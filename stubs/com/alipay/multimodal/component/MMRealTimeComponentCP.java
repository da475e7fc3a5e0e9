package com.alipay.multimodal.component;

import android.content.Context;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
@Impl(value = "com.alipay.multimodal.component.MMRealTimeComponentCP$Default", instanceType = InstanceType.SINGLE_INSTANCE)
public interface MMRealTimeComponentCP extends Component {
    MMRealTimeComponent createInstance(MMRealTimeComponent.Type type, Context context);

    class Default implements MMRealTimeComponentCP {
        @Override
        public MMRealTimeComponent createInstance(MMRealTimeComponent.Type type, Context context) {
            return new MMRealTimeComponent(type, context);
        }
    }
}
