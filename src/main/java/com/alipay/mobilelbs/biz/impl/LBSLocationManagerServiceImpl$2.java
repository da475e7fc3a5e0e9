/*
 * Handles a failed reverse-geocode. It marks the result param with error code 301, delivers a null
 * result to the caller's listener through the request's callback handler, and then prints a
 * location log built from that param.
 */
package com.alipay.mobilelbs.biz.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobilelbs.biz.core.log.LBSLogManager;
import com.alipay.mobilelbs.biz.core.model.LBSOnceResultParam;
import com.alipay.mobilelbs.biz.core.regeo.LBSReGeocodeModule;
import com.alipay.mobilelbs.biz.util.LBSUtil;

//逆地理编码异常时的回调
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-lbs", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-lbs")
public class LBSLocationManagerServiceImpl$2 implements LBSReGeocodeModule.ReGeocodeExceptionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LBSLocationManagerServiceImpl outer;
    final OnReGeocodeListener onReGeocodeListener;
    /**
     * param is the same object the creator holds, so the error code written below is visible to
     * the creator as well.
     */
    final LBSOnceResultParam param;
    final LBSLocationRequest request;

  public LBSLocationManagerServiceImpl$2(LBSLocationManagerServiceImpl service, LBSOnceResultParam param, LBSLocationRequest request, OnReGeocodeListener onReGeocodeListener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service, param, request, onReGeocodeListener});
      if (constructorCode != null) {
        this.outer = (LBSLocationManagerServiceImpl) constructorCode.getFieldValue(0);
        this.onReGeocodeListener = (OnReGeocodeListener) constructorCode.getFieldValue(1);
        this.param = (LBSOnceResultParam) constructorCode.getFieldValue(2);
        this.request = (LBSLocationRequest) constructorCode.getFieldValue(3);
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.outer = service;
    this.param = param;
    this.request = request;
    this.onReGeocodeListener = onReGeocodeListener;
  }

    /**
     * The error code is stored before initLocationLog is called on param, and the listener is
     * notified before the log is printed.
     */
    @Override
    public void reGeocodeExceptionCallBack() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LBSLogger.info(LBSLocationManagerServiceImpl.access$000(), "onlyNeedReGeocode, reGeocodeExceptionCallBack");
        // Stored as the string 301, not as a number.
        param.mErrorCode = String.valueOf(301);
        LBSUtil.onReGeocoded(this.request.getmCallBackHandler(), this.onReGeocodeListener, null);
        LBSLogManager.printLog(param.initLocationLog());
    }
}
