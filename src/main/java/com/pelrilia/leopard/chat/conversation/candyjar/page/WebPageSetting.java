/*
 * Holds the settings of one web page as plain fields, each with a getter and a setter and nothing
 * validated or derived, so every value reads back exactly as it was last set. The trusted flag is
 * the one field with two getters.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * Settings of one candy-jar web page (CandyJarActivity, WebFragment, WebViewContainerView): what the route or
 * bundle asks for, plus the chat ids the page's bridge context carries. Serializable so it can travel in a Bundle.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class WebPageSetting implements Serializable {
    /**
     * url starts as an empty string, so a page built without setUrl reads "" rather than null; the
     * setters do no checks, so setUrl(null) still stores null.
     */
    private String url = "";
    /**
     * The colour, tip, animation, arrow and orientation strings start as null, unlike url and the
     * ids, so code that reads them must allow null when the route or bundle gave no value.
     */
    private String backgroundColor;
    private String titleBarColor;
    private String tip;
    private String windowAnimation;
    private String fullScreenArrowType;
    private String orientation;
    /**
     * When not set, cacheMode reads 0 and fullscreen and trusted read false, the Java defaults for
     * these fields.
     */
    private int cacheMode;
    private boolean fullscreen;
    private boolean trusted;
    /**
     * The four chat ids start as "" so that, until a setter runs, code reading them without a null
     * check gets an empty string.
     */
    private String sessionId = "";
    private String queryId = "";
    private String assetId = "";
    private String scene = "";

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public String getTitleBarColor() { return titleBarColor; }
    public void setTitleBarColor(String titleBarColor) { this.titleBarColor = titleBarColor; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public String getWindowAnimation() { return windowAnimation; }
    public void setWindowAnimation(String windowAnimation) { this.windowAnimation = windowAnimation; }
    public String getFullScreenArrowType() { return fullScreenArrowType; }
    public void setFullScreenArrowType(String fullScreenArrowType) { this.fullScreenArrowType = fullScreenArrowType; }
    public String getOrientation() { return orientation; }
    public void setOrientation(String orientation) { this.orientation = orientation; }
    public int getCacheMode() { return cacheMode; }
    public void setCacheMode(int cacheMode) { this.cacheMode = cacheMode; }
    public boolean getFullscreen() { return fullscreen; }
    public void setFullscreen(boolean fullscreen) { this.fullscreen = fullscreen; }
    /** Read as isTrusted by the page, as trusted by the my-creation preview. */
    public boolean isTrusted() { return trusted; }
    /**
     * getTrusted reads the same field as isTrusted, so setTrusted changes what both return.
     */
    public boolean getTrusted() { return trusted; }
    public void setTrusted(boolean trusted) { this.trusted = trusted; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getQueryId() { return queryId; }
    public void setQueryId(String queryId) { this.queryId = queryId; }
    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getScene() { return scene; }
    public void setScene(String scene) { this.scene = scene; }
}
