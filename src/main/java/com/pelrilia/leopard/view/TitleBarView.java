/*
 * Builds the chat title bar in code: an inner 44dp frame holding a left, centre and right zone,
 * driven through the ILeopardTitleBarComponent methods and further public setters. Avatar
 * visibility is derived from two flags, avatarVisible and liveCallTitleMode, so the order of their
 * setters does not matter. Clicks and asynchronous profile and image results come back through
 * small titlebar2 classes that call the public static on* methods near the end; several of these
 * post onward runnables onto this view's queue. The flash app entry is shown either as a plain
 * icon or, while a Mars player is attached, as that player.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.api.callback.RightAvatarClickCallback;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.image.api.ImageRequestBuilder;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.spi.api.ServiceLoader;
import com.pelrilia.leopard.titlebar2.DrawableHandler;
import com.pelrilia.leopard.titlebar2.DrawableResultHandler;
import com.pelrilia.leopard.titlebar2.ImageLoadFailureHandler;
import com.pelrilia.leopard.titlebar2.ProfileTitleBarRunnable;
import com.pelrilia.leopard.titlebar2.ProfileUpdateRunnable;
import com.pelrilia.leopard.titlebar2.TitleBarClickListener;
import com.pelrilia.leopard.titlebar2.TitleBarClickListener2;
import com.pelrilia.leopard.titlebar2.TitleBarDrawableFunction;
import com.pelrilia.leopard.titlebar2.TitleBarImageErrorFunction;
import com.pelrilia.leopard.titlebar2.TitleBarImageErrorHandler;
import com.pelrilia.leopard.titlebar2.TitleBarRunnable;
import com.pelrilia.leopard.titlebar2.TitleBarRunnable2;
import com.pelrilia.leopard.titlebar2.TitleBarUserProfileFunction;
import com.pelrilia.leopard.titlebar2.UserProfileHandler;
import com.pelrilia.leopard.titlebar2.UserProfileResultHandler;
import com.pelrilia.leopard.titlebar2.UserProfileTitleBarRunnable;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.MarsFactory;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Ref;

/**
 * The main chat title bar: left menu (with red dot), centre title or live-call scene entry, and on the right the
 * dynamic views, the live-call subtitle switch, the user's avatar (entry to the flash apps) and the flash app entry
 * icon with its "saved" animation. Built in code; the ids callers look up come from biz.R.
 */
public class TitleBarView extends FrameLayout implements ILeopardTitleBarComponent {
    /**
     * Looked up once per instance through the global service loader and tagged with this class
     * name.
     */
    public final Logger logger = ServiceLoader.INSTANCE.findGlobalService(
            JvmClassMappingKt.getKotlinClass(Logger.class), null).tag("TitleBarView");
    /**
     * Called by onAddFlashAppEntryClick, which is reached from the entry icon and from the avatar
     * when no avatar callback is set. While it is null, those clicks do nothing.
     */
    public View.OnClickListener flashAppClickListener;
    /**
     * Non-null only while a save animation player exists. existAppWallEntry counts it as an entry,
     * and onAnimateAppWallEntry will not start a second one while it is set.
     */
    public MarsNativePlayer marsPlayer;
    /**
     * Points at the right-hand LinearLayout built in the constructor.
     */
    public ViewGroup rightContainer;
    public int rightContainerY;
    /**
     * Set to true by onAnimateAppWallEntry when no host layout is found, or through its setter.
     * refreshFlashAppEntryIconIfNeeded shows the icon again only when this is true and no player
     * is attached.
     */
    private boolean appWallEntrySaveMarsPlayFinish;

    private final FrameLayout rootView;
    private final FrameLayout leftContainer;
    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final View leftRedDot;
    private final LinearLayout centerContainer;
    private final ImageView centerImageView;
    private final TextView centerTextView;
    private final LinearLayout rightViewGroup;
    private final ImageView liveCallSubtitleView;
    private final ImageView rightImageView;
    private final TextView rightTextView;
    private final ImageView avatarView;
    private final ImageView appWallEntryView;
    private RightAvatarClickCallback rightAvatarClickCallback;
    /**
     * Records what the host asked for, separately from the view's actual visibility. In live-call
     * mode the avatar stays hidden even while this is true.
     */
    private boolean avatarVisible = true;
    /**
     * While true, the avatar and the flash app entry icon are kept GONE. setAvatarVisible and
     * addFlashAppEntryIcon both check it.
     */
    private boolean liveCallTitleMode;

