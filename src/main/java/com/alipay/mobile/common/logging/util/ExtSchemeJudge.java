package com.alipay.mobile.common.logging.util;

import android.content.Intent;
import android.net.Uri;

/** Keeps the scheme URI the app was last opened with, for the code that reads its parameters later. */
public class ExtSchemeJudge {
    private static final ExtSchemeJudge INSTANCE = new ExtSchemeJudge();
    /** The scheme URI of the last external launch (after the launcher's rewrites), null without one. */
    public volatile Uri mOriginSchemeUri;
    /** Kind of link the last external launch was (3: into the cashier); 0 while no launch classified it. */
    private volatile int mLinkType;

    public static ExtSchemeJudge getInstance() {
        return INSTANCE;
    }

    public int getLinkType() {
        return mLinkType;
    }

    /** A scheme launch starts with uri. */
    public void init(Uri uri) {
        mOriginSchemeUri = uri;
    }

    /** The launcher replaced the intent: keep its URI. */
    public void schemeUriChangeIfNeed(Uri uri, Intent intent) {
        if (uri != null && !uri.equals(mOriginSchemeUri)) {
            mOriginSchemeUri = uri;
        }
    }
}
