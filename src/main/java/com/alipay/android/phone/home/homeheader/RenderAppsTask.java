/*
 * Lays out one item per app in the owner's appContainer, left to right, until an item no longer
 * fits the container's measured width, records each placed app's id in owner.showAppIds, and then
 * runs endAction. setRemoveApps posts this task through ViewUtils.postAfterMeasure because the
 * width budget comes from getMeasuredWidth. As in AlignArrowTask, run() and __run_stub() both end
 * in renderApps() unless a patch redirect or the DexAOP proxy takes the call.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RenderAppsTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<App> apps;
    public final Runnable endAction;
    public final AppGridRemoveAppView owner;

    public RenderAppsTask(AppGridRemoveAppView owner, List<App> apps, Runnable endAction) {
        ChangeQuickRedirect redirect = RenderAppsTask.changeQuickRedirect;
        if(redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, apps, endAction});
            if(code != null) {
                this.apps = (List<App>)code.getFieldValue(0);
                this.endAction = (Runnable)code.getFieldValue(1);
                this.owner = (AppGridRemoveAppView)code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }

        this.owner = owner;
        this.apps = apps;
        this.endAction = endAction;
    }

    private void renderApps() {
        ChangeQuickRedirect redirect = RenderAppsTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // Both are cleared together, so showAppIds stays one-to-one with the container's children.
        this.owner.appContainer.removeAllViews();
        this.owner.showAppIds.clear();
        // If the container has not been measured yet this is 0, so no item fits and nothing is
        // added, but endAction still runs.
        int remainingWidth = this.owner.appContainer.getMeasuredWidth();
        HomeLoggerUtils.debug("AppGridRemoveAppView", "appContainer.measuredWidth:" + remainingWidth);
        float scale = HomeScaleUtil.getScale();
        for(App app : this.apps) {
            View itemView = LayoutInflater.from(this.owner.getContext()).inflate(856096795, this.owner.appContainer, false);
            ImageView iconView = (ImageView)itemView.findViewById(856031322);
            TextView nameView = (TextView)itemView.findViewById(856031375);
            AppGridRemoveAppView.applyItemScale(this.owner, scale, nameView, iconView);
            ToolUtils.loadIconImage(app, iconView);
            String name = app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            // The loop stops at the first app that does not fit; later apps are not tried, even if
            // they are narrower.
            if(!AppGridRemoveAppView.fitsItemName(this.owner, remainingWidth, itemView, nameView, name)) {
                break;
            }

            // The fit test used at most four characters, so the full name is set back and the item
            // measured again; the width taken off below is that of the full-name item.
            if(!nameView.getText().equals(name)) {
                nameView.setText(name);
                itemView.measure(0, 0);
            }

            // Example: 600px left, a 120px item and 16dp spacing at density 3 (48px) leave 432px.
            // The spacing is taken off after every item, the first included, which pays for the
            // left margin the next item gets.
            int widthAfterItem = remainingWidth - itemView.getMeasuredWidth();
            // -2 is WRAP_CONTENT, used here for both width and height.
            ViewGroup.MarginLayoutParams itemParams = new ViewGroup.MarginLayoutParams(-2, -2);
            int spacing = DensityUtil.dip2px(this.owner.getContext(), 16f);
            if(this.owner.appContainer.getChildCount() != 0) {
                itemParams.leftMargin = spacing;
            }

            remainingWidth = widthAfterItem - spacing;
            this.owner.appContainer.addView(itemView, itemParams);
            this.owner.showAppIds.add(app.getAppId());
        }

        // endAction must be non-null; it runs even when no app was placed.
        this.endAction.run();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = RenderAppsTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.renderApps();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = RenderAppsTask.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == RenderAppsTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RenderAppsTask.class, this);
            return;
        }

        this.renderApps();
    }
}
