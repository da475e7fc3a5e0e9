/*
 * Receives the outcome of a placeholder image download for one dynamic item and relays it to the
 * lottie view on the main thread. On success it posts a ReadyRunnable. On failure it logs, sends a
 * tracking event, may save a replay record, and posts a FailRunnable. Both runnables read the view
 * and the wrapper back from this object's final fields. Progress updates are ignored apart from
 * the patch hook.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.model.HomeSCReplayModel;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ImageDownloadCallback implements APImageDownLoadCallback {
    /**
     * The wrapper this download was started for; ReadyRunnable compares its dynamic id with the
     * view's current wrapper.
     */
    public final DynamicInfoWrapper dynamicInfo;
    public final BaseItemLottieView lottieView;
    public static ChangeQuickRedirect patchRedirect;

    public ImageDownloadCallback(BaseItemLottieView baseItemLottieView, DynamicInfoWrapper dynamicInfoWrapper) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{baseItemLottieView, dynamicInfoWrapper});
            if (code != null) {
                // The patch supplies field 0 as the wrapper and field 1 as the view, the reverse
                // of the constructor's parameter order.
                this.dynamicInfo = (DynamicInfoWrapper) code.getFieldValue(0);
                this.lottieView = (BaseItemLottieView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.lottieView = baseItemLottieView;
        this.dynamicInfo = dynamicInfoWrapper;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public void onProcess(String str, int i) {
        if (patchRedirect != null) {
            // Only the patch hook runs, so without a patch, progress reports are dropped.
            PatchProxy.proxy(new Object[]{str, i, String.class, int.class, void.class}, this, patchRedirect, "2");
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{aPImageDownloadRsp, exc, APImageDownloadRsp.class, Exception.class, void.class}, this, patchRedirect, "1").isSupported) {
            // The debug line records the app id and the placeholder URL, and the exception is
            // logged on a separate line.
            HomeLoggerUtils.debug("BaseItemLottieView", " download placeHolder error::" + this.dynamicInfo.getAppId() + "::" + this.dynamicInfo.getPlaceHolder());
            HomeLoggerUtils.error("BaseItemLottieView", exc);
            String appId = this.dynamicInfo.getAppId();
            String placeHolder = this.dynamicInfo.getPlaceHolder();
            // Each failure builds and sends a tracking event, with the app id as source_appid and
            // the placeholder URL as imageUrl. This method applies no throttling.
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1020230");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", appId);
            builder.addExtParam("imageUrl", placeHolder);
            builder.build().send();
            DynamicInfoWrapper wrapper = this.dynamicInfo;
            Map<String, HomeSCReplayModel> replayModels = HomeAnimReplayUtil.sceneCardReplays;
            // Replay records are saved only when the hrt upgrade switch is off and item animation
            // replay is on.
            if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                HashMap<String, String> map = new HashMap<>();
                // A null exception leaves out the message key, so the map then holds only the
                // reason.
                if (exc != null) {
                    map.put("message", exc.getMessage());
                }
                map.put("reason", HomeAnimReplayUtil.getReasonMessage("E009"));
                HomeAnimReplayUtil.saveDynamicReplay(wrapper, "E009", map);
            }
            // Without a listener nothing is posted. Otherwise the failure notice is posted so the
            // listener runs on the main thread rather than on the download callback's thread.
            if (this.lottieView.listener != null) {
                FailRunnable failRunnable = new FailRunnable(this);
                // Each new runnable is registered with DexAOPEntry before it is posted, on both
                // the success and failure paths.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(failRunnable);
                ThreadUtils.runOnMainThread(failRunnable);
            }
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        // A success with a null listener does nothing. The listener is checked here, before
        // posting, and ReadyRunnable relies on that check.
        if (!(patchRedirect != null && PatchProxy.proxy(aPImageDownloadRsp, this, patchRedirect, "3", APImageDownloadRsp.class, void.class).isSupported) && this.lottieView.listener != null) {
            ReadyRunnable readyRunnable = new ReadyRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(readyRunnable);
            ThreadUtils.runOnMainThread(readyRunnable);
        }
    }
}
