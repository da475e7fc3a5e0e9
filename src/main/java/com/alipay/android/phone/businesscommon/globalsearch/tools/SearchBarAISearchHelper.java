/*
 * Adds an AI search entry icon to a search-bar container and opens the entry's action URL on tap.
 * The constructor looks up the image service and the entrance config once. show must run before
 * setVisibility or viewShow, because it is where the container is stored. It adds an icon loaded
 * in the light or dark variant, then viewShow makes the container visible, focusable and
 * accessible. viewShow also wires the click handler and binds exposure tracking.
 */
package com.alipay.android.phone.businesscommon.globalsearch.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.globalsearch.api.AISearchEntrance;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.util.MultiCleanTag;

import java.util.HashMap;
import java.util.UUID;

/**
 * 智能搜索搜索框前置入口控件
 * 
 * @see com.alipay.android.phone.globalsearch.api.AISearchEntrance#showAISearchInternationalEntranceIfNeed
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class SearchBarAISearchHelper {
    static String TAG = "SearchBarAISearchHelper";

    private FrameLayout mRootView;
    MultimediaImageService mMultimediaImageService;
    AISearchEntrance.APGAISearchInternationalEntranceItem entrance;

    public SearchBarAISearchHelper() {
        mMultimediaImageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(MultimediaImageService.class.getName());
        entrance = AISearchEntrance.showAISearchInternationalEntranceIfNeed();
    }

    /**
     * mRootView is assigned only in show, so calling this first throws a NullPointerException.
     */
    public void setVisibility(int GONE) {
        mRootView.setVisibility(GONE);
    }

    public void show(FrameLayout mRootView) {
        LogUtils.d(TAG, "show");
        this.mRootView = mRootView;
        AUImageView icon = new AUImageView(this.mRootView.getContext());
        // Without the service or the entrance the empty icon view is still added, so the container
        // keeps its 47dp slot.
        if (mMultimediaImageService != null && entrance != null) {
            mMultimediaImageService.loadImage(
                    AUTokenManager.isDarkMode(this.mRootView.getContext()) ? entrance.darkIcon
                            : entrance.icon,
                    icon, null, MultiCleanTag.ID_OTHERS);
        }
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.mRootView.addView(icon);

        // FrameLayout.addView gives the child default FrameLayout params, so this cast only works
        // after the addView call above.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // Converted from dp to pixels, e.g. 47 dp at density 3.0 gives 141 px.
        layoutParams.width = DensityUtil.dip2px(this.mRootView.getContext(), 47);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        viewShow();
    }

    public final void viewShow() {
        mRootView.setVisibility(View.VISIBLE);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Every tap first logs a public click event in RespectURLHandler, then runs the URL
        // handling below.
        mRootView.setOnClickListener(new SearchBarAISearchHelper.RespectURLHandler() {
            @Override
            protected void doNormalProcess(View v) {
                // With no entrance or an empty actionUrl, a tap does nothing beyond the public
                // click event.
                if (entrance != null && !TextUtils.isEmpty(entrance.actionUrl)) {
                    LogUtils.d(TAG, "doNormalProcess: url= " + entrance.actionUrl);

                    OpenUrlContextWrapper contextWrapper = new OpenUrlContextWrapper(
                            v.getContext());
                    EventLogger.clickEvent(SpmIdConstants.AISEARCH_GLOBAL_SEARCH_FRONT_ENTRY, "",
                            entrance.actionUrl, null);

                    Bundle bundle = new Bundle();
                    // A fresh random id is attached to every click's launch bundle.
                    bundle.putString("ap_framework_paydataId", UUID.randomUUID().toString());
                    FlexGlobalSearchApp searchApp = (FlexGlobalSearchApp) AlipayApplication
                            .getInstance().findTopRunningApp(FlexGlobalSearchApp.APP_ID);
                    // The URL is resolved through the top running search app's service; if that
                    // app is not running, the tap is logged and dropped.
                    if (searchApp == null) {
                        LogUtils.e(TAG, "doNormalProcess fail, search app is null");
                        return;
                    }
                    Intent targetIntent = searchApp.getService()
                            .getUrlAction(entrance.actionUrl, contextWrapper, bundle);
                    // The target intent is wrapped with the clear-top option set to true and
                    // started with request code -1.
                    contextWrapper.startActivityForResult(
                            RunnerCompatUtils.intentWrapWithClearTop(targetIntent, true), -1);
                }
            }
        });

        mRootView.setVisibility(View.VISIBLE);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // These fields and the current search id go with the exposure event bound to the container
        // below.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("group", "frontInternationalAISearch");
        ext.put("resource", "frontInternationalAISearch");
        ext.put("searchId", SessionManager.getSearchId());

        Torch.forView(mRootView).setSpm("a194.b1961.c417984.d578009")
                .addExtParam(ext).addManualSpm(true)
                .setBizCode("GlobalSearch").bind();
    }

    /**
     * Fixes the order on every click: the public click event is logged before the subclass's
     * doNormalProcess runs.
     */
    private abstract class RespectURLHandler implements View.OnClickListener {
        private RespectURLHandler() {
        }

        public void onClick(View view) {
            EventLogger.publicClickEvent(SpmIdConstants.AISEARCH_GLOBAL_SEARCH_FRONT_ENTRY,
                    "");
            doNormalProcess(view);
        }

        protected abstract void doNormalProcess(View view);
    }

}
