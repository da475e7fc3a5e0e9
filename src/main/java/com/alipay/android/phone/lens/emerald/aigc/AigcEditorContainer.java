/*
 * Hosts the AIGC editor: a full-screen preview image, a sliding background panel, a tab bar and
 * two content layouts, one for VIDEO and one for IMAGE generation. The constructor only builds the
 * views. onShow adds them to this container, so layout-dependent calls such as
 * adjustTabLayoutHeight, which casts the tab bar's existing layout params, need onShow to have run
 * first. The aigcType field decides which content layout refreshInputLayout shows. Tab switches
 * and generate clicks are forwarded to the callback, cast to EmeraldEyesEditorContainer. State
 * updates go to a content layout chosen by the model's own type, and keyboard changes are passed
 * to all three child layouts.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.obfuscated.DiceDrawableHolder;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcEditorContainer extends BaseFunFactContainer implements AigcEditorContentLayout.Callback, AigcEditorTabLayout.Callback {
    /**
     * When set and PatchProxy reports a call as supported, each public method below skips its own
     * body, returning the proxied result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel behind the input areas; it sits 60% of the parent height down and slides to 0 while
     * the keyboard is up or generation is waiting.
     */
    public ImageView backgroundView;
    public AigcEditorTabLayout tabLayout;
    public AigcEditorContentLayout videoLayout;
    public AigcEditorContentLayout imageLayout;
    public ImageView imageView;
    public Callback callback;
    /**
     * Currently selected generation type; any value other than "IMAGE" is treated as video by
     * refreshInputLayout.
     */
    public String aigcType;

    /**
     * Builds and ids every child view but attaches none; the content layouts and tab bar get this
     * container as their callback.
     */
    public AigcEditorContainer(Context context, String defaultAigcType, IAigcStateModel aigcVideoStateModel, IAigcStateModel aigcImageStateModel, ArrayList models, Callback callback2) {
        super(context);
        LogCatLog.d("AigcEditorContainer", "Constructor, defaultAigcType=" + defaultAigcType);
        // Requests the dice drawables under the keys "animate" and "finish" from the shared holder
        // before any view is built.
        DiceDrawableManager diceDrawableManager = DiceDrawableHolder.diceDrawableManager;
        diceDrawableManager.retrieveDrawables("animate");
        diceDrawableManager.retrieveDrawables("finish");
        this.callback = callback2;
        this.backgroundView = new ImageView(context);
        this.backgroundView.setId(View.generateViewId());
        this.backgroundView.setBackgroundResource(R.drawable.aigc_editor_bg);
        this.videoLayout = new AigcEditorContentLayout(context, aigcVideoStateModel, this);
        this.videoLayout.setId(View.generateViewId());
        this.imageLayout = new AigcEditorContentLayout(context, aigcImageStateModel, this);
        this.imageLayout.setId(View.generateViewId());
        this.imageView = new ImageView(context);
        this.imageView.setId(View.generateViewId());
        // A null default falls back to "VIDEO", so the tab bar and aigcType always start with a
        // non-null type.
        if (defaultAigcType == null) {
            defaultAigcType = "VIDEO";
        }
        this.aigcType = defaultAigcType;
        this.tabLayout = new AigcEditorTabLayout(context, models, defaultAigcType, this);
        this.tabLayout.setId(View.generateViewId());
        // Tabs start enabled; onClickAigcActionView is what turns them off.
        setTabItemEnable(true);
    }

    /**
     * Applies a generation state update, first adjusting the tab bar and background, then
     * forwarding the model to the content layout matching the model's type, which may differ from
     * the selected aigcType.
     */
    public final void updateAigcVideoState(IAigcStateModel aigcStateModel) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(aigcStateModel, this, changeQuickRedirect, "2", IAigcStateModel.class, void.class).isSupported) {
            LogCatLog.d("AigcEditorContainer", "onUpdateAigcVideoState, aigcType=" + aigcStateModel.getAigcType() + ", state=" + aigcStateModel.getState());
            String state = aigcStateModel.getState();
            // On failure the tab bar reappears and is enabled again after onClickAigcActionView
            // disabled it.
            if (state.equals("failure")) {
                this.tabLayout.setVisibility(View.VISIBLE);
                setTabItemEnable(true);
            } else if (state.equals("waiting")) {
                this.backgroundView.setTranslationY(0.0f);
                this.tabLayout.setVisibility(View.GONE);
                setTabItemEnable(true);
            }
            // Types other than "IMAGE" and "VIDEO" reach neither content layout.
            String stateAigcType = aigcStateModel.getAigcType();
            if (stateAigcType.equals("IMAGE")) {
                this.imageLayout.onUpdateAigcVideoState(aigcStateModel);
            } else if (stateAigcType.equals("VIDEO")) {
                this.videoLayout.onUpdateAigcVideoState(aigcStateModel);
            }
        }
    }

    /**
     * Puts the editor back to its idle look: background lowered, both content layouts reset, tabs
     * visible and usable.
     */
    public final void resetViews() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            LogCatLog.d("AigcEditorContainer", "resetViews");
            // Translation is 60% of the parent height; for a parent 2000 px tall the panel is
            // pushed down 1200 px. parentBounds must already be set.
            this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
            this.videoLayout.resetViews();
            this.imageLayout.resetViews();
            this.tabLayout.setVisibility(View.VISIBLE);
            setTabItemEnable(true);
        }
    }

    /**
     * Shows the content layout for aigcType, hides the other, and sizes the tab bar to the shown
     * layout's input area.
     */
    public final void refreshInputLayout() {
        int inputLayoutHeight;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            if ("IMAGE".equals(this.aigcType)) {
                this.videoLayout.hide();
                this.imageLayout.show();
                inputLayoutHeight = this.imageLayout.getInputLayoutHeight();
            } else {
                this.videoLayout.show();
                this.imageLayout.hide();
                inputLayoutHeight = this.videoLayout.getInputLayoutHeight();
            }
            // A height of 0 or less leaves the tab bar height unchanged.
            if (inputLayoutHeight > 0) {
                adjustTabLayoutHeight(inputLayoutHeight);
            }
        }
    }

    /**
     * Sets the tab bar height to the input height plus the two margin dimensions; for example, an
     * input height of 300 px with margins of 54 and 10 px gives 364 px.
     */
    public final void adjustTabLayoutHeight(int inputLayoutHeight) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(inputLayoutHeight), this, changeQuickRedirect, "5", int.class, void.class).isSupported) {
            // The cast needs the params given in onShow; before the tab bar is added there are
            // none to cast.
            RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) this.tabLayout.getLayoutParams();
            tabLayoutParams.height = inputLayoutHeight + getResources().getDimensionPixelSize(R.dimen.aigc_editor_margin_54) + getResources().getDimensionPixelSize(R.dimen.aigc_editor_margin_10);
            this.tabLayout.setLayoutParams(tabLayoutParams);
        }
    }

    @Override
    public final void onAigcTypeChanged(String aigcType2, EmeraldEyesFilterItem emeraldEyesFilterItem) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{aigcType2, emeraldEyesFilterItem, String.class, EmeraldEyesFilterItem.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            LogCatLog.d("AigcEditorContainer", "onAigcTypeChanged, aigcType=" + aigcType2);
            this.aigcType = aigcType2;
            // The Callback is assumed to be an EmeraldEyesEditorContainer; the cast fails for any
            // other implementation.
            EmeraldEyesEditorContainer emeraldEyesEditorContainer = (EmeraldEyesEditorContainer) this.callback;
            LogCatLog.d("EmeraldEyesEditorContainer", "onAigcTypeChanged, aigcType=" + aigcType2);
            emeraldEyesEditorContainer.filterListView.setAigcSelectedFilterItem(emeraldEyesFilterItem);
            emeraldEyesEditorContainer.selectedFilterKey = emeraldEyesFilterItem.getUniqueId();
            emeraldEyesEditorContainer.viewModel.switchSelectedFilter(emeraldEyesFilterItem);
            refreshInputLayout();
        }
    }

    /**
     * Content layout callback for the generate action; returns whatever string the parent view
     * model's generateAigc yields for this type, prompt and behaviour item.
     */
    public final String onClickAigcActionView(String aigcType2, String prompt, EmeraldEyesFunFactItem userBehaviorBean) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aigcType2, prompt, userBehaviorBean, String.class, String.class, EmeraldEyesFunFactItem.class, String.class}, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Tabs stay disabled until a "failure" or "waiting" state update or resetViews enables
        // them again.
        setTabItemEnable(false);
        EmeraldEyesEditorContainer emeraldEyesEditorContainer = (EmeraldEyesEditorContainer) this.callback;
        LogCatLog.d("EmeraldEyesEditorContainer", "onClickAigcActionView, aigcType=" + aigcType2 + ", text=" + prompt);
        return emeraldEyesEditorContainer.viewModel.generateAigc(aigcType2, prompt, userBehaviorBean);
    }

    @Override
    public final void onShow() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "9", void.class).isSupported) {
            LogCatLog.d("AigcEditorContainer", "onAttachedToParent");
            // Bottom padding equal to the navigation bar height keeps the children above it.
            setPadding(0, 0, 0, TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext()));
            boolean isPhoto = this.searchInfo != null && TextUtils.equals(this.searchInfo.entryInfo, "PHOTO");
            // Photo entries are stretched to fill the view; other entries keep their aspect ratio
            // inside it.
            this.imageView.setScaleType(isPhoto ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
            addView(this.imageView, new RelativeLayout.LayoutParams(-1, -1));
            if (this.searchInfo != null) {
                // A non-empty chatSessionId makes BitmapUtils.loadImage supply the image from that
                // id; otherwise the bitmap held in searchInfo is shown.
                this.imageView.setImageBitmap(!TextUtils.isEmpty(this.searchInfo.chatSessionId) ? BitmapUtils.loadImage(this.searchInfo.chatSessionId, false) : this.searchInfo.bitmap);
            }
            addView(this.backgroundView, new RelativeLayout.LayoutParams(-1, -1));
            this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.aigc_editor_tab_layout_height));
            // Rule 12 is ALIGN_PARENT_BOTTOM, pinning the tab bar to the bottom edge at its fixed
            // height.
            tabLayoutParams.addRule(12);
            addView(this.tabLayout, tabLayoutParams);
            addView(this.videoLayout, new RelativeLayout.LayoutParams(-1, -1));
            this.videoLayout.onAttachedToParent();
            addView(this.imageLayout, new RelativeLayout.LayoutParams(-1, -1));
            this.imageLayout.onAttachedToParent();
            // Posted to the message queue so the video hint refreshes after the views just added
            // have been laid out.
            Runnable refreshHintTask = new Runnable() {
                public final void run() {
                    if (AigcEditorContainer.this.videoLayout != null) {
                        AigcEditorContainer.this.videoLayout.refreshHint();
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshHintTask);
            post(refreshHintTask);
        }
    }

    @Override
    public final void onHide() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "10", void.class).isSupported) {
            LogCatLog.d("AigcEditorContainer", "onDetachedFromParent");
            if (getContext() != null) {
                // "input_method" is the input method service name; the window token comes from
                // imageLayout, which onShow attached to the same window.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService("input_method");
                if (imm != null) {
                    DexAOPEntry.android_view_inputmethod_InputMethodManager_hideSoftInputFromWindow_proxy(imm, this.imageLayout.getWindowToken(), 0);
                }
            }
            // Stop any running animation of both content layouts
            LogCatLog.d("AigcEditorContentLayout", "onDetachedFromParent");
            // Cancelling and clearing each progressAnimator keeps it from running on after the
            // editor is hidden.
            ValueAnimator videoAnimator = this.videoLayout.progressAnimator;
            if (videoAnimator != null) {
                videoAnimator.cancel();
                this.videoLayout.progressAnimator = null;
            }
            LogCatLog.d("AigcEditorContentLayout", "onDetachedFromParent");
            ValueAnimator imageAnimator = this.imageLayout.progressAnimator;
            if (imageAnimator != null) {
                imageAnimator.cancel();
                this.imageLayout.progressAnimator = null;
            }
        }
    }

    /**
     * Enables or disables the tab bar's items together.
     */
    public final void setTabItemEnable(boolean enable) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(enable), this, changeQuickRedirect, "11", boolean.class, void.class).isSupported) {
            this.tabLayout.setItemEnable(enable);
        }
    }

    @Override
    public final void onKeyBoardHeightChanged(int keyboardTop, int keyboardMarginBottom, boolean isVisible) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{keyboardTop, keyboardMarginBottom, isVisible, int.class, int.class, boolean.class, void.class}, this, changeQuickRedirect, "12").isSupported) {
            super.onKeyBoardHeightChanged(keyboardTop, keyboardMarginBottom, isVisible);
            LogCatLog.d("AigcEditorContainer", "onKeyBoardHeightChanged, visibleHeight: " + keyboardTop + ", keyboardHeight: " + keyboardMarginBottom + ", keyboardVisible: " + isVisible);
            this.tabLayout.onKeyboardHeightChanged(keyboardMarginBottom, isVisible);
            this.videoLayout.onKeyBoardHeightChanged(keyboardMarginBottom, isVisible);
            this.imageLayout.onKeyBoardHeightChanged(keyboardMarginBottom, isVisible);
            // When the keyboard opens, the background eases up to 0 with a decelerating animation;
            // when it closes, any such animation is cancelled and the panel jumps back to 60% of
            // the parent height.
            if (isVisible) {
                this.backgroundView.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator()).start();
                return;
            }
            this.backgroundView.animate().cancel();
            this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
        }
    }

    @Override
    public Map<String, String> getTrackParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "8", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        if (this.itemListener != null) {
            return this.itemListener.getTrackParams();
        }
        return new HashMap<>();
    }

    @Override
    public ImageSearchInfo getImageSearchInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", ImageSearchInfo.class);
            if (proxyResult.isSupported) {
                return (ImageSearchInfo) proxyResult.result;
            }
        }
        return this.searchInfo;
    }

    /**
     * Declares no methods; the code reaches the parent editor by casting the instance instead.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
    }
}
