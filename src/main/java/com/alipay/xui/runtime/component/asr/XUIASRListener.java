/*
 * Callback interface for speech-recognition progress, results and connection state; every method
 * has an empty default body, so implementers override only what they need, and
 * XUIASRComponent.start relays each service event to the matching method.
 */
package com.alipay.xui.runtime.component.asr;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-phone-product_xui", Product="智能交互xUI", Level="container")
public interface XUIASRListener
{
	/**
	 * isFinalResult is an int flag, not a boolean, and is passed through exactly as the service
	 * reports it.
	 */
	default void onASRResult(String speechId, String result, int errorCode, int isFinalResult) {}

	default void onConnected() {}

	default void onDisConnected() {}

	default void onInitResult(int resultCode) {}

	default void onIntensityOfSound(int intensity) {}

	default void onRecordingStart() {}

	default void onRecordingStop() {}

	default void onSpectrumData(float[] spectrum) {}

	default void onStartResult(int resultCode, String message) {}
}
