/*
 * Receives the real-time container's streamed and completed query and response text, plus its exit
 * and restart events, all forwarded unchanged by XUIRealTimeContainer.
 */
package com.alipay.xui.realtime;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown",
        Level = "container", Product = "智能交互xUI")
public interface XUIRealTimeContainerCallback {

    public void onStreamQueryText(String s, String s1, String s2, boolean b);

    public void onCompleteQueryText(String s, String s1, String s2);

    public void onStreamRespText(String s, String s1, String s2, boolean b);

    public void onCompleteRespText(String s, String s1, String s2);

    /**
     * Called when the container reports exit.
     */
    public void onExt();

    public void onRestart();

}
