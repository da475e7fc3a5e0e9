/*
 * Callback contract for clicks on rendered links and clickable text spans. Implementers must
 * supply getLinkAction, while every click and tracking callback has an empty default body, so an
 * implementer overrides only the events it handles.
 */
package io.noties.markwon.html;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.html.tag.SpanTextClickableSpan;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", Level = "product", Product = "全局搜索", ExportJarName = "unknown")
public interface LinkClickedInterface {
    public static final String PARAM_KEY_LINK = "link";
    public static final String PARAM_KEY_REFERENCE_PARAMS = "linkparam";
    public static final String PARAM_KEY_SOURCE = "source";
    public static final String PARAM_KEY_TAG = "tag";
    public static final String SOURCE_TYPE_FOOTNODE = "footnode";
    public static final String SOURCE_TYPE_ICON_LINK = "iconlink";
    public static final String SOURCE_TYPE_LINK = "link";

    String getLinkAction();

    default void onLinkClicked(View view, String str) {
    }

    default void spmBehavior(String str, String str2) {
    }

    /**
     * Map-based variant of the click callback; like the other defaults, it does nothing unless
     * overridden.
     */
    default void onLinkClicked(Map<String, Object> str) {
    }

    default void onTextClickableSpanClicked(View view, String str, String clickableTextType, SpanTextClickableSpan.ClickableTextType clickableTextType2) {
    }
}
