/*
 * Runs the profile page as an immersive full-screen activity. It restores its launch parameters,
 * sets up a toolbar with the user's avatar, and hosts a nested recycler view whose adapter
 * receives those parameters along with the measured status and navigation bar heights. A bottom
 * action bar shows how many items are selected; the counts arrive through the
 * ProfileNestedHolder.DataHistoryItemSum callbacks, and a tap on the bar flips a selection flag
 * that is handed to a posted task. The string keys written in onSaveInstanceState are the ones
 * onCreate reads back. onResume and onDestroy act only on the view holder at adapter position 0,
 * refreshing its history or releasing its bus registrations and view models.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesBrandIconView;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask2;
import com.alipay.android.phone.lens.obfuscated.PageScrollListener;
import com.alipay.android.phone.lens.obfuscated.ProfileClickListener;
import com.alipay.android.phone.lens.obfuscated.ProfileGuideRunnable;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.app.Activity_onSaveInstanceState_androidosBundle_stub;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedLinearLayoutManager;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollRecyclerView;
import com.alipay.mobile.beehive.util.NavigationBarUtil;
import com.alipay.mobile.common.helper.UserInfoHelper;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/**
 * The public lifecycle and click overrides pass control to DexAOPEntry proxies. The actual bodies
 * live in the private __*_private methods, which are reached through the __*_stub methods of the
 * implemented stub interfaces.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class ProfileActivity2 extends Activity implements View.OnClickListener, ProfileNestedHolder.DataHistoryItemSum, Activity_onBackPressed__stub, Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onResume__stub, Activity_onSaveInstanceState_androidosBundle_stub, View$OnClickListener_onClick_androidviewView_stub {
    
    public static final int DEFAULT_VALUE = 0;
    public FrameLayout topLayout;
    public FrameLayout contentLayout;
    public EmeraldEyesBrandIconView brandIconView;
    public FrameLayout placeholderLayout;
    public AURoundImageView avatarView;
    public NestedScrollRecyclerView recyclerView;
    public ImageView actionIcon;
    public TextView actionText;
    /**
     * Selection flag flipped or forced on by a tap on the action bar, then passed by value to a
     * posted task.
     */
    public boolean selected = false;
    /**
     * Count recorded the last time every positive item was selected. It is not reset when the
     * selection later shrinks.
     */
    public int savedCount = 0;
    /**
     * Latest selected count reported through updateSelectionState.
     */
    public int currentCount = 0;
    /**
     * Both bar heights are set in onCreate before the adapter is built, because the adapter
     * constructor receives them.
     */
    public int statusBarHeight;
    public int navigationBarHeight;
    public String source;
    public String appEntryType;
    public String schemeLatestTabType;
    public String scanSourceId;
    public String emeraldEyesSceneResultEntity;
    public String emeraldEyesSceneResultImageUrl;
    public Bundle emeraldEyesTrackParamsBundle;
    public int activityHashCode;
    public RelativeLayout bottomBarLayout;

    public ProfileActivity2() {
    }

    private void __onBackPressed_stub_private() {
        super.onBackPressed();
        if ("leopard_page".equals(this.source)) {
            LogCatLog.d("ProfileActivity2", "source is leopard_page");
        }

    }

    /**
     * A tap toggles the flag only when the current count still equals the last fully-selected
     * count. For example, with savedCount 4 and currentCount 4, selected flips. With currentCount
     * 2, selected becomes true.
     */
    private void __onClick_stub_private(View v) {
        int id = v.getId();
        // This id is the one onCreate binds to the action LinearLayout and registers this listener
        // on.
        if (id == 698745002) {
            if (this.currentCount == this.savedCount) {
                this.selected = !this.selected;
            } else {
                this.selected = true;
            }

            // The value is copied so the posted task sees the state at click time, even if the
            // field changes before the task runs.
            boolean finalSelected = this.selected;
            if (this.recyclerView != null) {
                this.recyclerView.post(new DeferredUiTask2(this, finalSelected, 3));
            }
        } else if (id == 698745003) {
            if (this.recyclerView != null) {
                this.recyclerView.post(new ProfileGuideRunnable(this, 0));
            }
        }

    }

    /**
     * Order matters here. The fields must be restored before the adapter is built, and the bar
     * heights must be measured before the adapter constructor receives them.
     */
    private final void __onCreate_stub_private(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(698810437);
        int sceneId;
        // Saved state takes priority over the intent, so a recreated activity keeps its original
        // launch parameters. The keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.source = savedInstanceState.getString("source");
            this.appEntryType = savedInstanceState.getString("appEntryType");
            this.schemeLatestTabType = savedInstanceState.getString("schemeLatestTabType");
            this.scanSourceId = savedInstanceState.getString("scanSourceId");
            this.emeraldEyesSceneResultEntity = savedInstanceState.getString("emeraldEyesSceneResultEntity");
            this.emeraldEyesSceneResultImageUrl = savedInstanceState.getString("emeraldEyesSceneResultImageUrl");
            this.emeraldEyesTrackParamsBundle = savedInstanceState.getBundle("emeraldEyesTrackParamsBundle");
            sceneId = savedInstanceState.getInt("emeraldEyesActivityHashCode");
            this.activityHashCode = sceneId;
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                this.source = intent.getStringExtra("source");
                this.appEntryType = intent.getStringExtra("appEntryType");
                this.schemeLatestTabType = intent.getStringExtra("schemeLatestTabType");
                this.scanSourceId = intent.getStringExtra("scanSourceId");
                this.emeraldEyesSceneResultEntity = intent.getStringExtra("emeraldEyesSceneResultEntity");
                this.emeraldEyesSceneResultImageUrl = intent.getStringExtra("emeraldEyesSceneResultImageUrl");
                this.emeraldEyesTrackParamsBundle = intent.getBundleExtra("emeraldEyesTrackParamsBundle");
                // A missing extra gives activityHashCode 0, and that value then feeds the adapter
                // and the tracking token.
                sceneId = intent.getIntExtra("emeraldEyesActivityHashCode", 0);
                this.activityHashCode = sceneId;
            } else {
                // With no intent and no saved state, the string fields stay null and
                // activityHashCode stays 0. The rest of setup still runs with those values.
                LogCatLog.w("ProfileActivity2", "onCreate, intent is null");
            }
        }

        LogCatLog.i("ProfileActivity2", "onCreate, mSource=" + this.source + ", mScanSourceId=" + this.scanSourceId + ", mLatestTabType=" + this.schemeLatestTabType + ", savedInstanceState != null ? " + (savedInstanceState != null));
        this.topLayout = (FrameLayout)this.findViewById(698745188);
        this.contentLayout = (FrameLayout)this.findViewById(698745187);
        this.brandIconView = (EmeraldEyesBrandIconView)this.findViewById(698744872);
        this.placeholderLayout = (FrameLayout)this.findViewById(698744863);
        this.avatarView = (AURoundImageView)this.findViewById(698744862);
        ImageView ivArrow = (ImageView)this.findViewById(698744995);
        this.recyclerView = (NestedScrollRecyclerView)this.findViewById(698745137);
        this.findViewById(698745147).setBackgroundColor(this.getResources().getColor(698548410));
        ((TextView)this.findViewById(698744874)).setVisibility(View.VISIBLE);
        this.brandIconView.setVisibility(View.GONE);
        this.placeholderLayout.setVisibility(View.GONE);
        this.bottomBarLayout = (RelativeLayout)this.findViewById(698745001);
        LinearLayout actionLayout = (LinearLayout)this.findViewById(698745002);
        this.actionIcon = (ImageView)this.findViewById(698745000);
        this.actionText = (TextView)this.findViewById(698745003);
        // Listeners are attached only when both views exist, so a layout without either one leaves
        // the action bar inert.
        if (actionLayout != null && this.actionText != null) {
            actionLayout.setOnClickListener(this);
            this.actionText.setOnClickListener(this);
        }

        Window window = this.getWindow();
        if (window == null) {
            LogCatLog.w("ProfileActivity2", "setupImmersiveTheme, window is null");
        } else {
            int android = Build.VERSION.SDK_INT;
            // Display-cutout attributes are adjusted only on API 28 and above.
            if (android >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                TextLayoutUtils.allowDisplayCutout(attributes);
                window.setAttributes(attributes);
            }

            // The window is made to draw behind the system bars with a transparent status bar.
            // Content placement therefore depends on the top margin applied below.
            View decorView = window.getDecorView();
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            decorView.setSystemUiVisibility(1280);
            window.setStatusBarColor(0);
            window.addFlags(134217728);
            // Helper-supplied heights serve as the fallback. They are overwritten only when the
            // decor view already has root insets, because getRootWindowInsets returns null while
            // the view is not attached.
            this.statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            this.navigationBarHeight = (new NavigationBarUtil(this)).getNavigationBarHeight();
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                int insetBottom;
                // On API 30 and above, the heights come from the system-bars Insets. Older
                // releases use the deprecated system-window inset getters.
                if (android >= 30) {
                    Insets systemBarsInsets = WindowUtils.getInsetsForType(rootWindowInsets, WindowUtils.getSystemBarsType());
                    this.statusBarHeight = WindowInsetsUtils.getTopInset(systemBarsInsets);
                    insetBottom = WindowInsetsUtils.getBottomInset(systemBarsInsets);
                } else {
                    this.statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                    insetBottom = rootWindowInsets.getSystemWindowInsetBottom();
                }

                this.navigationBarHeight = insetBottom;
            }

            if (this.contentLayout != null) {
                // The cast requires contentLayout's parent to supply margin-capable layout params.
                // Otherwise this throws ClassCastException.
                ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams)this.contentLayout.getLayoutParams();
                // A top margin equal to the status bar height keeps the content from sitting under
                // the transparent status bar.
                contentLp.topMargin = this.statusBarHeight;
                this.contentLayout.setLayoutParams(contentLp);
            }
        }

        View back = this.findViewById(698744864);
        // Back and close share one listener class, told apart by the index argument. Close is
        // hidden right after its listener is set.
        back.setOnClickListener(new ProfileClickListener(this, back, 0));
        View close = this.findViewById(698745155);
        close.setOnClickListener(new ProfileClickListener(this, close, 1));
        close.setVisibility(View.GONE);
        if (this.avatarView != null) {
            // The corner radius is half the dimension resource. For example, a 96 px dimension
            // gives a round size of 48.
            this.avatarView.setRoundSize(this.getResources().getDimensionPixelSize(698614091) / 2);
            MicroApplicationContext appContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
            UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo(appContext);
            String avatarUrl = userInfo != null ? userInfo.getUserAvatar() : null;
            // A missing user record or an empty avatar URL falls back to the same drawable that
            // serves as the loading placeholder in the other branch.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageUtils.loadImage(avatarUrl, ContextCompat.getDrawable(this, 698679782), this.avatarView, null);
            } else {
                LogCatLog.w("ProfileActivity2", "setupToolbar, userInfo is invalid");
                this.avatarView.setImageResource(698679782);
            }
        }

        NestedScrollRecyclerView nestedRecyclerView = this.recyclerView;
        if (nestedRecyclerView != null) {
            // The layout manager is vertical and not reversed.
            nestedRecyclerView.setLayoutManager(new NestedLinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(new ProfileNestedAdapter(this.appEntryType, this.schemeLatestTabType, this.scanSourceId, this.statusBarHeight, this.navigationBarHeight, this.activityHashCode));
            this.recyclerView.addOnScrollListener(new PageScrollListener(this, 2));
            // The guide runnable is posted so that it runs after the recycler view has been laid
            // out, not during onCreate.
            this.recyclerView.post(new ProfileGuideRunnable(this, 1));
        } else {
            LogCatLog.w("ProfileActivity2", "setupNestedRecyclerView, mViewPager is null");
        }

        if (this.brandIconView != null) {
            EmeraldEyesBrandIconView iconView = this.brandIconView;
            LogCatLog.i("EmeraldEyesBrandIconView", "initLogo");
            // Lazily add the brand logo image once; it stays hidden until shown elsewhere
            if (iconView.brandIcon == null) {
                iconView.brandIcon = new AUImageView(iconView.getContext());
                iconView.brandIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-1, -1);
                iconView.addView(iconView.brandIcon, logoParams);
                // A missing image id leaves the icon view empty but still adds it and marks it
                // invisible.
                String imageId = ResourceManager.getInstance().getImageId("brand_icon_leopard");
                if (!TextUtils.isEmpty(imageId)) {
                    ImageUtils.loadImage(imageId, null, iconView.brandIcon, null);
                } else {
                    LogCatLog.w("EmeraldEyesBrandIconView", "initLogo, imageId is empty");
                }
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        // Page tracking is bound last, with a token derived from activityHashCode and the client's
        // current time in milliseconds.
        Torch.forPage(this).setBizCode("explore").setSpm("a4435.b118664").addExtParam("token", AutoTrackerUtils.getToken(this.activityHashCode)).addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis())).addManualSpm(true).bind();
    }

    /**
     * Cleanup reaches only the holder at position 0. If that holder is not bound, or is of another
     * type, nothing is unregistered or cleared.
     */
    private final void __onDestroy_stub_private() {
        super.onDestroy();
        LogCatLog.i("ProfileActivity2", "onDestroy");
        if (this.recyclerView != null) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof ProfileNestedHolder) {
                ProfileNestedHolder nestedHolder = (ProfileNestedHolder)holder;
                LogCatLog.d("ProfileNestedHolder", "onDestroy");
                // Both event names are unregistered so the bus keeps no reference to the holder
                // after the activity is gone.
                EmeraldBus.instance.unregister(nestedHolder, "EVENT_DESELECT_FAVORITE", "EVENT_ON_SELECT_FAVORITE_SUCCESS");
                FavoriteViewModel favoriteViewModel = nestedHolder.favoriteViewModel;
                if (favoriteViewModel != null) {
                    favoriteViewModel.clear();
                }

                HistoryViewModel historyViewModel = nestedHolder.historyViewModel;
                if (historyViewModel != null) {
                    historyViewModel.onCleared();
                }

            }
        }
    }

    /**
     * The history is fetched again on every resume, but only once the position-0 holder exists. On
     * the first resume it may not be bound yet, in which case no fetch is made here.
     */
    private final void __onResume_stub_private() {
        super.onResume();
        if (this.recyclerView != null) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof ProfileNestedHolder) {
                ProfileNestedHolder nestedHolder = (ProfileNestedHolder)holder;
                LogCatLog.d("ProfileNestedHolder", "onResume");
                HistoryViewModel historyViewModel = nestedHolder.historyViewModel;
                if (historyViewModel != null) {
                    LogCatLog.i("HistoryViewModel", "fetchAll");
                    // The fetch is handed to HistoryViewModel.submit rather than run inline.
                    HistoryViewModel.submit(new CardPostRunnable(19, historyViewModel));
                }

            }
        }
    }

    /**
     * Each key written here is read back in onCreate when the activity is recreated, so any rename
     * has to be made in both places.
     */
    private void __onSaveInstanceState_stub_private(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogCatLog.i("ProfileActivity2", "onSaveInstanceState, mScanSourceId=" + this.scanSourceId);
        outState.putString("source", this.source);
        outState.putString("appEntryType", this.appEntryType);
        outState.putString("schemeLatestTabType", this.schemeLatestTabType);
        outState.putString("scanSourceId", this.scanSourceId);
        outState.putString("emeraldEyesSceneResultEntity", this.emeraldEyesSceneResultEntity);
        outState.putString("emeraldEyesSceneResultImageUrl", this.emeraldEyesSceneResultImageUrl);
        outState.putBundle("emeraldEyesTrackParamsBundle", this.emeraldEyesTrackParamsBundle);
        outState.putInt("emeraldEyesActivityHashCode", this.activityHashCode);
    }

    /**
     * Builds a label of the form "<label>（n）" using full-width parentheses. With a count of 3 the
     * text turns white (-1 as ARGB) and the view is enabled. With 0 the view is disabled and
     * tinted with a color resource. The icon switches to the all-selected state only when the
     * count is non-zero and equals mUserDataPositiveSum.
     */
    @Override
    public final void updateSelectionState(int mUserDataPositiveSum, int selectedSum) {
        this.currentCount = selectedSum;
        StringBuilder builder = new StringBuilder();
        builder.append(this.getResources().getString(698875986));
        builder.append("（");
        builder.append(selectedSum);
        builder.append("）");
        boolean clickable;
        if (this.actionText != null) {
            if (selectedSum == 0) {
                this.actionText.setTextColor(this.getResources().getColor(698548328));
                this.actionText.setText(builder);
                clickable = false;
                this.actionText.setClickable(clickable);
                this.actionText.setEnabled(clickable);
            } else {
                this.actionText.setTextColor(-1);
                this.actionText.setText(builder);
                clickable = true;
                this.actionText.setClickable(clickable);
                this.actionText.setEnabled(clickable);
            }
        }

        // For example, 4 selected out of 4 sets savedCount to 4, so the next action tap flips
        // selected. Zero selected out of zero positive items never counts as all-selected.
        if (selectedSum != 0 && selectedSum == mUserDataPositiveSum) {
            if (this.actionIcon != null) {
                this.actionIcon.setImageResource(698679803);
            }

            this.savedCount = mUserDataPositiveSum;
        } else if (this.actionIcon != null) {
            this.actionIcon.setImageResource(698679804);
        }

    }

    /**
     * A hidden bar uses GONE, so it takes up no layout space. Nothing happens if the layout has no
     * bottom bar.
     */
    @Override
    public final void setBottomBarVisible(boolean visible) {
        if (this.bottomBarLayout != null) {
            this.bottomBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each __*_stub method forwards straight to its private body.
     */
    @Override
    public final void __onBackPressed_stub() {
        this.__onBackPressed_stub_private();
    }

    @Override
    public void __onClick_stub(View v) {
        this.__onClick_stub_private(v);
    }

    @Override
    public final void __onCreate_stub(Bundle savedInstanceState) {
        this.__onCreate_stub_private(savedInstanceState);
    }

    @Override
    public final void __onDestroy_stub() {
        this.__onDestroy_stub_private();
    }

    @Override
    public final void __onResume_stub() {
        this.__onResume_stub_private();
    }

    @Override
    public final void __onSaveInstanceState_stub(Bundle savedInstanceState) {
        this.__onSaveInstanceState_stub_private(savedInstanceState);
    }

    /**
     * Each lifecycle and click override passes its class, instance and arguments to the matching
     * DexAOPEntry proxy instead of running the body directly.
     */
    @Override
    public final void onBackPressed() {
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(ProfileActivity2.class, this);
    }

    @Override
    public void onClick(View view) {
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProfileActivity2.class, this, view);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        DexAOPEntry.android_app_Activity_onCreate_proxy(ProfileActivity2.class, this, bundle);
    }

    @Override
    public final void onDestroy() {
        DexAOPEntry.android_app_Activity_onDestroy_proxy(ProfileActivity2.class, this);
    }

    @Override
    public final void onResume() {
        DexAOPEntry.android_app_Activity_onResume_proxy(ProfileActivity2.class, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        DexAOPEntry.android_app_Activity_onSaveInstanceState_proxy(ProfileActivity2.class, this, bundle);
    }
}
