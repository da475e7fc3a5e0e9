package com.alipay.mobile.antcardsdk.api.model.media;

/** What a media card tells the play controller about its playable content (null: nothing to play). */
public class CSCardPlayInfo {
}
