/*
 * Stand-in for the promotion space (ad) service (the ad server is not rebuilt): no space has
 * content, so every query fails and the pages show without ads; feedback is only logged.
 */
package com.alipay.android.phone.businesscommon.advertisement.impl;

import android.os.Bundle;
import android.view.View;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.cdp.common.service.facade.space.domain.AutoBindUEPParams;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvertisementServiceImpl extends AdvertisementService {
    private static final String TAG = "AdvertisementService";

    @Override
    public void getSpaceInfoByCode(String spaceCode, Map<String, String> extInfo, IAdGetSingleSpaceInfoCallBack callBack) {
        if (callBack != null) {
            callBack.onFail();
        }
    }

    @Override
    public void batchGetSpaceInfoByCode(List<String> spaceCodes, Map<String, String> extInfo, IAdGetSpaceInfoCallBack callBack) {
        if (callBack != null) {
            callBack.onFail(spaceCodes);
        }
    }

    @Override
    public List<SpaceInfo> checkValidSpaceInfo(List<SpaceInfo> spaceInfos) {
        return new ArrayList<>();
    }

    @Override
    public void userFeedback(String spaceCode, String objectId, String behavior) {
        userFeedback(spaceCode, objectId, behavior, null, null);
    }

    @Override
    public void userFeedback(String spaceCode, String objectId, String behavior, IAdFeedbackCallBack callBack) {
        userFeedback(spaceCode, objectId, behavior, callBack, null);
    }

    @Override
    public void userFeedback(String spaceCode, String objectId, String behavior, IAdFeedbackCallBack callBack, Map<String, String> extInfo) {
        LoggerFactory.getTraceLogger().info(TAG, "userFeedback " + spaceCode + " " + objectId + " " + behavior);
        if (callBack != null) {
            callBack.onFinished(false);
        }
    }

    @Override
    public void userFeedbackForServer(SpaceInfo spaceInfo, String objectId, String behavior) {
        userFeedbackForServer(spaceInfo, objectId, behavior, null, null);
    }

    @Override
    public void userFeedbackForServer(SpaceInfo spaceInfo, String objectId, String behavior, IAdFeedbackCallBack callBack, Map<String, String> extInfo) {
        userFeedback(spaceInfo == null ? null : spaceInfo.spaceCode, objectId, behavior, callBack, extInfo);
    }

    /** No ad server: no object carries UEP params. */
    @Override
    public AutoBindUEPParams getUEPAutoBindParams(SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo, boolean isExposure) {
        return null;
    }

    @Override
    public void setUepParamsWithCdpView(View view, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo, OnTorchEventListener listener) {
    }

    @Override
    public void setPromotionSpaceStatus(int status, String spaceCode) {
        LoggerFactory.getTraceLogger().info(TAG, "setPromotionSpaceStatus " + spaceCode + " " + status);
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
