package com.alipay.mobile.wallet.manufacture.interfaces;

/** A client of the vendor's communication channel, registered per service code; no member is called in the tree. */
public interface CommunicationClient {
}
