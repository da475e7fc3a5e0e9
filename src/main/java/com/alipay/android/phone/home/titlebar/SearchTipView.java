/*
 * Renders the home title bar's search box, which shows one of three things: a hint word with an
 * optional icon or looping Lottie animation, a hint image alone, or a tag badge next to the word.
 * setTextAndIcon and setTextAndMedia both reset the view the same way first: they cancel any
 * pending animation, hide the hint image, show the text and hide the tag. They then fill in the
 * text, choose between the icon and the animation, and finally apply the tag. createLottie builds
 * its player asynchronously and records its builder in mLottieBuilder, so callbacks from a
 * superseded or cancelled request are ignored. onLottieReady swaps in the new player, and
 * attaching or detaching the window restarts or stops playback.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SearchTipView extends AULinearLayout{

    /** 日志标签 */
    private static final String TAG = "SearchTipView";

    /**
     * Read from config once in init. When true, the icon gets a 17dp fixed height with
     * wrap-content width, icons load at their natural size, and the tag badge may be shown.
     */
    public boolean searchAddMatrixRegionSwitch;

    /** 首页顶栏【搜索框】 - 文本 */
    private AUTextView mSearchBoxTv;

    /** 首页顶栏【搜索框】 - 图片  */
    AUImageView mSearchBoxIv;

    /** 首页顶栏【搜索框】 - 提示图片  */
    private AUImageView mSearchBoxHintIv;

    /** 首页顶栏【搜索框】 - Lottie播放器 */
    private BeeLottiePlayer mLottiePlayer;

    /** 搜索框标签 */
    private AUTextView mSearchTag;

    private Map<String, Integer> mTextWidthMap = new HashMap<>();

    /**
     * Six dp converted to pixels for the current screen density in init.
     */
    private int mTextIconMargin;

    /**
     * Builder of the latest animation request. Each callback compares its own builder against this
     * field, and cancelLottie sets it to null, so results from older requests never touch the
     * views.
     */
    private BeeLottiePlayerBuilder mLottieBuilder;

    /**
     * 首页顶栏【搜索框】 - 媒体视图容器（可用于挂载Lottie播放器）
     */
    AUFrameLayout mLottieWrapper;

    /**
     * 媒体图片大小
     */
    int mIconSize;

    /**
     * Filled lazily by getImageService on first use.
     */
    private MultimediaImageService mImageService;

    public SearchTipView(Context context) {
        super(context);
        init(context);
    }


    /**
     * Looks the service up from the framework's service registry on the first call and returns the
     * cached instance on later calls.
     */
    final MultimediaImageService getImageService(){
        if (mImageService == null) {
            mImageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        }
        return mImageService;
    }

    /**
     * Inflates the layout with attachToRoot true, so the findViewById calls below resolve children
     * that now belong to this view. All three constructors call this after super.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vw_search_tip, this, true);
        //首页搜索入口添加矩阵图
        searchAddMatrixRegionSwitch = HomeConfig.homeSearchAddMatrixRegion();
        mSearchBoxTv = (AUTextView) findViewById(R.id.search_text);
        mSearchBoxHintIv = (AUImageView) findViewById(R.id.search_icon_hint);
        mSearchBoxIv = (AUImageView) findViewById(R.id.search_icon);
        mIconSize = getResources().getDimensionPixelOffset(R.dimen.search_icon_size);
        int defaultTextSize = getResources().getDimensionPixelOffset(R.dimen.mainpage_title_bar_text_size);
        // The elapsed time only covers the config check and dimension read, and is used for the
        // debug log alone.
        long startProces = SystemClock.elapsedRealtime();
        // When the config flag is on, the smaller dimension replaces the default text size, which
        // is then applied in raw pixels.
        if (HomeConfig.isTitleHintWordSmallerTextEnable()) {
            defaultTextSize = getResources().getDimensionPixelOffset(R.dimen.mainpage_title_bar_text_size_address_adjust);
        }
        mSearchBoxTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        HomeLoggerUtils.debug(TAG, "per cost = " + (SystemClock.elapsedRealtime() - startProces) + " , config = " + HomeConfig.isTitleHintWordSmallerTextEnable()
                + " , textSize = " + defaultTextSize);

        mTextIconMargin = DensityUtil.dip2px(context, 6);

        mLottieWrapper = (AUFrameLayout) findViewById(R.id.home_title_search_lottie);

        mSearchTag = (AUTextView) findViewById(R.id.search_tag);
        if (searchAddMatrixRegionSwitch){
            // The cast requires the icon's parent in the inflated layout to be a LinearLayout; any
            // other parent type would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchBoxIv.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtil.dip2px(context,17);
            // With a fixed 17dp height and adjustViewBounds, the width follows the image's aspect
            // ratio. For example, a 2:1 image ends up about 34dp wide.
            mSearchBoxIv.setAdjustViewBounds(true);
        }
    }

    /**
     * 创建并挂载Lottie播放器
     */
    public final void createLottie(final String lottieJsonPath, final String fallBackImgUrl) {
        // 创建Lottie播放器的Builder
        final BeeLottiePlayerBuilder builder = new BeeLottiePlayerBuilder();
        builder.setContext(getContext());
        builder.setPath(lottieJsonPath);//顶部栏动效json
        builder.setPlaceHolder(fallBackImgUrl);//兜底图
        builder.setScene("SearchTipView");
        builder.setSource("SearchTipView");
        builder.setRepeatCount(-1);
        builder.setLottieMd5("");
        builder.setOptimize(true);
        builder.setLoadPlaceholderFirst(true);
        builder.setNeedResizeBitmap(true);
        builder.setAnimationInitCallback(new AnimationInitCallback() {
            @Override
            public void onFail(int s, String message) {
                HomeLoggerUtils.error(TAG, "Lottie init failed , " + message);
                // A newer createLottie call or cancelLottie has replaced mLottieBuilder, so this
                // failure belongs to content no longer on screen and must leave the views alone.
                if (builder != mLottieBuilder) {
                    return;
                }
                //播放失败了，展示原来的图片
                mLottieWrapper.setVisibility(GONE);
                mSearchBoxIv.setVisibility(VISIBLE);
                mSearchBoxIv.setImageDrawable(null);
                getImageService().loadImage(fallBackImgUrl, mSearchBoxIv, null, mIconSize,
                        mIconSize,"wallet_home");
            }

            @Override
            public void onSuccess(boolean skipReadAssets, Rect rect) {
                // A stale success still allocated a player that will never be attached, so the
                // builder is destroyed to release it.
                if (builder != mLottieBuilder) {
                    builder.destroy();
                    return;
                }
                BeeLottiePlayer beeLottiePlayer = builder.getLottiePlayer();
                onLottieReady(beeLottiePlayer);
            }
        });
        // Assigned before async init starts, so the identity checks in the callbacks match this
        // request even if a callback arrives immediately.
        mLottieBuilder = builder;
        builder.initLottieAnimationAsync();
    }

    /**
     * Stops and destroys any previous player before replacing it. The new player is added with -1
     * (MATCH_PARENT) for width and height and played from frame 0. A null argument only logs an
     * error.
     */
    public final void onLottieReady(BeeLottiePlayer lottiePlayer) {

        if (mLottiePlayer != null) {
            mLottiePlayer.stop();
            mLottiePlayer.destroy();
        }

        mLottiePlayer = lottiePlayer;
        if (mLottiePlayer != null) {
            mLottieWrapper.removeAllViews();
            mLottieWrapper.addView(mLottiePlayer, -1, -1);
            mLottiePlayer.goToAndPlay(0);
        } else {
            HomeLoggerUtils.error(TAG, "mLottiePlayer == null");
        }
    }

    /**
     * Clearing the builder makes any pending callback count as stale. The current player is
     * stopped but kept, so a later onLottieReady destroys it, and onAttachedToWindow can restart
     * it if the wrapper is visible.
     */
    private void cancelLottie() {
        mLottieBuilder = null;
        if (mLottiePlayer != null) {
            mLottiePlayer.stop();
        }
    }

    /**
     * 设置【文字】外在效果
     */
    public void setDecorationStatus(boolean decorated) {
        // Bold applies only when both decorated is true and the config allows it. Any other call
        // resets the text to NORMAL, so passing false undoes earlier bolding.
        if (decorated && HomeConfig.homeEnableSearchBarFontBold()) {
            mSearchBoxTv.setTypeface(null, Typeface.BOLD);
        } else {
            mSearchBoxTv.setTypeface(null, Typeface.NORMAL);
        }
        mSearchBoxTv.postInvalidate();
    }

    /**
     * 设置【文字】默认搜索引导词
     */
    public final void setDefaultHintWord(boolean isSpeexSignalVer) {
        // In the seniors version the box shows empty text instead of the dynamic default word.
        if (!HomeRevisionUtils.isSeniorsVersion()) {
            String str = DynamicResUtil.getDefaultHintWord(getContext(), isSpeexSignalVer);
            mSearchBoxTv.setText(str);
        }else {
            mSearchBoxTv.setText("");
            HomeLoggerUtils.debug(TAG, "OLD VER, default word is null");
        }
    }

    /**
     * 设置【图片】外在效果
     */
    public void setHintImage(String hintImageUrl, float hintImageWidth, float hintImageHeight) {
        HomeLoggerUtils.debug(TAG, "setHintImage: imageUrl=" + hintImageUrl);
        try {
            // 有提示图片时，隐藏文本和图标，只展示提示图片
            if (!TextUtils.isEmpty(hintImageUrl)) {
                // Cancelling first keeps an in-flight animation callback from re-showing the
                // wrapper or the fallback icon over the hint image.
                cancelLottie();
                mSearchBoxTv.setVisibility(View.GONE);
                mSearchBoxHintIv.setVisibility(View.VISIBLE);
                getImageService().loadImage(hintImageUrl, mSearchBoxHintIv, null);
                mSearchBoxIv.setVisibility(View.GONE);
                mLottieWrapper.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    /**
     * 设置首页搜索框按钮文本颜色
     */
    public final void setSearchButtonTextColor(String text, int
            textColor, QueryHintAttachmentInfo queryHintAttachmentInfo) {
        // Plain path: the whole word takes textColor when there is no attachment info or its text
        // is empty.
        if (queryHintAttachmentInfo == null || TextUtils.isEmpty(queryHintAttachmentInfo.getText())) {
            mSearchBoxTv.setText(text);
            mSearchBoxTv.setTextColor(textColor);
            HomeLoggerUtils.debug(TAG, "setSearchButtonTextColor queryHintAttachmentInfo is null ，" +
                    " text = " + text);
        }else{
            try {
                HomeLoggerUtils.debug(TAG, "setSearchButtonTextColor queryHintAttachmentInfo = " + queryHintAttachmentInfo.toString());
                String attachText = queryHintAttachmentInfo.getText();
                boolean isDarkMode = AUTokenManager.isDarkMode(getContext());
                // In dark mode the colour comes from the dark colour, then the light colour, then
                // textColor. In light mode it comes from the light colour, then textColor.
                // Color.parseColor throws on a malformed string, and the catch below then falls
                // back to plain text.
                final int attachColor;
                if (isDarkMode) {
                    if (!TextUtils.isEmpty(queryHintAttachmentInfo.getTextColorDark())) {
                        attachColor = Color.parseColor(queryHintAttachmentInfo.getTextColorDark());
                    } else {
                        if (!TextUtils.isEmpty(queryHintAttachmentInfo.getTextColor())) {
                            attachColor = Color.parseColor(queryHintAttachmentInfo.getTextColor());
                        } else {
                            attachColor = textColor;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(queryHintAttachmentInfo.getTextColor())) {
                        attachColor = Color.parseColor(queryHintAttachmentInfo.getTextColor());
                    } else {
                        attachColor = textColor;
                    }
                }
                // Two spans split the joined string at the hint word's length. With text "abc" and
                // attachment "xy", indices 0 to 3 get textColor and 3 to 5 get attachColor.
                SpannableString ss = new SpannableString(text + attachText);
                ForegroundColorSpan normalTextColorSpan = new ForegroundColorSpan(textColor);
                ss.setSpan(normalTextColorSpan, 0, text.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan attachColorSpan = new ForegroundColorSpan(attachColor);
                ss.setSpan(attachColorSpan, text.length(), ss.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchBoxTv.setText(ss);
            } catch (Throwable t) {
                mSearchBoxTv.setText(text);
                mSearchBoxTv.setTextColor(textColor);
                HomeLoggerUtils.error(TAG, "setSearchButtonTextColor error: "+t);
            }
        }
    }

    /**
     * tag ui
     */
    public final void setSearchTag(QueryHintTag queryHintTag){
        // Every check below returns without touching mSearchTag, so the tag stays as the caller
        // left it; both set methods hide it beforehand.
        if(null == queryHintTag || TextUtils.isEmpty(queryHintTag.getText())){
            HomeLoggerUtils.debug(TAG,"setSearchTag text is null");
            return;
        }

        // Both the light and dark colours are required for the background and for the text, even
        // though only one of each pair is used in the current mode.
        if(TextUtils.isEmpty(queryHintTag.getBgColor()) || TextUtils.isEmpty(queryHintTag.getBgColorDark())){
            HomeLoggerUtils.debug(TAG,"setSearchTag tagBgColor is null");
            return;
        }

        if(TextUtils.isEmpty(queryHintTag.getTextColor()) || TextUtils.isEmpty(queryHintTag.getTextColorDark())){
            HomeLoggerUtils.debug(TAG,"setSearchTag textColor is null");
            return;
        }
        String text = queryHintTag.getText();
        // A single-character tag gets 3dp horizontal padding, and a tag of two or more characters
        // gets 4dp.
        int paddingSize = DensityUtil.dip2px(getContext(), 3);
        if (text.length()>1){
            paddingSize = DensityUtil.dip2px(getContext(), 4);
        }
        String originTextColor = queryHintTag.getTextColor();
        String originBgColor = queryHintTag.getBgColor();
        if (AUTokenManager.isDarkMode(getContext())){//黑夜切换
            originTextColor = queryHintTag.getTextColorDark();
            originBgColor = queryHintTag.getBgColorDark();
        }
        mSearchTag.setVisibility(VISIBLE);
        mSearchTag.setText(text);
        mSearchTag.setPadding(paddingSize,0,paddingSize,0);
        // Parse errors here are not caught in this method and propagate to the caller;
        // setTextAndIcon and setTextAndMedia catch them.
        mSearchTag.setTextColor(Color.parseColor(originTextColor));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(originBgColor));
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 4));
        mSearchTag.setBackground(gradientDrawable);
    }

    /**
     * 设置搜索引导词 + Icon（可以单独设置）
     */
    public void setTextAndIcon(String hintWord, int defaultTextColor, String iconUrl, boolean hideIcon,
                               QueryHintAttachmentInfo queryHintAttachmentInfo, QueryHintTag queryHintTag, boolean isSpeexSignalVer) {
        HomeLoggerUtils.debug(TAG, "setTextAndIcon: text=" + hintWord + ",textColor=" + defaultTextColor + ",iconUrl=" + iconUrl +
                ",hideIcon=" + hideIcon + ",queryHintAttachmentInfo=" + queryHintAttachmentInfo + ",queryHintTag=" + queryHintTag);

        // When this flag is on, setSearchButtonTextColor sets the colour itself, through
        // setTextColor or spans. That is why the separate setTextColor further down runs only when
        // the flag is off.
        boolean searchButtonTextAddColor = HomeConfig.homeSearchButtonTextAddColor();

        // These reset steps make each call start from the text-only state, whatever an earlier
        // hint image, animation or tag left behind.
        try {
            cancelLottie();
            mSearchBoxHintIv.setVisibility(View.GONE);
            mSearchBoxTv.setVisibility(View.VISIBLE);
            mSearchTag.setVisibility(GONE);
            // 设置搜索的引导词
            if (!TextUtils.isEmpty(hintWord)) {
                // If the locale check fails, the box shows no word at all, even though a hint word
                // was supplied.
                if (DynamicResUtil.isAlipayLocaleSupported()) {
                    if (searchButtonTextAddColor) {
                        setSearchButtonTextColor(hintWord, defaultTextColor, queryHintAttachmentInfo);
                    } else {
                        mSearchBoxTv.setText(hintWord);
                    }
                } else {
                    // 当前语言不支持时，搜索框不出词
                    mSearchBoxTv.setText("");
                }
            } else {
                setDefaultHintWord(isSpeexSignalVer);
            }
            if (!searchButtonTextAddColor)
                mSearchBoxTv.setTextColor(defaultTextColor);

            // The icon shows only when it is not hidden, the URL is present and the hint word is
            // non-empty. So the default-word path never shows an icon, and the animation wrapper
            // is hidden as well.
            if (hideIcon || TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(hintWord)) {
                mSearchBoxIv.setVisibility(View.GONE);
                mLottieWrapper.setVisibility(GONE);
            } else {
                mSearchBoxIv.setVisibility(View.VISIBLE);
                mSearchBoxIv.setImageDrawable(null);
                // With the switch on, the image loads at natural size to fit the wrap-content
                // bounds set in init; otherwise it loads as an mIconSize square.
                if (searchAddMatrixRegionSwitch){
                    getImageService().loadImage(iconUrl, mSearchBoxIv, null,"wallet_home");
                }else{
                    //开关关闭时使用固定尺寸
                    getImageService().loadImage(iconUrl, mSearchBoxIv, null, mIconSize,
                            mIconSize,"wallet_home");
                }
            }

            // The tag appears only alongside a real hint word and only when the matrix switch is
            // on.
            if(!TextUtils.isEmpty(hintWord) && searchAddMatrixRegionSwitch){
                setSearchTag(queryHintTag);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    /**
     * 设置搜索引导词 + lottie 动态化（可以单独设置）
     */
    public void setTextAndMedia(String hintWord, int defaultTextColor, String fallBackImgUrl, boolean hideIcon, String lottieJsonUrl,
                                QueryHintAttachmentInfo queryHintAttachmentInfo, QueryHintTag queryHintTag, boolean isSpeexSignalVer) {

        HomeLoggerUtils.debug(TAG, "setTextAndMedia: text=" + hintWord + ",textColor=" + defaultTextColor + ",iconUrl=" + fallBackImgUrl +
                ",hideIcon=" + hideIcon + ", lottieUrl=" + lottieJsonUrl + ",queryHintAttachmentInfo=" + queryHintAttachmentInfo + ",queryHintTag=" + queryHintTag);

        boolean searchButtonTextAddColor = HomeConfig.homeSearchButtonTextAddColor();
        // This local copy shadows the field and re-reads config on each call, so it can differ
        // from the value init used to set the icon's layout params.
        boolean searchAddMatrixRegionSwitch = HomeConfig.homeSearchAddMatrixRegion();

        try {
            cancelLottie();
            mSearchBoxHintIv.setVisibility(View.GONE);
            mSearchBoxTv.setVisibility(View.VISIBLE);
            mSearchTag.setVisibility(GONE);
            // 设置搜索的引导词
            if (!TextUtils.isEmpty(hintWord)) {
                if (DynamicResUtil.isAlipayLocaleSupported()) {
                    if (searchButtonTextAddColor) {
                        setSearchButtonTextColor(hintWord, defaultTextColor, queryHintAttachmentInfo);
                    } else {
                        mSearchBoxTv.setText(hintWord);
                    }
                } else {
                    // 当前语言不支持时，搜索框不出词
                    mSearchBoxTv.setText("");
                }
            } else {
                setDefaultHintWord(isSpeexSignalVer);
            }
            if (!searchButtonTextAddColor)
                mSearchBoxTv.setTextColor(defaultTextColor);

            // The animation needs both URLs and the config flag; the fallback URL serves as the
            // placeholder and as the image shown on failure. On this path the static icon is
            // hidden whatever hideIcon and hintWord are.
            if (!TextUtils.isEmpty(lottieJsonUrl) && !TextUtils.isEmpty(fallBackImgUrl) && HomeConfig.isHomeSearchTipLottieEnable()) {
                mSearchBoxIv.setVisibility(View.GONE);
                mLottieWrapper.setVisibility(View.VISIBLE);
                createLottie(lottieJsonUrl, fallBackImgUrl);
            } else {
                mLottieWrapper.setVisibility(GONE);
                // Without an animation, the same visibility rules as setTextAndIcon apply, with
                // the fallback URL used as the icon.
                if (hideIcon || TextUtils.isEmpty(fallBackImgUrl) || TextUtils.isEmpty(hintWord)) {
                    mSearchBoxIv.setVisibility(View.GONE);
                } else {
                    mSearchBoxIv.setVisibility(View.VISIBLE);
                    mSearchBoxIv.setImageDrawable(null);
                    if (searchAddMatrixRegionSwitch){
                        getImageService().loadImage(fallBackImgUrl, mSearchBoxIv, null,"wallet_home");
                    }else{
                        //开关关闭时使用固定尺寸
                        getImageService().loadImage(fallBackImgUrl, mSearchBoxIv, null, mIconSize,
                                mIconSize,"wallet_home");
                    }
                }
            }

            if(!TextUtils.isEmpty(hintWord) && searchAddMatrixRegionSwitch){
                setSearchTag(queryHintTag);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }

    }

    public SearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach the animation restarts from frame 0, but only while the wrapper is visible,
        // so a cancelled or hidden player stays idle.
        if (mLottiePlayer != null && mLottieWrapper.getVisibility() == VISIBLE) {
            mLottiePlayer.goToAndPlay(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback while the view is off-window; the player is kept so reattaching can
        // resume it.
        if (mLottiePlayer != null) {
            mLottiePlayer.stop();
        }
    }

}
