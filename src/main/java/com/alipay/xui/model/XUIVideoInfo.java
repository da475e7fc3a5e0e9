/*
 * Carries a block of video bytes for one item, with its frame width and height, rotation, a flag
 * for whether more follows, and ext params.
 */
package com.alipay.xui.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api",  Level = "base-component", Product = "智能交互xUI")
public class XUIVideoInfo extends XUIBaseInfo{

    public String itemId;           //唯一识别
    public byte[] data;   //视频数据
    public int width;
    public int height;
    public int rotate;
    public boolean hasNext;  //判断是否后续
    public String extParams;

    @Override
    public String getContentType() {
        return "XUIVideoInfo";
    }

    @Override
    public String toString() {
        return "XUIVideoInfo{" +
                "itemId='" + itemId + '\'' +
                ", data=" + (data != null ? data.length : "null") +
                ", width=" + width +
                ", height=" + height +
                ", rotate=" + rotate +
                ", hasNext=" + hasNext +
                ", extParams='" + extParams + '\'' +
                '}';
    }
}
