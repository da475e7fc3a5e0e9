package com.alipay.xui.realtime;

import android.content.Context;

import com.alipay.multimodal.component.MMRealTimeComponent;

/** Which real-time component to create and the app context it runs in. */
public class XUIRealTimeComponentConfig {
    public MMRealTimeComponent.Type type;
    public Context context;
}
