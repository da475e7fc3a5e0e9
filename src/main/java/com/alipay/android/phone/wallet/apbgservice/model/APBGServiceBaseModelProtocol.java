package com.alipay.android.phone.wallet.apbgservice.model;

/** A background service's model (audio playing, location tracking ...): what kind of operation runs. */
public interface APBGServiceBaseModelProtocol {
    enum OperatorType {
        AUDIO, LBS
    }

    OperatorType getOperatorType();
}
