package com.alipay.mobile.wallet.manufacture.model;

/** A scene feedback event for the vendor; no member is read in the tree. */
public class SceneFeedbackData {
}
