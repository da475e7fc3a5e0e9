/*
 * Implements the business adapter by handing most calls to the SignalModelManager singleton. Tid
 * indexes are generated and reset through Utils, and triggerPreload starts the periodic preload in
 * PeriodProad. Tid-cache consumption and quick-status notices do nothing here.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcApi;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CommonBaseConfig;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.TidIndexConfig;
import com.alipay.android.phone.rtcapi.adapter.IBizAdapter;
import com.alipay.android.phone.rtcapi.impl.Constants;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "mobile-artvcs-dynamic-loader",
    Level = "product",
    Product = ":mobile-artvcs-dynamic-loader")
public class LeopardAdapter implements IBizAdapter {

    @Override
    public IRtcApi createRtcApi(Context context, Handler logHandler, Handler preloadHandler,
                                long processPtr) {
        // Each call builds a new RtcApiFactory around the given context, the two handlers and the
        // native pointer.
        return new RtcApiFactory(context, logHandler, preloadHandler, processPtr);
    }

    @Override
    public void consumeTidCache(String bizName, String tid) {
        // no tid cache in this adapter
    }

    @Override
    public String generateTid(String subBizTid) {
        // Both generateTid overloads delegate to the manager singleton, one with a sub-business
        // tid and one with a full base config.
        return SignalModelManager.getInstance().generateTid(subBizTid);
    }

    @Override
    public String generateTid(CommonBaseConfig commonBaseConfig) {
        return SignalModelManager.getInstance().generateTid(commonBaseConfig);
    }

    @Override
    public int generateTidIndex(TidIndexConfig tidIndexConfig) {
        return Utils.generateTidIndex(tidIndexConfig);
    }

    @Override
    public boolean needQuickPreload() {
        return SignalModelManager.getInstance().needQuickPreload();
    }

    @Override
    public void notifyDowngrade(String tid, boolean bookingEnabled) {
        SignalModelManager.getInstance().notifyDowngrade(tid, bookingEnabled);
    }

    @Override
    public void notifyError(String tid, String errMessage, int errCode) {
        // Only the message and code reach the manager; the tid parameter is dropped.
        SignalModelManager.getInstance().notifyError(errMessage, errCode);
    }

    @Override
    public void notifyQuickStatus(Constants.Status status, String tid1, String bookingEnabled) {
        // quick status is not tracked here
    }

    @Override
    public void preload(String bizName) {
        SignalModelManager.getInstance().preload(bizName);
    }

    @Override
    public void releaseTid(String subBizTid, String tid) {
        // Only the tid's index is reset; subBizTid is not used.
        Utils.resetTidIndex(tid);
    }

    @Override
    public Map<String, String> statDataOfQuickMode(String bizName) {
        return SignalModelManager.getInstance().statDataOfQuickMode(bizName);
    }

    @Override
    public void triggerPreload() {
        // The preload singleton fires only once per process, so repeated calls have no further
        // effect.
        PeriodProad.getIns().triggerPreload();
    }
}
