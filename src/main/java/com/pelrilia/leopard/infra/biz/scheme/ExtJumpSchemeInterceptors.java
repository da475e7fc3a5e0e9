/*
 * Adds a NativeLandingSchemeHandler to the interceptors of the shared
 * ExtJumpSchemeInterceptorManager.
 */
package com.pelrilia.leopard.infra.biz.scheme;

import com.alipay.mobile.commonbiz.scheme.interceptors.NativeLandingSchemeHandler;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.ExtJumpSchemeInterceptorManager;

/**
 * @description: 外部拓展scheme的拦截器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown",
		Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class ExtJumpSchemeInterceptors {
	/**
	 * Builds a new handler on every call and adds it to the manager singleton.
	 */
	public static void register() {
		ExtJumpSchemeInterceptorManager.getInstance().addExtJumpSchemeInterceptor(new NativeLandingSchemeHandler());
	}
}
