/*
 * Callback contract for a user-info lookup. onResult receives the loaded UserBaseInfo, and
 * onFailed receives a message string.
 */
package com.pelrilia.leopard.middleware.api.account.callback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.model.UserBaseInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-middleware-integration")
public interface UserBaseInfoCallback {
    void onResult(UserBaseInfo userBaseInfo);

    void onFailed(String message);
}
