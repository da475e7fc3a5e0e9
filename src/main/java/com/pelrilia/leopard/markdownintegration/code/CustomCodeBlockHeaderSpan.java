/*
 * Customizes a Markwon code-block header span. It loads the copy and magnify icons, tints them
 * white and sizes them to 22 dp, reads the block's original text from a view tag, and copies that
 * text to the clipboard with a toast. Every method first consults the static patchRedirect. When
 * it is set and PatchProxy reports the call as supported, the proxied result is returned and the
 * body is skipped. Otherwise the local code runs.
 */
package com.pelrilia.leopard.markdownintegration.code;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.utils.ClipboardUtils;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.ToastUtils;

import io.noties.markwon.core.MarkwonHeaderTheme;
import io.noties.markwon.core.spans.CodeBlockHeaderSpan;

@MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class CustomCodeBlockHeaderSpan extends CodeBlockHeaderSpan {


  /**
   * Log tag for the error logged when there is nothing to copy.
   */
  protected static final String TAG = "LP_CodeBlockHeaderSpan";

  public static final String CLIPBOARD_BIZ_ID = "zxb_chat";

  /**
   * Null by default; while null, each method runs its own body directly.
   */
  public static ChangeQuickRedirect patchRedirect;

  public CustomCodeBlockHeaderSpan(Context context, MarkwonHeaderTheme markwonHeaderTheme, boolean z) {
    super(context, markwonHeaderTheme, z);
  }

  /**
   * Mutates the given drawable and returns the same instance, so callers can reassign their field
   * from the result.
   */
  private Drawable changeDarkIconTheme(Context context, Drawable icon){
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(
          new Object[]{context, icon, Context.class, Drawable.class, Drawable.class}, this, redirect, "2");
      if (proxyResult.isSupported) {
        return (Drawable) proxyResult.result;
      }
    }
    // SRC_IN keeps the icon's alpha shape and replaces every visible pixel with the white colour
    // resource, regardless of the icon's own colours.
    icon.setColorFilter(ContextCompat.getColor(context, R.color.white_FFFFFF), PorterDuff.Mode.SRC_IN);
    return icon;
  }

  /**
   * The text comes from the tag stored under markdown_original_text, not from the view's displayed
   * text; if no tag was set, getTag returns null.
   */
  @Override
  public String getOriginalBlockContent(TextView view) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(view, this, redirect, "3", TextView.class, String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return (String) view.getTag(com.pelrilia.leopard.biz.R.id.markdown_original_text);
  }

  @Override
  public void initCopyIcon(Context context) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(context, this, redirect, "4", Context.class, void.class).isSupported) {
      return;
    }

    // copyIcon is the field inherited from CodeBlockHeaderSpan; it is replaced by the tinted
    // result on the next line.
    copyIcon = context.getDrawable(R.drawable.icon_table_copy);
    copyIcon = changeDarkIconTheme(context, copyIcon);
    if (copyIcon != null) {
      // A Drawable draws nothing until it has bounds, so both icons get a 22 dp square anchored at
      // 0,0, converted to pixels for this context.
      final int size = DisplayUtils.dpToPx(context, 22f);
      copyIcon.setBounds(0, 0, size, size);
    }
  }

  @Override
  public void initMagnifyIcon(Context context) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(context, this, redirect, "5", Context.class, void.class).isSupported) {
      return;
    }

    magnifyIcon = context.getDrawable(R.drawable.icon_table_magnify);
    magnifyIcon = changeDarkIconTheme(context, magnifyIcon);
    if (magnifyIcon != null) {
      final int size = DisplayUtils.dpToPx(context, 22f);
      magnifyIcon.setBounds(0, 0, size, size);
    }
  }

  /**
   * Empty or null content logs an error and shows a long failure toast; otherwise the text goes to
   * the clipboard and a custom toast with the green check icon confirms it.
   */
  @Override
  public void onCopyClicked(final View view, final String content){
    try {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[]{view, content, View.class, String.class, void.class},
          this, redirect, "6").isSupported) {
        return;
      }

      if (TextUtils.isEmpty(content)) {
        LoggerUtils.e(TAG, "onCopyClicked...code is null");
        DexAOPEntry.android_widget_Toast_show_proxy(
            Toast.makeText(view.getContext(), "复制失败", Toast.LENGTH_LONG));
      } else {
        ClipboardUtils.INSTANCE.copyToClipboard(view.getContext(), content);

        ToastUtils.INSTANCE.showCustomToast(view.getContext(),view.getContext().getString(R.string.chat_item_footer_copy),R.drawable.icon_green_select,0);
      }
    } catch (Throwable throwable) {
      // Rethrows the caught throwable unchanged, checked exceptions included, without wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
