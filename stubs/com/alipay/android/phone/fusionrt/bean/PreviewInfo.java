// Stand-in for the FusionRT RTC SDK's preview bean (outside code, not served): the SDK hands it with a
// downlink/local preview: the view that renders it and its size. Callers read these public fields only.
package com.alipay.android.phone.fusionrt.bean;

import android.view.View;

public class PreviewInfo {
    public View preview;
    public int width;
    public int height;
}
