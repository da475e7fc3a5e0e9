/*
 * Reports the outcome of removing one app from the usual list to the events listener given at
 * construction, logging the app id under the UsualManagerServiceAbilityImpl tag in both cases.
 * Success builds a new result object, while failure fills in the result object passed to the
 * constructor.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.service.ext.openplatform.service.RequestCallback;
import com.alipay.multiplatform.common.tecla_interface.callee.UsualManagerServiceDeleteAppResult;
import com.alipay.multiplatform.common.tecla_interface.callee.UsualManagerServiceDeleteAppResultEvents;

public final class DeleteAppCallback extends RequestCallback {
    public final String appId;
    public final UsualManagerServiceDeleteAppResultEvents events;
    public final UsualManagerServiceDeleteAppResult deleteResult;

    public DeleteAppCallback(
            String str,
            UsualManagerServiceDeleteAppResultEvents usualManagerServiceDeleteAppResultEvents,
            UsualManagerServiceDeleteAppResult usualManagerServiceDeleteAppResult) {
        super();
        this.appId = str;
        this.events = usualManagerServiceDeleteAppResultEvents;
        this.deleteResult = usualManagerServiceDeleteAppResult;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the payload is not a UsualDataModel.
        Object obj2 = (UsualDataModel) obj;
        LogCatLog.i("UsualManagerServiceAbilityImpl", "deleteApp onSuccess appId:" + this.appId);
        UsualManagerServiceDeleteAppResult usualManagerServiceDeleteAppResult = new UsualManagerServiceDeleteAppResult();
        // Success reports status true with error code "0" and leaves the supplied deleteResult
        // untouched.
        usualManagerServiceDeleteAppResult.setStatus(Boolean.valueOf(true));
        usualManagerServiceDeleteAppResult.setErrorCode("0");
        this.events.onDeleteAppComplete(usualManagerServiceDeleteAppResult);
    }

    @Override
    public final void onFail(int i, String str) {
        LogCatLog.i("UsualManagerServiceAbilityImpl", "deleteApp onFail appId:" + this.appId + ", error:" + str);
        UsualManagerServiceDeleteAppResult usualManagerServiceDeleteAppResult = this.deleteResult;
        usualManagerServiceDeleteAppResult.setStatus(Boolean.valueOf(false));
        usualManagerServiceDeleteAppResult.setErrorCode("1");
        // The failure message is fixed, and the incoming error text reaches only the log.
        usualManagerServiceDeleteAppResult.setErrorMessage("deleteApp fail, appId not in usual");
        this.events.onDeleteAppComplete(usualManagerServiceDeleteAppResult);
    }
}
