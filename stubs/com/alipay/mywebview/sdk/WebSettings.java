/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }
    public enum RenderPriority { NORMAL, HIGH, LOW }

    private boolean allowFileAccess, builtInZoomControls, databaseEnabled, displayZoomControls = true, domStorageEnabled,
            javaScriptEnabled, loadWithOverviewMode, loadsImagesAutomatically = true, useWideViewPort, supportZoom = true;
    private int cacheMode = -1, mixedContentMode;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
    /**
     * The user agent starts empty here, whereas android.webkit's WebSettings reports the engine's
     * default user agent string until one is set.
     */
    private String userAgentString = "";

    public boolean getAllowFileAccess() { return allowFileAccess; }
    public void setAllowFileAccess(boolean v) { allowFileAccess = v; }
    public boolean getBuiltInZoomControls() { return builtInZoomControls; }
    public void setBuiltInZoomControls(boolean v) { builtInZoomControls = v; }
    public int getCacheMode() { return cacheMode; }
    public void setCacheMode(int v) { cacheMode = v; }
    public boolean getDatabaseEnabled() { return databaseEnabled; }
    public void setDatabaseEnabled(boolean v) { databaseEnabled = v; }
    public boolean getDisplayZoomControls() { return displayZoomControls; }
    public void setDisplayZoomControls(boolean v) { displayZoomControls = v; }
    public boolean getDomStorageEnabled() { return domStorageEnabled; }
    public void setDomStorageEnabled(boolean v) { domStorageEnabled = v; }
    public boolean getJavaScriptEnabled() { return javaScriptEnabled; }
    public void setJavaScriptEnabled(boolean v) { javaScriptEnabled = v; }
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }
    public void setLayoutAlgorithm(LayoutAlgorithm v) { layoutAlgorithm = v; }
    public boolean getLoadWithOverviewMode() { return loadWithOverviewMode; }
    public void setLoadWithOverviewMode(boolean v) { loadWithOverviewMode = v; }
    public boolean getLoadsImagesAutomatically() { return loadsImagesAutomatically; }
    public void setLoadsImagesAutomatically(boolean v) { loadsImagesAutomatically = v; }
    public int getMixedContentMode() { return mixedContentMode; }
    public void setMixedContentMode(int v) { mixedContentMode = v; }
    public boolean getUseWideViewPort() { return useWideViewPort; }
    public void setUseWideViewPort(boolean v) { useWideViewPort = v; }
    public String getUserAgentString() { return userAgentString; }
    public void setUserAgentString(String v) { userAgentString = v; }
    public boolean supportZoom() { return supportZoom; }
    public void setSupportZoom(boolean v) { supportZoom = v; }
    /**
     * The priority is dropped, since no field keeps it, so callers cannot read it back.
     */
    public void setRenderPriority(RenderPriority priority) {}
}