    public TitleBarView(Context context) {
        super(context);
        rootView = new FrameLayout(context);
        rootView.setId(R.id.fl_title_bar_root_view);
        // The content has a fixed height of 44dp. Any top padding set on this outer frame by
        // setImmersiveMode pushes the content below that padding.
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        leftContainer = new FrameLayout(context);
        leftContainer.setPadding(dp(16), 0, dp(8), 0);
        leftImageView = new ImageView(context);
        leftImageView.setId(R.id.iv_left_icon);
        // The icon is vertically centred inside the padded container, 24dp square.
        leftContainer.addView(leftImageView, new LayoutParams(dp(24), dp(24), Gravity.CENTER_VERTICAL));
        leftTextView = newText(context, 16);
        leftContainer.addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        leftRedDot = new View(context);
        leftRedDot.setBackground(oval(ColorToken.COLOR_RED1.getColor()));
        leftRedDot.setVisibility(GONE);
        // The dot is pinned to the container's top-end corner, 10dp below its top edge, which
        // places it over the right side of the menu icon or text.
        LayoutParams dotParams = new LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(10);
        leftContainer.addView(leftRedDot, dotParams);
        // The three zones overlap in one FrameLayout. Start, centre and end gravity place them, so
        // the centre title is centred on the whole bar whatever the widths of the side zones.
        rootView.addView(leftContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        centerContainer = new LinearLayout(context);
        centerContainer.setId(R.id.ll_center_container);
        centerContainer.setGravity(Gravity.CENTER);
        centerImageView = new ImageView(context);
        // The image is 24dp tall, and its width follows the drawable's aspect ratio.
        centerContainer.addView(centerImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(24)));
        centerTextView = newText(context, 17);
        centerContainer.addView(centerTextView);
        rootView.addView(centerContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setId(R.id.ll_right_container);
        right.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        right.setPadding(dp(8), 0, dp(16), 0);
        // Exposed as the public rightContainer field. The rightViewGroup created next is only its
        // first child.
        rightContainer = right;
        rightViewGroup = new LinearLayout(context);
        rightViewGroup.setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in this order, which is also their left-to-right order: the dynamic
        // views, the subtitle switch, the right icon, the right text, the avatar and the flash app
        // entry. Views added to rightViewGroup therefore always sit leftmost.
        right.addView(rightViewGroup);
        liveCallSubtitleView = new ImageView(context);
        liveCallSubtitleView.setId(R.id.iv_subtitle_on_off);
        liveCallSubtitleView.setVisibility(GONE);
        right.addView(liveCallSubtitleView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        right.addView(rightImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        rightTextView = newText(context, 15);
        right.addView(rightTextView);
        avatarView = new ImageView(context);
        // Avatar clicks reach onUserAvatarClick or a sibling static, which choose between the host
        // callback and the flash app listener.
        avatarView.setOnClickListener(new TitleBarClickListener2(this));
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        avatarParams.leftMargin = dp(12);
        right.addView(avatarView, avatarParams);
        appWallEntryView = new ImageView(context);
        appWallEntryView.setImageResource(R.drawable.icon_flash_app_entry);
        // Entry clicks are forwarded to flashAppClickListener through onAddFlashAppEntryClick.
        appWallEntryView.setOnClickListener(new TitleBarClickListener(this));
        appWallEntryView.setVisibility(GONE);
        right.addView(appWallEntryView, new LinearLayout.LayoutParams(dp(28), dp(28)));
        rootView.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // Gives the avatar a placeholder until a profile image is loaded.
        setDefaultAvatar();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. At density 2.75, 6dp gives 16.5 + 0.5 = 17.0, so 17px, and
        // 44dp gives 121.0 + 0.5, which truncates to 121px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        text.setSingleLine(true);
        // Every text starts hidden. config and the other setters make it visible only when there
        // is text to show.
        text.setVisibility(GONE);
        return text;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /** Shows the bitmap, else the resource (0 = none), and the title when it is not empty. */
    private static void config(ImageView image, TextView text, int res, Bitmap bitmap, String title) {
        // A bitmap takes precedence over a resource. When both are missing the image is only
        // hidden, so any drawable set earlier stays on the view.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else if (res != 0) {
            image.setImageResource(res);
        }
        // For example, res = 0 with a null bitmap gives GONE, and a non-zero res gives VISIBLE.
        image.setVisibility(bitmap != null || res != 0 ? VISIBLE : GONE);
        text.setText(title);
        // A null or empty title hides the text view, so a zone can show an icon alone.
        text.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    // ILeopardTitleBarComponent

    @Override
    public void configLeft(int res, Bitmap bitmap, String title) {
        config(leftImageView, leftTextView, res, bitmap, title);
    }

    @Override
    public void configLeftClickListener(View.OnClickListener listener) {
        // The listener goes on the whole padded container, so the icon, the text and the padding
        // around them are all clickable.
        leftContainer.setOnClickListener(listener);
    }

    @Override
    public void configCenter(int res, Bitmap bitmap, String title) {
        config(centerImageView, centerTextView, res, bitmap, title);
    }

    @Override
    public void configCenterClickListener(View.OnClickListener listener) {
        centerContainer.setOnClickListener(listener);
    }

    @Override
    public void configRight(int res, Bitmap bitmap, String title) {
        config(rightImageView, rightTextView, res, bitmap, title);
    }

    @Override
    public void configRightClickListener(View.OnClickListener listener) {
        // The same listener goes on the icon and the text. The avatar and the flash app entry keep
        // their own handlers.
        rightImageView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
    }

    @Override
    public void configRightAvatarClickCallback(RightAvatarClickCallback callback) {
        // When set, onUserAvatarClicked sends avatar clicks here instead of to the flash app
        // listener.
        rightAvatarClickCallback = callback;
    }

    @Override
    public TextView getLeftTextView() {
        return leftTextView;
    }

    @Override
    public ImageView getLeftImageView() {
        return leftImageView;
    }

    @Override
    public TextView getRightTextView() {
        return rightTextView;
    }

    @Override
    public ImageView getRightImageView() {
        return rightImageView;
    }

    @Override
    public TextView getCenterTextView() {
        return centerTextView;
    }

    @Override
    public ImageView getCenterImageView() {
        return centerImageView;
    }

    @Override
    public void resumeRightUserAvatar() {
        // Showing the avatar still gives way to live-call mode. The profile query that follows,
        // with its cache-first lookup, feeds TitleBarUserProfileFunction.
        setAvatarVisible(true);
        AccountManagerService.INSTANCE.queryBaseInfoFromCacheFirst(new TitleBarUserProfileFunction(this));
    }

    @Override
    public void hideRightUserAvatar() {
        setAvatarVisible(false);
    }

    @Override
    public void resumeCenterImageView() {
        centerImageView.setVisibility(VISIBLE);
    }

    @Override
    public void hideCenterImageView() {
        centerImageView.setVisibility(GONE);
    }

    @Override
    public View getTitleBarView() {
        return this;
    }

    // Main chat title bar

    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    public ViewGroup getRightViewGroup() {
        return rightViewGroup;
    }

    public void clearDynamicRightViews() {
        // Removes only what callers added to the dynamic group. The subtitle switch, the icons,
        // the avatar and the entry are untouched.
        rightViewGroup.removeAllViews();
    }

    public ImageView getLiveCallSubtitleView() {
        return liveCallSubtitleView;
    }

    public void setFlashAppClickListener(View.OnClickListener listener) {
        flashAppClickListener = listener;
    }

    public boolean getAppWallEntrySaveMarsPlayFinish() {
        return appWallEntrySaveMarsPlayFinish;
    }

    public void setAppWallEntrySaveMarsPlayFinish(boolean finish) {
        appWallEntrySaveMarsPlayFinish = finish;
    }

    /** null clears the bar's background (transparent), a colour fills it. */
    public void setBackgroundColor(Integer color) {
        if (color == null) {
            // Only an Integer argument or null reaches this overload. A Java call with a primitive
            // int selects the inherited setBackgroundColor(int) instead.
            setBackground(null);
        } else {
            super.setBackgroundColor(color);
        }
    }

    /** Immersive: the bar itself reserves the status bar height above its content. */
    public void setImmersiveMode(boolean immersive, int statusBarHeight) {
        // The padding is replaced on all four sides, so any left, right or bottom padding becomes
        // 0.
        setPadding(0, immersive ? statusBarHeight : 0, 0, 0);
    }

    public void setLeftMenuImageTint(ColorStateList tint) {
        // This tint can later be replaced by setLiveCallSecondaryIcon, which sets a white tint or
        // none.
        leftImageView.setImageTintList(tint);
    }

    public void setLeftMenuVisible(boolean visible) {
        leftContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftRedDotVisible(boolean visible) {
        leftRedDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftRedDotColor(int color) {
        leftRedDot.setBackground(oval(color));
    }

    public void lensOpenChangeTabName(String tabName) {
        centerTextView.setText(tabName);
        boolean hasName = !TextUtils.isEmpty(tabName);
        // A tab name and the centre image exclude each other: a non-empty name shows the text and
        // hides the image, and an empty or null name does the reverse.
        centerTextView.setVisibility(hasName ? VISIBLE : GONE);
        centerImageView.setVisibility(hasName ? GONE : VISIBLE);
    }

    /** With the lens open the title sits on the camera image, so it turns white. */
    public void lensOpenChangeTitleColor(boolean open) {
        centerTextView.setTextColor(open ? Color.WHITE : ColorToken.COLOR_TEXT_PRIMARY.getColor());
    }

    // Live call

    public void initLiveCallSubtitleIcon(boolean isSubtitleOn) {
        // The view is made visible before the icon is chosen. Initialisation passes false as the
        // click flag.
        liveCallSubtitleView.setVisibility(VISIBLE);
        switchLiveCallSubtitleOnOff(isSubtitleOn, false);
    }

    public void switchLiveCallSubtitleOnOff(boolean isSubtitleOn, boolean changeSubtitleOnFromClick) {
        logger.info("switchLiveCallSubtitleOnOff on:" + isSubtitleOn + " fromClick:" + changeSubtitleOnFromClick);
        // The click flag only reaches the log; the icon depends on isSubtitleOn alone.
        liveCallSubtitleView.setImageResource(isSubtitleOn ? R.drawable.livecall_subtitle_on : R.drawable.livecall_subtitle_off);
    }

    public void clearLiveCallSubtitleStatus() {
        liveCallSubtitleView.setVisibility(GONE);
    }

    /** In live-call mode the avatar and the flash app entry give way to the call's own controls. */
    public void setLiveCallTitleMode(boolean enabled) {
        liveCallTitleMode = enabled;
        // Leaving live-call mode restores the avatar only if avatarVisible is still true. The
        // entry icon is not brought back here; addFlashAppEntryIcon or
        // refreshFlashAppEntryIconIfNeeded has to do that.
        avatarView.setVisibility(!enabled && avatarVisible ? VISIBLE : GONE);
        if (enabled) {
            appWallEntryView.setVisibility(GONE);
        }
    }

    /** The live call's secondary page is dark: the left and subtitle icons turn white there. */
    public void setLiveCallSecondaryIcon(boolean secondary) {
        // A null tint clears any tint, including one set through setLeftMenuImageTint.
        ColorStateList tint = secondary ? ColorStateList.valueOf(Color.WHITE) : null;
        leftImageView.setImageTintList(tint);
        liveCallSubtitleView.setImageTintList(tint);
    }

    public void showLiveCallSceneEntry(LiveCallSceneItem sceneItem, boolean isFromHistory, View.OnClickListener listener) {
        logger.info("showLiveCallSceneEntry " + sceneItem.getGroupName() + " fromHistory:" + isFromHistory);
        // The scene's group name takes the place of the centre image. The listener replaces any
        // listener set through configCenterClickListener.
        centerImageView.setVisibility(GONE);
        centerTextView.setText(sceneItem.getGroupName());
        centerTextView.setVisibility(VISIBLE);
        centerContainer.setOnClickListener(listener);
    }

    public void clearLiveCallSceneEntry() {
        // Clearing leaves the centre with no listener at all, so an earlier
        // configCenterClickListener listener has to be set again by the caller.
        centerContainer.setOnClickListener(null);
        centerTextView.setText("");
        centerTextView.setVisibility(GONE);
        centerImageView.setVisibility(VISIBLE);
    }

    // Avatar

    public void setAvatarVisible(boolean visible) {
        avatarVisible = visible;
        // The avatar is visible only when it is requested and the bar is not in live-call mode.
        // Both setters use this same rule.
        avatarView.setVisibility(visible && !liveCallTitleMode ? VISIBLE : GONE);
    }

    public void setDefaultAvatar() {
        avatarView.setImageResource(R.drawable.icon_user_default_avatar);
    }

    public void updateAvatar(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
    }

    public void refreshAvatar() {
        // The profile result reaches UserProfileHandler, unlike resumeRightUserAvatar, which uses
        // the cache-first query.
        AccountManagerService.INSTANCE.queryBaseInfo(new UserProfileHandler(this));
    }

    /** The right avatar follows the account's profile from now on. */
    public void configFlashAppAvatar() {
        // This view is passed as the first argument of the observation, so each later profile
        // update goes to UserProfileResultHandler. A runnable is then posted to run after the
        // current message.
        AccountManagerService.INSTANCE.observeStickBaseInfo(this, new UserProfileResultHandler(this));
        post(new TitleBarRunnable2(this));
    }

    private void loadAvatar(String url, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onReady) {
        // A profile with no avatar URL falls back to the placeholder, and no image request is
        // made.
        if (TextUtils.isEmpty(url)) {
            setDefaultAvatar();
            return;
        }
        // The image is cropped to a circle. onError receives failures, and onReady receives the
        // loaded result.
        new ImageRequestBuilder(getContext()).withUrl(url).withCircleCrop(true).onError(onError).into(onReady);
    }

    // Flash app entry

    public boolean existAppWallEntry() {
        // The entry counts as present while its icon is visible or an animation player is
        // attached, even if the icon itself is hidden.
        return appWallEntryView.getVisibility() == VISIBLE || marsPlayer != null;
    }

    public void addFlashAppEntryIcon() {
        // In live-call mode this is a no-op, so the icon stays hidden until it is called again
        // outside that mode.
        if (!liveCallTitleMode) {
            appWallEntryView.setVisibility(VISIBLE);
        }
    }

    public void hideAppWallEntryIcon() {
        appWallEntryView.setVisibility(GONE);
        // The player is detached from whatever ViewGroup holds it before the reference is dropped,
        // so existAppWallEntry stops counting it.
        if (marsPlayer != null && marsPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) marsPlayer.getParent()).removeView(marsPlayer);
        }
        marsPlayer = null;
    }

    /** On resume, an entry whose "saved" animation already finished is shown again. */
    public void refreshFlashAppEntryIconIfNeeded() {
        // A finished animation with no player left means the icon should be visible, so it is
        // restored, still subject to live-call mode.
        if (appWallEntrySaveMarsPlayFinish && marsPlayer == null) {
            addFlashAppEntryIcon();
        }
    }

    /** Plays the "saved to my flash apps" animation over the entry (after layout, so the position is known). */
    public void animateAppWallEntryIcon() {
        // Posting defers the work to onAnimateAppWallEntry, through TitleBarRunnable, until after
        // the current layout pass.
        post(new TitleBarRunnable(this));
    }

    // Bodies of the titlebar2 callbacks

    public static void onAnimateAppWallEntry(TitleBarView titleBar) {
        // Only one animation is allowed at a time: a second request while a player exists is
        // ignored.
        if (titleBar.marsPlayer != null) {
            return;
        }
        ViewParent parent = titleBar.getParent();
        // Walks up the parent chain to the nearest RelativeLayout ancestor, which hosts the
        // animation overlay.
        while (parent != null && !(parent instanceof RelativeLayout)) {
            parent = parent.getParent();
        }
        // With no RelativeLayout above the bar, the animation is skipped and treated as finished,
        // and the static icon is shown instead.
        if (parent == null) {
            titleBar.logger.warn("animateAppWallEntryIcon no host layout");
            titleBar.appWallEntrySaveMarsPlayFinish = true;
            titleBar.addFlashAppEntryIcon();
            return;
        }
        // The icon is hidden while the animation is prepared. The player, the host layout and the
        // animation path go to AppWallEntryInitCallback.
        titleBar.appWallEntryView.setVisibility(GONE);
        MarsNativeBuilder builder = MarsFactory.INSTANCE.createAppWallEntrySaveAnimate();
        MarsNativePlayer player = builder.build(titleBar.getContext());
        builder.initPlayer(new AppWallEntryInitCallback(titleBar, player, (RelativeLayout) parent,
                MarsFactory.INSTANCE.createAppWallEntrySaveAnimatePath()));
    }

    public static void onAddFlashAppEntryClick(TitleBarView titleBar, View view) {
        // A click with no listener set is dropped silently.
        if (titleBar.flashAppClickListener != null) {
            titleBar.flashAppClickListener.onClick(view);
        }
    }

    /** The avatar opens what the host set (lens), else the user's flash apps. */
    public static void onUserAvatarClicked(TitleBarView titleBar, View view) {
        // The host's callback wins. Without one, an avatar click behaves like a click on the flash
        // app entry.
        if (titleBar.rightAvatarClickCallback != null) {
            titleBar.rightAvatarClickCallback.onClick(view);
        } else {
            onAddFlashAppEntryClick(titleBar, view);
        }
    }

    public static void onUserAvatarClick(View view, TitleBarView titleBar) {
        onUserAvatarClicked(titleBar, view);
    }

    public static void onFlashAppAvatarClick(TitleBarView titleBar, View view) {
        onUserAvatarClicked(titleBar, view);
    }

    public static void onCollectGoSeeClick(TitleBarView titleBar, View view) {
        onAddFlashAppEntryClick(titleBar, view);
    }

    public static void onCollectGoSeeRemove(FrameLayout layout, View view, TitleBarView titleBar) {
        // Removes the given view from the given layout; the title bar is not touched.
        layout.removeView(view);
    }

    public static void onConfigUserAvatarReady(TitleBarView titleBar) {
        // Reapplies the avatar visibility rule using the current flags.
        titleBar.setAvatarVisible(titleBar.avatarVisible);
    }

    public static Object onConfigFlashAvatarProfile(TitleBarView titleBar, UserProfile profile) {
        // The profile is handled later on this view's queue. Unit is returned because the caller
        // expects a Kotlin function result.
        titleBar.post(new ProfileUpdateRunnable(titleBar, profile));
        return Unit.INSTANCE;
    }

    public static void onFlashAvatarProfile(TitleBarView titleBar, UserProfile profile) {
        // Failures go to ImageLoadFailureHandler together with the URL, and the loaded result goes
        // to DrawableResultHandler.
        titleBar.loadAvatar(profile.avatar, new ImageLoadFailureHandler(titleBar, profile.avatar), new DrawableResultHandler(titleBar));
    }

    public static Object onConfigAvatarProfile(TitleBarView titleBar, UserProfile profile) {
        titleBar.post(new ProfileTitleBarRunnable(titleBar, profile));
        return Unit.INSTANCE;
    }

    public static void onRefreshAvatarProfile(TitleBarView titleBar, UserProfile profile) {
        // Same load as onFlashAvatarProfile, but through a different pair of callbacks.
        titleBar.loadAvatar(profile.avatar, new TitleBarImageErrorFunction(titleBar, profile.avatar), new DrawableHandler(titleBar));
    }

    public static Object onProfileRefresh(TitleBarView titleBar, UserProfile profile) {
        titleBar.post(new UserProfileTitleBarRunnable(profile, titleBar));
        return Unit.INSTANCE;
    }

    public static void onAvatarLoadProfile(UserProfile profile, TitleBarView titleBar) {
        // A fresh ObjectRef is given to the error handler; onAvatarLoadError stores the reported
        // error in it.
        titleBar.loadAvatar(profile.avatar, new TitleBarImageErrorHandler(titleBar, new Ref.ObjectRef<>()),
                new TitleBarDrawableFunction(titleBar));
    }

    public static Object onConfigAvatarDrawable(TitleBarView titleBar, Drawable drawable) {
        // All three drawable callbacks end here and simply replace the avatar image.
        titleBar.avatarView.setImageDrawable(drawable);
        return Unit.INSTANCE;
    }

    public static Object onAvatarDrawableLoaded(TitleBarView titleBar, Drawable drawable) {
        return onConfigAvatarDrawable(titleBar, drawable);
    }

    public static Object onUpdateAvatarDrawable(TitleBarView titleBar, Drawable drawable) {
        return onConfigAvatarDrawable(titleBar, drawable);
    }

    public static Object onConfigAvatarError(TitleBarView titleBar, String url, ImageLoadException error) {
        // With a null error only the URL is logged; a null URL prints as "null". The placeholder
        // avatar is always restored.
        titleBar.logger.error("load avatar failed url:" + url
                + (error != null ? " code:" + error.getCode() + " msg:" + error.getMessage() : ""));
        titleBar.setDefaultAvatar();
        return Unit.INSTANCE;
    }

    public static Object onUpdateAvatarError(TitleBarView titleBar, String url, ImageLoadException error) {
        return onConfigAvatarError(titleBar, url, error);
    }

    public static void onAvatarLoadError(TitleBarView titleBar, Ref.ObjectRef<ImageLoadException> errorRef, ImageLoadException error) {
        // The error is recorded in the shared ref first, then handled as a failure with no URL.
        errorRef.element = error;
        onConfigAvatarError(titleBar, null, error);
    }
}
