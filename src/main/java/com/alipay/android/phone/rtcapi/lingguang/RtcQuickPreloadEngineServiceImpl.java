/*
 * Builds a simple-mode RTC engine ahead of time for a preload ticket and reports the result
 * through a PreloadCallback. Tickets with no uid are skipped, and so are tickets whose service is
 * already loaded without error. The preloadRunning flag allows one preload at a time, and a
 * request that arrives while one runs is dropped rather than queued. A new RtcApiInnerImpl is set
 * up with camera, mic and data-channel uplink and full downlink subscription, preloaded, then
 * asked for a ticket. The flag is cleared when either the ticket result or an engine error
 * arrives.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import android.os.Bundle;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.MediaSource;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RCSMode;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcAudioOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcConfigOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcDataOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcVideoOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener;
import com.alipay.android.phone.rtcapi.impl.PreloadTicket;
import com.alipay.android.phone.rtcapi.impl.RtcApiInnerImpl;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class RtcQuickPreloadEngineServiceImpl implements RtcQuickPreloadProtcol {
    Logger mLogger;
    /**
     * True while a preload is in progress; it is set on entry and cleared on either completion
     * path.
     */
    AtomicBoolean preloadRunning;
    public RtcQuickPreloadEngineServiceImpl() {
        mLogger = Utils.getLogger("RtcQuickPreloadEngineServiceImpl");
        this.preloadRunning = new AtomicBoolean(false);
    }

    @Override
    public void preloadTicket(String uid, PreloadTicket ticket, PreloadCallback callback) {
        if(uid == null || uid.isEmpty()){
            mLogger.d("uid is null, preloaded discard.. "+ ticket.getTid());
            return;
        }
        // A ticket whose service failed is preloaded again, while one with a healthy service needs
        // no new work.
        if(ticket.service != null && !ticket.service.hasOccurError()){
            mLogger.d("has preloaded "+ ticket.getTid());
            return ;
        }
        // This atomically flips false to true; a caller that loses the race returns here, and
        // nothing in this class reschedules it.
        if(!this.preloadRunning.compareAndSet(false, true)){
            mLogger.d("preloadService running, delay execute "+ ticket.getTid());
            return;
        }
        preloadRunning.compareAndSet(false,true);
        String tid = ticket.getTid();
        mLogger.d("preloadService execute .. "+ tid);
        RtcConfigOptions configOptions = new RtcConfigOptions();
        configOptions.configOptions = new RtcConfigOptions.CommonConfig();
        configOptions.configOptions.uid = uid;
        configOptions.configOptions.bizName = ticket.bizName;
        configOptions.configOptions.subBiz = ticket.subBiz;
        // Preloads always use simple mode, which is one of the two modes
        // RtcApiFactory.startRtcEngine checks before adopting a preloaded engine.
        configOptions.configOptions.mode = RCSMode.MODE_SIMPLE;
        configOptions.configOptions.tid = tid;
        configOptions.uplinkOptions = new RtcConfigOptions.UplinkChannel();
        configOptions.uplinkOptions.videoOptions = new RtcVideoOptions();
        configOptions.uplinkOptions.videoOptions.videoSource = MediaSource.Video.SOURCE_RTC_CAMERA;
        configOptions.uplinkOptions.audioOptions = new RtcAudioOptions();
        configOptions.uplinkOptions.audioOptions.audioSource = MediaSource.Audio.SOURCE_RTC_MIC;
        configOptions.uplinkOptions.dataOptions = new RtcDataOptions();
        configOptions.uplinkOptions.dataOptions.dataSource = MediaSource.Data.SOURCE_DATACHANNEL;
        configOptions.downlinkOptions = new RtcConfigOptions.DownlinkChannel();
        configOptions.downlinkOptions.subscribeAudio =true;
        configOptions.downlinkOptions.subscribeVideo = true;
        configOptions.downlinkOptions.subscribeDataChannel = true;
        // 初始化一个引擎在预加载使用
        RtcApiInnerImpl service = new RtcApiInnerImpl(
                RtcContext.getGlobalContext(),
                null,
                DownloadThreadUtils.getPreloadHandler(),
                0);
        // Any error clears the running flag, but only a nonzero code releases the engine and
        // reports failure, with expire passed as -1.
        service.setRtcApiEventListener(new RtcApiEventListener(){
            @Override
            public void onRtcError(int errorCode, String errorMsg, Bundle params) {
                super.onRtcError(errorCode, errorMsg, params);
                preloadRunning.compareAndSet(true,false);
                if(errorCode != 0){
                    mLogger.d("preloadTicket: result:"+tid+", errCode:"+errorCode+",msg:"+errorMsg);
                    service.releaseRtcEngine();
                    //when engine complete but error
                    callback.onComplete(service,tid,-1,errorCode,errorMsg);
                }
            }
        });
        // The engine is preloaded first and then asked for a ticket; the lambda receives the
        // expiry, error code and message.
        service.preloadRtcEngine(configOptions);
        service.preloadTicket((expire, errCode, msg)->{
            mLogger.d("preloadTicket: result:"+tid+", errCode:"+errCode+",msg:"+msg+",expire:"+ expire);
            preloadRunning.compareAndSet(true,false);
            if(errCode != 0){
                // On failure the released engine is still handed to the callback together with the
                // error.
                service.releaseRtcEngine();
            }
            callback.onComplete(service,tid,expire,errCode,msg);
        });
    }
}
