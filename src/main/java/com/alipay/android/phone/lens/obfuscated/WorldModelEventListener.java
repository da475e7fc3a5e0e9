/*
 * Fills in tracking events from a WorldModelFragment's state at the moment each event fires. It
 * reads mQueryId and mSoundOn live on every call rather than copying them at construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 事件监听者
 *
 */
public final class WorldModelEventListener implements OnEventListener {
    /**
     * Only 4 has its own branch; any other value takes the default.
     */
    public final int eventType;
    public final WorldModelFragment fragment;

    public WorldModelEventListener(WorldModelFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void OnEvent(LogEvent logEvent) {
        // every event carries the query id; type 4 also reports the sound state
        switch (this.eventType) {
            case 4:
                LogCatLog.d("WorldModelFragment", "OnEvent, mQueryId=" + this.fragment.mQueryId
                        + ", mSoundOn=" + this.fragment.mSoundOn);
                // Set in both branches before the extra parameters are added.
                logEvent.setMultiTimes(true);
                logEvent.addExtParam("query_id", this.fragment.mQueryId);
                // The boolean is sent as the string "true" or "false".
                logEvent.addExtParam("sound_open", String.valueOf(this.fragment.mSoundOn));
                break;
            default:
                logEvent.setMultiTimes(true);
                logEvent.addExtParam("query_id", this.fragment.mQueryId);
                break;
        }
    }
}
