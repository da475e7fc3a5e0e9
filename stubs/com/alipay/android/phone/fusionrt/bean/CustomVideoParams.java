// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class CustomVideoParams {
    public byte[] yuvData;
    public int width;
    public int height;
    public int orientation;
    public String sei;
}
