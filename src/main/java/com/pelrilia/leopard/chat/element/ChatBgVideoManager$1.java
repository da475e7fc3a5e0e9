/*
 * Prepared listener that ChatBgVideoManager.videoAnim installs on its VideoView. Once the player
 * is ready, it mutes and starts playback and records the video's pixel size on the manager. It
 * then has the manager rescale the view and notifies the manager's callback if one was set.
 * Private manager state is reached through the manager's static accessors.
 */
package com.pelrilia.leopard.chat.element;

import android.media.MediaPlayer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatBgVideoManager$1 implements MediaPlayer.OnPreparedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatBgVideoManager manager;

    public ChatBgVideoManager$1(ChatBgVideoManager chatBgVideoManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatBgVideoManager});
            if (constructorCode != null) {
                // The redirect supplies the stored manager at index 0, so the final field is still
                // assigned before returning.
                this.manager = (ChatBgVideoManager) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = chatBgVideoManager;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (changeQuickRedirect != null && PatchProxy.proxy(mediaPlayer, this, changeQuickRedirect, "1", MediaPlayer.class, void.class).isSupported) {
            return;
        }
        LoggerUtils.d("LP_ChatBgVideoManager", "TanAnimManager onPrepared");
        // Both channels at 0.0 keep the background video silent. Playback begins here, once the
        // player is prepared.
        mediaPlayer.setVolume(0.0f, 0.0f);
        mediaPlayer.start();
        // The size must be stored before adjustVideoSize runs, because that method returns early
        // while either dimension is 0.
        ChatBgVideoManager.setVideoWidth(this.manager, Integer.valueOf(mediaPlayer.getVideoWidth()));
        ChatBgVideoManager.setVideoHeight(this.manager, Integer.valueOf(mediaPlayer.getVideoHeight()));
        this.manager.adjustVideoSize();
        // The callback is null when init was given null; without this check the call would throw a
        // NullPointerException.
        if (ChatBgVideoManager.getChatBgVideoCallback(this.manager) != null) {
            IChatBgVideoManager.ChatBgVideoCallback chatBgVideoCallback = ChatBgVideoManager.getChatBgVideoCallback(this.manager);
            chatBgVideoCallback.onPrepared();
        }
    }
}
