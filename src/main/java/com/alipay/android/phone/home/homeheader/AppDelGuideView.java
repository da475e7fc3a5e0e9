/*
 * A home-header banner that guides the user about one app. setData stores an AppDelGuideInfo,
 * loads the icon of the app it names, and passes the guide text and button text to the inherited
 * setText for styling. The base constructor calls bindUEPClickAndExpose, so the override here
 * attaches exposure logging to the two containers before any data exists. The listeners hold this
 * view and read guideInfo only when an event fires, so events logged before setData carry no
 * appid.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
    ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppDelGuideView extends AppTipViewStyle3 {
    public static ChangeQuickRedirect patchRedirect;
    public AppDelGuideInfo guideInfo;


    /**
     * Runs from the base constructor through initViews, after both containers have been found.
     * Each container gets its own spm string and a listener that adds the current app id.
     */
    @Override
    public void bindUEPClickAndExpose() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", void.class).isSupported) {
            return;
        }
        Torch.forView(this.positiveContainer).setSpm("a14.b62.c123023.d311052").setBizCode("ALIPAYHOME").addManualSpm(true).setLogEventListener(new PrimaryExposeListener(this)).bind();
        Torch.forView(this.negativeContainer).setSpm("a14.b62.c123023.d311053").setBizCode("ALIPAYHOME").addManualSpm(true).setLogEventListener(new SecondaryExposeListener(this)).bind();
    }

    public MarginLayoutParams getMarginLayoutParams() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "5", MarginLayoutParams.class);
            if (result.isSupported) {
                return (MarginLayoutParams) result.result;
            }
        }
        // RelativeLayout's default params extend MarginLayoutParams, so the cast holds, and a
        // fresh object is built on each call.
        MarginLayoutParams generateDefaultLayoutParams = (MarginLayoutParams) generateDefaultLayoutParams();
        generateDefaultLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 6.0f);
        generateDefaultLayoutParams.leftMargin = ViewUtils.getPageSpaceMargin(getContext());
        generateDefaultLayoutParams.rightMargin = ViewUtils.getPageSpaceMargin(getContext());
        return generateDefaultLayoutParams;
    }

    public void setData(AppDelGuideInfo appDelGuideInfo) {
        if (patchRedirect != null && PatchProxy.proxy(appDelGuideInfo, this, patchRedirect, "6", AppDelGuideInfo.class, void.class).isSupported) {
            return;
        }
        // Kept on the view so both exposure listeners can add its app id to later events.
        this.guideInfo = appDelGuideInfo;
        App appById = AppManagerUtils.getAppById(appDelGuideInfo.getAppId());
        ToolUtils.loadIconImage(appById, this.appIcon);
        setText(appDelGuideInfo.getText(), appDelGuideInfo.getBtnText(), appById);
    }

    public AppDelGuideView(Context context) {
        super(context);
    }

    public AppDelGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppDelGuideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
