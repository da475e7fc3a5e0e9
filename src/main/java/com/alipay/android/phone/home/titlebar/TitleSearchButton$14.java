/*
 * Prepares the click log event for the search button. It first flags the owner by passing true to
 * access$4102. It then resets the batch of click views, marks the event as repeatable and attaches
 * the button's ext info. Finally it appends the views the event should be tied to: the view from
 * access$4200 only when HomeConfig.homeUEPSearchErrorRb() is true, and the skin bind view whenever
 * it is non-null.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$14 implements OnEventListener<Object> {
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$14(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    @Override
    public void OnEvent(LogEvent<Object> event) {
        if (quickRedirect == null || !PatchProxy.proxy(event, this, quickRedirect, "1", LogEvent.class, void.class).isSupported) {
            // The owner flag is set before any other step, so it stays set even if a later step
            // throws.
            TitleSearchButton.access$4102(this.titleSearchButton, true);
            // Clearing first means only the views appended during this call end up on the event,
            // not views left over from an earlier dispatch.
            event.clearBatchClickView();
            event.setMultiTimes(true);
            event.addExtParam(this.titleSearchButton.getExtInfoForSearchButton());
            if (HomeConfig.homeUEPSearchErrorRb()) {
                View appendView = TitleSearchButton.access$4200(this.titleSearchButton);
                // appendView is dereferenced to get its hash, so it must be non-null whenever the
                // config switch is on.
                HomeLoggerUtils.debug("TitleSearchButtonTag", "bindTitleSearchUEPClickEvent::SEARCH_BUTTON_appendView=" + appendView.hashCode());
                event.appendBatchClickView(appendView);
            }
            // The object from access$4300 is used without a check. Only the view it returns may be
            // null, and that case is logged instead of appended.
            View skinView = TitleSearchButton.access$4300(this.titleSearchButton).getUEPBindView();
            if (skinView != null) {
                event.appendBatchClickView(skinView);
            } else {
                HomeLoggerUtils.debug("TitleSearchButtonTag", "bindTitleSearchUEPClickEvent::SEARCH_BUTTON_appendSkinNULL");
            }
        }
    }
}
