package com.pelrilia.leopard.infra.biz.scheme;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Scheme校验的业务流程
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown",
		Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeValidationService {
}
