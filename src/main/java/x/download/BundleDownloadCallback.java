/*
 * Fans out the end of one feature's bundle download. The release centre is told first, with this
 * callback and the outcome, and then each observer in the list. Because observers is a
 * copy-on-write list, an observer added while a notification loop runs does not disturb it; each
 * loop sees the list as it was when iteration began.
 */
package x.download;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;
import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.android.phone.mobilesdk.dynamicgateway.biz.DynamicReleaseCenterImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download of one feature's bundles: when it ends the centre is told, then every observer that
 * asked for the feature meanwhile.
 */
public class BundleDownloadCallback extends DynamicReleaseCallback {
    /**
     * Public so that more observers can join while the download runs. A null observer given to the
     * constructor is left out.
     */
    public final List<DynamicReleaseObserver> observers = new CopyOnWriteArrayList<>();
    private final DynamicReleaseCenterImpl center;
    /** Named in download failures; null when feature reporting is off. */
    private final String featureName;

    public BundleDownloadCallback(DynamicReleaseCenterImpl center, DynamicReleaseObserver observer) {
        this(center, observer, null);
    }

    public BundleDownloadCallback(DynamicReleaseCenterImpl center, DynamicReleaseObserver observer, String featureName) {
        this.center = center;
        this.featureName = featureName;
        if (observer != null) {
            observers.add(observer);
        }
    }

    @Override
    public void onFinish() {
        // The centre hears first and receives this instance, so it can tell which download ended.
        DynamicReleaseCenterImpl.onFeatureDownloadFinish(center, this, true);
        for (DynamicReleaseObserver observer : observers) {
            observer.onFinish(true);
        }
    }

    @Override
    public void onFailed(int reason, String msgInfo) {
        DynamicReleaseCenterImpl.onFeatureDownloadFinish(center, this, false);
        for (DynamicReleaseObserver observer : observers) {
            // Observers receive featureName, which is null when the two-argument constructor was
            // used.
            observer.onDownloadFailed(featureName, reason, msgInfo);
        }
    }
}
