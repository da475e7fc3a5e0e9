/*
 * Completion listener for the background VideoView. It logs the end of playback and forwards it to
 * the manager's ChatBgVideoCallback when one is set. It does not restart or loop the video itself.
 */
package com.pelrilia.leopard.chat.element;

import android.media.MediaPlayer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatBgVideoManager$2 implements MediaPlayer.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatBgVideoManager manager;

    public ChatBgVideoManager$2(ChatBgVideoManager chatBgVideoManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatBgVideoManager});
            if (constructorCode != null) {
                // On the redirect path the manager comes from the stored constructor value at
                // index 0, so the final field is still assigned.
                this.manager = (ChatBgVideoManager) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = chatBgVideoManager;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (changeQuickRedirect != null && PatchProxy.proxy(mediaPlayer, this, changeQuickRedirect, "1", MediaPlayer.class, void.class).isSupported) {
            return;
        }
        LoggerUtils.d("LP_ChatBgVideoManager", "TanAnimManager onCompletion");
        // The callback is read through the static accessor and may be null if init received null,
        // so it is checked before use.
        if (ChatBgVideoManager.getChatBgVideoCallback(this.manager) != null) {
            IChatBgVideoManager.ChatBgVideoCallback chatBgVideoCallback = ChatBgVideoManager.getChatBgVideoCallback(this.manager);
            chatBgVideoCallback.onCompletion();
        }
    }
}
