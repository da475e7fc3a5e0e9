/*
 * Warms up the RTC engine at cold start by creating a throwaway engine in AI_Preload mode and
 * asking it to preload a ticket. executeCodePreload builds fixed options, creates the engine,
 * registers a PreloadEventListener on the preload handler, and then starts the ticket preload with
 * a PreloadTicketCallback. Both nested classes hold a back-reference to the service. The listener
 * reads the service's logger when reporting errors, and the callback clears the service's engine
 * field once the preload finishes. The constructor must run on its normal path before
 * executeCodePreload, since that is where the logger gets assigned.
 */
package com.alipay.android.phone.rtcapi.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

import org.elsavia.RtcContext;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class ColdPreloadService {
    /**
     * When non-null, every method and constructor first offers the call to PatchProxy and returns
     * early if the proxy reports it as handled, so none of the code below runs.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Assigned only on the constructor's non-redirected path; executeCodePreload and
     * PreloadEventListener.onError both dereference it.
     */
    Logger mLogger;
    /**
     * Holds the engine from creation in executeCodePreload until PreloadTicketCallback.onComplete
     * sets it back to null.
     */
    RTCCSEngine codePreloadEngine;

    public ColdPreloadService() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode means the redirect handled construction, and the early
            // return skips creating the logger.
            ConstructorCode code = PatchProxy.proxy(redirect, "2");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLogger = Utils.getLogger("CodePreloadService");
    }

    /**
     * Each call builds a new engine and overwrites codePreloadEngine. After two calls, the first
     * engine's onComplete would null the field even though it now holds the second engine.
     */
    public void executeCodePreload() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }
        mLogger.d("startRtcEnginePreloadOnOtherMode");

        // All identity fields are fixed strings, so every cold preload runs under the same biz,
        // sub-biz, tid and uid; only the mode selects the preload behaviour.
        AlipayRtcOptions engineOptions = new AlipayRtcOptions();
        engineOptions.bizName = "cold_preload";
        engineOptions.subBiz = "cold_preload";
        engineOptions.tid = "rtc_cold_preload";
        engineOptions.uid = "cold_preload";
        engineOptions.mode = AlipayRtcOptions.Mode.AI_Preload;

        // The engine is given a fresh RtcContext wrapping the global context rather than any
        // caller-supplied context.
        codePreloadEngine = RTCCSEngine.createEngine(RtcContext.create(RtcContext.getGlobalContext()),
            engineOptions);
        // The listener is registered before preloadTicket is called, so it is already in place
        // when the preload begins; its callbacks are tied to the preload handler from
        // DownloadThreadUtils.
        codePreloadEngine.getCalbackManager().setRtcListenerAndHandler(new PreloadEventListener(this), DownloadThreadUtils.getPreloadHandler());
        // Completion arrives through PreloadTicketCallback, which releases the service's reference
        // to this engine.
        codePreloadEngine.preloadTicket(new PreloadTicketCallback(this));
    }

    // Listener for the preload engine; only errors are logged.
    @MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
    public static class PreloadEventListener implements AlipayRtcEngineEventListener {
        public static ChangeQuickRedirect redirectTarget;
        /**
         * Back-reference used only by onError to reach the service's logger.
         */
        final ColdPreloadService service;

        /**
         * In the redirect branch the final service field is filled from the ConstructorCode's
         * first stored value, because Java requires a final field to be assigned on every path
         * that completes the constructor.
         */
        public PreloadEventListener(ColdPreloadService service) {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
                if (code != null) {
                    this.service = (ColdPreloadService) code.getFieldValue(0);
                    code.afterSuper(this);
                    return;
                }
            }
            this.service = service;
        }

        /**
         * This callback and every other one except onError do nothing beyond the redirect check,
         * so the preload engine's media, room and statistics events are discarded.
         */
        @Override
        public void onBandwidthImportanceChangeNotify(boolean important, double importance, FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{important, importance, feedInfo,
                boolean.class, double.class, FeedInfo.class, void.class}, this, redirectTarget, "1").isSupported) {
                return;
            }
        }

        @Override
        public void onCameraPreviewFirstFrame() {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onCameraPreviewInfo(ARTVCView view) {
            if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "3",
                ARTVCView.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onCameraPreviewStop() {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onCommonEvent(int i, String str, Bundle bundle) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{i, str, bundle,
                int.class, String.class, Bundle.class, void.class}, this, redirectTarget, "5").isSupported) {
                return;
            }
        }

        @Override
        public void onCurrentAudioPlayoutMode(int playOutMode) {
            if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(playOutMode), this, redirectTarget, "6",
                int.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onCurrentNetworkType(int networkType) {
            if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(networkType), this, redirectTarget, "7",
                int.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onEnterRoom(int i) {
            if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "8",
                int.class, void.class).isSupported) {
                return;
            }
        }

        /**
         * Logs only the reason and message; the bundle is ignored and no retry or cleanup happens
         * here, so codePreloadEngine stays set until onComplete runs.
         */
        @Override
        public void onError(int reason, String errorMessage, Bundle bundle) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{reason, errorMessage, bundle,
                int.class, String.class, Bundle.class, void.class}, this, redirectTarget, "9").isSupported) {
                return;
            }
            // For example, reason 3 with message "timeout" logs "preloadEngine:
            // result:3,msg:timeout".
            service.mLogger.d("preloadEngine: " + "result:" + reason + ",msg:" + errorMessage);
        }

        @Override
        public void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo) {
            if (redirectTarget != null && PatchProxy.proxy(replyOfInviteInfo, this, redirectTarget, "10",
                ReplyOfInviteInfo.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onLeaveRoom(int i) {
            if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "11",
                int.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onParticipantsEnter(List<ParticipantInfo> list) {
            if (redirectTarget != null && PatchProxy.proxy(list, this, redirectTarget, "12",
                List.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onParticipantsLeave(List<ParticipantLeaveInfo> list) {
            if (redirectTarget != null && PatchProxy.proxy(list, this, redirectTarget, "13",
                List.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String str, FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{publishConfig, publishEventCode, str, feedInfo,
                PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, void.class}, this, redirectTarget, "14").isSupported) {
                return;
            }
        }

        @Override
        public void onPublishNotify(FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(feedInfo, this, redirectTarget, "15",
                FeedInfo.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onRealTimeStatisticInfo(RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{realTimeStatisticReport, feedInfo,
                RealTimeStatisticReport.class, FeedInfo.class, void.class}, this, redirectTarget, "16").isSupported) {
                return;
            }
        }

        @Override
        public void onRecordInfo(String str) {
            if (redirectTarget != null && PatchProxy.proxy(str, this, redirectTarget, "17",
                String.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView artvcView) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, artvcView,
                FeedInfo.class, ARTVCView.class, void.class}, this, redirectTarget, "18").isSupported) {
                return;
            }
        }

        @Override
        public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView artvcView) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, artvcView,
                FeedInfo.class, ARTVCView.class, void.class}, this, redirectTarget, "19").isSupported) {
                return;
            }
        }

        @Override
        public void onRoomInfo(RoomInfo roomInfo) {
            if (redirectTarget != null && PatchProxy.proxy(roomInfo, this, redirectTarget, "20",
                RoomInfo.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{bitmap, feedInfo,
                Bitmap.class, FeedInfo.class, void.class}, this, redirectTarget, "21").isSupported) {
                return;
            }
        }

        @Override
        public void onStatisticDebugInfo(StatisticInfoForDebug statisticInfoForDebug, FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{statisticInfoForDebug, feedInfo,
                StatisticInfoForDebug.class, FeedInfo.class, void.class}, this, redirectTarget, "22").isSupported) {
                return;
            }
        }

        @Override
        public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str, ARTVCView artvcView) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, str, artvcView,
                FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this, redirectTarget, "23").isSupported) {
                return;
            }
        }

        @Override
        public void onSubscribeNotify(FeedInfo feedInfo, String str) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, str,
                FeedInfo.class, String.class, void.class}, this, redirectTarget, "24").isSupported) {
                return;
            }
        }

        @Override
        public void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String str) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{unpublishConfig, publishEventCode, str,
                UnpublishConfig.class, PublishEventCode.class, String.class, void.class}, this, redirectTarget, "25").isSupported) {
                return;
            }
        }

        @Override
        public void onUnpublishNotify(FeedInfo feedInfo) {
            if (redirectTarget != null && PatchProxy.proxy(feedInfo, this, redirectTarget, "26",
                FeedInfo.class, void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, str,
                FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, redirectTarget, "27").isSupported) {
                return;
            }
        }

        @Override
        public void onUnsubscribeNotify(FeedInfo feedInfo, String str) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{feedInfo, str,
                FeedInfo.class, String.class, void.class}, this, redirectTarget, "28").isSupported) {
                return;
            }
        }
    }

    // Drops the preload engine reference once the ticket preload completes.
    @MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
    public static class PreloadTicketCallback implements RTCCSEngineDefine.QuickPreloadCallback {
        public static ChangeQuickRedirect redirectTarget;
        /**
         * Back-reference whose codePreloadEngine field is cleared on completion.
         */
        final ColdPreloadService service;

        /**
         * Same construction pattern as PreloadEventListener: the redirect branch must still assign
         * the final service field, from the ConstructorCode's first value.
         */
        public PreloadTicketCallback(ColdPreloadService service) {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
                if (code != null) {
                    this.service = (ColdPreloadService) code.getFieldValue(0);
                    code.afterSuper(this);
                    return;
                }
            }
            this.service = service;
        }

        /**
         * resCode, reason and msg are not inspected, so success and failure are handled
         * identically.
         */
        public void onComplete(long resCode, int reason, String msg) {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{resCode, reason, msg,
                long.class, int.class, String.class, void.class}, this, redirectTarget, "1").isSupported) {
                return;
            }
            // Dropping the field removes the service's hold on the engine; the engine is not
            // released or destroyed here.
            service.codePreloadEngine = null;
        }
    }
}
