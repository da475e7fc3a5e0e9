package com.alipay.multimodal.sts;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
@Impl(value = "com.alipay.multimodal.sts.MultimodalCPService$Default", instanceType = InstanceType.SINGLE_INSTANCE)
public interface MultimodalCPService extends Component {
    MultiModalService create(MultiModalService.Type type);

    /** Creates the stand-in service. */
    class Default implements MultimodalCPService {
        @Override
        public MultiModalService create(MultiModalService.Type type) {
            return new MultiModalService(type);
        }
    }
}
