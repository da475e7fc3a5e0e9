package com.alipay.mobile.framework.service.ext.openplatform.modle;

/** An app as a cell of the home grid shows it. */
public class HomeGridAppItem {
    public String appId;
    public String appName;
    public String appIconUrl;
    public String jumpScheme;
    /** The icon packed in the app, -1 when there is none. */
    public int localDrawableId = -1;
    public boolean isIconRemote;
    public String appSkinIconUrl;
    public String appLocalSkinIcon;
    public boolean isSkinIconUrlUpdate;
    public String installerType;
    public boolean moveable;
    public boolean needTaobaoAcount;
}
