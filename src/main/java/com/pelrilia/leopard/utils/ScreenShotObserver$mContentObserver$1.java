package com.pelrilia.leopard.utils;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;

/**
 * The media-store observer of {@link ScreenShotObserver}; its statics are the steps the callbacks10 pieces call.
 */
public final class ScreenShotObserver$mContentObserver$1 extends ContentObserver {
    private final ScreenShotObserver observer;

    public ScreenShotObserver$mContentObserver$1(ScreenShotObserver observer, Handler handler) {
        super(handler);
        this.observer = observer;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        observer.onMediaChanged(uri);
    }

    /** Shares the screenshot once the page may show it (the Boolean says so). */
    public static Unit runTriggerScreenshotShare(ScreenShotObserver observer, Uri uri, Boolean ok) {
        if (Boolean.TRUE.equals(ok)) {
            ScreenShotObserver.share(observer, uri);
        }
        return Unit.INSTANCE;
    }
}
