// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class InitOptions {
    public String bizName;
    public String subBiz;
    public String uid;
    public String sceneCode;
    public Mode.DuplexMode linkDuplexMode;
    public Mode.Type3A type3A;
}
