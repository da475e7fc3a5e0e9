package com.alipay.mobile.antcardsdk.api.model.card;

/** Style of a native card (made by its provider, adjusted per instance in formatCardStyle); no member is read in the tree. */
public class CSCardStyle {
}
