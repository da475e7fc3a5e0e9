package com.alipay.mobile.commonbiz.scheme.interceptors;

import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.bootLink.ExtJumpSchemeInterceptor;

/** Claims the schemes that land on a native page (ExtSchemeJudge's list). */
public class NativeLandingSchemeHandler implements ExtJumpSchemeInterceptor {
    @Override
    public boolean intercept(String scheme) {
        return ExtSchemeJudge.isNativeLandingPage(scheme);
    }
}
