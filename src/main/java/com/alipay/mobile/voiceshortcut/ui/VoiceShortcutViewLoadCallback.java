package com.alipay.mobile.voiceshortcut.ui;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * @description:view 容器加载回调
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-product_voiceshortcut_api", Level="container", Product="语音快捷")
public interface VoiceShortcutViewLoadCallback {
    // 加载开始
    void onLoadStart(Map<String, String> params);

    // 加载失败回调
    void onLoadError(Map<String, String> params);

    // 加载成功回调
    void onLoadFinished(View view, Map<String, String> params);
}
