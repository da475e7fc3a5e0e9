package com.alipay.android.phone.lens.emerald.favorite;

/**
 * One favorite that still has to be sent to the server, as kept in the favorite database: the entity and tabs (JSON),
 * the session and request, the product version, and the gaze image and thumbnail (local file name and uploaded id).
 */
public final class FavoriteData {
    public final String entityJson;
    public final String tabsJson;
    public final String sessionId;
    public final String requestId;
    public final String version;
    public final String gazeFileName;
    public String gazeCloudId;
    public final String thumbnailFileName;
    public String thumbnailCloudId;

    public FavoriteData(String entityJson, String tabsJson, String sessionId, String requestId, String version,
                        String gazeFileName, String gazeCloudId, String thumbnailFileName, String thumbnailCloudId) {
        this.entityJson = entityJson;
        this.tabsJson = tabsJson;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.version = version;
        this.gazeFileName = gazeFileName;
        this.gazeCloudId = gazeCloudId;
        this.thumbnailFileName = thumbnailFileName;
        this.thumbnailCloudId = thumbnailCloudId;
    }
}
