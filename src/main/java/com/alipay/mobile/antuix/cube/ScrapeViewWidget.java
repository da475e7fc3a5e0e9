/*
 * Wraps an AUScrapeView scratch card as a card widget. createWidgetView builds or reuses the view
 * and attaches a listener that reports scratch progress and completion to the card as "change"
 * events, then applies the card data through modifyData. modifyData reads the "styles" map for a
 * solid cover color and the "attrs" map for a cover image URL, stroke width and open percent.
 * invokeMethod lets the card read progress or completion state, reset the cover, or open it fully.
 * All of these act on mScrapeView, the view most recently created or reused.
 */
package com.alipay.mobile.antuix.cube;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.antcardsdk.api.CSWidgetControl;
import com.alipay.mobile.antcardsdk.api.base.CSCallback;
import com.alipay.mobile.antui.scrape.AUScrapeView;
import com.alipay.mobile.carduiplugins.view.util.CSCardUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antuix", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-antuix")
public class ScrapeViewWidget extends CSWidgetControl<View> {
    private static final String TAG = "ScrapeViewWidget";

    /**
     * Method names accepted by invokeMethod. They are compared ignoring case, so "Refresh" and
     * "REFRESH" both reset the view.
     */
    private static final String METHOD_GET_CURRENT_SCRATCH_OPEN_PERCENT = "getCurrentScratchOpenPercent";
    private static final String METHOD_IS_SCRATCH_END = "getIsScratchEnd";
    private static final String METHOD_REFRESH = "refresh";
    private static final String METHOD_FINISH = "finish";

    private static final String KEY_CURRENT_SCRATCH_OPEN_PERCENT = "currentScratchOpenPercent";
    private static final String KEY_IS_SCRATCH_END = "isScratchEnd";

    /**
     * One event name serves both progress and completion events. The payload key,
     * currentScratchOpenPercent or isScratchEnd, tells them apart.
     */
    private static final String KEY_CURRENT_SCRATCH_OPEN_CHANGE = "change";

    /**
     * Set by createWidgetView and read by invokeMethod and modifyData, which both log and return
     * early while it is still null.
     */
    AUScrapeView mScrapeView;
    private MultimediaImageService mImageService;

    public ScrapeViewWidget(Context context) {
        super(context);
    }

    /**
     * Looks up the image service once through the micro application context and caches it in
     * mImageService for later cover loads.
     */
    private MultimediaImageService getMultimediaImageService() {
        if (mImageService == null) {
            mImageService = (MultimediaImageService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        }
        return mImageService;
    }

    @Override
    public View createWidgetView(Context context, Map<String, Object> data, View originalView, int widgetWidth,
                                 int containerWidth) {
        // 1. Create and init widget view.
        // originalView 是复用的 view
        if (originalView instanceof AUScrapeView) {
            // A recycled AUScrapeView is reused as it is. Its listener is replaced below, and its
            // cover changes only when the data sets a color or image.
            mScrapeView = (AUScrapeView)originalView;
        } else {
            mScrapeView = new AUScrapeView(context);
        }
        // 2. Set layout parameters.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widgetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width comes from the widget width given by the container, and the height fills the
        // parent.
        mScrapeView.setLayoutParams(layoutParams);

        mScrapeView.setOnScrapeListener(new AUScrapeView.OnScrapeListener() {
            @Override
            public void onStartScratch() {

            }

            @Override
            public void onScratch(float v) {
                HashMap<String, Object> changeData = new HashMap<>();
                // v is the open percent reported by AUScrapeView. It is sent unchanged under
                // currentScratchOpenPercent on each scratch update.
                changeData.put(KEY_CURRENT_SCRATCH_OPEN_PERCENT, v);
                notifyWidgetEvent(null, KEY_CURRENT_SCRATCH_OPEN_CHANGE, changeData, new CSCallback() {
                    @Override
                    public void callback(Object result) {
                        // 缺省实现未处理事件
                    }
                });
            }

            @Override
            public void onFinishScratch() {
                HashMap<String, Object> changeData = new HashMap<>();
                // Completion sends only isScratchEnd=true under the same "change" event name, with
                // no percent in the payload.
                changeData.put(KEY_IS_SCRATCH_END, true);
                notifyWidgetEvent(null, KEY_CURRENT_SCRATCH_OPEN_CHANGE, changeData, new CSCallback() {
                    @Override
                    public void callback(Object result) {
                        // 缺省实现未处理事件
                    }
                });
            }
        });
        // 3. Modify data.
        modifyData(data);

        return mScrapeView;
    }

    @Override
    public void invokeMethod(String s, Object o, CSCallback csCallback) {
        if (mScrapeView == null) {
            LoggerFactory.getTraceLogger().info(TAG, "invokeMethod mScrapeView is null");
            return;
        }
        Map<String, Object> result = new HashMap<>();
        // Only the two query names fill result. refresh, finish and any unknown name answer with
        // an empty map.
        if (METHOD_GET_CURRENT_SCRATCH_OPEN_PERCENT.equalsIgnoreCase(s)) {
            result.put(KEY_CURRENT_SCRATCH_OPEN_PERCENT, mScrapeView.getCurrentScratchOpenPercent());
        } else if (METHOD_IS_SCRATCH_END.equalsIgnoreCase(s)) {
            result.put(KEY_IS_SCRATCH_END, mScrapeView.isScratchEnd());
        } else if (METHOD_REFRESH.equalsIgnoreCase(s)) {
            mScrapeView.reset();
        } else if (METHOD_FINISH.equalsIgnoreCase(s)) {
            mScrapeView.openScratch();
        }
        // The callback runs for every name that gets past the null check, including unknown ones.
        // When mScrapeView is null, no answer is sent at all.
        csCallback.callback(result);
    }

    @Override
    public void modifyData(Map<String, Object> data) {
        // 局部刷新卡片数据
        if (mScrapeView == null) {
            LoggerFactory.getTraceLogger().info(TAG, "modifyData mScrapeView is null");
            return;
        }
        if (data == null || data.isEmpty()) {
            LoggerFactory.getTraceLogger().info(TAG, "modifyData data is null or empty");
            return;
        }
        // Styles are applied before attrs. A background color becomes the cover at once, and a
        // cover image loaded asynchronously in setAttrs replaces it when the load completes. Any
        // failure is logged so that a bad value does not break the refresh.
        try {
            setStyle(data);
            setAttrs(data);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "modifyData error", e);
        }
    }

