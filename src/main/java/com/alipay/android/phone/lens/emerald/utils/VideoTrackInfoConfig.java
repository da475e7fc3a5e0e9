package com.alipay.android.phone.lens.emerald.utils;

import java.util.HashSet;

/** Whether video subject tracking is switched off by config; read once per page id. */
public class VideoTrackInfoConfig {
    public static final VideoTrackInfoConfig INSTANCE = new VideoTrackInfoConfig();
    public final HashSet<Long> initializedIds = new HashSet<>();
    public boolean isDisabled;
    public boolean echoCancelDisabled;

    public void release(long id) {
        initializedIds.remove(id);
    }
}
