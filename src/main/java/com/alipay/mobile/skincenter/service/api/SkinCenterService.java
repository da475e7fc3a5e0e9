package com.alipay.mobile.skincenter.service.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;
import com.alipay.mobile.skincenter.manage.SkinToken;

import java.util.Map;

/** The skin (theme) center: whether a skin is on, its styles per token and its drawables. */
public interface SkinCenterService {
    boolean isOpen();

    boolean isSkinCenterThemeEnable();

    boolean hasEnableSkin(String type);

    String getSkinId(String type);

    boolean internationalNewStyleRollback();

    boolean hasUserSettingsEntrance();

    String getAntYoungEnableState();

    Drawable loadSkinDrawableSync(String path);

    void getSkinStyle(Context context, SkinToken token, SkinStyleCallback callback);

    void bindSkinToken(Context context, SkinToken token, AntSkinRenderProtocol protocol);

    /** The style of a token in a scene, read at once; old = the style of the older (non-light) skin variant. */
    AntSkinStyle getSkinStyleSync(Context context, boolean old, SkinToken token, String scene, Map<String, Object> extParams);

    boolean isBrandTabStyle(String bizType);

    boolean isINT();

    /** A numeric design token of the current skin (e.g. a margin); defaultValue when the skin does not set it or enable is false. */
    default int getToken(Context context, String token, int defaultValue, boolean enable) {
        return defaultValue;
    }

    /** Runs a task on the skin center's background thread. */
    void backgroundExecute(Runnable task);
}
