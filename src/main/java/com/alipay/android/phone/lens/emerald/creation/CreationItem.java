/*
 * Carries one saved creation for the list: ids, creation time, texts, media references and a
 * selection flag. CreationAdapter reads type, videoId, thumbnailUrl, selected and collectId to
 * draw the tile and log problems.
 */
package com.alipay.android.phone.lens.emerald.creation;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CreationItem {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String resourceId;
    public long collectId;
    public long createTime;
    public String prompt;
    /**
     * Starts false. When it is true, the adapter shows the selection mask over the tile.
     */
    public boolean selected = false;
    public String thumbnailUrl;
    public String title;
    public String type; // 类型，如 aigc_image_video / aigc_image_image
    public String videoId;
    public String extra;

    public CreationItem(long collectId, String thumbnailUrl, Long createTime, String title, String prompt, String videoId, String extra, String type) {
        this.collectId = collectId;
        this.thumbnailUrl = thumbnailUrl;
        // createTime is unboxed here, so passing a null Long throws NullPointerException.
        this.createTime = createTime.longValue();
        this.title = title;
        this.prompt = prompt;
        this.videoId = videoId;
        this.extra = extra;
        this.type = type;
    }
}
