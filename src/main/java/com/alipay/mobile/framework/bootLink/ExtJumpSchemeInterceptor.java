package com.alipay.mobile.framework.bootLink;

/** Claims an external jump scheme for special handling in the boot link. */
public interface ExtJumpSchemeInterceptor {
    boolean intercept(String scheme);
}
