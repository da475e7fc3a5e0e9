/*
 * Prepares the click log event for the search box. Like the button handler, it resets the batch
 * click views and marks the event as repeatable. It then builds an ext map whose word_art key is
 * the string true or false, taken from the static TitleSearchButton.access$400(), and merges in
 * SpmLogUtil.getSearchExtInfos for the object from access$000. The view from access$4200 is
 * appended only when HomeConfig.homeUEPSearchErrorRb() is true, and the skin bind view is appended
 * when it exists.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$15 implements OnEventListener<Object> {
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$15(TitleSearchButton button) {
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
            event.clearBatchClickView();
            event.setMultiTimes(true);
            // A new map is built for each event, so values from one click never carry over into
            // the next.
            HashMap<String, String> ext = new HashMap<>();
            // word_art is always present before the search infos are merged. If getSearchExtInfos
            // also returns a word_art key, putAll replaces this value.
            if (TitleSearchButton.access$400()) {
                ext.put("word_art", "true");
            } else {
                ext.put("word_art", "false");
            }
            ext.putAll(SpmLogUtil.getSearchExtInfos(TitleSearchButton.access$000(this.titleSearchButton), true));
            event.addExtParam(ext);
            // The hash is logged no matter what the config switch says, so the view from
            // access$4200 must be non-null here even when it is not appended.
            HomeLoggerUtils.debug("TitleSearchButtonTag", "bindTitleSearchUEPClickEvent::SEARCH_BOX_appendView=" + TitleSearchButton.access$4200(this.titleSearchButton).hashCode());
            if (HomeConfig.homeUEPSearchErrorRb()) {
                event.appendBatchClickView(TitleSearchButton.access$4200(this.titleSearchButton));
            }
            // The object from access$4300 is used without a check; only the view it returns may be
            // null.
            View skinView = TitleSearchButton.access$4300(this.titleSearchButton).getUEPBindView();
            if (skinView != null) {
                event.appendBatchClickView(skinView);
            } else {
                // This is the same log text the button handler writes, so the line alone does not
                // tell which of the two events lacked a skin view.
                HomeLoggerUtils.debug("TitleSearchButtonTag", "bindTitleSearchUEPClickEvent::SEARCH_BUTTON_appendSkinNULL");
            }
        }
    }
}
