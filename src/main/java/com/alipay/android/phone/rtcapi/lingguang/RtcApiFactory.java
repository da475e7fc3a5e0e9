/*
 * Implements IRtcApi by passing each call to the RtcApiInnerImpl held in service. It keeps the
 * context, handlers, environment-check cost and listener it was built or reconfigured with. When
 * startRtcEngine finds that the current service was not preloaded and the mode is combine or
 * simple, it asks SignalModelManager for a preloaded engine keyed by bizName and tid. If one is
 * found, it releases the current engine, moves the stored values and listener onto the new one,
 * and starts that engine instead.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcApi;
import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcMediaService;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RCSMode;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcApiConfig;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcConfigOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.IRtcViewAdjuster;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener;
import com.alipay.android.phone.rtcapi.impl.RtcApiInnerImpl;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class RtcApiFactory implements IRtcApi{
    /**
     * Kept copies of the init values, so they can be reapplied to a service swapped in by
     * startRtcEngine.
     */
    private Context mContext;
    private Handler mInvokeApiHandler;
    private Handler mCallbackApiHandler;
    private RtcApiInnerImpl service;
    private Logger mLogger;


    private long mCheckEnvCost;
    /**
     * Last listener set here, stored only so that an adopted preloaded service also receives it.
     */
    private RtcApiEventListener mListener;

    public RtcApiFactory(Context context, Handler invokeApiHandler, Handler callbackApiHandler, long checkEnvCost) {
        this.mLogger = Utils.getLogger("RtcApiFactory");
        mLogger.d("create :"+invokeApiHandler+",callbackApiHandler:"+callbackApiHandler);

        mContext = context;
        mInvokeApiHandler = invokeApiHandler;
        mCallbackApiHandler = callbackApiHandler;
        mCheckEnvCost = checkEnvCost;
        // The initial engine is built at once; startRtcEngine may later release and replace it.
        service = new RtcApiInnerImpl(context,invokeApiHandler,callbackApiHandler,checkEnvCost);
    }

    @Override
    public IRtcMediaService obtainRtcMediaService() {
        return service.obtainRtcMediaService();
    }

    @Override
    public IRtcViewAdjuster obtainRtcViewAdjuster() {
        return service.obtainRtcViewAdjuster();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        service.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void preloadRtcEngine(RtcConfigOptions configOptions) {
        // configOptions and its configOptions field must not be null, because tid is read for the
        // log.
        mLogger.d("preloadRtcEngine :"+configOptions.configOptions.tid);
        service.preloadRtcEngine(configOptions);
    }

    @Override
    public void releaseRtcEngine() {
        service.releaseRtcEngine();
    }

    @Override
    public void sendEvent(String eventName) {
        service.sendEvent(eventName);
    }

    @Override
    public void setRtcApiEventListener(RtcApiEventListener listener) {
        this.mListener = listener;
        service.setRtcApiEventListener(listener);
    }

    @Override
    public void startRtcEngine(RtcConfigOptions configOptions) {
        // preload 没有使用可以到这步
        if(!service.isPreloadEngine() && (configOptions.configOptions.mode == RCSMode.MODE_COMBINE || configOptions.configOptions.mode == RCSMode.MODE_SIMPLE)) {
            // A null result means no matching preloaded engine, so the current service is kept and
            // started as is.
            RtcApiInnerImpl engineService = SignalModelManager.getInstance().preloadEngineService(configOptions.configOptions.bizName, configOptions.configOptions.tid);
            if (engineService != null) {
                // The current engine is released before its reference is overwritten, so it is not
                // dropped while still holding resources.
                service.releaseRtcEngine();
                service = engineService;
                // The preloaded engine was built with other init values, so this factory's
                // context, handlers and cost are applied before it starts.
                engineService.updateInitOptions(mContext, mInvokeApiHandler, mCallbackApiHandler, mCheckEnvCost);
                // The listener was registered only on the old service, so it is set again on the
                // adopted one.
                engineService.setRtcApiEventListener(mListener);
                mLogger.d("startRtcEngine usePreload");
            }
        }
        service.startRtcEngine(configOptions);
    }

    @Override
    public void updateRtcApiConfig(RtcApiConfig config) {
        // This updates the current service. The stored fields take the new values for any later
        // swap.
        mContext = config.context;
        mInvokeApiHandler = config.invokeApiHandler;
        mCallbackApiHandler = config.callbackApiHandler;
        mCheckEnvCost = config.checkEnvCost;
        service.updateInitOptions(config.context,config.invokeApiHandler,config.callbackApiHandler,config.checkEnvCost);
    }
}
