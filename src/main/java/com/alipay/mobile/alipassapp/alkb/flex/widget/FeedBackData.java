package com.alipay.mobile.alipassapp.alkb.flex.widget;

/** A card feedback the user picked (FeedBackUtils sends its reason as the request's delReason). */
public class FeedBackData {
    public String reason;
}
