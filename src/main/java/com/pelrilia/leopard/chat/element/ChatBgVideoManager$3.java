/*
 * Error listener that retries background playback once. On the first error it marks the manager as
 * retried, rewrites the cached video file from assets and calls videoAnim to rebind listeners and
 * reload the URI. Later errors are swallowed. Returning true means MediaPlayer treats the error as
 * handled and does not call the completion listener.
 */
package com.pelrilia.leopard.chat.element;

import android.media.MediaPlayer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatBgVideoManager$3 implements MediaPlayer.OnErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatBgVideoManager manager;

    public ChatBgVideoManager$3(ChatBgVideoManager chatBgVideoManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatBgVideoManager});
            if (constructorCode != null) {
                this.manager = (ChatBgVideoManager) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = chatBgVideoManager;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mediaPlayer, Integer.valueOf(i), Integer.valueOf(i2), MediaPlayer.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                // A redirect that handles the call supplies the return value itself, as a Boolean.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LoggerUtils.d("LP_ChatBgVideoManager", "TanAnimManager onError");
        ChatBgVideoManager chatBgVideoManager = this.manager;
        // videoAnim installs a new listener each time, so the single retry is kept on the manager.
        if (ChatBgVideoManager.isErrorRetried(chatBgVideoManager)) {
            return true;
        }
        ChatBgVideoManager.setErrorRetried(chatBgVideoManager, true);
        // Unlike getVideoFileFromAssets, which reuses a non-empty cached copy, this rewrites the
        // file even if it exists. The returned File is ignored because videoAnim looks up the same
        // path again.
        ChatBgVideoManager.recreateVideoFile(chatBgVideoManager, ChatBgVideoManager.getContext(chatBgVideoManager));
        this.manager.videoAnim();
        return true;
    }
}
