package com.alipay.mobile.rome.longlinkservice;

import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

/** A biz's receiver of downstream sync messages and commands. */
public interface ISyncCallback {
    void onReceiveMessage(SyncMessage syncMessage);

    /** A biz that takes only messages leaves commands unhandled. */
    default void onReceiveCommand(SyncCommand syncCommand) {
    }
}
