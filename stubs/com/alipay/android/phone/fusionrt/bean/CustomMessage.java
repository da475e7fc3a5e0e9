// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class CustomMessage {
    public byte[] data;

    public static CustomMessage create(byte[] data) {
        CustomMessage message = new CustomMessage();
        message.data = data;
        return message;
    }
}
