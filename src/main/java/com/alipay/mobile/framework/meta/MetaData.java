package com.alipay.mobile.framework.meta;

import java.util.Collections;
import java.util.Set;

/** The settings of one container (a tab, a block of the home page ...): its flags and extra data. */
public class MetaData {
    public enum Flag {
        redPoint, iconAnim, studentExclusive, recommendWords, usualEnable, HLDrawerEnable
    }

    private final String mContainerId;
    private final Set<Flag> mFlags;
    private final String mExt;

    public MetaData(String containerId, Set<Flag> flags, String ext) {
        mContainerId = containerId;
        mFlags = flags == null ? Collections.<Flag>emptySet() : flags;
        mExt = ext;
    }

    public String getContainerId() {
        return mContainerId;
    }

    public boolean getFlagEnable(Flag flag) {
        return mFlags.contains(flag);
    }

    public String getExt() {
        return mExt;
    }
}
