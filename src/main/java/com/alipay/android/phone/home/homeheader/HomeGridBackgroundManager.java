/*
 * Builds and applies the backgrounds of the home app grid and its outer container, choosing
 * between flat colours, top-rounded shapes, vertical gradients and a "frosted glass" image. The
 * choice depends on skin state, dark mode, overseas style, special-page and decoration flags.
 * Three drawables are cached as pairs of (dark-mode flag at build time, drawable), and their
 * getters rebuild one only when it is missing or the dark-mode state has changed. updateBg is the
 * main entry: it sets backgrounds on gridBackgroundView and containerView, may hand off to
 * setGradientBackground, which may call addGroundGlass to insert a tagged image at index 0 of the
 * grid's parent, and finally adjusts the container's top margin. removeGroundGlass undoes that
 * insert and clears cornerBadge, so a later addGroundGlass builds a fresh image.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.tokens.gradient.drawable.GradientTokenDrawable;
import com.alipay.mobile.antui.tokens.gradient.model.LinearGradientModel;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeGridBackgroundManager {
    /**
     * Outer container that receives the outer background and the top-margin changes; getContext
     * reads its context, so every token lookup follows this view's theme.
     */
    @NonNull
    public View containerView;
    /**
     * Supplies the skin manager, head transparency and the king kong container; updateBg
     * dereferences it and its skin manager before any null check, so both must be set before
     * updateBg runs.
     */
    public IHeadViewContact headViewContact;
    /**
     * Frosted-glass image built by addGroundGlass; while it is non-null, setGradientBackground
     * does not call addGroundGlass again, and removeGroundGlass sets it back to null.
     */
    public AURoundImageView cornerBadge;
    /**
     * Set from outside after construction; most paths skip the grid when this is null, but
     * addGroundGlass reads its parent with no check.
     */
    @Nullable
    public View  gridBackgroundView;
    /**
     * Cache of the grid's gradient corner background; first holds the dark-mode flag at build time
     * and second the drawable, as checked by isBackgroundStale.
     */
    public Pair<Boolean, Drawable> appGridCornerBackground; // HomeApp背景色板
    /**
     * Cache of the solid top-rounded background used for the grid and the container, same pair
     * layout as above.
     */
    public Pair<Boolean, Drawable> cornerBackground;
    /**
     * Cache of the flat, cornerless background, same pair layout as above.
     */
    public Pair<Boolean, Drawable> normalBackground;

    /**
     * Stores the two collaborators only; gridBackgroundView must be assigned separately before any
     * method that touches the grid.
     */
    public HomeGridBackgroundManager(IHeadViewContact iHeadViewContact, @NonNull View containerView) {
        this.containerView = containerView;
        this.headViewContact = iHeadViewContact;
    }

    /**
     * 在grid父布局的第一个位置添加毛玻璃图片
     */
    public final void addGroundGlass(boolean isSkinShowing,
            final boolean unionLocationSuccess, boolean shanghaiAtmosphere,
                                boolean isNewDecorationOpen){
        // Requires gridBackgroundView to be non-null and inside a ViewGroup; the glass is inserted
        // into that parent as a sibling ahead of the grid, not into the grid itself.
        ViewGroup grid = (ViewGroup) gridBackgroundView.getParent();

        // With no glass yet, a leftover tagged child is dropped and a new image is built and
        // sized; with one already present, the tagged first child is detached so the add below
        // puts the glass back at index 0.
        if(cornerBadge == null){
            // Only the child at index 0 with tag "groundGlass" is treated as an old glass; a
            // tagged view elsewhere in the parent is left alone.
            if(grid.getChildAt(0)!=null && "groundGlass".equals(grid.getChildAt(0).getTag())){
                grid.removeView(grid.getChildAt(0));
            }
            cornerBadge = new AURoundImageView(gridBackgroundView.getContext());
            SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
            // Skin center open: the plain glass image is set only when neither the Shanghai
            // atmosphere nor the new decoration is active, otherwise the view stays without an
            // image.
            boolean skinCenterOpen = skinCenterService != null && skinCenterService.isOpen();
            if(skinCenterOpen){
                // Returning here skips sizing and adding, yet cornerBadge already holds the new
                // instance, so setGradientBackground will not retry until removeGroundGlass clears
                // it.
                if(HomeConfig.homeGridGroundGlassRB()){
                    return;
                }
                if (!shanghaiAtmosphere && !isNewDecorationOpen) {
                    cornerBadge.setImageResource(R.drawable.grid_corner_glass);
                }
            }
            // Special page with the caller's skin flag set and a failed union location: the
            // special-page image is set only if the head's own skin manager shows no skin. If the
            // skin-center branch also set an image, this one replaces it.
            if (IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled()) {
                if(isSkinShowing && !unionLocationSuccess){
                    if(HomeConfig.homeGridGroundGlassRB()){
                        return;
                    }
                    if (headViewContact != null
                            && headViewContact.getSkinManager() != null
                            && !headViewContact.getSkinManager().isSkinShowing()
                    ) {
                        cornerBadge.setImageResource(R.drawable.grid_corner_glass_int);
                    }
                }
            }
            // Glass height starts as one sixth of screen width, e.g. 1080 px gives 180 px; below
            // 10 px, or on a fold device, it becomes 60 dp instead.
            int screenWidth;
            int glassHeight;

                screenWidth = ViewUtils.getScreenWidth(gridBackgroundView.getContext());
                glassHeight = screenWidth / 6;
                if (glassHeight < 10) {
                    glassHeight = DensityUtil.dip2px(gridBackgroundView.getContext(), 60);
                }else if (AUDevicesUtils.isFoldDevice(getContext())) {
                    glassHeight = DensityUtil.dip2px(gridBackgroundView.getContext(), 60);
                }
                // Unless this switch is on, the height is capped at the grid's minimum item
                // height. By ternary precedence, only the non-elderly dimension is multiplied by
                // the user scale; the two elderly dimensions are used unscaled. Example: if
                // grid_min_height_max resolves to 150 px and the scale is 1.2, typeRatio is 180,
                // so a 200 px glass drops to 180.
                if (!HomeConfig.gridGroundGlassLayoutHeightRB()) {
                    Context context = gridBackgroundView.getContext();
                    float homeGridUserScale = HomeScaleUtil.getScale();
                    HomeRevisionUtils.GridDisplayModel model = HomeRevisionUtils.getGridDisplayModel();
                    int typeRatio = (int) (ToolUtils.isOldPeopleStyle(model, homeGridUserScale) ? HomeRevisionUtils.isHomeGridOldV2(model) ?
                            context.getResources().getDimensionPixelOffset(R.dimen.grid_min_height_old_v2) :
                            context.getResources().getDimensionPixelOffset(R.dimen.grid_min_height_old) :
                            (homeGridUserScale > 1.0f ?
                                    context.getResources().getDimensionPixelOffset(R.dimen.grid_min_height_max) :
                                    context.getResources().getDimensionPixelOffset(R.dimen.grid_min_height_new)) * homeGridUserScale);
                    // A zero or negative typeRatio leaves the height untouched, so a missing
                    // dimension never shrinks the glass to nothing.
                    if (typeRatio > 0 && glassHeight > typeRatio) {
                        HomeLoggerUtils.debug("HomeGridBackgroundManager","addGroundGlass,over gridItemMinHeight adjust glassHeight:"+typeRatio);
                        glassHeight = typeRatio;
                    }
                }
                HomeLoggerUtils.debug("HomeGridBackgroundManager","grid glass use new layout, glassHeight:" + glassHeight + "，screenWidth ：" + screenWidth);
            // Full width by the computed height; the params type is LinearLayout's, matching a
            // LinearLayout parent.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, glassHeight);
            cornerBadge.setLayoutParams(params);
        }else{
            if (grid.getChildAt(0) != null && "groundGlass".equals(grid.getChildAt(0).getTag())) {
                    grid.removeView(grid.getChildAt(0));
            }
        }

        // Index 0 puts the glass before every other child; since both branches first drop any
        // tagged first child, at most one glass sits at the front.
        grid.addView(cornerBadge, 0);

        // This tag is the only way both removal paths recognise the glass as index 0's child.
        cornerBadge.setTag("groundGlass");
    }

    /**
     * Returns true for a null cache or when the stored flag differs from the current mode; the
     * Boolean is unboxed, so values are compared, e.g. built in light mode (false) and now dark
     * (true) means rebuild.
     */
    public final boolean isBackgroundStale(Pair<Boolean, Drawable> pair){
        return pair == null || pair.first != AUTokenManager.isDarkMode(getContext());
    }

    /**
     * Hides and forgets cornerBadge, then removes the parent's first child if it carries the glass
     * tag; a second call finds nothing to hide or remove. When gridBackgroundView is set, its
     * parent must be a non-null ViewGroup.
     */
    public final void removeGroundGlass() {
        if (cornerBadge != null) {
            // Hiding first keeps the image invisible even if it is no longer the first child and
            // so escapes the removal below.
            cornerBadge.setVisibility(View.GONE);
            cornerBadge = null;
        }
        if (gridBackgroundView != null) {
            ViewGroup grid = (ViewGroup) gridBackgroundView.getParent();
            if (grid.getChildAt(0) != null && "groundGlass".equals(grid.getChildAt(0).getTag())) {
                grid.removeView(grid.getChildAt(0));
            }
        }
    }

    /**
     * Returns the cached grid gradient, rebuilding it when stale; after a rebuild both branches
     * have assigned the pair, so second is non-null.
     */
    public final Drawable getAppGridCornerBackground() {
        HomeLoggerUtils.debug("HomeGridBackgroundManager","getAppGridCornerBackground");
        if (isBackgroundStale(appGridCornerBackground)) {
            // Domestic style: a bottom-to-top gradient of COLOR_CARD from fully transparent at the
            // bottom to opaque at the top.
            if (!OverseasDataHelper.canUseOverseaNewStyle()) {
                boolean isDarkMode = AUTokenManager.isDarkMode(getContext());
                Drawable cornerBackground = null;
                Context context =  getContext();
                HomeLoggerUtils.debug("DrawableUtilLog","getAppGridCornerBackground::" + AUTokenManager.isDarkMode(context));
                int[] colors = {ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_CARD), 0f), ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_CARD), 1f)};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                float cornerRadius = AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_L);
                // GradientDrawable radii run as x,y pairs for top-left, top-right, bottom-right,
                // bottom-left, so only the two top corners get SIZE_RADIUS_L and the bottom stays
                // square.
                float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
                gradientDrawable.setCornerRadii(radii);
                cornerBackground = gradientDrawable;
                // The dark flag is read before the colours are resolved, and the two reads are
                // assumed to agree.
                appGridCornerBackground = new Pair<>(isDarkMode, cornerBackground);
            } else {
                // Overseas style hands the shape to DrawableUtil using the same large radius
                // token.
                float cornerRadius = AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                boolean isDarkMode = AUTokenManager.isDarkMode(getContext());
                Drawable cornerBackground = DrawableUtil.getCornerBackground(getContext(), cornerRadius);
                appGridCornerBackground = new Pair<>(isDarkMode, cornerBackground);
                HomeLoggerUtils.debug("HomeGridBackgroundManager","getAppGridCornerBackground overseas token:" + cornerRadius);
            }
        }
        return appGridCornerBackground.second;
    }

    /**
     * Every token and dark-mode lookup in this class goes through this, so results follow
     * containerView's context.
     */
    public final Context getContext() {
        return containerView.getContext();
    }

    /**
     * Returns the cached solid rectangle with rounded top corners, rebuilding when stale; the same
     * instance is handed to both grid and container by several callers.
     */
    public final Drawable getCornerBackground() {
        HomeLoggerUtils.debug("HomeGridBackgroundManager","getCornerBackground");
        if (isBackgroundStale(cornerBackground)) {
            if (!OverseasDataHelper.canUseOverseaNewStyle()) {
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                boolean skinCenterOpen = false;
                SkinCenterService service2 = HomeLogReplayHelper.getSkinCenterService();
                if ((service2 != null) && service2.isOpen()) {
                    skinCenterOpen = true;
                }
                // && binds before ||, so COLOR_BACKGROUND2 is chosen when either the INT revision
                // has its default skin enabled or the skin center is open.
                if (HomeRevisionUtils.isInt() && HomeSkinManager.isIntDefaultSkinEnable()
                        || skinCenterOpen) {
                    HomeLoggerUtils.debug("HomeGridBackgroundManager","getCornerBackground-COLOR_BACKGROUND2");
                    backgroundDrawable.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2));
                } else {
                    HomeLoggerUtils.debug("HomeGridBackgroundManager","getCornerBackground-COLOR_BACKGROUND");
                    backgroundDrawable.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND));
                }
                float cornerRadius = AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                // Same corner layout as the app grid background: top corners rounded, bottom
                // square.
                float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
                backgroundDrawable.setCornerRadii(radii);
                cornerBackground = new Pair<>(AUTokenManager.isDarkMode(getContext()), backgroundDrawable);
            } else {
                float cornerRadius = AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                // Overseas style uses DrawableUtil's shape with the large radius instead of
                // building a rectangle here.
                cornerBackground = new Pair<>(AUTokenManager.isDarkMode(getContext()), DrawableUtil.getCornerBackground(getContext(), cornerRadius));
                HomeLoggerUtils.debug("HomeGridBackgroundManager","getCornerBackground-COLOR_BACKGROUND overseas token:" + cornerRadius);
            }
        }
        return cornerBackground.second;
    }

    /**
     * 获取常规状态下HomeGridView的背景色
     *
     * @return 通常状态下，HomeGridView的背景色
     */
    public final Drawable getNormalBackground() {
        // Flat counterpart of getCornerBackground: same colour choice, but a plain ColorDrawable
        // with no corners.
        HomeLoggerUtils.debug("HomeGridBackgroundManager","getNormalBackground");

        if (isBackgroundStale(normalBackground)) {
            if (!OverseasDataHelper.canUseOverseaNewStyle()) {
                    boolean skinCenterOpen = false;
                    SkinCenterService service3 = HomeLogReplayHelper.getSkinCenterService();
                    if ((service3 != null) && service3.isOpen()) {
                        skinCenterOpen = true;
                    }
                    // Same precedence as in getCornerBackground: INT-plus-default-skin or skin
                    // center open selects COLOR_BACKGROUND2.
                    if (HomeRevisionUtils.isInt() && HomeSkinManager.isIntDefaultSkinEnable() || skinCenterOpen) {
                        HomeLoggerUtils.debug("HomeGridBackgroundManager","getNormalBackground-COLOR_BACKGROUND2");

                        normalBackground = new Pair<>(AUTokenManager.isDarkMode(getContext()), new ColorDrawable(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2)));
                    } else {
                        HomeLoggerUtils.debug("HomeGridBackgroundManager","getNormalBackground-COLOR_BACKGROUND");
                        normalBackground = new Pair<>(AUTokenManager.isDarkMode(getContext()), new ColorDrawable(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND)));
                    }
            } else {
                // Overseas style passes radius 0, giving square corners.
                normalBackground = new Pair<>(AUTokenManager.isDarkMode(getContext()), DrawableUtil.getCornerBackground(getContext(), 0));
                HomeLoggerUtils.debug("HomeGridBackgroundManager","getNormalBackground oversea");
            }
        }

        return normalBackground.second;
    }

    /**
     * 为grid区域及外层容器设置圆角背景或渐变背景
     */
    public final void setGradientBackground(boolean isSkinShowing, String color, boolean unionLocationSuccess, boolean shanghaiAtmosphere, boolean isNewDecorationShowing, boolean isNewDecorationOpen) {
        // Three modes: skin showing puts the corner background on grid and container; overseas
        // style makes the grid transparent under a corner container; otherwise the grid is
        // transparent, glass may be added, and the container gets a gradient from the given
        // colour.
        if (isSkinShowing) {
            // Called before the null check so cornerBadge is cleared even when there is no grid;
            // the inner call then finds nothing left to do.
            removeGroundGlass();
            if (gridBackgroundView != null) {
                removeGroundGlass();
                // The same cached drawable becomes the background of both views.
                gridBackgroundView.setBackground(getCornerBackground());
            }
            //设置最外层带边框的背景色
            containerView.setBackground(getCornerBackground());
        } else if (OverseasDataHelper.canUseOverseaNewStyle()) {
            //设置home的grid区域背景为透明
            if (gridBackgroundView != null) {
                // Transparent grid lets the container's corner background show through.
                gridBackgroundView.setBackground(null);
            }
            //设置最外层带边框的背景色
            containerView.setBackground(getCornerBackground());
        } else {
            //设置home的grid区域背景为透明
            if (gridBackgroundView != null) {
                gridBackgroundView.setBackground(null);

                // Glass is added only in light mode and only when none exists; a transparent head
                // takes priority over the special page. Arguments fill addGroundGlass's parameters
                // by position: here false goes to its isSkinShowing, and shanghaiAtmosphere,
                // isNewDecorationShowing, isNewDecorationOpen fill unionLocationSuccess,
                // shanghaiAtmosphere, isNewDecorationOpen.
                if (headViewContact.isHeadBackgroundTransparent() && !AUTokenManager.isDarkMode(getContext())) {
                    if (cornerBadge == null) {
                        addGroundGlass(false, shanghaiAtmosphere, isNewDecorationShowing, isNewDecorationOpen);
                    }
                } else if (IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled() && !AUTokenManager.isDarkMode(getContext())) {
                    if (cornerBadge == null) {
                        // By position, unionLocationSuccess fills addGroundGlass's isSkinShowing
                        // and the next three shift the same way as in the call above.
                        addGroundGlass(unionLocationSuccess, shanghaiAtmosphere, isNewDecorationShowing, isNewDecorationOpen);
                    }
                }
            }
            //设置最外层带边框的背景色
            LinearGradientModel linearGradientModel = new LinearGradientModel.Builder()
                    .setStartPoint(0.5f, 0.0f)
                    .setEndPoint(0.5f, 1.0f)
                    .setColors(color, color, "#F0F3F7")
                    .setLocation(0.0f, 0.16f, 1.0f)
                    .build();
            // The gradient runs top-centre to bottom-centre, holds the given colour from 0 to 16%
            // of the height, then blends to #F0F3F7 at the bottom, e.g. a 500 px container keeps
            // the solid colour for its top 80 px. Corners use SIZE_RADIUS_L.
            containerView.setBackground(new GradientTokenDrawable(
                    linearGradientModel,
                    null,
                    AUTokenManager.getToken(getContext(),
                            SizeToken.SIZE_RADIUS_L)));
        }

    }

    /**
     * Works in stages that can overwrite one another: a base choice by whether the head skin
     * manager shows a skin, a special-page Shanghai override, a top-margin adjustment when
     * special-page config is enabled, and new-decoration handling unless shanghaiAtmosphere stops
     * it early. The isSkinShowing parameter is the caller's clip flag and differs from the skin
     * manager's own state.
     */
    public void updateBg(boolean isSkinShowing, Boolean unionLocationSuccess, boolean isNoticeViewShowing, boolean shanghaiAtmosphere,
                         boolean isNewDecorationOpen,
                         boolean isNewThumbDecorationNoSkin,
                         boolean isNewDecorationHasSkin) {
        HomeLoggerUtils.debugKV("HomeGridBackgroundManager","updateBg::",
                "needClip", isSkinShowing, "isSkinShowing", headViewContact.getSkinManager().isSkinShowing(),
                "isNoticeViewShowing", isNoticeViewShowing, "shanghaiAtmosphere", shanghaiAtmosphere);

        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        // Computed once and reused below, except in the old-v2 corner branch, which queries the
        // service again.
        final boolean skinCenterOpen = (skinCenterService != null) && skinCenterService.isOpen();

        // With a skin shown, the corner variant applies unless its rollback switch is on;
        // otherwise both views get the flat background.
        if (headViewContact.getSkinManager().isSkinShowing()) {
            if (isSkinShowing && !HomeConfig.homeSkinContentCornerBgRollback()) {
                if(gridBackgroundView != null){
                    removeGroundGlass();
                    gridBackgroundView.setBackground(getAppGridCornerBackground());
                }
                containerView.setBackground(getCornerBackground());
            } else {
                if(gridBackgroundView != null){
                    removeGroundGlass();
                    gridBackgroundView.setBackground(getNormalBackground());
                }
                containerView.setBackground(getNormalBackground());

            }
        } else {
            // Corner backgrounds apply only when the caller asks for them, the corner config is
            // enabled and no notice view is showing.
            if (isSkinShowing && HomeConfig.homeGridBgCornerEnable() && !isNoticeViewShowing) {
                // Old v2 builds a fresh, uncached gradient on every call; both stops have the same
                // colour, so it renders solid with rounded top corners.
                if (HomeRevisionUtils.isOldVersionV2(null)) {
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        //重新设置grid的背景以便更新颜色
                        final int colorToken;
                        final int colorToken2;
                        SkinCenterService gridSkinCenterService = HomeLogReplayHelper.getSkinCenterService();
                        if (gridSkinCenterService != null && gridSkinCenterService.isOpen()) {
                            colorToken = ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2), 1f);
                            colorToken2 = ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2), 1f);
                        } else {
                            colorToken = ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND), 1f);
                            colorToken2 = ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND), 1f);
                        }
                        int[] colors = {colorToken, colorToken2};
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                        float cornerRadius = AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                        float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
                        gradientDrawable.setCornerRadii(radii);
                        gridBackgroundView.setBackground(gradientDrawable);
                    }
                    containerView.setBackground(getCornerBackground());

                    // In light mode the gradient path follows; unionLocationSuccess is unboxed as
                    // setGradientBackground's skin flag, so it must be non-null here, and when
                    // true the corner backgrounds just set are applied again.
                    if (!AUTokenManager.isDarkMode(getContext())) {
                        setGradientBackground(unionLocationSuccess, "#F0F3F7",
                                false, isNoticeViewShowing, isNewThumbDecorationNoSkin, isNewDecorationHasSkin);
                    }
                } else if (skinCenterOpen && !AUTokenManager.isDarkMode(getContext())) {
                    removeGroundGlass();
                    setGradientBackground(unionLocationSuccess, "#FFFFFF",
                            false, isNoticeViewShowing, isNewThumbDecorationNoSkin, isNewDecorationHasSkin);
                } else if (skinCenterOpen && AUTokenManager.isDarkMode(getContext())) {
                    // Skin center in dark mode: the grid uses the gradient only when dark-mode
                    // gradients are enabled, else the solid corner shape.
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        if (HomeConfig.homeGridEnableDarkModeGradient()) {
                            gridBackgroundView.setBackground(getAppGridCornerBackground());
                        }else{
                            gridBackgroundView.setBackground(getCornerBackground());
                        }
                    }
                    containerView.setBackground(getCornerBackground());
                } else {
                    // Remaining corner case: gradient corner on the grid, solid corner on the
                    // container.
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        gridBackgroundView.setBackground(getAppGridCornerBackground());
                    }
                    containerView.setBackground(getCornerBackground());
                }
            } else {
                // No corner path: old v2 with skin center sets raw COLOR_BACKGROUND2 ints rather
                // than the cached flat drawable, and leaves any glass in place.
                if (HomeRevisionUtils.isOldVersionV2(null)) {
                    if (gridBackgroundView != null) {
                        if(skinCenterOpen){
                            gridBackgroundView.setBackgroundColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2));
                        }else{
                            gridBackgroundView.setBackground(getNormalBackground());
                        }
                    }
                    //设置最外层带边框的背景色
                    if(skinCenterOpen){
                        containerView.setBackgroundColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_BACKGROUND2));
                    }else{
                        containerView.setBackground(getNormalBackground());
                    }
                } else {
                    // Newer layouts clear the glass and use the flat cached background on both
                    // views.
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        gridBackgroundView.setBackground(getNormalBackground());
                    }
                    //设置最外层带边框的背景色
                    containerView.setBackground(getNormalBackground());
                }
            }

            // Special page with the Shanghai atmosphere, no notice view and no skin shown
            // overrides every choice made above.
            if (IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled()
                    && shanghaiAtmosphere && !isNoticeViewShowing
                    && headViewContact != null && headViewContact.getSkinManager() != null && !headViewContact.getSkinManager().isSkinShowing()
            ) {

                // Light mode goes through setGradientBackground's non-skin path with a white start
                // colour; dark mode uses the solid corner shape on both views.
                if (!AUTokenManager.isDarkMode(getContext())) {
                    removeGroundGlass();
                    setGradientBackground(false, "#FFFFFF", true, isNoticeViewShowing, isNewThumbDecorationNoSkin, isNewDecorationHasSkin);
                } else {
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        gridBackgroundView.setBackground(getCornerBackground());
                    }
                    containerView.setBackground(getCornerBackground());
                }

            }
        }
        // Margin changes run only when special-page config is enabled and the skin manager exists.
        // The cast requires the container's layout params to be LinearLayout's.
        final boolean isConfigEnabled = headViewContact != null && headViewContact.getSkinManager() != null && IntSpecialPageManager.InstanceHolder.instance.isConfigEnabled();
        if (isConfigEnabled) {
            if (IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled() && shanghaiAtmosphere && !headViewContact.getSkinManager().isSkinShowing()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                if (layoutParams != null) {
                    HomeLoggerUtils.info("HomeGridBackgroundManager","adaptiveMarginTop set topMargin = SIZE_RADIUS_L");
                    // A negative margin of the corner radius pulls the container up under the view
                    // above, e.g. a 12 px radius gives topMargin -12.
                    layoutParams.topMargin = -(int) AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                }
            } else {//非切换版偏移 0dp
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                // Reset to 0 only when the margin is non-zero, leaving an already-zero margin
                // untouched.
                if (layoutParams != null && layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0;
                    HomeLoggerUtils.info("HomeGridBackgroundManager","adaptiveMarginTop set topMargin = 0");
                }
            }

        }

        // Shanghai atmosphere ends here, so new-decoration settings never override the
        // special-page margin or backgrounds.
        if (shanghaiAtmosphere) {
            return;
        }
        if(isNewDecorationOpen){
            HomeLoggerUtils.info("HomeGridBackgroundManager","isNewThumbDecorationNoSkin = " + isNewThumbDecorationNoSkin + ", isNewDecorationHasSkin = " + isNewDecorationHasSkin);
            // Either decoration flag: light mode uses the white gradient, and old v2 then replaces
            // the container's gradient with the solid corner shape; dark mode uses the corner
            // shape on both views.
            if (isNewThumbDecorationNoSkin || isNewDecorationHasSkin) {
                if (!AUTokenManager.isDarkMode(getContext())) {
                    removeGroundGlass();
                    setGradientBackground(false, "#FFFFFF", true, true, isNewThumbDecorationNoSkin, isNewDecorationHasSkin);
                    if(HomeRevisionUtils.isOldVersionV2(null)){
                        containerView.setBackground(getCornerBackground());
                    }
                } else {
                    if (gridBackgroundView != null) {
                        removeGroundGlass();
                        gridBackgroundView.setBackground(getCornerBackground());
                    }
                    containerView.setBackground(getCornerBackground());
                }

            }
            // The reset flag is read from the king kong container, which is assumed non-null here,
            // and is cleared once consumed so the reset happens a single time.
            boolean reset = headViewContact.getKingKongContainerView().isTopMarginReset();
            HomeLoggerUtils.info("HomeGridBackgroundManager","newDecorationSet topMarginReset = " + reset);
            if (isNewThumbDecorationNoSkin || isNewDecorationHasSkin || reset) {
                if (reset) {
                    headViewContact.getKingKongContainerView().setTopMarginReset(false);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                // A decoration flag pulls the container up by the corner radius; a reset alone
                // only returns a non-zero margin to 0.
                if(isNewThumbDecorationNoSkin || isNewDecorationHasSkin) {
                    if (layoutParams != null) {
                        layoutParams.topMargin = -(int) AUTokenManager.getToken(getContext(), SizeToken.SIZE_RADIUS_L);
                        HomeLoggerUtils.info("HomeGridBackgroundManager", "newDecorationSet set topMargin = SIZE_RADIUS_L");
                    }
                } else if (layoutParams != null && layoutParams.topMargin != 0) {
                    HomeLoggerUtils.info("HomeGridBackgroundManager","newDecorationSet set topMargin = 0");
                    layoutParams.topMargin = 0;
                }
            }
        }else{
            // Without the new decoration, nothing beyond this log line changes in this stage.
            HomeLoggerUtils.info("HomeGridBackgroundManager","isNewDecorationOpen = false");
        }
    }
}
