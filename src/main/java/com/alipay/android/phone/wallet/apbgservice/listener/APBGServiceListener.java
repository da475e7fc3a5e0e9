package com.alipay.android.phone.wallet.apbgservice.listener;

import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;

/** Told when a background task (audio, location, ...) of the background-task service changes status. */
public interface APBGServiceListener {
    void updateTaskStatusListener(APBGServiceBaseModelProtocol model);
}
