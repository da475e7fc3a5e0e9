/*
 * Builds, replaces and removes the decorative "skin" of the home search bar from an ad space
 * response, and reports its shows and clicks to the advertisement service. parseAndInit is the
 * entry point: it reads the first space object and, by its skinStyle, takes the V2 path (a
 * background image plus an optional left icon animation in titleSearchBgAndDigitContainer) or the
 * V1 path (an image or an animation in wrapper), removing the other path's views. The parse
 * methods store values in instance fields that initNewSkin or initSkin then read, and
 * initLottiePlayer loads an animation asynchronously before onLottieReady attaches it. spmMap
 * collects reporting fields during setup and is sent by the click listeners, ucdpExpose and
 * ucdpClick. The static skinStyle and lottiePlaying are shared by all instances and are read by
 * the static addSearchSkinExt.
 */
package com.alipay.android.phone.home.titlebar;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.businesscommon.advertisement.biz.misc.AdMisc;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.antui.basic.AUClipView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchSkinHelper {
    /**
     * bizExtInfo key for the V1 animation placeholder; the dark key below replaces it only in dark
     * mode and only when non-empty.
     */
    private static final String CONSTANT_STRING_LOTTIE_HOLDER = "LOTTIE_DEFAULT_RES";
    private static final String CONSTANT_STRING_LOTTIE_DARK_HOLDER = "LOTTIE_DEFAULT_DARK_RES";
    /**
     * contentType value that sends initSkin to the image branch; any other value, including null,
     * goes to the animation branch.
     */
    private static final String CONSTANT_TYPE_PIC = "PIC";
    public static final String KEY_SKIN = "skin";
    public static final String TAG = "TitleSearchSkinHelper";
    /**
     * Together with picHeight, gives the V1 width-to-height ratio used to size the skin image.
     */
    private static final String CONSTANT_STRING_PIC_WIDTH = "picWidth";
    private static final String CONSTANT_STRING_PIC_HEIGHT = "picHeight";
    public static final String SKIN_VERSION = "skinVersion";
    /**
     * Static, so it is shared by all instances. It is set to "V1" or "V2" only after initSkin or
     * initNewSkin pass their early checks, no shown code clears it, and addSearchSkinExt,
     * ucdpExpose and ucdpClick branch on it.
     */
    private static String skinStyle = "";// v1 老皮肤 v2 新皮肤

    private String backgroundRes; // 新皮肤-背景图资源
    private String iconLottieRes; // 新皮肤-入口动画资源
    private String iconPicRes; // 新皮肤-入口图片资源
    /**
     * Values of zero or less are turned into 2 by initNewSkin; a value that fails to parse keeps
     * the previous one.
     */
    private int iconLottiePlayTime; // 新皮肤-动画播放次数 默认播放两次
    /**
     * Only the exact string "true" counts; null, "" or any other text means the search text, not
     * the skin, takes clicks.
     */
    private String skinFront; //控制可点击区域为皮肤图片还是搜索框文本
    private String attributedStrSearchKey; //新皮肤-券语
    /**
     * V1控制逻辑
     */
    private float ratio = 0f;
    /**
     * Not reset between parses, so it keeps the previous skin's value when the new object lacks
     * the key.
     */
    private String lottiePlaceHolder;// 动画未加载时候的占位图
    private String mediaUrl;
    private String contentType;
    private long expiredTime;
    /**
     * objectId of the current skin, sent as the feedback id and compared in parseAndInit to skip
     * redrawing an unchanged skin.
     */
    String id;
    private String contentTypeDark;// 夜间模式的类型，可以和白天模式下的不一样
    private String hrefUrlDark;// 夜间模式的资源路径，可以和白天模式下的不一样
    /**
     * Kept so bindSkinUEPExpose and bindSkinUEPClick can read spaceObjectList.get(0) later.
     */
    private SpaceInfo mOriginalSpaceInfo;

    /**
     * Replaced by a new map each time parseAndInit sees skin data, so keys from an earlier skin do
     * not leak into reports; the click listeners read it when the click happens, not when they are
     * created.
     */
    HashMap<String, String> spmMap = new HashMap<>();// 上报数据
    String actionUrl;

    /**
     * Filled lazily by getAdvertisementService.
     */
    private AdvertisementService mAdsService;
    /**
     * 皮肤用AUClipView来持有，方便控制圆角
     * V1（老皮肤）与V2（新皮肤）使用不同的view
     */
    private AUClipView mSkinCompatView;
    /**
     * V2 background holder, added at index 0 of the container so it sits behind the other
     * children.
     */
    private AUClipView mbgSkinCompatView;
    /**
     * V2 icon animation holder.
     */
    private AUClipView mlottieCompatView;
    /**
     * At most one player is kept; onLottieReady stops and destroys the old one before storing a
     * new one.
     */
    private BeeLottiePlayer mPlayer;
    /**
     * Static and set only by the current player's animator listener; addSearchSkinExt reads it for
     * "left_lottie".
     */
    static boolean lottiePlaying = false;// 动画执行完毕则标记为false
    /**
     * v2 控制逻辑
     */
    private float backgroundRatio = 0f;//背景图片ratio
    /**
     * A ratio counts as usable only when it exceeds baseFloatValue by more than this, so 0 or any
     * negative ratio stops setup.
     */
    private float epsilon = 0.000001f; // 用于浮点数比较大于和小于
    private float baseFloatValue = 0f;

    public TitleSearchSkinHelper() {
    }

    /**
     * 新皮肤初始化
     */
    public void initNewSkin(FrameLayout wrapper, View search, Context context) {
        // Needs parseV2SkinInfo to have set backgroundRes and backgroundRatio; if either is
        // unusable it returns early and leaves any existing views as they are.
        HomeLoggerUtils.debug(TAG, "initSkin::initSkin");
        if (TextUtils.isEmpty(backgroundRes) || ((backgroundRatio - baseFloatValue) <= epsilon) ) {
            return;
        }
        // Set before any view work, so later reports say V2 even when the icon part below returns
        // early.
        skinStyle = "V2"; // 标记下新老皮肤
        // Width follows the configured ratio, for example a height of 100 px and a ratio of 7.5
        // give a width of 750 px.
        int height = context.getResources().getDimensionPixelOffset(855900259);
        int width = (int) (height * backgroundRatio);
        spmMap.put("backgroundRes", backgroundRes);
        spmMap.put("isDark", String.valueOf(AUTokenManager.isDarkMode(wrapper.getContext())));
        // ----------- 上报二跳数据 start ------------
        spmMap.put("actionUrl", TextUtils.isEmpty(actionUrl) ? "" : actionUrl);
        spmMap.put("skinFront", "true".equals(skinFront) ? "true" : "false");
        // Both keys get the same encoded text; if encoding throws, the error is logged, both keys
        // stay absent and setup continues.
        try {
            spmMap.put("search_word", URLEncoder.encode(attributedStrSearchKey,"utf-8"));
            spmMap.put("show_word", URLEncoder.encode(attributedStrSearchKey,"utf-8"));
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "initNewSkin::" + e);
        }
        // ----------- 上报二跳数据 end ------------
        String currentTraceId = ItemAnimationManager.getInstance().getLastRequestRpcId();
        // Reports carry the id of the last request seen by ItemAnimationManager.
        spmMap.put("trace_id", currentTraceId);
        // 背景的资源
        if (mbgSkinCompatView == null) {
            // A new holder is created only the first time; later calls empty the existing one and
            // detach it, so the addView below does not fail because the view already has a parent.
            mbgSkinCompatView = new AUClipView(context);
        } else {
            mbgSkinCompatView.removeAllViews();
            wrapper.removeView(mbgSkinCompatView);
        }
        mbgSkinCompatView.setShowStyle(2);
        HomeLoggerUtils.debug(TAG, "initNewSkin::width=" + width + ",height=" + height);
        FrameLayout.LayoutParams clipViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        ImageView imageView = new ImageView(context);
        // 换肤开启时使用较大的圆角
        SkinCenterService service = HomeLogReplayHelper.getSkinCenterService();
        // With no skin center service the smaller radius is used; the radii are applied only to
        // the two left corners.
        boolean isGrayMode = false;
        if (service != null) {
            isGrayMode = service.isOpen();
        }
        if (isGrayMode) {
            mbgSkinCompatView.setRadiusBottomLeft(DensityUtil.dip2px(context, 17));
            mbgSkinCompatView.setRadiusTopLeft(DensityUtil.dip2px(context, 17));
        } else {
            mbgSkinCompatView.setRadiusBottomLeft(DensityUtil.dip2px(context, 6));
            mbgSkinCompatView.setRadiusTopLeft(DensityUtil.dip2px(context, 6));
        }
        // 设置scaleType，居右显示
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(width, height);
        // Pins the image to the bottom left of the holder, which is MATCH_PARENT wide and as tall
        // as the image.
        imageLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        imageView.setLayoutParams(imageLayoutParams);
        mbgSkinCompatView.addView(imageView, imageLayoutParams);
        clipViewParams.gravity = Gravity.BOTTOM;
        // Index 0 keeps the background below the search button and other content in the container.
        wrapper.addView(mbgSkinCompatView, 0, clipViewParams);
        MultimediaImageService mTbResourceDiskcacheService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        // The image service fills imageView asynchronously at the computed size, so the holder
        // shows empty until the image arrives.
        mTbResourceDiskcacheService.loadImage(backgroundRes, imageView, width, height, "wallet_home");
        HomeLoggerUtils.debug(TAG, "initNewSkin::iconlottie init");
        // 资源初始化
        if (TextUtils.isEmpty(iconLottieRes) || TextUtils.isEmpty(iconPicRes) ) {
            if (mlottieCompatView != null && mlottieCompatView.getParent() != null) {
                //如果有一个没有配置，就不播动画
                mlottieCompatView.removeAllViews();
                wrapper.removeView(mlottieCompatView);
            }
            search.setVisibility(View.VISIBLE);
            HomeLoggerUtils.error(TAG, "initNewSkin::lottieResUrl=" + iconLottieRes + ",placeHolderUrl=" + iconPicRes);
            return;
        }
        spmMap.put("iconLottieRes", iconLottieRes);
        spmMap.put("iconPicRes", iconPicRes);
        int btnWidthAndHeightPx = context.getResources().getDimensionPixelOffset(855900310);
        int width1 = btnWidthAndHeightPx;
        int height1 = btnWidthAndHeightPx;
        int gravity = Gravity.LEFT;
        boolean newSkin = true;
        // The button stays hidden until the animation loads; initLottiePlayer makes it visible
        // again if loading fails.
        search.setVisibility(View.INVISIBLE); // 有动画时先隐藏按钮
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width1, height1);
        // For example, 0 or -1 becomes 2, and 3 stays 3.
        int iconRepeatCount = (iconLottiePlayTime <= 0) ? 2 : iconLottiePlayTime; // 新皮肤配置动画次数逻辑。
        // The icon is a square of the button size; params becomes the icon holder's layout when
        // onLottieReady attaches it.
        initLottiePlayer(iconLottieRes, iconPicRes, iconRepeatCount, width1, height1, wrapper, params, gravity, newSkin, context, search);
    }

    /**
     * 老皮肤初始化
     */
    public void initSkin(FrameLayout wrapper, Context context) {
        // V1 path; needs mediaUrl and a ratio above epsilon, both filled by parseAndInit and
        // parseV1SkinInfo.
        HomeLoggerUtils.debug(TAG, "initSkin::initSkin");
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
        if (ratio - baseFloatValue <= epsilon){
            return;
        }
        skinStyle = "V1"; // 标记下新老皮肤

        // Height comes from the same dimension as the V2 icon size; width is height times ratio,
        // truncated to int.
        int height = context.getResources().getDimensionPixelOffset(855900310);
        int width = (int) (height * ratio);
        // An attached holder is detached and emptied for reuse; a null or detached one is replaced
        // by a new view.
        if (mSkinCompatView != null && mSkinCompatView.getParent() != null) {
            wrapper.removeView(mSkinCompatView);
            mSkinCompatView.removeAllViews();
        } else {
            mSkinCompatView = new AUClipView(context);
        }
        mSkinCompatView.setShowStyle(2);
        HomeLoggerUtils.debug(TAG, "initSkin::width=" + width + ",height=" + height);
        FrameLayout.LayoutParams clipViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        String mediaUrlFinal = mediaUrl;
        String contentTypeFinal = contentType;
        boolean isDark = AUTokenManager.isDarkMode(wrapper.getContext());
        // Dark values are used only when both the dark URL and the dark type are set, so the URL
        // and type always come from the same mode; for example, in dark mode with only hrefUrlDark
        // set, the day pair is kept.
        if (isDark && !TextUtils.isEmpty(hrefUrlDark) && !TextUtils.isEmpty(contentTypeDark)) {
            mediaUrlFinal = hrefUrlDark;
            contentTypeFinal = contentTypeDark;
        }
        spmMap.put("hrefUrlActual", mediaUrlFinal);
        spmMap.put("contentTypeActual", contentTypeFinal);
        spmMap.put("isDark", String.valueOf(AUTokenManager.isDarkMode(wrapper.getContext())));
        //----------- 上报二跳行为数据 start ------------
        spmMap.put("actionUrl",TextUtils.isEmpty(actionUrl) ? "" : actionUrl);
        spmMap.put("skinFront",("true".equals(skinFront)) ? "true" : "false");
        //----------- 上报二跳行为数据 end ------------
        if (TextUtils.equals(CONSTANT_TYPE_PIC, contentTypeFinal)) { //图片类型
            HomeLoggerUtils.debug(TAG, "initSkin::image");
            ImageView imageView = new ImageView(context);
            // 设置scaleType，居右显示
            imageView.setScaleType(ImageView.ScaleType.FIT_END);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(width, height);
            imageLayoutParams.gravity = Gravity.RIGHT;
            imageView.setLayoutParams(imageLayoutParams);
            mSkinCompatView.addView(imageView, imageLayoutParams);
            // 点击区域添加点击上报（图片类型）
            if (!TextUtils.isEmpty(actionUrl) && "true".equals(skinFront)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeLoggerUtils.debug(TAG, "click event :" + actionUrl);
                        getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_SEARCH_BAR_SKIN.getSpaceCode(), id, "CLICK", null, spmMap);
                        AdMisc.excuteAction(actionUrl);
                    }
                });
            }
            // skinFront 为 true 时皮肤置于最上层
            if ("true".equals(skinFront)) {
                // Adding without an index puts the skin above the search content.
                wrapper.addView(mSkinCompatView, clipViewParams);
            } else {
                wrapper.addView(mSkinCompatView, 0, clipViewParams);
            }
            MultimediaImageService mTbResourceDiskcacheService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
            // The chosen day or dark URL is loaded asynchronously into imageView at width by
            // height.
            mTbResourceDiskcacheService.loadImage(mediaUrlFinal, imageView, width, height, "wallet_home");
        } else { // 非图片类型，按照动画资源处理
            HomeLoggerUtils.debug(TAG, "initSkin::lottie");
            int gravity = Gravity.RIGHT;
            // V1 animations repeat with -1 and use django ids. No search view is passed, so a load
            // failure changes nothing on screen, and mSkinCompatView stays detached until
            // onLottieReady adds it.
            initLottiePlayer(mediaUrlFinal, lottiePlaceHolder, -1, width, height, wrapper, clipViewParams, gravity, false, context, null);
        }
    }

    /**
     * lottie 动画
     */
    public void initLottiePlayer(String lottieResUrl, String placeHolderUrl, int repeatCount, final int width, final int height, final FrameLayout wrapper, final FrameLayout.LayoutParams clipViewParams, final int gravity, final boolean newSkin, final Context context, final View search) {
        // Both the animation and the placeholder must be given; otherwise it logs and returns and
        // no player is created.
        if (TextUtils.isEmpty(lottieResUrl) || TextUtils.isEmpty(placeHolderUrl)) {
            // 判断lottie资源和占位图资源存不存在
            HomeLoggerUtils.error(TAG, "initLottiePlayer::lottieResUrl=" + lottieResUrl + ",placeHolderUrl=" + placeHolderUrl);
            return;
        }
        final BeeLottiePlayerBuilder builder = new BeeLottiePlayerBuilder();
        builder.setVariableLottie(false); // 非变量lottie资源
        // 新皮肤使用资源路径，老皮肤使用 djangoId
        if (newSkin) {
            builder.setPath(lottieResUrl);
            builder.setPlaceHolder(placeHolderUrl);
        } else {
            builder.setLottieDjangoId(lottieResUrl);              // Lottie json 资源文件
            builder.setPlaceHolderDjangoId(placeHolderUrl);      // 如果请求网络失败，可以设置占位图的资源文件
        }
        // The builder is given the context and this class's TAG as its source before build and
        // before the repeat count is set.
        builder.setOptimize(true);
        builder.setContext(context);
        builder.setSource(TAG);
        builder.build();
        builder.setRepeatCount(repeatCount);

        // The callback runs after asynchronous loading; onSuccess takes the player from the
        // builder and passes on the layout arguments captured here.
        builder.setAnimationInitCallback(new AnimationInitCallback() {
            @Override
            public void onFail(int code, String msg) {
                HomeLoggerUtils.error(TAG, "initLottiePlayer::onFail," + msg);
                if (search != null) {
                    search.setVisibility(View.VISIBLE); //异常情况恢复UI显示
                }
            }

            @Override
            public void onSuccess(boolean isPictureSource, Rect contentRect) {
                HomeLoggerUtils.error(TAG, "initLottiePlayer::onSuccess," + isPictureSource);
                BeeLottiePlayer player = builder.getLottiePlayer();
                onLottieReady(player, width, height, wrapper, clipViewParams, gravity, newSkin, context);
            }
        });
        // Starts loading and returns at once, so views are attached only later, in onLottieReady.
        builder.initLottieAnimationAsync();
    }

    /**
     * 动画加载完成后添加播放器
     *
     * @param player
     */
    public final void onLottieReady(BeeLottiePlayer player, int width, int height, final FrameLayout wrapper, final FrameLayout.LayoutParams clipViewParams, final int gravity, final boolean newSkin, Context context) {
        // Stops and destroys any earlier player before storing the new one, so only one animation
        // keeps running.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
        mPlayer = player;

        if (mPlayer != null) {
            // If the icon holder is attached it is emptied and detached; otherwise a new one is
            // created.
            if (mlottieCompatView != null && mlottieCompatView.getParent() != null) {
                mlottieCompatView.removeAllViews();
                wrapper.removeView(mlottieCompatView);
            } else {
                mlottieCompatView = new AUClipView(context);
            }
            // 生成相应FrameLayout，放置lottie皮肤
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(width, height);
            imageLayoutParams.gravity = gravity;
            FrameLayout lottieLayout = new FrameLayout(mlottieCompatView.getContext());
            lottieLayout.setLayoutParams(imageLayoutParams);
            // A top pivot keeps the top edge fixed when the player or its inner view is scaled.
            if (mPlayer.getLottie() != null) {
                mPlayer.getLottie().setPivotY(0.0f); // 缩放基准点设为顶部
            }
            mPlayer.setPivotY(0.0f); // 缩放基准点设为顶部
            mPlayer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            lottieLayout.addView(mPlayer);

            // V2 puts the player into the icon holder; V1 puts it into mSkinCompatView, which
            // initSkin has already emptied or created.
            if (newSkin) {
                mlottieCompatView.addView(lottieLayout);
            } else {
                mSkinCompatView.addView(lottieLayout);
            }
            // Keeps the static lottiePlaying flag in step with this player: start and repeat set
            // it, end and cancel clear it.
            mPlayer.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    lottiePlaying = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lottiePlaying = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    lottiePlaying = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    lottiePlaying = true;
                }
            });

            //******点击处理逻辑，只有老皮肤才设置皮肤区域可点****************
            if (!TextUtils.isEmpty(actionUrl) && "true".equals(skinFront) && !newSkin) {
                // Same reporting and action as the V1 image click in initSkin.
                mPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeLoggerUtils.debug(TAG, "click event :" + actionUrl);
                        getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_SEARCH_BAR_SKIN.getSpaceCode(), id, "CLICK", null, spmMap);
                        AdMisc.excuteAction(actionUrl);
                    }
                });
            }

            // Each holder is added only if detached; a holder that is still attached is left alone
            // and the case is logged.
            if (newSkin) {
                if (mlottieCompatView.getParent() == null) {
                    wrapper.addView(mlottieCompatView, clipViewParams);
                    HomeLoggerUtils.debug(TAG, "onLottieReady::addView");
                } else {
                    HomeLoggerUtils.error(TAG, "onLottieReady::mlottieCompatView.getParent() != null");
                }
            } else {
                if (mSkinCompatView.getParent() == null) {
                    // As in initSkin, skinFront "true" puts the skin on top and anything else puts
                    // it at index 0, behind.
                    if ("true".equals(skinFront)) { //皮肤置于最上层
                        wrapper.addView(mSkinCompatView, clipViewParams);
                    } else {
                        wrapper.addView(mSkinCompatView, 0, clipViewParams);
                    }
                    HomeLoggerUtils.debug(TAG, "onLottieReady::addView");
                } else {
                    HomeLoggerUtils.error(TAG, "onLottieReady::mSkinCompatView.getParent() != null");
                }
            }

            // Starts from the first frame, with the repeat count set in initLottiePlayer.
            mPlayer.goToAndPlay(0);
        } else {
            HomeLoggerUtils.error(TAG, "onLottieReady::mPlayer == null");
        }
    }


    /**
     * 皮肤解析和初始化
     */
    public void parseAndInit(SpaceInfo spaceInfo, FrameLayout wrapper, FrameLayout titleSearchBgAndDigitContainer, View search, final Context context) {
        // Entry point for each new ad response. Absent or empty skin data removes all three
        // holders and shows the search button.
        HomeLoggerUtils.debug(TAG, "parseAndInit::spaceInfo=" + spaceInfo);
        if (hasSkinInfo(spaceInfo)) { //有皮肤信息
            // A fresh report map for each response with skin data.
            spmMap = new HashMap<>();
            mOriginalSpaceInfo = spaceInfo;
            // Only the first space object is used.
            SpaceObjectInfo spaceObjectInfo = spaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo == null || spaceObjectInfo.bizExtInfo == null) {
                HomeLoggerUtils.error(TAG, "parseAndInit::SpaceObjectInfo.bizExtInfo is null");
                return;
            }
            // 皮肤未变化时不重复刷新
            if (((mSkinCompatView != null && mSkinCompatView.getParent() != null) || (mbgSkinCompatView != null && mbgSkinCompatView.getParent() != null)) && TextUtils.equals(id, spaceObjectInfo.objectId)) {
                HomeLoggerUtils.debug(TAG, "parseAndInit::same id return");
                return;
            }
            id = spaceObjectInfo.objectId;
            mediaUrl = spaceObjectInfo.hrefUrl;
            expiredTime = spaceObjectInfo.gmtEnd;
            contentType = spaceObjectInfo.contentType;
            // Resets the dark, action and click fields so a new skin does not inherit them; only
            // parseV1SkinInfo fills them again.
            contentTypeDark = "";
            hrefUrlDark = "";
            actionUrl = "";
            skinFront = ""; //默认搜索框文本点击
            // V2 is taken only when searchNewSkinStrRB is false and skinStyle is "V2". For
            // example, "V2" with that flag true falls through to the last branch and all skin
            // views are removed.
            if(!HomeConfig.searchNewSkinStrRB() && spaceObjectInfo.bizExtInfo.get("skinStyle") != null && "V2".equals(spaceObjectInfo.bizExtInfo.get("skinStyle"))){
                // V2 views live in titleSearchBgAndDigitContainer, so the V1 holder is removed
                // from wrapper first.
                clearAUClipView(mSkinCompatView, wrapper);  // 先把V1皮肤清空了！
                // 处理新皮肤逻辑
                parseV2SkinInfo(spaceObjectInfo, titleSearchBgAndDigitContainer, search, context);
                // 新皮肤展现曝光
                bindSkinUEPExpose(mbgSkinCompatView);
            } else if(spaceObjectInfo.bizExtInfo.get("skinStyle") != null && "V1".equals(spaceObjectInfo.bizExtInfo.get("skinStyle"))){
                // V1 removes both V2 holders and shows the button, which the V2 icon path may have
                // hidden.
                clearAUClipView(mbgSkinCompatView, titleSearchBgAndDigitContainer);
                clearAUClipView(mlottieCompatView, titleSearchBgAndDigitContainer);
                search.setVisibility(View.VISIBLE);  // 展示search按钮。
                // 处理老皮肤逻辑
                parseV1SkinInfo(spaceObjectInfo, wrapper, context);
                // v1老皮肤展现曝光
                bindSkinUEPExpose(mSkinCompatView);
            } else {
                /**
                 * 未知皮肤类型，移除清空：
                 mbgSkinCompatView --> titleSearchBgAndDigitContainer
                 mlottieCompatView --> titleSearchBgAndDigitContainer
                 mSkinCompatView --> wrapper
                 */
                clearAUClipView(mSkinCompatView, wrapper);
                clearAUClipView(mbgSkinCompatView, titleSearchBgAndDigitContainer);
                clearAUClipView(mlottieCompatView, titleSearchBgAndDigitContainer);
                // 无皮肤
                search.setVisibility(View.VISIBLE);  // 默认按钮为显示
            }
        } else {
            /**
             * 没有新老皮肤信息会进来这里
             * 移除清空：
             mbgSkinCompatView --> titleSearchBgAndDigitContainer
             mlottieCompatView --> titleSearchBgAndDigitContainer
             mSkinCompatView --> wrapper
             */
            clearAUClipView(mSkinCompatView, wrapper);
            clearAUClipView(mbgSkinCompatView, titleSearchBgAndDigitContainer);
            clearAUClipView(mlottieCompatView, titleSearchBgAndDigitContainer);
            search.setVisibility(View.VISIBLE);  // 默认按钮为显示
        }
    }

    /**
     * Reads the V2 fields, applies dark-mode resources and then calls initNewSkin; the background
     * and both its dimensions are required.
     */
    public void parseV2SkinInfo(SpaceObjectInfo spaceObjectInfo, FrameLayout titleSearchBgAndDigitContainer, View search, Context context){
        HomeLoggerUtils.debug(TAG, "parseAndInitNew::spaceObjectInfo=" + spaceObjectInfo);
        Map<String, String> bizExtInfo = spaceObjectInfo.bizExtInfo;
        // Cleared first so a response without a background cannot reuse the previous one.
        backgroundRes = "";
        if (bizExtInfo != null) {
            // Missing values go to the else branch, which shows the search button and removes both
            // V2 holders.
            if (!TextUtils.isEmpty(bizExtInfo.get("backgroundRes"))
                    && !TextUtils.isEmpty(bizExtInfo.get("backgroundResWidth"))
                    && !TextUtils.isEmpty(bizExtInfo.get("backgroundResHeight"))) {
                backgroundRes = bizExtInfo.get("backgroundRes");
                // 背景图尺寸请求信息
                try {
                    float backResWidth = Float.parseFloat(bizExtInfo.get("backgroundResWidth"));
                    float backResHeight = Float.parseFloat(bizExtInfo.get("backgroundResHeight"));

                    //限制除数不能为0
                    if (backResWidth != 0 && backResHeight != 0){
                        backgroundRatio = backResWidth / backResHeight;
                    }else {
                        // 尺寸异常时恢复按钮显示
                        search.setVisibility(View.VISIBLE);
                        HomeLoggerUtils.error(TAG, "parseV2SkinInfo::invalid,backResWidth=" + backResWidth + "backResHeight=" + backResHeight);
                        return;
                    }
                } catch (Exception e) {
                    // Non-numeric dimensions end parsing here without calling initNewSkin or
                    // changing the button.
                    HomeLoggerUtils.error(TAG, "parseV2SkinInfo::Exception" + e);
                    return;
                }

                //入口动画
                if (!TextUtils.isEmpty(bizExtInfo.get("iconLottieRes"))) {
                    iconLottieRes = bizExtInfo.get("iconLottieRes");
                    HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::iconLottieRes=" + iconLottieRes);
                } else {
                    iconLottieRes = "";
                }

                if (!TextUtils.isEmpty(bizExtInfo.get("iconPicRes"))) {
                    iconPicRes = bizExtInfo.get("iconPicRes");
                    HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::iconPicRes=" + iconPicRes);
                } else {
                    iconPicRes = "";
                }

                //动画次数，未配置时默认2次
                if (!TextUtils.isEmpty(bizExtInfo.get("iconLottiePlayTime"))) {
                    // A non-numeric count is logged and the previous value is kept.
                    try {
                        iconLottiePlayTime = Integer.parseInt(bizExtInfo.get("iconLottiePlayTime"));
                        HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::iconLottiePlayTime=" + iconLottiePlayTime);
                    } catch (Exception e) {
                        HomeLoggerUtils.error(TAG, "Exception::" + e);
                    }
                } else {
                    iconLottiePlayTime = 2;
                }

                //券语
                if (!TextUtils.isEmpty(bizExtInfo.get("attributedStrSearchKey"))) {
                    attributedStrSearchKey = bizExtInfo.get("attributedStrSearchKey");
                } else {
                    attributedStrSearchKey = "";
                }

                // skinFront stays the empty value set by parseAndInit, so the V2 skin never takes
                // clicks itself and reports skinFront "false".
                actionUrl = spaceObjectInfo.actionUrl;

                boolean isDark = AUTokenManager.isDarkMode(titleSearchBgAndDigitContainer.getContext()); //暗黑模式下，资源进行替换
                // In dark mode each of the three resources is replaced by its dark key, or by ""
                // if that key is missing, with no fallback to day resources; for example, no
                // backgroundDarkRes makes initNewSkin return early.
                if (isDark) {
                    //背景图
                    if (!TextUtils.isEmpty(bizExtInfo.get("backgroundDarkRes"))) {
                        backgroundRes = bizExtInfo.get("backgroundDarkRes");
                        HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::backgroundRes=" + backgroundRes);
                    } else {
                        backgroundRes = "";
                    }
                    //入口图片
                    if (!TextUtils.isEmpty(bizExtInfo.get("iconPicDarkRes"))) {
                        iconPicRes = bizExtInfo.get("iconPicDarkRes");
                    } else {
                        iconPicRes = "";
                    }
                    // 入口动画
                    if (!TextUtils.isEmpty(bizExtInfo.get("iconLottieDarkRes"))) {
                        iconLottieRes = bizExtInfo.get("iconLottieDarkRes");
                    } else {
                        iconLottieRes = "";
                    }
                }

                HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::"+"skinFront:" + skinFront+",hrefUrlDark:" +hrefUrlDark+",contentTypeDark:" +contentTypeDark+",actionUrl:" +actionUrl);

                if (spaceObjectInfo.logExtInfo != null && !spaceObjectInfo.logExtInfo.isEmpty()) {
                    // logExtInfo is serialized to one JSON string so it fits in the string-valued
                    // report map.
                    String logExtInfoString = JSON.toJSONString(spaceObjectInfo.logExtInfo);
                    spmMap.put("logExtInfo", logExtInfoString);
                }
                // The container is passed as initNewSkin's wrapper, so V2 holders are added to it.
                initNewSkin(titleSearchBgAndDigitContainer, search, context);
            } else {
                // 皮肤未生效
                search.setVisibility(View.VISIBLE);  // 皮肤字段空---->展示search按钮
                // 异常场景，清空状态
                clearAUClipView(mbgSkinCompatView, titleSearchBgAndDigitContainer);
                clearAUClipView(mlottieCompatView, titleSearchBgAndDigitContainer);
                HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::empty,backgroundRes is null or backResWidth=" + bizExtInfo.get("backgroundResWidth") + "backResHeight=" + bizExtInfo.get("backgroundResHeight"));
            }
        } else {
            HomeLoggerUtils.debug(TAG, "parseV2SkinInfo::bizExtInfo=" + bizExtInfo);
        }
    }


    /**
     * Reads the V1 size and the placeholder, and, when titleSearchNewSkinStrRB is false, the click
     * and dark fields, then calls initSkin.
     */
    public void parseV1SkinInfo(SpaceObjectInfo spaceObjectInfo, FrameLayout wrapper, Context context){
        Map<String, String> bizExtInfo = spaceObjectInfo.bizExtInfo;
        if (bizExtInfo != null) {
            if (!TextUtils.isEmpty(bizExtInfo.get(CONSTANT_STRING_PIC_WIDTH))
                    && !TextUtils.isEmpty(bizExtInfo.get(CONSTANT_STRING_PIC_HEIGHT))) {
                try {
                    float picWidth = Float.parseFloat(bizExtInfo.get(CONSTANT_STRING_PIC_WIDTH));
                    float picHeight = Float.parseFloat(bizExtInfo.get(CONSTANT_STRING_PIC_HEIGHT));

                    // A zero side keeps the previous ratio; initSkin then uses whatever ratio
                    // remains.
                    if (picWidth != 0 && picHeight != 0){
                        ratio = picWidth / picHeight;
                    }else {
                        HomeLoggerUtils.error(TAG, "parseV1SkinInfo::invalid,picWidth=" + picWidth + "picHeight=" + picHeight);
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, "parseV1SkinInfo::exception" + e);
                }
            } else {
                HomeLoggerUtils.debug(TAG, "parseV1SkinInfo::empty,picWidth=" + bizExtInfo.get(CONSTANT_STRING_PIC_WIDTH) + "picHeight=" + bizExtInfo.get(CONSTANT_STRING_PIC_HEIGHT));
            }
            // Overwritten only when the key is present, so an absent key keeps the previous
            // placeholder.
            if (bizExtInfo.get(CONSTANT_STRING_LOTTIE_HOLDER) != null) {
                lottiePlaceHolder = bizExtInfo.get(CONSTANT_STRING_LOTTIE_HOLDER);
                HomeLoggerUtils.debug(TAG, "parseV1SkinInfo::lottiePlaceHolder=" + lottiePlaceHolder);
            }
            // When the flag is true nothing is drawn; parseAndInit has already removed the V2
            // holders and shown the button.
            if (!HomeConfig.titleSearchNewSkinStrRB()) {
                actionUrl = spaceObjectInfo.actionUrl;
                // May be null; all checks use "true".equals, so null behaves as false.
                skinFront = bizExtInfo.get("skinFront");//控制可点击区域
                hrefUrlDark = bizExtInfo.get("hrefUrlDark");// 夜间模式资源
                contentTypeDark = bizExtInfo.get("contentTypeDark");
                boolean isDark = AUTokenManager.isDarkMode(wrapper.getContext()); // 暗黑模式
                if (isDark) {
                    // The dark placeholder replaces the day one only when non-empty; the animation
                    // URL itself is switched later in initSkin.
                    if (!TextUtils.isEmpty(bizExtInfo.get(CONSTANT_STRING_LOTTIE_DARK_HOLDER))) {
                        lottiePlaceHolder = bizExtInfo.get(CONSTANT_STRING_LOTTIE_DARK_HOLDER);
                        HomeLoggerUtils.debug(TAG, "parseV1SkinInfo::lottiePlaceHolder=" + lottiePlaceHolder);
                    }
                }
                HomeLoggerUtils.debug(TAG, "skinFront:" + skinFront + ",hrefUrlDark:" + hrefUrlDark + ",contentTypeDark:" + contentTypeDark + ",actionUrl:" + actionUrl);
                //----------- 上报二跳行为数据 start ------------
                if (spaceObjectInfo.logExtInfo != null && !spaceObjectInfo.logExtInfo.isEmpty()) {
                    String logExtInfoString = JSON.toJSONString(spaceObjectInfo.logExtInfo);
                    spmMap.put("logExtInfo", logExtInfoString);
                }
                //----------- 上报二跳行为数据 end ------------
                initSkin(wrapper, context);
            }
        } else {
            HomeLoggerUtils.debug(TAG, "parseV1SkinInfo::bizExtInfo=" + bizExtInfo);
        }
    }

    /**
     * True only for a list with one or more entries; a null first entry is handled by
     * parseAndInit.
     */
    public boolean hasSkinInfo(SpaceInfo spaceInfo) {
        return spaceInfo != null &&
                spaceInfo.spaceObjectList != null &&
                spaceInfo.spaceObjectList.size() > 0;
    }

    /**
     * Only detaches the view from the given parent; its children and the field remain, so
     * hasSkinView still returns true afterwards.
     */
    public void clearAUClipView(AUClipView aUClipViewSkin, FrameLayout wrapper) {
        if (wrapper != null && aUClipViewSkin != null && aUClipViewSkin.getParent() != null) {
            HomeLoggerUtils.debug(TAG, "parseAndInit::removeSkin");
            wrapper.removeView(aUClipViewSkin);
        }
    }

    /**
     * Returns only the V1 holder, which is null until a V1 skin has been set up.
     */
    public View getView() {
        return mSkinCompatView;
    }


    /**
     * Affects only the V1 holder; V2 holders are not touched.
     */
    public void showSkinView() {
        if (mSkinCompatView != null) {
            HomeLoggerUtils.debug(TAG, "showSkinView");
            mSkinCompatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks whether a holder was ever created, not whether it is attached; once created, it stays
     * true.
     */
    public boolean hasSkinView() {
        return (mSkinCompatView != null || mbgSkinCompatView != null);
    }

    public void hideSkinView() {
        if (mSkinCompatView != null) {
            HomeLoggerUtils.debug(TAG, "hideSkinView");
            mSkinCompatView.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it reads the static skinStyle, which is "" before any skin is set up. For
     * example, skinStyle "V2" while the icon animation plays gives skinVersion V2, left_lottie
     * "play" and hot_word_skin "art".
     */
    public static void addSearchSkinExt(SearchBarModel searchBarModel, Map<String, String> params) {
        // 增加皮肤信息
        if (searchBarModel != null && searchBarModel.isHasSearchSkin()) {
            params.put(KEY_SKIN, "Y");
        } else {
            params.put(KEY_SKIN, "N");
        }
        params.put(SKIN_VERSION, skinStyle);
        // ----------- 上报二跳行为数据 start ------------
        if (TextUtils.equals("V2", skinStyle)) {
            if (lottiePlaying) {
                params.put("left_lottie", "play");
            } else {
                params.put("left_lottie", "stable");
            }
        } else {
            params.put("left_lottie", "none");
        }

        // Any style other than "V2", including "", falls to the second set of values.
        if (TextUtils.equals("V2", skinStyle)) {
            params.put("lower_pic", "ture");
            params.put("hot_word_skin", "art");
        }else {
            params.put("lower_pic", "false");
            params.put("hot_word_skin", "lottie");
        }
    }

    /**
     * 上报UCDP曝光
     */
    public void ucdpExpose(boolean largeLottieIsPlay, boolean largeLottieWithWord) {
        // Returns only when the rollback flag is off and no holder exists; with the flag on, a
        // SHOW is sent even without a skin.
        if (!HomeConfig.isSearchUepRollBack() && !hasSkinView()) {
            return;
        }
        spmMap.put("largeLottieIsPlay", String.valueOf(largeLottieIsPlay));
        // largeLottieWithWord is added only when searchLottieBgWordRB is false.
        if (!HomeConfig.searchLottieBgWordRB()) {
            spmMap.put("largeLottieWithWord", String.valueOf(largeLottieWithWord));
        }
        // With an empty style, hot_word_skin keeps any value spmMap already holds.
        if (TextUtils.equals("V2", skinStyle)) {
            spmMap.put("hot_word_skin", "art");
        }else if(TextUtils.equals("V1", skinStyle)) {
            spmMap.put("hot_word_skin", "lottie");
        }
        getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_SEARCH_BAR_SKIN.getSpaceCode(), id, "SHOW", null, spmMap);
    }

    /**
     * 上报UCDP点击
     */
    public void ucdpClick() {
        // With the rollback flag on, the report depends only on homeSearchRecallSourceUCDPRb; with
        // it off, a holder must exist.
        if (HomeConfig.isSearchUepRollBack()) {
            if (!HomeConfig.homeSearchRecallSourceUCDPRb()) {
                HomeLoggerUtils.debug(TAG, "氛围图-内广需求：点击搜索框 feedback不上报直接return");
                return;
            }
        } else if (!hasSkinView()) {
            // 只有当有 氛围图资源时，才上报点击搜索框
            HomeLoggerUtils.debug(TAG, "只有当有 氛围图资源时，才上报点击搜索框");
            return;
        }
        //----------- 上报二跳数据 start ------------
        if (!HomeConfig.searchNewSkinStrRB() && TextUtils.equals("V2", skinStyle)) {
            spmMap.put("hot_word_skin", "art");
            getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_SEARCH_BAR_SKIN.getSpaceCode(), id, "CLICK", null, spmMap);
        } else {
            if (TextUtils.equals("V1", skinStyle)) {
                spmMap.put("hot_word_skin", "lottie");
            }
            if (!("true".equals(skinFront) && !TextUtils.isEmpty(actionUrl))) {//皮肤可点击且配置二跳时，由皮肤点击上报
                getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_SEARCH_BAR_SKIN.getSpaceCode(), id, "CLICK", null, spmMap);
            }
        }

    }

    /**
     * Attaches the ad service's exposure tracking to the given holder; a null view, such as no V2
     * background yet, is ignored, and the extra-data callback adds nothing.
     */
    public final void bindSkinUEPExpose(AUClipView view) {
        if (view == null || mOriginalSpaceInfo == null) {
            return;
        }

        HomeLoggerUtils.debug(TAG, "bindSkinUEPExpose::viewHashcode=" + view.hashCode());

        SpaceObjectInfo spaceObjectInfo = mOriginalSpaceInfo.spaceObjectList.get(0);

        getAdvertisementService().setUepParamsWithCdpView(view, mOriginalSpaceInfo, spaceObjectInfo, new AdvertisementService.OnTorchEventListener() {

            @Override
            public Map<String, String> onTorchExtraData(LogEvent<Object> logEvent) {
                return new HashMap<String, String>();
            }
        });
    }

    /**
     * Sends a click event on the holder from getSkinCompatView, which prefers the V2 background;
     * nothing happens before any holder exists.
     */
    public void bindSkinUEPClick(Map<String, String> params) {
        if (getSkinCompatView() != null) {
            if (mOriginalSpaceInfo == null) {
                HomeLoggerUtils.debug(TAG, "bindSkinUEPClick::mOriginalSpaceInfo= null");
                return;
            }
            HomeLoggerUtils.debug(TAG, "bindSkinUEPClick::viewHashcode=" + getSkinCompatView().hashCode());
            SpaceObjectInfo spaceObjectInfo = mOriginalSpaceInfo.spaceObjectList.get(0);
            SpmLogUtil.torchClickEvent(getSkinCompatView(), mOriginalSpaceInfo, spaceObjectInfo, params);
        }
    }

    // 上报搜索框皮肤展示
    public void bindSkinUcdpUpload(SearchBarModel searchBarModel) {
        // Builds the parameters from the static skin state and the animation A/B fields, then
        // sends one SHOW.
        if (searchBarModel == null) {
            return;
        }
        // Looked up on each call instead of through the cached getAdvertisementService.
        AdvertisementService service = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
        HashMap<String, String> params = new HashMap<>();
        TitleSearchSkinHelper.addSearchSkinExt(searchBarModel, params);
        TitleSearchButton.addLottieABParams(searchBarModel, params);
        // For example, a model with space info and the rollback flag off reports through
        // userFeedbackForServer; otherwise it reports by the search bar space code.
        if (searchBarModel.getSpaceInfo() != null && !HomeConfig.homeFeedbackUseSpaceInfoRollback()) {
            service.userFeedbackForServer(searchBarModel.getSpaceInfo(), searchBarModel.getObjectId(), "SHOW", null, params);

        } else {
            service.userFeedback(AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE.getSpaceCode(), searchBarModel.getObjectId(), "SHOW", null, params);
        }
    }

    /**
     * Prefers the V2 background holder over the V1 holder, even if the V2 one is detached; returns
     * null when neither was created.
     */
    public final AUClipView getSkinCompatView() {
        AUClipView skinCompatView = null;
        if (mbgSkinCompatView != null) {
            skinCompatView = mbgSkinCompatView;
        } else if(mSkinCompatView != null) {
            skinCompatView = mSkinCompatView;
        }
        return skinCompatView;

    }

    /**
     * Caches the first non-null lookup; a null result is looked up again on the next call.
     */
    public final AdvertisementService getAdvertisementService() {
        if (mAdsService != null){
            return mAdsService;
        }
        mAdsService = (AdvertisementService) AlipayApplication.getInstance().
                getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());

        return mAdsService;
    }


    /** The search bar left the window: its skin animation stops (initSkin builds a new one). */
    public void onDetachedFromWindow(FrameLayout wrapper) {
        // Only stops the player; it is kept so the next onLottieReady can destroy it.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }
}
