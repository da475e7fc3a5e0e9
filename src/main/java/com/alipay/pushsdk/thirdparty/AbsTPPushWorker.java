package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

/**
 * Base of the makers' push workers. state: 0 not set up, 1 available (topics subscribed), 2 switched off
 * (TPPushWorkerFactory skips it). The user id / tag / app id are kept here and handed to the maker's service by
 * triggerService.
 */
public abstract class AbsTPPushWorker implements ITPPushWorker {
    public final TPPushChannel channel;
    public volatile int state;
    protected String userId;
    protected String userTag;
    protected String appId;

    protected AbsTPPushWorker(TPPushChannel channel) {
        this.channel = channel;
    }

    public void setUserId(Context context, String userId) {
        this.userId = userId;
    }

    public void setUserTag(Context context, String userTag) {
        this.userTag = userTag;
    }

    public void setAppId(Context context, String appId) {
        this.appId = appId;
    }

    /** Whether the maker's push service can be used on this device. */
    public abstract boolean isAvailable(Context context);

    /** Prepares the worker when it is not available yet. */
    public void initialize(Context context) {
        init(context);
    }

    /** Hands the current user to the maker's service under the trigger action ("TRIGER_SERVICE_SETUSER", ...). */
    public abstract void triggerService(Context context, String action, Bundle extras);

    /** A manifest meta-data value (the makers' app ids and keys), null when absent. */
    public static String getMetaData(Context context, String key) {
        return context == null ? null : MetaDataUtil.getString(context, key, null);
    }

    /** Subscribes a topic on the makers' channels; without a maker SDK in the build it is only logged. */
    public static void subscribeTopic(Context context, String topic) {
        LoggerFactory.getTraceLogger().info("TPWorker", "subscribeTopic: " + topic);
    }
}
