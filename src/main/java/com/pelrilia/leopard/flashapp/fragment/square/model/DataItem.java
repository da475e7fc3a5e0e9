/*
 * Holds one square list item as private fields with getter and setter pairs. Most text fields
 * start as empty strings, while images, settingParams, author and spmInfo start null and extras
 * and metadata start as empty objects. Subclasses supply getItemType and applyFrom, and isSameItem
 * here matches on the type alone. The card-named getters near the end read the generic fields
 * directly, so writing title, badge, primaryText or author changes what those getters return.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model;

import android.text.TextUtils;
import com.pelrilia.leopard.chat.conversation.model.MapString;
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata;
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor;
import java.util.List;

/**
 * Base of every item on the square list. The converters (SquareDataHelper) fill the generic fields
 * under card-specific meanings; each subclass names its itemType and how it compares and merges.
 * Java bean on purpose: Kotlin callers use both property syntax and getX().
 */
public abstract class DataItem {
    /**
     * Also read by getContentId, so for posts this field holds the content id rather than a
     * display title.
     */
    private String title = "";
    private String subtitle = "";
    private String content = "";
    private String imageUrl = "";
    private String authorName = "";
    private String footer = "";
    private boolean visible;
    private String coverUrl = "";
    private String tag = "";
    private String fallbackText = "";
    private long timestamp;
    private String label2 = "";
    private String summary = "";
    /**
     * Read by getPostTitle as the post's title.
     */
    private String primaryText = "";
    private String detail = "";
    private String caption = "";
    private String tagline = "";
    /**
     * Read by getAppDesc as the app description.
     */
    private String badge = "";
    private String note = "";
    /**
     * Starts null, so callers must check it before use.
     */
    private SettingParams settingParams;
    private String link = "";
    private String extInfo = "";
    private boolean expanded;
    /**
     * Starts null and is returned as the stored list itself, so a caller changing it changes the
     * item.
     */
    private List<String> images;
    private String description = "";
    private String url = "";
    private String action = "";
    private String sceneCode = "";
    private String logId = "";
    private String remark = "";
    /**
     * Starts empty but setExtras stores whatever it gets, including null.
     */
    private MapString extras = new MapString();
    /**
     * Returned by both getAuthor and getOriginAuthor.
     */
    private OriginAuthor author;
    private ItemSpmInfo spmInfo;
    private String statusText = "";
    private int index;
    private boolean selected;
    /**
     * Starts empty, but setMetadata can replace it with null.
     */
    private FlashMetadata metadata = new FlashMetadata();

    /**
     * isSameItem compares this value with TextUtils.equals, so two different subclasses that
     * report the same type count as the same item, and two nulls match too.
     */
    public abstract String getItemType();

    /** Same item when both report the same itemType; subclasses add their own fields. */
    public boolean isSameItem(DataItem dataItem) {
        // A null argument is never the same item; subclasses that override this can add their own
        // field checks on top.
        return dataItem != null && TextUtils.equals(getItemType(), dataItem.getItemType());
    }

    /**
     * Each subclass decides which fields it takes from the other item; nothing at this level
     * copies anything.
     */
    public abstract void applyFrom(DataItem dataItem);

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getFooter() { return footer; }
    public void setFooter(String footer) { this.footer = footer; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getFallbackText() { return fallbackText; }
    public void setFallbackText(String fallbackText) { this.fallbackText = fallbackText; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getLabel2() { return label2; }
    public void setLabel2(String label2) { this.label2 = label2; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getPrimaryText() { return primaryText; }
    public void setPrimaryText(String primaryText) { this.primaryText = primaryText; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public String getTagline() { return tagline; }
    public void setTagline(String tagline) { this.tagline = tagline; }
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public SettingParams getSettingParams() { return settingParams; }
    public void setSettingParams(SettingParams settingParams) { this.settingParams = settingParams; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getExtInfo() { return extInfo; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public boolean getExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getSceneCode() { return sceneCode; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public String getLogId() { return logId; }
    public void setLogId(String logId) { this.logId = logId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public MapString getExtras() { return extras; }
    /**
     * The map is stored as given, with no copy and no null check.
     */
    public void setExtras(MapString extras) { this.extras = extras; }
    public OriginAuthor getAuthor() { return author; }
    public void setAuthor(OriginAuthor author) { this.author = author; }
    public ItemSpmInfo getSpmInfo() { return spmInfo; }
    public void setSpmInfo(ItemSpmInfo spmInfo) { this.spmInfo = spmInfo; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /**
     * Returns the stored metadata object itself, so changes made through it show in the item.
     */
    public FlashMetadata getMetadata() { return metadata; }
    /** Card names of the generic fields, as SquareDataHelper fills them: contentId in title, appDesc in badge, the post title in primaryText. */
    public String getContentId() { return title; }
    public OriginAuthor getOriginAuthor() { return author; }
    public String getAppDesc() { return badge; }
    public String getPostTitle() { return primaryText; }
    public void setMetadata(FlashMetadata metadata) { this.metadata = metadata; }

    /** One entry of an item's "apis" list (the API declaration of a flash app), read with fastjson. */
    public static class ApiInfo {
        /**
         * Starts empty, so an entry whose name was never set reads as an empty string rather than
         * null.
         */
        private String name = "";
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
