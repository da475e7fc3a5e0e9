/*
 * Receives the result of UsualManager.removeUsualItem, started by UsualHelper.removeItem, and
 * passes the returned data model to the caller's callback.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.RequestCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RemoveUsualItemCallback extends RequestCallback {
    /**
     * May be null; a successful removal then only logs.
     */
    private final Callback<UsualDataModel> callback;

    public RemoveUsualItemCallback(Callback<UsualDataModel> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        UsualDataModel usualData = (UsualDataModel) obj;
        HomeLoggerUtils.debug(UsualHelper.TAG, "removeItem onSuccess");
        if (callback != null) {
            callback.onResult(usualData);
        }
    }

    /**
     * A failed removal is only logged and the caller's callback is not invoked, so callers must
     * not wait on it to learn of a failure.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        HomeLoggerUtils.debug(UsualHelper.TAG, "removeItem onFail:" + errorMsg);
    }
}
