/*
 * Routes RTC bundle preload requests to one of two loading paths, chosen once by a cloud flag that
 * is read when the singleton is built. With the flag on, downloads go through ComponentService for
 * the core API service, and readiness and load checks go to PreloadArtvcsNew. With it off, they go
 * to ArtvcsBundleLoader and PreloadArtvcs. Results from either path are logged and passed on to
 * the caller's listener, which may be null. The flag is fixed at construction, so a later change
 * in cloud config does not affect an existing instance.
 */
package com.alipay.mobile.artvcs.loader;

import com.alipay.android.phone.multimedia.rtccoreapi.IRtcCoreApiService;
import com.alipay.android.phone.multimedia.rtcloaderapi.BundleLoaderListener;
import com.alipay.android.phone.multimedia.rtcloaderapi.IRtcBundleLoader;
import com.alipay.android.phone.multimedia.rtcloaderapi.LoadConfig;
import com.alipay.android.phone.multimedia.rtcloaderapi.LoadOptions;
import com.alipay.mobile.artvcs.loader.cloud.CloudManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.component.core.ComponentObserver;
import com.alipay.mobile.framework.component.core.Stage;
import com.alipay.xmedia.common.biz.log.Logger;

/**
 * @desc预加载开关
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class PreloadSwitcher implements IRtcBundleLoader {
    private static final String TAG = "PreloadSwitcher";
    /**
     * Volatile, so the double-checked locking in getIns hands other threads a fully constructed
     * instance.
     */
    private static volatile PreloadSwitcher sInstance;
    Logger mLogger;
    // 是否使用新版本preload
    private boolean isNewPreload;

    public PreloadSwitcher() {
        mLogger = LogUtils.getLogger(TAG);
        // Read only here, and every method below branches on this value for the life of the
        // instance.
        isNewPreload = CloudManager.getIns().getLoadConfig().isNewPreload();
    }

    /**
     * Creates the instance lazily. The second null check inside the lock keeps two racing threads
     * from each constructing one.
     */
    public static PreloadSwitcher getIns() {
        if (sInstance == null) {
            synchronized (PreloadSwitcher.class) {
                if (sInstance == null) {
                    sInstance = new PreloadSwitcher();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void downloadBundle(BundleLoaderListener listener) {
        if (isNewPreload) {
            ComponentService.get(IRtcCoreApiService.class, new ComponentObserver() {

                @Override
                public void onStart(int retryCount, long totalCount, String tag) {
                }

                @Override
                public void onFinish(boolean isHit, boolean isAsync, Stage stage, int resultCode,
                        String failReason, String bundleName) {
                    // With no listener the outcome is dropped without logging, unlike the legacy
                    // path, which logs first.
                    if (listener == null) {
                        return;
                    }
                    // Only a synchronous hit counts as success, with bundleName passed through.
                    if (isHit && !isAsync) {
                        mLogger.d("onLoadBundleSuccess New bundleName=" + bundleName + ",listener="
                                + listener);
                        listener.onLoadBundleSuccess(bundleName);
                    } else {
                        // An asynchronous hit is reported as a failure with code -2: isHit=true,
                        // isAsync=true and resultCode=0 gives onLoadFail(-2, failReason). A miss
                        // passes resultCode through unchanged.
                        int code = resultCode;
                        if (isHit && isAsync) {
                            code = -2;
                        }
                        mLogger.d("onLoadFail New code=" + code + ",message=" + failReason);
                        listener.onLoadFail(code, failReason);
                    }

                }
            });
        } else {
            // The legacy loader's callbacks are adapted to the caller's listener type, and each
            // outcome is logged before the null check.
            ArtvcsBundleLoader.downloadBundle(new ArtvcsBundleLoader.BundleLoaderListener() {
                @Override
                public void onLoadBundleSuccess(String bundleName) {
                    mLogger.d("onLoadBundleSuccess bundleName=" + bundleName + ",listener="
                            + listener);
                    if (listener != null) {
                        listener.onLoadBundleSuccess(bundleName);
                    }
                }

                @Override
                public void onLoadFail(int code, String message) {
                    mLogger.d("onLoadFail code=" + code + ",message=" + message);
                    if (listener != null) {
                        listener.onLoadFail(code, message);
                    }
                }
            });
        }
    }

    @Override
    public boolean isBundleAvailable() {
        // The new path asks ComponentService whether the core API service is ready, instead of
        // asking the legacy loader.
        boolean isReady = isNewPreload == true ? ComponentService.ready(IRtcCoreApiService.class)
                : ArtvcsBundleLoader.isBundleAvaliable();
        mLogger.d("isBundleAvailable isReady=" + isReady + ",isNewPreload=" + isNewPreload);
        return isReady;
    }

    @Override
    public boolean isRtcLoaded(LoadOptions loadOptions) {
        // The legacy check takes a PreloadConfig, so the options are converted first.
        boolean isReady = isNewPreload == true ? PreloadArtvcsNew.getIns().isRtcLoaded(loadOptions)
                : PreloadArtvcs
                .isMrtcLoaded(convertPreloadConfig(loadOptions));
        mLogger.d("isRtcLoaded isReady=" + isReady + ",isNewPreload=" + isNewPreload);
        return isReady;
    }

    /**
     * Null options yield a PreloadConfig with its default field values. Otherwise the biz type is
     * mapped through BizType.convertType, and the sync flag and sync timeout in seconds are
     * copied.
     */
    private PreloadConfig convertPreloadConfig(LoadOptions loadOptions) {
        PreloadConfig config = new PreloadConfig();
        if (loadOptions != null) {
            config.bizType = BizType.convertType(loadOptions.bizType);
            config.syncLoad = loadOptions.syncLoad;
            config.timeoutSecond = loadOptions.syncLoadTimeoutSecond;
        }
        return config;
    }

    @Override
    public void downloadAndLoadBundle(LoadConfig loadConfig,
            BundleLoaderListener bundleLoaderListener) {

    }

    @Override
    public void downloadBundle(DownloadPageMode downloadPageMode,
            BundleLoaderListener bundleLoaderListener) {

    }

    @Override
    public void downloadBundle(LoadConfig loadConfig, BundleLoaderListener bundleLoaderListener) {

    }
}
