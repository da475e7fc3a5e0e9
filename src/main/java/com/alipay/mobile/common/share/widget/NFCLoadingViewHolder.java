/*
 * Hands out ImageView-based NFC loading views and keeps at most one shared instance per process,
 * guarded by the holder's lock. getLoadingView reuses or creates that shared view, and
 * peekCachedLoadingView looks it up without creating one. The view's destroy detaches it so it can
 * be placed in a new layout.
 */
package com.alipay.mobile.common.share.widget;

import android.content.Context;
import android.widget.ImageView;

/** Hands out the NFC loading view; with share the same view is reused across launches of the process. */
public class NFCLoadingViewHolder {
    private static final NFCLoadingViewHolder INSTANCE = new NFCLoadingViewHolder();
    private LoadingImageView mShared;

    public static NFCLoadingViewHolder getInstance() {
        return INSTANCE;
    }

    public synchronized ImageView getLoadingView(Context context, boolean share, Object provider) {
        // Built on the application context so the view holds no activity, even though the shared
        // one outlives the launch that made it; with share false a fresh view is made and the
        // shared one is left as is.
        LoadingImageView view = share && mShared != null ? mShared : new LoadingImageView(context.getApplicationContext());
        if (share) {
            mShared = view;
        }
        // A null provider keeps the provider a reused view already had.
        if (provider != null) {
            view.setResourceProvider(provider);
        }
        return view;
    }

    /** The view already made for key (the shared one for a predefined view), without making one. */
    public synchronized ImageView peekCachedLoadingView(boolean preDefine, String key) {
        if (mShared == null) {
            return null;
        }
        // Keys come from getKey, which is "default" until a provider is set.
        return preDefine || (key != null && key.equals(mShared.getKey())) ? mShared : null;
    }

    static class LoadingImageView extends ImageView implements NFCLoadingView {
        private Object mProvider;

        LoadingImageView(Context context) {
            super(context);
        }

        @Override
        public void startLoading() {
            setVisibility(VISIBLE);
        }

        @Override
        public String getKey() {
            return mProvider == null ? "default" : String.valueOf(mProvider);
        }

        @Override
        public void setResourceProvider(Object provider) {
            mProvider = provider;
        }

        @Override
        public void destroy(android.app.Activity activity) {
            setImageDrawable(null);
            // Removing it from its parent lets a later launch add the same view again, which a
            // view still attached would refuse.
            if (getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
