package com.alipay.android.phone.lens.emerald.utils;

import java.util.HashSet;

/** The live (video call) mode switches of the lens page, read once per page id from the input service's video params. */
public class LiveHalfDuplexMode {
    public static final LiveHalfDuplexMode INSTANCE = new LiveHalfDuplexMode();
    public final HashSet<Long> initializedIds = new HashSet<>();
    public boolean enabled;
    public boolean fullDuplex;
    public boolean enableLiveAutoAma;
    public boolean enableTranslate;
    public boolean enableImagination;
    public boolean enableNewVideoEntity;
    public boolean miniCardEnabled;
    public boolean cacheFrameSnapshot;

    public void release(long id) {
        initializedIds.remove(id);
    }
}
