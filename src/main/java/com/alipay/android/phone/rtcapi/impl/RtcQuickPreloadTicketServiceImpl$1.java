/*
 * Listens to engine events for one ticket preload; RtcQuickPreloadTicketServiceImpl.preloadTicket
 * registers it with the engine's callback manager on the preload handler. Only onError acts: it
 * logs the code, reason and tid through the service's logger and clears the service's
 * preloadRunning flag, so another preload may start. Every other callback does nothing besides
 * offering the call to PatchProxy when changeQuickRedirect is set, and ignores what PatchProxy
 * returns.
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
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class RtcQuickPreloadTicketServiceImpl$1 implements AlipayRtcEngineEventListener {
    /**
     * Shared by every instance. While it is null, no method touches PatchProxy and each runs its
     * own body directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning service, read for its mLogger and its preloadRunning flag in onError.
     */
    final RtcQuickPreloadTicketServiceImpl service;
    /**
     * Ticket id of the preload, used only in onError's log line.
     */
    final String tid;

    /**
     * On the patched path the final fields must still be assigned before returning, so they are
     * taken from the ConstructorCode by position: index 0 for service and 1 for tid.
     */
    public RtcQuickPreloadTicketServiceImpl$1(RtcQuickPreloadTicketServiceImpl service, String tid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service, tid});
            if (constructorCode != null) {
                this.service = (RtcQuickPreloadTicketServiceImpl) constructorCode.getFieldValue(0);
                this.tid = (String) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.tid = tid;
    }

    @Override
    public void onError(int code, String reason, Bundle params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{code, reason, params,
                int.class, String.class, Bundle.class, void.class}, this, redirect, "9").isSupported) {
            return;
        }
        this.service.mLogger.d("preloadEngine: result:" + code + ",msg:" + reason + ",tid:" + this.tid);
        this.service.preloadRunning.compareAndSet(true, false);
    }

    @Override
    public void onEnterRoom(int code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(code, this, redirect, "8", int.class, void.class);
        }
    }

    @Override
    public void onLeaveRoom(int code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(code, this, redirect, "11", int.class, void.class);
        }
    }

    @Override
    public void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String msg, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{publishConfig, publishEventCode, msg, feedInfo,
                    PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, void.class}, this, redirect, "14");
        }
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String msg, ARTVCView remoteView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, msg, remoteView,
                    FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this, redirect, "23");
        }
    }

    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug statisticInfo, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{statisticInfo, feedInfo,
                    StatisticInfoForDebug.class, FeedInfo.class, void.class}, this, redirect, "22");
        }
    }

    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{bitmap, feedInfo,
                    Bitmap.class, FeedInfo.class, void.class}, this, redirect, "21");
        }
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(roomInfo, this, redirect, "20", RoomInfo.class, void.class);
        }
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView remoteView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, remoteView,
                    FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "19");
        }
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView remoteView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, remoteView,
                    FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "18");
        }
    }

    @Override
    public void onRecordInfo(String play) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(play, this, redirect, "17", String.class, void.class);
        }
    }

    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport statisticReport, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{statisticReport, feedInfo,
                    RealTimeStatisticReport.class, FeedInfo.class, void.class}, this, redirect, "16");
        }
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(feedInfo, this, redirect, "15", FeedInfo.class, void.class);
        }
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(list, this, redirect, "13", List.class, void.class);
        }
    }

    @Override
    public void onParticipantsEnter(List<ParticipantInfo> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(list, this, redirect, "12", List.class, void.class);
        }
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, msg,
                    FeedInfo.class, String.class, void.class}, this, redirect, "28");
        }
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, msg,
                    FeedInfo.class, String.class, void.class}, this, redirect, "24");
        }
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{feedInfo, subscribeEventCode, msg,
                    FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, redirect, "27");
        }
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(feedInfo, this, redirect, "26", FeedInfo.class, void.class);
        }
    }

    @Override
    public void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{unpublishConfig, publishEventCode, msg,
                    UnpublishConfig.class, PublishEventCode.class, String.class, void.class}, this, redirect, "25");
        }
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo inviteReply) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(inviteReply, this, redirect, "10", ReplyOfInviteInfo.class, void.class);
        }
    }

    @Override
    public void onCommonEvent(int result, String msg, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{result, msg, bundle,
                    int.class, String.class, Bundle.class, void.class}, this, redirect, "5");
        }
    }

    @Override
    public void onCurrentAudioPlayoutMode(int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(mode, this, redirect, "6", int.class, void.class);
        }
    }

    @Override
    public void onCurrentNetworkType(int networkType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(networkType, this, redirect, "7", int.class, void.class);
        }
    }

    @Override
    public void onCameraPreviewStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "4", void.class);
        }
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView cameraView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(cameraView, this, redirect, "3", ARTVCView.class, void.class);
        }
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    @Override
    public void onBandwidthImportanceChangeNotify(boolean result, double msg, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{result, msg, feedInfo,
                    boolean.class, double.class, FeedInfo.class, void.class}, this, redirect, "1");
        }
    }
}
