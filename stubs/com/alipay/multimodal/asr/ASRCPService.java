package com.alipay.multimodal.asr;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/* Stand-in for the ASR SDK (speech recognition engine, not served; ASRService recognizes through the ISMIS stand-in). */
@Impl(value = "com.alipay.multimodal.asr.ASRCPService$Default", instanceType = InstanceType.SINGLE_INSTANCE)
public interface ASRCPService extends Component {
    ASRService create();

    class Default implements ASRCPService {
        private final ASRService service = new ASRService();

        @Override
        public ASRService create() {
            return service;
        }
    }
}
