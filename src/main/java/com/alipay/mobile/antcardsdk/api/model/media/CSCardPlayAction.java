package com.alipay.mobile.antcardsdk.api.model.media;

/** A play / pause request the play controller sends to a media card. */
public class CSCardPlayAction {
}
