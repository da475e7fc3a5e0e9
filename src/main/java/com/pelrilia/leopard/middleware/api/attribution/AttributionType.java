package com.pelrilia.leopard.middleware.api.attribution;

/** Kinds of third-party attribution; the ant-forest guide has its own scene code, every other one is the login guide. */
public enum AttributionType {
    LOGIN_GUIDE("LoginGuide"), ANT_FOREST("AntForest");

    private final String displayName;

    AttributionType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static AttributionType fromSceneCode(String sceneCode) {
        return ANT_FOREST.displayName.equals(sceneCode) ? ANT_FOREST : LOGIN_GUIDE;
    }
}
