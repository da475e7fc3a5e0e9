/*
 * Receives speech recognizer state changes, each with its scene and a message string, once
 * registered through registerAsrStateCallback.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.api.model.SpeechState;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface ASRStateObserver {

    void onSpeechState(SpeechState state, String scene, String msg);
}
