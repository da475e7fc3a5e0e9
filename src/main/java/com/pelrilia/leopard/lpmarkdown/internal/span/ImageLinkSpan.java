/*
 * Link span for images. On click it passes its own URL and every image URL collected so far to one
 * static ImageClickListener. The URL list is static and grows, without duplicates, until
 * clearImageList is called, so URLs from earlier renders remain unless it is cleared.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.api.ImageClickListener;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import io.noties.markwon.RenderProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义图片链接Span，处理图片的点击事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageLinkSpan extends LinkSpan {
    private static final String TAG = "ImageLinkSpan";
    
    private static ImageClickListener clickListener;
    private String link;
    private RenderProps props;
    
    // 保存图片URL列表
    private static final List<String> imageList = new ArrayList<>();
    
    public ImageLinkSpan(MarkwonTheme theme, String link, RenderProps props) {
        super(theme, link, null);
        this.link = link;
        this.props = props;
    }
    
    /**
     * 添加图片URL到列表
     * @param url 图片URL
     */
    public static void addImageToList(String url) {
        // contains uses equals, so a URL already present keeps its first position and the list
        // stays in insertion order.
        if (!imageList.contains(url)) {
            imageList.add(url);
        }
    }
    
    /**
     * 清空图片列表
     */
    public static void clearImageList() {
        imageList.clear();
    }
    
    /**
     * 获取图片列表
     * @return 图片URL列表
     */
    public static List<String> getImageList() {
        // Returns a snapshot, so callers and the listener cannot change the shared list.
        return new ArrayList<>(imageList);
    }

    @Override
    public void onClick(View widget) {
        LpLogger.d(TAG, "image clicked: " + link);
        // Without a listener the click is only logged.
        if (clickListener != null) {
            clickListener.onImageClick(link, getImageList());
        }
    }
    
    /**
     * 设置图片点击监听器
     * @param listener 点击监听器
     */
    public static void setClickListener(ImageClickListener listener) {
        clickListener = listener;
    }
}
