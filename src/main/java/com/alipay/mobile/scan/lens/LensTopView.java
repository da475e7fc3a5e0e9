/*
 * A RelativeLayout that hosts a full-size FrameLayout for a scan business's AR content and relays
 * page and window lifecycle events to the current business's PageListener. Each constructor stores
 * one host, either a LensFragment or a LensExportShowInstance. The host supplies the InitParams,
 * whose parentContainer is pointed at the AR container, and serves as the listener's page
 * callback. No PageListener is reached until setDefaultScanBizTypeAndBiz stores a business,
 * because every relay first checks currentScanBiz for null. Attaching to a window registers the
 * business's engine with the host and sends onTabIn, and onDestroy drops both host references. In
 * debug builds a red text overlay shows camera info posted to the UI thread.
 */
package com.alipay.mobile.scan.lens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.Map;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensTopView extends RelativeLayout implements View.OnClickListener {

    private final static String TAG = "LensTopView";
    /**
     * Biz-type string of SCAN_EMERALD_EYES, resolved once in the static block; onAttachedToWindow
     * passes it as the "from" type of the tab-in.
     */
    public final static String TARGET_SCAN_TYPE;

    static {
        TARGET_SCAN_TYPE = ScanBizType.SCAN_EMERALD_EYES.toBizType();
    }

    private RelativeLayout backContainerView;
    private ImageView backImageView;
    protected ViewGroup a3dContainer;
    protected Activity mActivity;
    /**
     * Sent as the "to" type by the three-argument notifyEnginesOnTabEngineIn;
     * setDefaultScanBizTypeAndBiz replaces it.
     */
    protected ScanBizType mDefaultBizType = ScanBizType.SCAN_EMERALD_EYES;
    /**
     * The business whose bizConfig.pageListener receives every relayed event; while null, all
     * relays stop before reaching a listener.
     */
    protected ScanBizManager$ScanBiz currentScanBiz;
    /**
     * Each constructor sets at most one of these two hosts; the two-argument chain leaves both
     * null, so attaching never triggers a tab-in.
     */
    protected LensFragment mLensFragment;
    protected LensExportShowInstance mExportShowInstance;

    protected TopViewCallback topViewCallback;

    public LensTopView(Context context) {
        this(context, null);
    }

    public LensTopView(Context context, AttributeSet attrs) {
        // Delegates with a null fragment, so a view built from XML has no host.
        this(context, attrs, null);
    }

    /**
     * 构造
     */
    public LensTopView(Context context, AttributeSet attrs, LensFragment fragment) {
        super(context, attrs);
        // The context must be an Activity or this cast throws; the Activity is later finished by
        // onClick.
        mActivity = (Activity) context;
        this.mLensFragment = fragment;
        // Runs inside the constructor so a3dContainer exists before any notify method uses it.
        inflate();
    }

    /**
     * 构造
     */
    public LensTopView(Context context, LensExportShowInstance instance, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
        this.mExportShowInstance = instance;
        inflate();
    }

    /**
     * 生成
     */
    public final void inflate() {
        //场景的AR容器View
        a3dContainer = new FrameLayout(getContext());
        a3dContainer.setVisibility(View.VISIBLE);
        a3dContainer.setTag("a3d_container");
        // Fills the whole view and is added first, so the debug overlay added afterwards draws
        // above the AR content.
        RelativeLayout.LayoutParams rlParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlParams.topMargin = 0;
        this.addView(a3dContainer, rlParams);
        Logger.d(TAG, "a3d_container场景-AR容器视图 添加后，当前View层级 ", getChildCount());
        Logger.debug(TAG, "mExportShowInstance: " + (mExportShowInstance != null) + ", mLensFragment: " + (mLensFragment != null));

        // The overlay exists only when debug logging is on; every later use checks mCameraInfoTv
        // for null.
        if (Logger.debug) {
            mCameraInfoTv = new TextView(getContext());
            // Width is camera_info_view_size and height twice that value, pinned to the top-left
            // corner under the given margins.
            final LayoutParams rlpTv = new LayoutParams((int) getResources().getDimension(R.dimen.camera_info_view_size), (int) getResources().getDimension(R.dimen.camera_info_view_size) * 2);
            rlpTv.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            rlpTv.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlpTv.setMargins((int) getResources().getDimension(R.dimen.scan_title_widget_padding), (int) getResources().getDimension(R.dimen.camera_info_view_margin_top), 0, 0);

            mCameraInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mCameraInfoTv.setTextColor(Color.RED);
            mCameraInfoTv.setTypeface(null, Typeface.BOLD);
            addView(mCameraInfoTv, rlpTv);
        }
    }

    /**
     * 设置默认类型和当前业务，并通知各个Engine创建
     *
     * @param defaultType 默认类型
     * @param currentBiz  当前业务
     */
    public void setDefaultScanBizTypeAndBiz(ScanBizType defaultType, ScanBizManager$ScanBiz currentBiz) {
        // Both fields must be set here before the create event, since notifyEnginesOnCreate reads
        // currentScanBiz.
        this.mDefaultBizType = defaultType;
        this.currentScanBiz = currentBiz;

        notifyEnginesOnCreate();
    }

    /**
     * 设置公共参数并通知各个Engine创建
     */
    public final void notifyEnginesOnCreate() {
        //传递公共参数
        PageListener.InitParams commonParams = null;
        // When both hosts are set, the fragment wins here; the params get the AR container and no
        // finder view, but they are not handed to onCreate.
        if (mLensFragment != null) {
            commonParams = mLensFragment.getNecessaryElements();
            commonParams.parentContainer = a3dContainer;
            commonParams.finderView = null;
        } else if (mExportShowInstance != null) {
            commonParams = mExportShowInstance.getNecessaryElements();
            commonParams.parentContainer = a3dContainer;
            commonParams.finderView = null;
        }

        // Same null-safe chain as the other relays: business, then bizConfig, then listener.
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onCreate();
                }
            }
        }
    }

    private TextView mCameraInfoTv;

    /**
     * camera 数据展示
     */
    public void showCameraInfo(Map<String, String> infoMap) {
        if (Logger.debug) {
            final StringBuilder builder = new StringBuilder();
            // A null map leaves the builder empty, so the posted update clears the overlay text.
            if (infoMap != null) {
                for (String key : infoMap.keySet()) {
                    // Each entry becomes one "key:value" line, in the map's own iteration order.
                    String value = infoMap.get(key);
                    builder.append(key).append(":").append(value).append("\n");
                }
            }

            // setText is deferred to the view's message queue, so callers on other threads never
            // touch the TextView directly.
            post(new CameraInfoUpdater(this, builder));
        }
    }

    /**
     * 显示titlebar
     */
    public void showTitleBar() {
        if (backContainerView != null) {
            backContainerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        if (backContainerView != null) {
            backContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * These empty hooks and zero heights are defaults; subclasses may override them.
     */
    public void showAndHideBottomTabView(boolean isHaveFill, boolean isHighlight) {
    }

    public void showBottomView() {
    }

    public void hideBottomView() {
    }

    public int getScanAndEmeraldEyesTabHeight() {
        return 0;
    }

    public int getScanBottomBlackTabHeight() {
        return 0;
    }

    public void lensClose() {
    }

    public void onStopScan() {
    }

    public void operateClickScanTab(String bizType) {
    }

    public void onTorchState(boolean state) {
    }

    public void vibrateType(int type) {
    }

    /**
     * 摄像头初始化时
     */
    public void onInitCamera() {
        // 重置手电筒状态
        onTorchState(false);
    }

    /***
     *
     *
     * 场景的生命周期
     *
     * */

    /**
     * 暂停
     */
    public void onPause() {
        notifyEnginesOnPause();
    }

    /**
     * 预览显示时
     */
    public void onPreviewShow() {
        notifyEnginesOnPreviewShow();
    }

    /**
     * 重新开始
     */
    public void onResume() {
        notifyEnginesOnResume();
    }

    /**
     * 开始
     */
    public void onStart() {
        // onStart and onStop call the listener inline rather than through a notify helper, with
        // the same null checks.
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onStart();
                }
            }
        }
    }

    /**
     * 停止
     */
    public void onStop() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onStop();
                }
            }
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // The listener is told about destruction before the hosts are dropped, so it can still use
        // its page callback.
        notifyEnginesOnDestroy();

        // After this, later tab-in calls find no host and pass null InitParams to the listener.
        mLensFragment = null;
        mExportShowInstance = null;
    }

    /**
     * 返回键按下
     * 返回true表示可以关闭页面
     */
    public boolean onBackPressed() {
        if (currentScanBiz != null) {
            PageListener pageListener = currentScanBiz.bizConfig.pageListener;
            if (pageListener != null) {
                return pageListener.onBackPressed();
            }
        }
        // With no business or no listener, back is allowed to close the page.
        return true;
    }

    /***
     *
     *生命周期通知事件
     *
     * */

    /**
     * 通知各个Engine，tabengine切入
     *
     * @param fromTargetBizType 切换前一个tab的bizType
     * @param toTargetBizType   切到后一个tab的bizType
     */
    public final void notifyEnginesOnTabEngineIn(String fromTargetBizType, String toTargetBizType, String transType, boolean immediate) {

        // The container is made visible on every tab-in, even when no business is set.
        a3dContainer.setVisibility(View.VISIBLE);

        if (Logger.debug && mCameraInfoTv != null) {
            mCameraInfoTv.setVisibility(View.VISIBLE);
        }

        if (currentScanBiz != null) {
            PageListener pageListener = currentScanBiz.bizConfig.pageListener;
            if (pageListener != null) {
                PageListener.InitParams initParams = null;
                // Here the export instance wins over the fragment; commonUis is cleared so each
                // tab-in starts from an empty UI list.
                if (mLensFragment != null || mExportShowInstance != null) {
                    if (mExportShowInstance != null) {
                        pageListener.setPageCallback(mExportShowInstance);
                        initParams = mExportShowInstance.getNecessaryElements();
                        initParams.parentContainer = a3dContainer;
                        initParams.commonUis.clear();
                    } else if (mLensFragment != null) {
                        pageListener.setPageCallback(mLensFragment);

                        initParams = mLensFragment.getNecessaryElements();
                        initParams.parentContainer = a3dContainer;
                        initParams.commonUis.clear();

                        //传递跳转参数(scheme传过来等)
                        JSONObject sceneParams = mLensFragment.getBundleParams();
                        Logger.debug(TAG, "notifyEnginesOnTabEngineIn KEY_SCHEME_PARAMETERS: " + (sceneParams != null ? sceneParams.toString() : "null"));
                        if (sceneParams != null) {
                            initParams.commonTools.put("scheme_in_parameters", sceneParams);
                        }
                    }
                }
                // initParams stays null when neither host is set; the listener receives it as is.
                pageListener.onTabIn(fromTargetBizType, initParams, toTargetBizType);
            }
        }
    }

    /**
     * 注册当前业务的引擎后，通知各个Engine，tabengine切入默认类型
     */
    public final void notifyEnginesOnTabEngineIn(String toBizType, final boolean isImmediate, String transType) {
        // The engine is registered and the scan type set on the host first, and only then is
        // onTabIn sent.
        if (mLensFragment != null && currentScanBiz != null) {
            mLensFragment.registerEngine(currentScanBiz.bizType);
            mLensFragment.setScanType(currentScanBiz.bizType, false);
        } else if (mExportShowInstance != null && currentScanBiz != null) {
            mExportShowInstance.registerEngine(currentScanBiz.bizType);
            mExportShowInstance.setScanType(currentScanBiz.bizType, false);
        }
        // toBizType is passed in the "from" slot and the default type in the "to" slot; from
        // onAttachedToWindow with the default type, both are the SCAN_EMERALD_EYES biz-type
        // string.
        notifyEnginesOnTabEngineIn(toBizType, mDefaultBizType.toBizType(), transType, isImmediate);
    }

    /**
     * 通知各个Engine，Attach到窗口
     */
    public final void notifyEnginesOnAttachWindow() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onParentAttachWindow();
                }
            }
        }
    }

    /**
     * 通知各个Engine，Detach窗口
     */
    public final void notifyEnginesOnDetachWindow() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onParentDetachWindow();
                }
            }
        }
    }

    /**
     * 通知各个engine页面进入后台
     */
    public final void notifyEnginesOnPause() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onPause();
                }
            }
        }
    }

    /**
     * 通知各个engine预览视图被展示
     */
    public final void notifyEnginesOnPreviewShow() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onPreviewShow();
                }
            }
        }
    }

    /**
     * 通知各个engine页面可见
     */
    public final void notifyEnginesOnResume() {
        if (currentScanBiz != null) {
            ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
            if (bizConfig != null) {
                PageListener pageListener = bizConfig.pageListener;
                if (pageListener != null) {
                    pageListener.onResume();
                }
            }
        }
    }

    /**
     * 通知各个engine页面销毁
     */
    public final void notifyEnginesOnDestroy() {
        // Returns early instead of nesting, with the same outcome as the other relays.
        if (currentScanBiz == null) {
            return;
        }
        ScanBizManager$BizConfig bizConfig = currentScanBiz.bizConfig;
        if (bizConfig != null) {
            PageListener pageListener = bizConfig.pageListener;
            if (pageListener != null) {
                pageListener.onDestroy();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "[CoreStep] onAttachedToWindow called");
        // Window attachment is relayed before the tab-in, so the listener sees
        // onParentAttachWindow first.
        notifyEnginesOnAttachWindow();

        // Tab-in runs only with a host, since engine registration needs one.
        if (mLensFragment != null || mExportShowInstance != null) {
            notifyEnginesOnTabEngineIn(TARGET_SCAN_TYPE, false, null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyEnginesOnDetachWindow();
    }

    @Override
    public void onClick(View view) {
        // Short-circuit: the listener's onBackPressed is asked first, and returning false keeps
        // the page open and skips both the callback and finish.
        if (view.getId() == R.id.title_bar_back && onBackPressed()) {
            if (topViewCallback != null) {
                topViewCallback.onTitleBarBackPressed();
            }
            mActivity.finish();
        }
    }

    /**
     * The first method is implemented by pages on their own; each of the other methods does
     * nothing unless a page overrides it.
     */
    public interface TopViewCallback {
        // Pages implement either the title bar back press or the onBack form; the back press falls
        // back to onBack.
        default void onTitleBarBackPressed() { onBack(); }

        default void onBack() { }

        default void refreshInfraredRay(String func) { }

        default void setScanType(ScanBizType scanBizType) { }

        default void torchSwitch(boolean on, String from) { }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTopViewCallback(TopViewCallback topViewCallback) {
        this.topViewCallback = topViewCallback;
    }

    /**
     * A static class that holds an explicit owner reference and reads mCameraInfoTv when it runs,
     * not when it is posted.
     */
    private static final class CameraInfoUpdater implements Runnable {
        final LensTopView owner;
        final StringBuilder builder;

        public CameraInfoUpdater(LensTopView owner, StringBuilder builder) {
            this.owner = owner;
            this.builder = builder;
        }

        @Override
        public void run() {
            //camera info
            if (owner.mCameraInfoTv != null) {
                // The builder is only read here; showCameraInfo never touches it after posting.
                owner.mCameraInfoTv.setText(builder.toString());
            }
        }
    }
}
