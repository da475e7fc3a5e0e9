/*
 * Looks up colors and rounded state drawables for login screens through the AntUI token manager,
 * so each value can follow the current light or dark theme. Most getters either read a named
 * ColorToken or pass AUTokenManager.getColor a pair of fixed hex colors, with the light value
 * first and the dark value second, as getColor's own parameters name them. A few getters, and the
 * generic getColor and getToken, first fetch AuthService from the launcher's micro-application
 * context. While no user is logged in, they skip theming and return the dark value directly. The
 * drawable helpers convert dp sizes to pixels with CommonUtil.dp2Px before handing them to
 * DrawableUtils.
 */
package com.evdetra.account.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;

/**
 * @Des 登录颜色管理类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginColorTokenUtil {

    /**
     * 获取默认背景的颜色
     */
    public static int getCommonBgColor(Context context) {
        int bg;
        bg = AUTokenManager.getToken(context, ColorToken.COLOR_BACKGROUND);
        return bg;
    }

    /**
     * This pair goes straight to the token manager with no login check, unlike the dialog and list
     * getters further down.
     */
    public static int getPayBackgroundColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#EEEEEE"),
                Color.parseColor("#2B2B2B")
        );
    }

    /**
     * 获取默认文案的颜色
     */
    public static int getCommonTextColor(Context context) {
        int textColor;
        textColor = AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_PRIMARY);
        return textColor;
    }

    /**
     * 获取主色
     */
    public static int getBrandBgColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1);
    }

    /**
     * 二级文本色
     */
    public static int getWeakTextColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_SECONDARY);
    }

    /**
     * 弱关闭按钮背景色
     */
    public static int getWeakCloseBtnBgColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_WEAK);
    }

    /**
     * 分割线颜色
     */
    public static int getSplitLineColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_BORDER);
    }

    public static int getSubTextColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_ASSIST);
    }

    /**
     * Reads the same COLOR_TEXT_ASSIST token as getSubTextColor, so changing that token recolors
     * whatever uses either getter.
     */
    public static int getSubTipTextBgColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_ASSIST);
    }

    public static int getTipTextColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#1677FF"),
                Color.parseColor("#3086FF")
        );
    }

    public static int getTipViewBackGroundColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#383838"),
                Color.parseColor("#070707")
        );
    }

    /**
     * 区号弹窗背景色
     */
    public static int getRegionCodeDialogBgColor(Context context) {
        // AuthService is looked up again on every call rather than cached, so the result reflects
        // the login state at the moment of the call.
        AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        // While logged out, the fixed second color of the pair below is returned without asking
        // AUTokenManager, so the system theme has no effect. Once logged in, the token manager
        // chooses between #FFFFFF and #131313.
        if (!authService.isLogin()) {
            return Color.parseColor("#131313");
        }
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#131313")
        );
    }

    public static int getBottomDialogBgColor(Context context) {
        AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        // Same login gate as getRegionCodeDialogBgColor: logged out gives #131313; logged in lets
        // the theme choose between #F5F5F5 and #131313.
        if (!authService.isLogin()) {
            return Color.parseColor("#131313");
        }
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#131313")
        );
    }

    /**
     * 区号列表颜色
     */
    public static int getRegionCodeListColor(Context context) {
        AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        // Logged out always gives #141414; logged in themes the #F8F8F8/#141414 pair.
        if (!authService.isLogin()) {
            return Color.parseColor("#141414");
        }
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#F8F8F8"),
                Color.parseColor("#141414")
        );
    }

    /**
     * 卡片化背景色
     */
    public static int getCardBgColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_CARD);
    }

    /**
     * Same color pair as getInputViewBgColorUnFocus and the logged-in branch of
     * getRegionCodeListColor, but with no login check.
     */
    public static int getAccountListBgColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#F8F8F8"),
                Color.parseColor("#141414")
        );
    }

    public static StateListDrawable getBrandBgDrawableWithRadius(Context context, float radius, boolean anim) {
        // radius is given in dp and converted to pixels here; anim is passed to DrawableUtils
        // unchanged.
        return DrawableUtils.getAUTokenStyleStateListDrawable(context, ColorToken.COLOR_BRAND1, CommonUtil.dp2Px(context, radius), anim);
    }

    /**
     * 白色(卡片色)背景
     */
    public static StateListDrawable getWhiteBgDrawableWithRadius(Context context, float radius, boolean anim) {
        return DrawableUtils.getAUTokenStyleStateListDrawable(context, ColorToken.COLOR_CARD, CommonUtil.dp2Px(context, radius), anim);
    }

    /**
     * Java picks this overload when the third argument is a float rather than a boolean. It always
     * passes true for anim and converts strokeWidth from dp, the same way as the radius.
     */
    public static StateListDrawable getWhiteBgDrawableWithRadius(Context context, float radius, float strokeWidth) {
        return DrawableUtils.getAUTokenStyleStateListDrawable(context, ColorToken.COLOR_CARD, CommonUtil.dp2Px(context, radius), true, CommonUtil.dp2Px(context, strokeWidth));
    }

    /**
     * 链接文本颜色
     */
    public static int getLinkColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#4B6B99"),
                Color.parseColor("#3C567A")
        );
    }

    /**
     * 输入框未聚焦背景色
     */
    public static int getInputViewBgColorUnFocus(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#F8F8F8"),
                Color.parseColor("#141414")
        );
    }

    /**
     * 输入框聚焦背景色
     */
    public static int getInputViewBgColorFocus(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_CARD);
    }

    public static int getIconBgColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#0E0E0E")
        );
    }

    public static int getIconFgColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#333333"),
                Color.parseColor("#E6E6E6")
        );
    }

    public static int getLabelBgColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#E5F0FF"),
                Color.parseColor("#093066")
        );
    }

    public static int getLoginBottomLinksColor(Context context) {
        // Duplicates the getLinkColor pair, so editing one pair does not update the other.
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#4B6B99"),
                Color.parseColor("#3C567A")
        );
    }

    /**
     * 输入框内文字颜色
     */
    public static int getInputViewTextColor(Context context) {
        return AUTokenManager.getColor(
                context,
                Color.parseColor("#333333"),
                Color.parseColor("#FFFFFF")
        );
    }

    public static GradientDrawable getAccountInquiryCardBgDrawable(Context context) {
        // Only the first two of the four corner arguments get the 16dp radius; the last two are 0.
        // The fill follows the COLOR_CARD token.
        int radiusValue = CommonUtil.dp2Px(context, 16f);
        int bgColor = LoginColorTokenUtil.getCardBgColor(context);
        return DrawableUtils.getRadiusDrawable(context, bgColor, radiusValue, radiusValue, 0, 0);
    }

    public static GradientDrawable getAccountInquiryInfoBgDrawable(Context context) {
        int radiusValue = CommonUtil.dp2Px(context, 12f);
        // Reuses getBottomDialogBgColor, so this background inherits its login check and stays
        // #131313 while logged out. All four corners use 12dp.
        int bgColor = LoginColorTokenUtil.getBottomDialogBgColor(context);
        return DrawableUtils.getRadiusDrawable(context, bgColor, radiusValue, radiusValue, radiusValue, radiusValue);
    }

    public static StateListDrawable getLoginMainBtnBgDrawable(Context context) {
        // Fixed 25dp corner radius; this overload takes no anim flag.
        return DrawableUtils.getAUTokenStyleStateListDrawable(context, ColorToken.COLOR_BRAND1, CommonUtil.dp2Px(context, 25f));
    }

    /**
     * 注册协议-不同意按钮文案色
     */
    public static int getRegLicenseNegativeButtonColor(Context context) {
        return AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_WEAK);
    }

    /**
     * Login-aware form of AUTokenManager.getColor. Logged in, the theme picks the color; logged
     * out, colorForDark is returned whatever the system theme. Example: getColor(ctx, Color.WHITE,
     * Color.BLACK) returns Color.BLACK before login.
     */
    public static int getColor(Context context, int colorForLight, int colorForDark) {
        AuthService authService = (AuthService) LauncherApplicationAgent
                .getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        if (authService.isLogin()) {
            return AUTokenManager.getColor(context, colorForLight, colorForDark);
        }
        return colorForDark;
    }

    /**
     * Same login gate for tokens: logged out, getTokenForDark supplies the token's dark value
     * instead of the theme-dependent one.
     */
    public static int getToken(Context context, ColorToken colorToken) {
        AuthService authService = (AuthService) LauncherApplicationAgent
                .getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        if (authService.isLogin()) {
            return AUTokenManager.getToken(context, colorToken);
        }
        return AUTokenManager.getTokenForDark(context, colorToken);
    }

}
