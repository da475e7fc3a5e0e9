/*
 * Handles the reply to the usual-apps data request sent by UsualHelper.loadNeedShowData. A
 * non-empty result goes to UsualHelper.callbackUsualShow, which builds and shows the list. An
 * empty result removes the usual view, even if cached data was shown before. A failure removes the
 * view only when no cached data was shown first. The held callback must be a HomeUsualCallback,
 * because both paths cast it to reach its home view.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.android.phone.home.homecontainer.HomeUsualCallback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.RequestCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FetchUsualCallback extends RequestCallback {
    private final UsualViewCallback callback;
    /**
     * True when cached data was already shown before the request, so a failed request leaves that
     * view in place.
     */
    private final boolean hasCachedData;

    public FetchUsualCallback(UsualViewCallback callback, boolean hasCachedData) {
        this.callback = callback;
        this.hasCachedData = hasCachedData;
    }

    @Override
    public void onSuccess(Object obj) {
        UsualDataModel usualData = (UsualDataModel) obj;
        if (UsualHelper.isEmptyData(usualData)) {
            HomeLoggerUtils.debug(UsualHelper.TAG, "isNeedShow: false request rpc success data is empty");
            ((HomeUsualCallback) callback).homeView.removeUsualView();
            return;
        }
        HomeLoggerUtils.info(UsualHelper.TAG, "isNeedShow: true request rpc success prepare show size=" + usualData.entranceInfoList.size());
        UsualHelper.callbackUsualShow(usualData, callback);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        HomeLoggerUtils.debug(UsualHelper.TAG, "isNeedShow: false request rpc fail");
        if (!hasCachedData) {
            ((HomeUsualCallback) callback).homeView.removeUsualView();
        }
    }
}
