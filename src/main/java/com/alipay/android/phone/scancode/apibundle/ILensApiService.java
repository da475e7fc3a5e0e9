/*
 * Declares the lens service contract, whose @Impl annotation names an implementation class, a
 * single-instance type and a no-op fallback class. It covers page launching and activity classes,
 * lens config reads, event subscription and posting, resource preloading, typefaces and palette
 * extraction. The default methods need no implementation: assembleOpenEyeScheme builds the
 * open-eye launch scheme from fixed parameters plus optional URL-encoded chInfo and innerChInfo,
 * and isFromSenlin reads those same two names back as extras of the hosting activity's intent. The
 * remaining defaults do nothing or return false.
 */
package com.alipay.android.phone.scancode.apibundle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.scancode.apibundle.constants.TypefaceName;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.interfaces.OnGetTypefaceListener;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.alipay.mobile.scan.arplatform.tabmanager.api.ScanSubTabInterface;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
@Impl(instanceType = InstanceType.SINGLE_INSTANCE, value = "com.alipay.android.phone.lens.service.LensApiServiceImpl",
        valueNoOp = "com.alipay.android.phone.scancode.apibundle.impl.LensApiServiceNoImpl")
public interface ILensApiService extends ScanSubTabInterface, Component {

    String BUBBLE_GUIDE_SCENE_CODE_ANT_FOREST = "AntForest";
    /**
     * Channel value isFromSenlin compares both extras against.
     */
    String SCHEME_CH_INFO_SENLIN = "senlin";
    String SCHEME_TARGET = "openEye";
    /**
     * These two names serve as query parameters in assembleOpenEyeScheme and as the intent extra
     * keys read by isFromSenlin.
     */
    String SCHEME_PARAM_CH_INFO = "chInfo";
    String SCHEME_PARAM_INNER_CH_INFO = "innerChInfo";

    String TAG = "ILensApiService";

    boolean openLensCreationPage(Context context, Bundle bundle);

    /**
     *  leopards://platformapi/startapp?appId=20002117&minVersion=1.0.50&target=openEye&chInfo=xxx&innerChInfo=yyy
     * @param chInfo     chInfo值
     * @param innerChInfo     innerChInfo值
     * @return 拼接好的scheme
     */
    default String assembleOpenEyeScheme(String chInfo, String innerChInfo) {
        // The list keeps insertion order, so the query always begins with appId, minVersion and
        // target, followed by chInfo and innerChInfo when present.
        List<String> paramList = new ArrayList<>();
        paramList.add("appId=20002117");
        paramList.add("minVersion=1.0.50");
        paramList.add("target=" + SCHEME_TARGET);
        // Null or empty values are left out; an encoding failure is logged and drops only that
        // parameter, so a scheme is still returned.
        if(!TextUtils.isEmpty(chInfo)) {
            try {
                // Encoding keeps characters such as & or = inside a value from splitting the
                // query, e.g. a&b becomes a%26b.
                paramList.add(SCHEME_PARAM_CH_INFO  + "=" + URLEncoder.encode(chInfo, "UTF-8"));
            } catch(Exception e) {
                LogCatLog.e(TAG,"assembleOpenEyeScheme, chInfo=" + chInfo, e);
            }
        }
        if(!TextUtils.isEmpty(innerChInfo)) {
            try {
                paramList.add(SCHEME_PARAM_INNER_CH_INFO  + "=" + URLEncoder.encode(innerChInfo, "UTF-8"));
            } catch(Exception e) {
                LogCatLog.e(TAG,"assembleOpenEyeScheme, innerChInfo=" + innerChInfo, e);
            }
        }
        // For chInfo "a b" and no innerChInfo, the query ends in target=openEye&chInfo=a+b, since
        // the encoder turns the space into +.
        String scheme = "leopards://platformapi/startapp?" + ILensApiService$$ExternalSyntheticBackport0.join("&", paramList);
        return scheme;
    }

    boolean openLensMainPage(Context context, Bundle bundle);

    Class<? extends Activity> provideScanCodeActivityClass();

    Class<? extends Activity> provideLingWorldActivityClass();

    boolean getConfigBooleanByLens(String key, boolean def);

    String getConfigValueByLens(String key, String def);

    boolean registerEventTarget(IEventSubscriber target, ThreadMode threadMode, String... types);

    boolean unregisterEventTarget(IEventSubscriber target, String... types);

    boolean postEvent(String from, String type, BaseEvent event);;

    boolean postEventWithDelay(String from, String type, BaseEvent event, int delayMs);

    void preloadLensRes();

    /**
     * 获取字体，可选值：
     * {@link TypefaceName#SONG_TI_MEDIUM}
     * {@link TypefaceName#ALIBABA_PU_HUI_TI_HEAVY}
     * {@link TypefaceName#DING_TALK_JIN_BU_TI}
     */
    Typeface getTypeface(@TypefaceName String typefaceName, OnGetTypefaceListener onGetTypefaceListener);

    /**
     * 获取颜色相关信息
     */
    int[] getPalette(Bitmap bitmap, int maxCount, int quality);

    /**
     * 启动扫码界面并等待结果，默认不做处理
     */
    default void startScanCodeActivityForResult(Context context, int requestCode, int resultCode){
    }

    /**
     * A context with no activity, or an activity with no intent, gives null values that never
     * match, so the answer is false; either extra equal to senlin is enough for true.
     */
    default boolean isFromSenlin(Context context) {
        Activity activity = ActivityUtils.findActivity(context);
        Intent intent = activity != null ? activity.getIntent() : null;
        String chInfo = intent != null ? intent.getStringExtra(SCHEME_PARAM_CH_INFO) : null;
        String innerChInfo = intent != null ? intent.getStringExtra(SCHEME_PARAM_INNER_CH_INFO) : null;
        LogCatLog.d(TAG, "isFromSenlin, chInfo=" + chInfo + ", innerChInfo=" + innerChInfo);
        return TextUtils.equals(chInfo, SCHEME_CH_INFO_SENLIN) ||
                TextUtils.equals(innerChInfo, SCHEME_CH_INFO_SENLIN);
    }

    default boolean hasShowCameraPermissionGuideDialogSenlin()  {
        return false;
    }

}
