/*
 * Link span whose click opens its URL in an image preview instead of following the link. onClick
 * builds a one-item ImageInfo list holding the URL, an empty URI string and zero source width and
 * height. It passes that list to PhotoHelper.previewPhoto starting at index 0, using the
 * download-only preview style. An exception from the preview call is logged and the click
 * otherwise does nothing.
 */
package com.pelrilia.leopard.markdownintegration.image;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.ui.ImageInfo;
import com.pelrilia.leopard.chat.ui.PhotoHelper;
import com.pelrilia.leopard.chat.ui.PreviewStyle;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.RenderProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ImageLinkSpan extends LinkSpan {

  public static ChangeQuickRedirect patchRedirect;

  String link;

  RenderProps props;

  private final static String TAG = "LP_ImageLinkSpan";

  public ImageLinkSpan(MarkwonTheme theme, String link,
      RenderProps props) {
    // The parent receives null as its third argument; the link is also kept locally for onClick.
    super(theme, link, null);
    this.link = link;
    this.props = props;
  }

  @Override
  public void onClick(View widget) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(widget, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }

    ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
    ImageInfo imageInfo = new ImageInfo();
    imageInfo.setImageUrl(link);
    imageInfo.setImageUriString("");
    imageInfo.setSourceHeight(0);
    imageInfo.setSourceWidth(0);
    imageInfoList.add(imageInfo);
    try {
      // The single image is at index 0; the zero dimensions and empty URI string are what
      // ImageInfo was given above.
      PhotoHelper.INSTANCE.previewPhoto(imageInfoList, 0, widget.getContext(), null, null, 0, 0, "", false, PreviewStyle.STYLE_ONLY_DOWNLOAD.getValue());
    } catch (Exception e) {
      LoggerUtils.e(TAG, "previewPhoto error", e);
    }
  }
}
