package com.alipay.mobile.cardintegration.protocol;

/** One card-SDK behaviour record handed to ACILogHandler.behaviorLog. */
public class CSBehavior {
}
