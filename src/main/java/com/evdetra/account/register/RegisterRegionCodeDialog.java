/*
 * Bottom-sheet dialog for choosing a country or region code, with a search box, a grouped list and
 * a side letter blade. show builds everything in a fixed order. initView inflates the layout,
 * loads region data through initData and wires the listeners; initWindow applies the window flags
 * and content view; initKeyBoardListener starts tracking keyboard height; then the entrance
 * animation plays. The full data stays in regionInfoList, letterMap and letterStrList, while the
 * adapter and blade display the filter copies that updateView rebuilds on each search. Dismissal
 * plays an exit animation whose listener performs the real Dialog dismissal and clears the shared
 * static callback.
 */
package com.evdetra.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.log.LogAgent;
import com.ali.user.mobile.utils.CommonUtil;
import com.ali.user.mobile.utils.ResUtils;
import com.ali.user.mobile.utils.StringUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface_dismiss_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.register.widget.BladeBubbleView;
import com.evdetra.account.register.widget.BladeView;
import com.evdetra.account.util.ALUTargetSdk35CompatUtils;
import com.evdetra.account.util.KeyBoardUtil;
import com.evdetra.account.util.LoginColorTokenUtil;
import com.evdetra.account.util.language.ALULanguageManager;
import com.evdetra.account.view.ShapeRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog extends Dialog implements DialogInterface_dismiss_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RegisterRegionCodeDialog";
    /**
     * Package passed to Resources.getIdentifier when looking up the entrance and exit animations.
     */
    private String packetName = "com.ali.user.mobile.security.ui";
    /**
     * Resources of a separate bundle, assigned at the start of initView. initData and both
     * animation lookups read this field, so it stays null until initView runs.
     */
    private Resources resources;
    private Context context;
    private RelativeLayout rootContainer;
    private TextView titleText;
    private ShapeRelativeLayout searchContainer;
    /**
     * Package-visible so the listener classes can reach it. The field is non-focusable except
     * between showKeyBoard and the next clearEditFocus.
     */
    EditText searchEdit;
    ImageView searchCancel;

    private LinearLayout promptContainer;

    private ListView regionListView;
    private List<RegionInfo> regionInfoList;
    /**
     * The adapter is built on this list. updateView clears and refills this same instance, so
     * replacing it would leave the adapter showing a stale list.
     */
    List<RegionInfo> filterRegionInfoList;
    private RegionCodeAdapter regionCodeAdapter;

    // index letter -> position of its first region in the list
    private Map<String, Integer> letterMap;
    /**
     * Filtered counterpart of letterMap, with positions counted within filterRegionInfoList.
     */
    private Map<String, Integer> filterLetterMap;
    // index letters shown in the side blade
    private List<String> letterStrList;
    /**
     * Letters the blade shows for the current filter.
     */
    private List<String> filterLetterStrList;
    /**
     * Marker letter for the popular group; clicking it in the blade jumps to the first row.
     */
    public static final String POPULAR = "\u2605";

    private BladeView letterBladeView;
    private AlphaAnimation bubbleFadeOutAnimation;
    /**
     * Letter that last triggered a vibration during a blade drag. It is reset on touch-up, so the
     * next drag vibrates on its first letter.
     */
    private String mLastHighText;
    private View backView;

    /*Dialog window*/
    private Window window;

    /*DialogView*/
    private View rootView;
    /**
     * Letter currently highlighted in the blade. onRegionCodeScroll compares against it so the
     * blade updates only when the top row's letter changes.
     */
    private String curCharacter = POPULAR;
    /**
     * Scratch value for grouping inside the filter methods; each filter run starts and ends with
     * it empty.
     */
    private String curFilterCharacter = "";
    /**
     * Static, so it is shared by all instances; it is set before show and cleared when the exit
     * animation ends.
     */
    static RegionCodeCallback regionCodeCallback;
    /**
     * True while list scrolling should drive the blade highlight. It turns false after a blade
     * click and back to true on the next finger drag over the list.
     */
    boolean curScrollIsSlide = true;

    /**
     * The dialog's own view of whether the keyboard is open; showKeyBoard, closeKeyBoard and the
     * height listener keep it current.
     */
    boolean isKeyBoardShowing = false;
    /**
     * True while the exit animation runs, which blocks a second exit.
     */
    boolean isDismiss;
    KeyBoardHeightListenerView keyBoardHeightListenerView;

    BladeBubbleView letterBubbleView;

    /**
     * Boxed Boolean; initView replaces it with RegionChoiceHelper's setting.
     */
    Boolean isShowBladeBubbleConfig = true;


    public RegisterRegionCodeDialog(Context context) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "22", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        // A transparent window background lets the rounded corners of the background that
        // initWindow sets on rootView show through.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void dismissDialog() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
                return;
            }
            // With the keyboard open, the input method is closed first and dismissal is deferred;
            // otherwise dismiss runs at once.
            if (isKeyBoardShowing) {
                KeyBoardUtil.closeInputMethod(searchEdit);
                // give the keyboard time to close before dismissing
                RegisterRegionCodeDialog$13 dismissTask = new RegisterRegionCodeDialog$13(this);
                // Registers the new Runnable with DexAOPEntry before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissTask);
                // Posting on searchEdit runs the task on the UI thread once the delay has passed.
                searchEdit.postDelayed(dismissTask, 200L);
            } else {
                this.dismiss();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void initData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "32", void.class).isSupported) {
            return;
        }
        // Region data comes from the shared RegionChoice view model. Without one, the caller gets
        // onFail with code -1 and a localized network-error text, and the lists stay as they were
        // (null on first use). That makes initView stop before wiring any listeners.
        RegionViewModel viewModel = RegionChoice.getInstance().getViewModel();
        if (viewModel == null) {
            if (regionCodeCallback != null) {
                regionCodeCallback.onFail(-1, ALULanguageManager.getInstance().localizedStringForKey("aliuser_alipay_network_error_new_tip", resources.getString(R.string.alipay_network_error_new_tip)));
            }
            return;
        }
        // Each collection is filled twice into new containers: the plain ones keep the full data,
        // and the filter ones start identical, ready for updateView to rebuild.
        regionInfoList = new ArrayList<>();
        filterRegionInfoList = new ArrayList<>();
        letterMap = new HashMap<>();
        filterLetterMap = new HashMap<>();
        letterStrList = new ArrayList<>();
        filterLetterStrList = new ArrayList<>();

        regionInfoList.addAll(viewModel.getRegionInfos());
        filterRegionInfoList.addAll(viewModel.getRegionInfos());
        letterMap.putAll(viewModel.getLetterMap());
        filterLetterMap.putAll(viewModel.getLetterMap());
        letterStrList.addAll(viewModel.getLetterList());
        filterLetterStrList.addAll(viewModel.getLetterList());
    }

    private void initView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "34", void.class).isSupported) {
            return;
        }
        // This must run first, because initData and the animation lookups in show and
        // dismissWithAnimation all use these resources.
        resources = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("android-phone-securitycommon-aliuser");
        // Inflated without a parent; initWindow later sets it as the content view.
        rootView = LayoutInflater.from(context).inflate(resources.getLayout(R.layout.dialog_region_code),null);
        backView = rootView.findViewById(R.id.region_code_back);
        backView.setOnClickListener(new RegisterRegionCodeDialog$2(this));
        LogAgent.uepView(rootView, "registerLogin", "a311.b65121.c325302", null);

        rootContainer = rootView.findViewById(R.id.root_container);
        rootContainer.setBackgroundColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_CARD));

        titleText = rootView.findViewById(R.id.region_code_title);
        titleText.setText(ALULanguageManager.getInstance().localizedStringForKey("aliuser_login_reg_union_choose_country_or_region", R.string.login_reg_union_choose_country_or_region));
        titleText.setTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));

        searchContainer = rootView.findViewById(R.id.search_container);
        // The login state found through AuthService picks the colours of the search box and the
        // clear button below.
        boolean isLogin = ((AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName())).isLogin();
        int lightColor = Color.parseColor("#F8F8F8");
        int darkColor = Color.parseColor("#141414");
        // When logged in, both colours are handed to AUTokenManager to choose between; when logged
        // out, the dark colour is used.
        int solidColor = isLogin ? AUTokenManager.getColor(context, lightColor, darkColor) : darkColor;
        LoggerFactory.getTraceLogger().info(TAG, "initView isLogin: " + isLogin);
        searchContainer.setSolidColor(solidColor);
        searchContainer.setRoundCorner(CommonUtil.dp2Px(18.0f));

        searchEdit = rootView.findViewById(R.id.region_code_search);
        searchEdit.setHint(ALULanguageManager.getInstance().localizedStringForKey("aliuser_login_reg_union_search_region_code", R.string.login_reg_union_search_region_code));
        searchEdit.setTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        searchEdit.setHintTextColor(LoginColorTokenUtil.getToken(context, ColorToken.COLOR_TEXT_ASSIST));

        ALUTargetSdk35CompatUtils.editTextMatchTarget35(searchEdit);
        LogAgent.uepView(searchContainer, "registerLogin", "a311.b65121.c325304", null);
        searchCancel = rootView.findViewById(R.id.region_code_search_cancel);
        // The deep clear-button background is used when logged out or in dark mode, the light one
        // otherwise.
        if (!isLogin || AUTokenManager.isDarkMode(getContext())) {
            searchCancel.setBackgroundResource(ResUtils.getResId(getContext(), "drawable", "login_clear_bg_deep"));
        } else {
            searchCancel.setBackgroundResource(ResUtils.getResId(getContext(), "drawable", "login_clear_bg_light"));
        }
        LogAgent.uepView(backView, "registerLogin", "a311.b65121.c325304.d356491", null);

        regionListView = rootView.findViewById(R.id.region_code_list);

        promptContainer = rootView.findViewById(R.id.prompt_container);
        TextView emptyText = rootView.findViewById(R.id.region_code_empty_text);
        emptyText.setText(ALULanguageManager.getInstance().localizedStringForKey("aliuser_login_reg_union_choose_prompt", R.string.login_reg_union_choose_prompt));

        letterBladeView = rootView.findViewById(R.id.contacts_letters_list);
        letterBubbleView = rootView.findViewById(R.id.blade_bubble_view);

        // Fades the letter bubble from fully opaque to transparent over 300 ms; its listener hides
        // the bubble at the end.
        bubbleFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        bubbleFadeOutAnimation.setAnimationListener(new RegisterRegionCodeDialog$3(this));
        bubbleFadeOutAnimation.setDuration(300);


        // initData needs resources, set at the top of this method, for its error text.
        initData();
        // Without region data the dialog still shows, but the search box, list and blade get no
        // listeners and the list gets no adapter.
        if (regionInfoList == null
                || letterMap == null
                || letterStrList == null
                || letterStrList.isEmpty()) {
            return;
        }
        searchEdit.setSingleLine();
        searchEdit.addTextChangedListener(new RegisterRegionCodeDialog$4(this));
        searchEdit.setOnClickListener(new RegisterRegionCodeDialog$5(this));

        // The field starts non-focusable, so the keyboard stays closed until the user taps it.
        clearEditFocus();

        searchEdit.setOnEditorActionListener(new RegisterRegionCodeDialog$6(this));
        LogAgent.uepView(searchEdit, "registerLogin", "a311.b65121.c325304.d356490", null);

        searchCancel.setOnClickListener(new RegisterRegionCodeDialog$7(this));

        // The adapter shares filterRegionInfoList, so after a search updateView only needs
        // notifyDataSetChanged.
        regionCodeAdapter = new RegionCodeAdapter(context, filterRegionInfoList);
        regionListView.setAdapter(regionCodeAdapter);
        regionCodeAdapter.setOnItemClickListener(new RegisterRegionCodeDialog$8(this));
        regionListView.setOnScrollListener(new RegisterRegionCodeDialog$9(this));
        regionListView.setOnTouchListener(new RegisterRegionCodeDialog$10(this));

        // Read before the blade listener is attached, because that listener checks it on every
        // touch.
        isShowBladeBubbleConfig = RegionChoiceHelper.getInstance().isShowBladeBubbleConfig();
        letterBladeView.setOnItemClickListener(new RegisterRegionCodeDialog$11(this));
        // The blade starts with the full letter list.
        letterBladeView.notifyLetterListChanged(letterStrList);
    }

    private void initWindow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", void.class).isSupported) {
            return;
        }
        window = getWindow();
        // requestFeature has to precede the setContentView call below, or the framework throws.
        if (!window.hasFeature(Window.FEATURE_NO_TITLE)) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window does not resize for the keyboard and starts with it hidden; keyboard changes
        // are tracked through the height listener instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Rounded background with two 16 dp corner radii and two zero radii.
        GradientDrawable gradientDrawable = DrawableUtils.getRadiusDrawable(getContext(),
                LoginColorTokenUtil.getRegionCodeDialogBgColor(getContext()),
                CommonUtil.dp2Px(getContext(), 16f),
                CommonUtil.dp2Px(getContext(), 16f),
                0f,
                0f);
        rootView.setBackground(gradientDrawable);
        this.setContentView(rootView);
        // Full width, content height, anchored to the bottom of the screen.
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(windowLayoutParams);
    }

    /**
     * Static setter: the callback applies to whichever dialog is shown next and is cleared when
     * the exit animation ends, so it has to be set before each show.
     */
    public static void setRegionCodeCallback(RegionCodeCallback regionCodeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(regionCodeCallback, null, redirect, "42", RegionCodeCallback.class,
                void.class).isSupported) {
            return;
        }
        RegisterRegionCodeDialog.regionCodeCallback = regionCodeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(savedInstanceState, this, redirect, "36", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Setup happens here rather than in onCreate, so every show call inflates a fresh view tree
     * and a new keyboard listener.
     */
    @Override
    public void show() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "43", void.class).isSupported) {
                return;
            }
            try {
                // The order matters: initWindow installs rootView as the content view, so initView
                // must run first, and initKeyBoardListener casts context to Activity.
                initView();
                initWindow();
                initKeyBoardListener();

                super.show();

                // The entrance animation plays only if the dialog actually became visible.
                if(this.isShowing()){
                    Animation animation = AnimationUtils.loadAnimation(this.getContext(),
                            resources.getIdentifier("anim_dialog_in","anim", packetName));
                    rootView.startAnimation(animation);
                }
                // RegionChoiceHelper's showing flag is cleared again by the exit animation's
                // listener.
                RegionChoiceHelper.getInstance().setIsRegionCodeDialogShowing(true);
            }catch(Exception e){
                // Any Exception during setup, such as a context that is not an Activity in
                // initKeyBoardListener, becomes a short toast with a localized error text instead
                // of a crash.
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(context, ALULanguageManager.getInstance().localizedStringForKey("aliuser_RegisterRegionCodeDialog_error", "\u5524\u8d77\u5730\u533a\u7801\u5f39\u7a97\u5931\u8d25"), Toast.LENGTH_SHORT));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Overridden so that every dismiss request plays the exit animation; the real Dialog dismissal
     * happens only through superDismiss.
     */
    @Override
    public void dismiss() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
                return;
            }
            // subclasses skip the AOP dismiss hook and go straight to the animated dismiss
            if(this.getClass() != RegisterRegionCodeDialog.class){
                this.dismissWithAnimation();
            }else{
                DexAOPEntry.android_content_DialogInterface_dismiss_proxy(RegisterRegionCodeDialog.class, this);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __dismiss_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        // Stub entry for the dismiss hook; it leads to the animated exit.
        dismissWithAnimation();
    }

    private void dismissWithAnimation(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        // The exit animation's start callback raises isDismiss, so calls made while that animation
        // runs are ignored.
        if(isDismiss){
            return;
        }
        // Closes the keyboard first so it does not stay open after the dialog leaves.
        this.closeKeyBoard();

        Animation animation = AnimationUtils.loadAnimation(this.getContext(),
                resources.getIdentifier("anim_dialog_out","anim", packetName));
        // The listener finishes the dismissal when the animation ends; the dialog stays on screen
        // until then.
        animation.setAnimationListener(new RegisterRegionCodeDialog$1(this));
        rootView.startAnimation(animation);

    }

    /**
     * Dismisses the dialog without the exit animation.
     */
    public static void superDismiss(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, null, redirect, "25", RegisterRegionCodeDialog.class,
                void.class).isSupported) {
            return;
        }
        // Reaches Dialog.dismiss through callSuperDismiss, which bypasses this class's animated
        // dismiss override.
        dialog.callSuperDismiss();
    }

    private void callSuperDismiss() {
        super.dismiss();
    }

    final void clearEditFocus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "26", void.class).isSupported) {
            return;
        }
        // Besides dropping focus, making the field non-focusable stops a tap from refocusing it by
        // itself; requestEditFocus undoes this.
        searchEdit.clearFocus();
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
    }

    private void requestEditFocus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
            return;
        }
        searchEdit.requestFocus();
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
    }

    public final void initKeyBoardListener() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "33", void.class).isSupported) {
            return;
        }
        // Requires context to be an Activity. The height listener reports to
        // RegisterRegionCodeDialog$12, and the view is detached when the exit animation ends.
        keyBoardHeightListenerView = new KeyBoardHeightListenerView((Activity) context).init()
                .setHeightListener(new RegisterRegionCodeDialog$12(this));
    }

    final void updateView(String keyword) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(keyword, this, redirect, "45", String.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "updateView");
        // All three filter collections are emptied in place, because the adapter keeps a reference
        // to filterRegionInfoList.
        filterRegionInfoList.clear();
        filterLetterMap.clear();
        filterLetterStrList.clear();


        if (!keyword.isEmpty()) {
            // An all-digit keyword, as judged by StringUtil.isDigit, matches against region
            // numbers, and anything else matches against names. For example, "44" goes to
            // filterNumData and "uni" goes to filterStrData.
            if (StringUtil.isDigit(keyword)) {
                filterNumData(keyword);
            } else {
                filterStrData(keyword);
            }
            searchCancel.setVisibility(View.VISIBLE);
        } else {
            // An empty keyword restores the full data.
            filterRegionInfoList.addAll(regionInfoList);
            filterLetterMap.putAll(letterMap);
            filterLetterStrList.addAll(letterStrList);
            searchCancel.setVisibility(View.INVISIBLE);
        }

        // the "nothing found" prompt stands in for an empty result
        promptContainer.setVisibility(filterRegionInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        regionCodeAdapter.notifyDataSetChanged();
        letterBladeView.notifyLetterListChanged(filterLetterStrList);
    }


    final void showKeyBoard() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "44", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "showKeyBoard");
        // The isKeyBoardShowing guard stops repeated taps from reopening the input method.
        if (!isKeyBoardShowing) {
            requestEditFocus();
            // The clear button appears only when there is text to clear.
            if (searchEdit.getText().toString().length() > 0) {
                searchCancel.setVisibility(View.VISIBLE);
            }
            // Casts context to Activity, as initKeyBoardListener does.
            KeyBoardUtil.openInputMethod((Activity) context, searchEdit);
            // Set at once, without waiting for the height listener, which may confirm it later.
            isKeyBoardShowing = true;
        }
    }


    final void closeKeyBoard() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "closeKeyBoard");
        // Acts only while the dialog believes the keyboard is open, so it costs little when called
        // on every drag event.
        if (isKeyBoardShowing) {
            clearEditFocus();
            if (searchCancel.getVisibility() == View.VISIBLE) {
                searchCancel.setVisibility(View.INVISIBLE);
            }
            KeyBoardUtil.closeInputMethod(searchEdit);
            isKeyBoardShowing = false;
        }
    }






    /**
     * Builds the filtered list from regions whose names contain the keyword, ignoring case, and
     * recomputes the group markers. It expects regionInfoList to be grouped by mCharacter. A new
     * group starts whenever a match's letter differs from the previous match's letter. That
     * records the group's position in filterLetterMap and its letter in filterLetterStrList, and
     * closes the previous group by setting isEnd on its last entry. Example: matches with letters
     * A, A, B give A→0 and B→2, letters [A, B], isStart on items 0 and 2 and isEnd on items 1 and
     * 2. A letter that reappears after another gets a second blade entry, and its map position
     * moves to the later run.
     */
    public final void filterStrData(String keyword) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(keyword, this, redirect, "31", String.class, void.class).isSupported) {
            return;
        }
        int filterIndex = 0;
        for (RegionInfo regionInfo : regionInfoList) {
            String regionName = regionInfo.mRegionName.toLowerCase();
            if (regionName.contains(keyword.toLowerCase())) {
                // Copied so that setting isStart and isEnd on the filtered entry leaves the
                // full-list entry unchanged.
                RegionInfo copyRegionInfo = RegionInfo.copy(regionInfo);

                if (!copyRegionInfo.mCharacter.equals(curFilterCharacter)) {
                    copyRegionInfo.isStart = true;
                    copyRegionInfo.isEnd = false;
                    copyRegionInfo.isDisplayLetter = true;
                    curFilterCharacter = copyRegionInfo.mCharacter;
                    filterLetterMap.put(curFilterCharacter, filterIndex);
                    filterLetterStrList.add(copyRegionInfo.mCharacter);
                    if (!filterRegionInfoList.isEmpty()) {
                        filterRegionInfoList.get(filterRegionInfoList.size() - 1).isEnd = true;
                    }
                } else {
                    copyRegionInfo.isStart = false;
                    copyRegionInfo.isEnd = false;
                }
                this.filterRegionInfoList.add(copyRegionInfo);
                filterIndex++;
            }
        }
        // Closes the final group; skipped when nothing matched.
        if (!filterRegionInfoList.isEmpty()) {
            filterRegionInfoList.get(filterRegionInfoList.size() - 1).isEnd = true;
        }

        // Reset so the next search opens a new first group, even if its first letter equals this
        // run's last one.
        curFilterCharacter = "";

    }


    /**
     * Uses the same grouping as filterStrData, but matches the keyword as a substring of
     * mRegionNumber. So "1" matches any number containing a 1 anywhere, not only at the start.
     */
    public final void filterNumData(String keyword) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(keyword, this, redirect, "30", String.class, void.class).isSupported) {
            return;
        }
        int filterIndex = 0;

        for (RegionInfo regionInfo : regionInfoList) {
            if (regionInfo.mRegionNumber.contains(keyword)) {
                // Copied so that the group flags set below leave the full-list entry unchanged.
                RegionInfo copyRegionInfo = RegionInfo.copy(regionInfo);

                if (!copyRegionInfo.mCharacter.equals(curFilterCharacter)) {
                    copyRegionInfo.isStart = true;
                    copyRegionInfo.isEnd = false;
                    copyRegionInfo.isDisplayLetter = true;
                    curFilterCharacter = copyRegionInfo.mCharacter;
                    filterLetterMap.put(curFilterCharacter, filterIndex);
                    filterLetterStrList.add(copyRegionInfo.mCharacter);
                    if (!filterRegionInfoList.isEmpty()) {
                        filterRegionInfoList.get(filterRegionInfoList.size() - 1).isEnd = true;
                    }
                } else {
                    copyRegionInfo.isStart = false;
                    copyRegionInfo.isEnd = false;
                }
                this.filterRegionInfoList.add(copyRegionInfo);
                filterIndex++;
            }
        }
        if (!filterRegionInfoList.isEmpty()) {
            filterRegionInfoList.get(filterRegionInfoList.size() - 1).isEnd = true;
        }

        // Reset so the next search starts with no current group.
        curFilterCharacter = "";

    }

    public final void onLetterItemClick(String letter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(letter, this, redirect, "37", String.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "onLetterItemClick");
        if (letter != null) {
            // Pauses scroll-driven highlighting so the jump below does not reselect a different
            // blade letter; a finger drag on the list turns it back on.
            curScrollIsSlide = false;
            // Scrolling by zero stops any fling in progress, so the fling does not carry the list
            // away from the selected position.
            regionListView.smoothScrollBy(0, 0);
            if (letter.equals(POPULAR)) {
                curCharacter = POPULAR;
                regionListView.setSelection(0);

            } else {
                // A letter that StringUtil.isWord rejects jumps to the last row. When its first
                // character sorts below 'A', the loop below never runs, so that jump stands.
                if (!StringUtil.isWord(letter)) {
                    curCharacter = letter;
                    regionListView.setSelection(filterRegionInfoList.size() - 1);
                }

                // jump to the nearest letter at or before the clicked one that has entries
                for (char i = letter.charAt(0); i >= 'A'; i--) {
                    String beforeletter = String.valueOf(i);
                    if (filterLetterMap.containsKey(beforeletter)) {
                        // Example: clicking D when the filtered map holds only A→0 and B→4 checks
                        // D, then C, then finds B and selects row 4.
                        int position = filterLetterMap.get(beforeletter);
                        if (position != -1) {
                            curCharacter = beforeletter;
                            regionListView.setSelection(position);
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void onLetterItemTouchDown(String letter, float y) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[]{letter, Float.valueOf(y), String.class, float.class, void.class};
                if (PatchProxy.proxy(os, this, redirect, "38").isSupported) {
                    return;
                }
            }
            // Centres the bubble on the finger: the blade's top plus the touch offset minus half
            // the bubble's height. For example, 300 + 120 − 40 = 380 for an 80 px bubble.
            letterBubbleView.setY(letterBladeView.getY() + y - (letterBubbleView.getHeight() / 2.0f));
            letterBubbleView.refreshBubble(letter);
            // Vibrates for 50 ms only when the finger moves onto a new letter, not on every move
            // event over the same letter.
            if (!TextUtils.equals(letter, mLastHighText)) {
                mLastHighText = letter;
                Vibrator vib = (Vibrator) letterBubbleView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vib.hasVibrator()) {
                    DexAOPEntry.android_os_Vibrator_vibrate_proxy(vib, 50L);
                }
            }
            // Brings the bubble back after the fade-out listener has hidden it.
            if (letterBubbleView.getVisibility() == View.INVISIBLE) {
                letterBubbleView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void onLetterItemTouchUp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "39", void.class).isSupported) {
            return;
        }
        // The fade-out listener hides the bubble when this animation ends.
        letterBubbleView.startAnimation(bubbleFadeOutAnimation);
        // Cleared so the next drag vibrates on its first letter.
        mLastHighText = null;
    }

    public final void onRegionCodeScroll(int firstVisibleItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(firstVisibleItem), this, redirect, "40", int.class, void.class).isSupported) {
            return;
        }
        // The size check skips any firstVisibleItem at or beyond the end of the current filtered
        // list.
        if (curScrollIsSlide && (firstVisibleItem < filterRegionInfoList.size())) {
            String temp = filterRegionInfoList.get(firstVisibleItem).mCharacter;
            // The blade is updated only when the top row's letter differs from curCharacter, so
            // scrolling within one group makes no calls.
            if (!temp.equals(curCharacter)) {
                LoggerFactory.getTraceLogger().info(TAG, "onRegionCodeScroll setSelection");
                letterBladeView.setSelection(temp);
                curCharacter = temp;
            }
        }
    }

    /**
     * Lets show, dismiss and the other wrapped methods rethrow any Throwable unchanged, checked
     * ones included, through an unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Callback for the picker's outcome, held statically through setRegionCodeCallback. Within
     * this class only onFail is called, with code -1 when region data is missing.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
    public interface RegionCodeCallback {
        void preRPC();

        void postRPC();

        void onSelect(RegionInfo regionInfo);

        void onFail(int errorCode, String errorMsg);
    }
}
