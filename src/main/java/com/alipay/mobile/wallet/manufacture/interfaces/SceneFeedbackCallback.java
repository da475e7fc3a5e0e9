package com.alipay.mobile.wallet.manufacture.interfaces;

/** Answer of a scene feedback to the vendor; no member is called in the tree. */
public interface SceneFeedbackCallback {
}
