/*
 * Contract for the chat background video, as ChatBgVideoManager implements it. init binds an
 * activity, container and callback and starts loading. startVideo and stopVideo control playback,
 * and adjustVideoSize rescales the view. ChatBgVideoCallback receives the prepared and completion
 * events.
 */
package com.pelrilia.leopard.chat.element;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface IChatBgVideoManager {

    void init(Activity activity, FrameLayout flVideoContainer, ChatBgVideoCallback chatBgVideoCallback);

    void adjustVideoSize();

    void startVideo();

    void stopVideo();

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface ChatBgVideoCallback {
        void onPrepared();

        void onCompletion();
    }

}
