// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class CallInfo {
    public String tid;
    public String roomId;
    public String currentRole;
    public java.util.List<String> rolelist;
    public Mode.Type3A type3A;
}
