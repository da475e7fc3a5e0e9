package com.alipay.mobile.skincenter.service.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;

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

    void getSkinStyle(Context context, String token, SkinStyleCallback callback);

    void bindSkinToken(Context context, String token, AntSkinRenderProtocol protocol);
}
