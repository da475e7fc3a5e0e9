// Stand-in for the security bundle's JSAPI aspect service (outside SDK, not served); nothing registers an
// implementation, so the candy-jar security processor finds none and lets calls through.
package com.alipay.phone.android.security.mobileaspectbundle_api.api;

import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptRequest;
import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptResponse;

public interface IMAJSAPIAspectCPService {
    boolean interruptJsApiDispatch(InterceptRequest request);

    void afterExecuted(InterceptRequest request, InterceptResponse response);
}
