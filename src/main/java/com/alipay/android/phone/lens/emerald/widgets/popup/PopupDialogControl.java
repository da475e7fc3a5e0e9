/*
 * Shows the introduce popup dialog from one of two sources: a JSON string parsed by
 * EmeraldPopupInfo.parse, or a server GenerationActivityInfo converted field by field into an
 * EmeraldPopupInfo. The resulting model goes into a new EmeraldEyesPopupDialog whose show and
 * dismiss listeners forward to the caller's callback. The dialog field holds the last dialog
 * created, and each call replaces it.
 */
package com.alipay.android.phone.lens.emerald.widgets.popup;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogOnShowDispatcher;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupContentItem;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper class for popup dialog
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class PopupDialogControl {
    public EmeraldEyesPopupDialog dialog;
    public boolean initialized;
    public ArrayList items;

    public PopupDialogControl(){
        items = new ArrayList();
        this.initialized = false;
    }

    /**
     * Show introduce popup dialog
     */
    public final void showIntroduceDialog(final Context context, final String modelStr, GenerationActivityInfo activityInfo, final EmeraldEyesPopupDialogCallback callback,
                                     Map extraData) {
        if (null == context) {
            LogCatLog.w("PopupDialogControl", "showIntroduceDialogByModel, context is null");
            return;
        }
        EmeraldPopupInfo info = null;
        // A non-empty modelStr wins over activityInfo. If it fails to parse, info is null and no
        // dialog is shown, with no fallback to activityInfo.
        if (!TextUtils.isEmpty(modelStr)) {
            LogCatLog.d("PopupDialogControl", "showIntroduceDialogByModel, modelStr=" + modelStr);

            info = EmeraldPopupInfo.parse(modelStr);
        } else {
            LogCatLog.d("PopupDialogControl", "showIntroduceDialogByModel, activityInfo=" + activityInfo);
            info = createEmeraldPopupInfo(activityInfo, context);
        }
        // Null info from either source means nothing is shown and this method makes no call to the
        // callback.
        if (null != info) {
            dialog = new EmeraldEyesPopupDialog(context, info, callback, extraData);
            // Listeners are attached before show() so the on-show dispatcher is already in place
            // when the dialog first appears.
            dialog.setOnShowListener(new DialogOnShowDispatcher(5, callback));
            dialog.setOnDismissListener(new DialogDismissHandler(14, callback));
            dialog.show();
        }
    }

    /**
     * Builds the popup model from the activity info returned by the server.
     */
    private EmeraldPopupInfo createEmeraldPopupInfo(GenerationActivityInfo activityInfo, Context context) {
        if (null == activityInfo) {
            LogCatLog.w("popup_log_EmeraldPopupInfo_LOG", "createEmeraldPopupInfo, activityInfo is null");
            return null;
        }

        PopupInfo outInfo = activityInfo.popupInfo;
        if (null == outInfo) {
            LogCatLog.w("popup_log_EmeraldPopupInfo_LOG", "createEmeraldPopupInfo, popupInfo is null");
            return null;
        }

        EmeraldPopupInfo innerInfo = new EmeraldPopupInfo();
        innerInfo.backgroundImage = outInfo.backgroundImage;
        innerInfo.topIcon = outInfo.topIcon;
        innerInfo.topTitle = outInfo.topTitle;
        innerInfo.subTitle = outInfo.subTitle;
        innerInfo.subTitleImage = outInfo.subTitleImage;
        innerInfo.content = outInfo.content;
        innerInfo.actionButtonName = outInfo.actionButtonName;
        innerInfo.actionButtonTipIcon = outInfo.actionButtonTipIcon;
        innerInfo.bottomLabel = outInfo.bottomLabel;
        innerInfo.closeButton = outInfo.closeButton;
        innerInfo.actionButtonType = outInfo.actionButtonType;
        // spmId is a fixed value here rather than one taken from outInfo, and closeSpmId is left
        // unset.
        innerInfo.spmId = "a4435.b101916.c402559.d538825";
        innerInfo.extInfo = outInfo.extInfo;

        // Button params mix sources: url from the popup's jumpUrl, activityId from the activity,
        // content copied from the popup content, sessionId from AutoTrackerUtils keyed by this
        // context's activity hash code, and version from ProductVersionUtils.
        EmeraldPopupInfo.ActionButtonParams params = new EmeraldPopupInfo.ActionButtonParams();
        params.url = outInfo.jumpUrl;
        params.activityId = activityInfo.activityId;
        params.content = outInfo.content;
        params.sessionId = AutoTrackerUtils.getOrRefreshToken(ActivityUtils.getActivityHashCode(context), false);
        params.version = ProductVersionUtils.INSTANCE.productVersion;
        innerInfo.actionButtonParams = params;

        List<PopupContentItem> contentItemArray = outInfo.contentItemArray;
        // Unlike parse, the list is created as soon as the source is non-empty, so a source
        // holding only null entries gives an empty list rather than null; null entries are
        // skipped.
        if (null != contentItemArray && !contentItemArray.isEmpty()) {
            innerInfo.contentItemArray = new ArrayList<EmeraldPopupInfo.EmeraldPopupContentItem>();
            for (PopupContentItem srcItem : contentItemArray) {
                if (null == srcItem) {
                    continue;
                }

                EmeraldPopupInfo.EmeraldPopupContentItem destItem = new EmeraldPopupInfo.EmeraldPopupContentItem();
                destItem.itemImage = srcItem.itemImage;
                destItem.itemTitle = srcItem.itemTitle;
                destItem.itemSubTitle = srcItem.itemSubTitle;
                innerInfo.contentItemArray.add(destItem);
            }
        }

        return innerInfo;
    }




}
