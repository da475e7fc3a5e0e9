/*
 * A title-bar menu item that opens a voice assistant entry by giving TitleMenuItem an icon, a
 * title and a click action. The title comes from a remote switch read through ConfigService: a
 * JSON object keyed by the current locale description. When the locale has no entry, a localized
 * string resource is used instead. Creating an item logs an exposure event. Clicking it launches a
 * fixed app id with entrance and homeType extras, then logs a click.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.launcher.TitleMenuItem;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

/**
 * @Description: 智能菜单item，语音助手入口
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class IntelligentMenuItem extends TitleMenuItem {
    private static final String HOMETITLE_VOICEASSISTANT_NAME_SWITCH = "homeTitle_voiceAssistant_name_switch";
    private static final String TAG = "IntelligentMenuItem";
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Looked up once at class load from the framework's service registry. getConfigValue repeats
     * the lookup if this came back null.
     */
    private static ConfigService configService = ((ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName()));
    /**
     * Kept for resolving the drawable in getIcon and the fallback string in getTitle.
     */
    private Context mContext;

    public IntelligentMenuItem(Context context) {
        super(context);
        this.mContext = context;
        // Exposure is logged when the item is constructed, not when it is drawn.
        SpmLogUtil.intelligentMenuExposure();
    }

    /**
     * Returns the name for the current locale from the switch config. It returns null when the
     * config is empty, is not a JSON object containing the locale key, or anything throws.
     * Example: a config {"en_US":"Voice"} with locale description en_US yields "Voice"; any other
     * locale yields null.
     */
    public static String getConfigValue() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (configService == null) {
            configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        }
        // A null service, a failed lookup or malformed JSON is logged inside this try and becomes
        // null, so the caller never sees the exception.
        try {
            String config = configService.getConfig(HOMETITLE_VOICEASSISTANT_NAME_SWITCH);
            LoggerFactory.getTraceLogger().info(TAG, "switchString:" + config);
            if (!TextUtils.isEmpty(config)) {
                JSONObject parseObject = JSON.parseObject(config);
                // The locale description is read once for the key test and again for the fetch. A
                // key mapped to JSON null still returns null.
                if (parseObject != null && parseObject.containsKey(LocaleHelper.getInstance().getAlipayLocaleDes())) {
                    return parseObject.getString(LocaleHelper.getInstance().getAlipayLocaleDes());
                }
            }
            return null;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e.toString());
            return null;
        }
    }

    @Override
    public Drawable getIcon() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "3", Drawable.class);
            if (proxy.isSupported) {
                return (Drawable) proxy.result;
            }
        }
        return ContextCompat.getDrawable(this.mContext, R.drawable.home_menu_intelligent_icon);
    }

    @Override
    public String getTitle() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String configValue = getConfigValue();
        // A null or empty config name falls back to the home_menu_voicwidget string resolved for
        // the current language. Otherwise the configured name is shown as is.
        return TextUtils.isEmpty(getConfigValue()) ? HomeLanguageUtils.LanguageResolver.resolver.resolve(this.mContext, R.string.home_menu_voicwidget) : configValue;
    }

    @Override
    public void onClick() {
        // Unless PatchProxy handles the call, this starts app 20000835 with a null source id and
        // the two string extras. The click is logged only after startApp returns.
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "5", Void.TYPE).isSupported) {
            MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
            Bundle bundle = new Bundle();
            bundle.putString("entrance", "plus_sign");
            bundle.putString("homeType", "voice_text");
            microApplicationContext.startApp(null, "20000835", bundle);
            SpmLogUtil.clickIntelligentMenu();
        }
    }
}
