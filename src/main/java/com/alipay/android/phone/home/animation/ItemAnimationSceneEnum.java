package com.alipay.android.phone.home.animation;

/**
 * Where item animations are asked for: the home grid or the app market. The scene string is sent
 * with the animation requests and compared against on the way back.
 */
public enum ItemAnimationSceneEnum {
    HOME("HOME"),
    HOME_MARKET("HOME_MARKET");

    private final String scene;

    ItemAnimationSceneEnum(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
