package com.alipay.android.phone.businesscommon.advertisement;

import android.view.View;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.cdp.common.service.facade.space.domain.AutoBindUEPParams;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

/**
 * The promotion space (ad) service: the spaces' contents by space code, user feedback on a shown
 * object (SHOW / CLICK ...) and the tracking of ad views.
 */
public abstract class AdvertisementService extends ExternalService {
    /** User behaviours reported on a space object. */
    public static final class Behavior {
        public static final String SHOW = "SHOW";
        public static final String CLICK = "CLICK";
        public static final String CLOSE = "CLOSE";

        private Behavior() {
        }
    }

    public interface IAdGetSpaceInfoCallBack {
        void onSuccess(List<SpaceInfo> spaceInfos);

        void onFail(List<String> spaceCodes);
    }

    public interface IAdGetSingleSpaceInfoCallBack {
        void onSuccess(SpaceInfo spaceInfo);

        void onFail();
    }

    public interface IAdFeedbackCallBack {
        void onFinished(boolean success);
    }

    /** The host page's parameters, sent with space queries. */
    public interface IHostDelegateV2 {
        Map<String, Object> getCurrentPageParams();
    }

    /** Extra tracking data for an ad view's torch event. */
    public interface OnTorchEventListener {
        Map<String, String> onTorchExtraData(LogEvent<Object> event);
    }

    public abstract void getSpaceInfoByCode(String spaceCode, Map<String, String> extInfo, IAdGetSingleSpaceInfoCallBack callBack);

    public abstract void batchGetSpaceInfoByCode(List<String> spaceCodes, Map<String, String> extInfo, IAdGetSpaceInfoCallBack callBack);

    /** The spaces among these that may be shown now. */
    public abstract List<SpaceInfo> checkValidSpaceInfo(List<SpaceInfo> spaceInfos);

    public abstract void userFeedback(String spaceCode, String objectId, String behavior);

    public abstract void userFeedback(String spaceCode, String objectId, String behavior, IAdFeedbackCallBack callBack);

    public abstract void userFeedback(String spaceCode, String objectId, String behavior, IAdFeedbackCallBack callBack, Map<String, String> extInfo);

    public abstract void userFeedbackForServer(SpaceInfo spaceInfo, String objectId, String behavior);

    public abstract void userFeedbackForServer(SpaceInfo spaceInfo, String objectId, String behavior, IAdFeedbackCallBack callBack, Map<String, String> extInfo);

    /** Binds the view's exposure and click tracking to the space object. */
    /** The UEP (exposure/click) params bound to a space object's view; null when the object has none. */
    public abstract AutoBindUEPParams getUEPAutoBindParams(SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo, boolean isExposure);

    public abstract void setUepParamsWithCdpView(View view, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo, OnTorchEventListener listener);

    /** Sets the state (1, 2, 3 ...) the host gives a promotion space. */
    public abstract void setPromotionSpaceStatus(int status, String spaceCode);
}
