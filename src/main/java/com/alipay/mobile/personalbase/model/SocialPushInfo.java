package com.alipay.mobile.personalbase.model;

/** How the push display shows a chat notice: whether to show it, the sender's name and head image. */
public class SocialPushInfo {
    public boolean showPush;
    public String titleName;
    public String headUrl;
    public int headSize;
}
