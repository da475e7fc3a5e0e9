package com.alipay.antaudio;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;

/** Process-wide part of the audio algorithm: model loading and native pre-initialisation. */
@Impl("com.alipay.common.components.impl.MFAudioAlgorithmStaticComponentImpl")
public interface IMFAudioAlgorithmStaticComponent extends Component {
    default void onCreate() {
    }

    void LoadModel();

    int preInit(long nativeHandle);
}