    @Override
    public CSSize sizeOfWidgetView(Map<String, String> originTemplateData, Map<String, Object> originData,
                                   Map<String, Object> stylesData, int widgetWidth, int widgetHeightMax) {
        // Returns no computed size; the view's width is taken from widgetWidth in createWidgetView
        // instead.
        return null;
    }

    private void setAttrs(Map<String, Object> data) {
        if (data != null) {
            if (data.containsKey("attrs")) {
                Object attrsObj = data.get("attrs");
                // The map is read only if it is a HashMap instance; any other Map type or value
                // under "attrs" is ignored.
                if (attrsObj instanceof HashMap) {
                    Map<String, Object> attrs = (Map<String, Object>)attrsObj;
                    String coverImageUrl = CSCardUtil.getStringValue("coverImageUrl", null, attrs);
                    if (!TextUtils.isEmpty(coverImageUrl)) {
                        // The loaded image becomes the scratch cover; the ImageView is only a load target
                        final AUScrapeView scrapeView = mScrapeView;
                        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new APDisplayer() {
                            @Override
                            public void display(View view, Drawable drawable, String source) {
                                // The view is captured when the load starts, so the drawable
                                // goes to the view it was loaded for.
                                scrapeView.setCoverDrawable(drawable);
                            }
                        }).build();
                        getMultimediaImageService().loadImage(coverImageUrl, new ImageView(getContext()), options, null, "antui");
                    }
                    // Missing keys fall back to 0 and are still applied. For example, attrs
                    // holding only coverImageUrl resets both the stroke width and the open percent
                    // to 0.
                    int cleanStrokeWidth = CSCardUtil.getIntValue("cleanStrokeWidth", 0, attrs);
                    int scratchOpenPercent = CSCardUtil.getIntValue("scratchOpenPercent", 0, attrs);
                    mScrapeView.setCleanStrokeWidth(cleanStrokeWidth);
                    mScrapeView.setScratchOpenPercent(scratchOpenPercent);
                }
            }
        }
    }

    private void setStyle(Map<String, Object> data) {
        if (data != null) {
            if (data.containsKey("styles")) {
                Object stylesObj = data.get("styles");
                // As with attrs, only a HashMap under "styles" is read.
                if (stylesObj instanceof HashMap) {
                    try {
                        Map<String, Object> styles = (Map<String, Object>)stylesObj;
                        String backgroundColor = CSCardUtil.getStringValue("backgroundColor", null, styles);
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            // Color.TRANSPARENT is the default passed to forColor for a value it
                            // cannot turn into a color.
                            int bgColor = CSCardUtil.forColor(backgroundColor, Color.TRANSPARENT);
                            mScrapeView.setCoverDrawable(new ColorDrawable(bgColor));
                        }
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error(TAG, "setStyle error", e);
                    }
                }
            }
        }
    }

}
