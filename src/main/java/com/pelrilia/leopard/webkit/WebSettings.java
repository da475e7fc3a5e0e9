/*
 * Declares one web view's settings as engine-neutral enums, shortcut constants and getter/setter
 * pairs, so callers never touch a particular engine's own settings type. Reads and writes go
 * through the matching getter and setter pairs declared below.
 */
package com.pelrilia.leopard.webkit;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The settings of one web view, whatever engine backs it (system, androidx or MyWeb); each proxy
 * maps these values onto its engine's own settings.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface WebSettings {
    /**
     * Cache policy passed to setCacheMode and reported by getCacheMode; the proxy decides which
     * engine value each constant becomes.
     */
    enum CacheMode { LOAD_DEFAULT, LOAD_CACHE_ELSE_NETWORK, LOAD_NO_CACHE, LOAD_CACHE_ONLY }

    enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }

    /**
     * Mixed-content policy for setMixedContentMode and getMixedContentMode; COMPATIBILITY_MODE
     * also has a shortcut constant below.
     */
    enum MixedContentMode { ALWAYS_ALLOW, NONE, COMPATIBILITY_MODE }

    /**
     * Taken by setRenderPriority, which has no getter here, so a priority once set cannot be read
     * back through this interface.
     */
    enum RenderPriority { NORMAL, HIGH, LOW }

    /** Short names callers use, as on the platform's settings. */
    CacheMode LOAD_CACHE_ELSE_NETWORK = CacheMode.LOAD_CACHE_ELSE_NETWORK;

    /**
     * These shortcuts are the very enum constants, so comparing with == against
     * CacheMode.LOAD_NO_CACHE or MixedContentMode.COMPATIBILITY_MODE matches.
     */
    CacheMode LOAD_NO_CACHE = CacheMode.LOAD_NO_CACHE;

    MixedContentMode MIXED_CONTENT_COMPATIBILITY_MODE = MixedContentMode.COMPATIBILITY_MODE;

    /** Renderer priority for WebViewCompat.setRendererPriorityPolicy (the platform's value). */
    int RENDERER_PRIORITY_IMPORTANT = 2;

    /**
     * Every getter except getUserAgentString has a setter of the same property further down.
     */
    boolean getAllowFileAccess();

    boolean getBuiltInZoomControls();

    CacheMode getCacheMode();

    boolean getDatabaseEnabled();

    boolean getDisplayZoomControls();

    boolean getDomStorageEnabled();

    boolean getJavaScriptEnabled();

    LayoutAlgorithm getLayoutAlgorithm();

    boolean getLoadWithOverviewMode();

    boolean getLoadsImagesAutomatically();

    MixedContentMode getMixedContentMode();

    boolean getSupportZoom();

    boolean getUseWideViewPort();

    String getUserAgentString();

    void setAllowFileAccess(boolean allow);

    void setBuiltInZoomControls(boolean enabled);

    void setCacheMode(CacheMode mode);

    void setDatabaseEnabled(boolean flag);

    void setDisplayZoomControls(boolean display);

    void setDomStorageEnabled(boolean flag);

    void setJavaScriptEnabled(boolean flag);

    void setLayoutAlgorithm(LayoutAlgorithm algorithm);

    void setLoadWithOverviewMode(boolean overview);

    void setLoadsImagesAutomatically(boolean flag);

    void setMixedContentMode(MixedContentMode mode);

    void setRenderPriority(RenderPriority priority);

    void setSupportZoom(boolean support);

    void setUseWideViewPort(boolean useWideViewPort);

    /**
     * The user agent is a plain string; setting it replaces the value that getUserAgentString
     * reports.
     */
    void setUserAgentString(String ua);
}
