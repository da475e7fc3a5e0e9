/*
 * Declares the operations a live call container component offers: showing it for a call session
 * and hiding it with a reason, switching the microphone and speaker, asking for audio permission
 * before connecting, and handing out its view model and its subtitle and tips components. A static
 * helper fills in defaults for arguments flagged in a bit mask, then delegates to
 * showLiveCallContainer.
 */
package com.pelrilia.leopard.chat.element.livecall;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public interface ChatLiveCallContainerControl extends com.pelrilia.leopard.component.api.ComponentService {

    void showLiveCallContainer(com.pelrilia.leopard.livecall.session.ILiveCallSession session, boolean shouldShowVideo, boolean checkSessionActive, boolean keepSessionActive, com.pelrilia.leopard.livecall.model.LiveCallSceneItem liveCallSceneItem, boolean autoHide);

    /**
     * Calls showLiveCallContainer on the component, applying defaults for the arguments flagged in the mask.
     */
    public static void showLiveCallContainer$default(com.pelrilia.leopard.livecall.container.LiveCallContainerComponent component, com.pelrilia.leopard.livecall.session.ILiveCallSession iLiveCallSession, boolean z, boolean z2, com.pelrilia.leopard.livecall.model.LiveCallSceneItem liveCallSceneItem, boolean z4, int i) {
        // Bit 4 resets checkSessionActive to false; other bits leave the value as passed.
        if ((i & 4) != 0) {
            z2 = false;
        }
        // Bit 16 drops the scene item. For example, a mask of 20 clears both, so the call gets
        // false and null.
        if ((i & 16) != 0) {
            liveCallSceneItem = null;
        }
        // keepSessionActive is always false from this helper, whatever the mask holds.
        component.showLiveCallContainer(iLiveCallSession, z, z2, false, liveCallSceneItem, z4);
    }

    void hideLiveCallContainer(boolean teardown, com.pelrilia.leopard.livecall.container.LiveCallHangupReason reason);

    void requestAudioPermissionThenConnectInRealTime(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> cb);

    void openMic(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    void closeMic();

    void openSpeaker(boolean isMute);

    void closeSpeaker(boolean updateServer);

    Object getLiveCallViewModel();

    Object getSubtitleChatComponent();

    Object getTipsComponent();

    void loadSubtitleComponent();

    void loadTipsComponent();

    void showNoMicPermissionTips();
}
