/*
 * Decides whether an app slot gets a "student hat" badge and attaches or clears it. The item
 * overload forwards to the appId overload, which checks the feature switch, the parent, the appId
 * and the configured hat list; isContainAppId does the matching. On success it reuses or builds a
 * circular image pinned to the anchor's bottom-right corner, loads the configured icon and returns
 * the view so it can be passed back later.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.ariver.kernel.common.utils.CollectionUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StudentHatViewCreator {

    private static final String TAG = "StudentHatViewCreator";

    /**
     * Matches in three steps: a direct hit, then appId mapped to its market id, then each listed
     * id mapped and compared with appId. For list ["x"] and appId "y", the result is true only if
     * "y" maps to "x" or "x" maps to "y". An empty list or appId returns false.
     */
    public static boolean isContainAppId(List<String> appIdList, String appId) {
        if (CollectionUtils.isEmpty(appIdList) || TextUtils.isEmpty(appId)) {
            return false;
        }
        if (appIdList.contains(appId)) {
            return true;
        }
        String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), appId);
        if (appIdList.contains(marketAppId)) {
            return true;
        }
        for (String aAppId : appIdList) {
            if (TextUtils.equals(ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), aAppId), appId)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static AUCircleImageView loadStudentHat(ViewGroup parent, AUCircleImageView studentHatView, int maxWidthId, HomeGridAppItem appItem) {
        // A null item returns null without removing an existing hat view, unlike the rejections in
        // the appId overload.
        if (null == appItem) {
            return null;
        }
        return loadStudentHat(parent, studentHatView, maxWidthId, appItem.appId);
    }

    /** 移除学生帽子 */
    public static void removeStudentHat(ViewGroup parent, ImageView hatView) {
        if (null != parent) {
            parent.removeView(hatView);
            HomeLoggerUtils.debug(TAG, "removeStudentHat");
        }
    }

    @Nullable
    public static AUCircleImageView loadStudentHat(ViewGroup parent, AUCircleImageView studentHatView, int anchorViewId, String appId) {
        HomeLoggerUtils.debug(TAG, "loadStudentHat appId:" + appId);
        // Each rejection below removes the passed hat view before returning null, so a hat left
        // from an earlier app is cleared when the slot no longer qualifies.
        if (!HomeConfig.isStudentEnable()) {
            removeStudentHat(parent, studentHatView);
            return null;
        }
        if (null == parent || TextUtils.isEmpty(appId)) {
            removeStudentHat(parent, studentHatView);
            return null;
        }
        List<String> studentHatAppIdList = HomeConfig.getStudentHatAppIdList();
        if (null == studentHatAppIdList || studentHatAppIdList.isEmpty()) {
            removeStudentHat(parent, studentHatView);
            return null;
        }
        if (!isContainAppId(studentHatAppIdList, appId)) {
            removeStudentHat(parent, studentHatView);
            return null;
        }

        //  帽子依靠scaleUtil的适配能力，保证不溢出
        float scale = HomeScaleUtil.getScale();

        Context context = parent.getContext();
        //  帽子尺寸随 scale 缩放
        int maxWidth = (int)(context.getResources().getDimensionPixelOffset(855900279) * scale);
        AUCircleImageView imgView = studentHatView;
        // A fresh view is built when none is given or when the given one sits in a different
        // parent, because Android refuses to add a view that already has a parent.
        if (null == studentHatView || (-1 == parent.indexOfChild(studentHatView) && null != studentHatView.getParent())) {
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(maxWidth, maxWidth);
            iconParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
            iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorViewId);
            // A negative margin of half the width makes the hat overhang the anchor's right edge,
            // so a 40 px hat gets -20.
            iconParams.rightMargin = (int)(maxWidth * -0.5f);

            imgView = new AUCircleImageView(context);
            imgView.setLayoutParams(iconParams);
        } else {
            //  移除
            removeStudentHat(parent, studentHatView);
        }

        String hatIconUrl = HomeConfig.getStudentHatIconUrl();
        // The image is requested at maxWidth on both sides, with a placeholder drawable shown
        // until it loads.
        ToolUtils.getImageService().loadImage(hatIconUrl, imgView, context.getResources().getDrawable(855965841), maxWidth, maxWidth, "home");

        parent.addView(imgView);
        HomeLoggerUtils.debug(TAG, "loadStudentHat success appId:" + appId);
        return imgView;
    }

}
