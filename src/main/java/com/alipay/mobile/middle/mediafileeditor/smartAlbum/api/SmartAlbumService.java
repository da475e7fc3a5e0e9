package com.alipay.mobile.middle.mediafileeditor.smartAlbum.api;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The smart album service of the media editor: whether it can run, its tasks and its listeners. */
public abstract class SmartAlbumService extends ExternalService {
    /** The state of the third tab, handed on by onTab3StateChanged. */
    public static class Tab3State {
    }

    /** Told when the smart album releases its resources. */
    public interface SmartAlbumReleaseListener {
    }

    /** Told when the third tab's state changes. */
    public interface Tab3StateChangedListener {
    }

    public abstract void cancelAllTask();

    public abstract boolean isAbleToRunSmartAlbum();

    public abstract void onTab3StateChanged(Tab3State state);

    public abstract void registerReleaseListener(SmartAlbumReleaseListener listener);

    public abstract void unregisterReleaseListener(SmartAlbumReleaseListener listener);

    public abstract void registerTab3StateChangedListener(Tab3StateChangedListener listener);

    public abstract void unregisterTab3StateChangedListener(Tab3StateChangedListener listener);
}
