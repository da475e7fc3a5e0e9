/*
 * Carries a deferred task as four values: an action selector, an int code, a target object and a
 * payload. On run it casts target and payload to the types that action expects. The actions report
 * an AIGC failure state, record a video player error event, forward camera errors or a preview
 * open to CameraPreviewController, run a tooltip's show task, pass a scheme image to the UI
 * controller, rebuild the live sidebar's buttons, or scroll a multi-session list; the fallback
 * notifies a scan engine's listeners. run and __run_stub both end in __run_stub_private, and run
 * goes through the DexAOP proxy when its flag bit is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapterV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

import java.util.HashMap;

/**
 * Runs one of several deferred actions, selected by {@code action}, on {@code target} with {@code code} and {@code payload}.
 */
public final class UiActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set, each constructor and run method first offers its call to PatchProxy; a non-null
     * ConstructorCode or a supported result replaces the normal body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Selects the branch in __run_stub_private; 0 to 10 each have their own case, and any other
     * value reaches the ScanCodeEngine default.
     */
    public final int action;
    /**
     * Its meaning depends on the action: an error code, an int handed to openCameraWithPreview, a
     * value logged as a resource id, a value incremented by one for onSchemeImageReady, a sidebar
     * bottom margin in pixels, or a value passed to the list scroll calls.
     */
    public final int code;
    /**
     * Cast per action, so a value of the wrong type fails with ClassCastException when the task
     * runs, not when it is built.
     */
    public final Object payload;
    /**
     * Also cast per action; a null target fails only when the chosen branch dereferences it.
     */
    public final Object target;

    /**
     * Takes code before payload; the other constructor takes them the other way round and stores
     * the same four fields, so callers choose an overload by argument order.
     */
    public UiActionRunnable(final Object target, final int code, final Object payload, final int action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{target, Integer.valueOf(code), payload, Integer.valueOf(action)});
            if (constructorCode != null) {
                // Values from the proxy's ConstructorCode replace the arguments and are read in
                // the order action, code, target, payload.
                this.action = (Integer) constructorCode.getFieldValue(0);
                this.code = (Integer) constructorCode.getFieldValue(1);
                this.target = constructorCode.getFieldValue(2);
                this.payload = constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        Object payload = this.payload;
        int code = this.code;
        Object target = this.target;
        switch (this.action) {
            case 0: {
                // Case 0 marks the state model failed, maps the code to an error number and hands
                // the model back through the view model's callback; getClass() throws
                // NullPointerException for a null target before the model is touched.
                AigcEditorViewModel aigcEditorViewModel = (AigcEditorViewModel) target;
                aigcEditorViewModel.getClass();
                IAigcStateModel iAigcStateModel = (IAigcStateModel)payload;
                iAigcStateModel.setStatus("failure");
                int code2;
                // Codes 1001, 1002 and 1003 map to -2004 and every other code maps to 3007; for
                // example 1002 gives -2004 and 500 gives 3007.
                if (code == 1001 || code == 1002 || code == 1003) {
                    code2 = -2004;
                }
                else {
                    code2 = 3007;
                }
                iAigcStateModel.setError(code2, null);
                // The callback sees the model only after both the status and the error are set.
                aigcEditorViewModel.callback.onStateModelChanged(iAigcStateModel);
                return;
            }
            case 1: {
                // Case 1 records AIGC_Detail_Player_Error with the target as videoUrl, the payload
                // as desc and the code as text.
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                String s = (String) target;
                String s2;
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // url is stored as an empty string rather than null.
                if (TextUtils.isEmpty((CharSequence)s)) {
                    s2 = "";
                }
                else {
                    s2 = s;
                }
                hashMap.put("videoUrl", s2);
                hashMap.put("code", String.valueOf(code));
                String s3 = (String) payload;
                String s4;
                if (TextUtils.isEmpty((CharSequence)s3)) {
                    s4 = "";
                }
                else {
                    s4 = s3;
                }
                hashMap.put("desc", s4);
                // Without the scan API service the event is dropped and only an error is logged.
                final IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
                if (scanApiService != null) {
                    scanApiService.recordBuryPoint("AIGC_Detail_Player_Error", "", "", "", "", hashMap);
                    return;
                }
                LogCatLog.e("BuryRecord_Lens", "recordAIGCDetailPlayerError failed");
                return;
            }
            case 2: {
                // Case 2 passes the code and the payload message to the controller's static error
                // notifier.
                CameraPreviewController.notifyListenersError((CameraPreviewController) target, code, (String) payload);
                return;
            }
            case 3: {
                final FrameLayout frameLayout = (FrameLayout) payload;
                // Case 3 asks the controller to open the camera into the payload's FrameLayout and
                // passes code through.
                CameraPreviewController.openCameraWithPreview((CameraPreviewController) target, frameLayout, code);
                return;
            }
            case 4: {
                final EmeraldEyesLiveSidebarTooltip emeraldEyesLiveSidebarTooltip = (EmeraldEyesLiveSidebarTooltip) target;
                final Runnable runnable = (Runnable) payload;
                // Case 4: a tooltip dismissed before this task runs gets no show. Any Throwable
                // from the payload task is caught and logged with code as the resource id, so it
                // never reaches the caller.
                if (emeraldEyesLiveSidebarTooltip.isDismissed) {
                    return;
                }
                try {
                    runnable.run();
                }
                catch (Throwable t) {
                    LogCatLog.e("EmeraldEyesLiveSidebarTooltip", "show, directly, resId=" + code, t);
                }
                return;
            }
            case 5: {
                ((EmeraldEyesUiController)target).onSchemeImageReady((Bitmap)payload, 1 + code);
                return;
            }
            case 6: {
                // Recreates any sidebar button that is missing or detached; each tooltip is shown only once.
                final EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = (EmeraldEyesVideoContainer4) target;
                // A button is rebuilt when its field is null or its view has no parent, so a
                // button removed from the hierarchy is replaced with a new view rather than
                // reattached. addView appends, so a single replaced button lands after the buttons
                // that are still attached.
                if (emeraldEyesVideoContainer4.historyButton == null || emeraldEyesVideoContainer4.historyButton.getParent() == null) {
                    emeraldEyesVideoContainer4.historyButton = new ShadowImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.historyButton.setId(View.generateViewId());
                    emeraldEyesVideoContainer4.historyButton.setImageResource(698679874);
                    emeraldEyesVideoContainer4.historyButton.setOnImageClickListener(new EmeraldEyesClickListener(emeraldEyesVideoContainer4, 3));
                    // -2 is LayoutParams.WRAP_CONTENT for width and height; code supplies the
                    // bottom margin in pixels for every sidebar button.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.bottomMargin = code;
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.historyButton, layoutParams);
                    // This button starts hidden.
                    emeraldEyesVideoContainer4.historyButton.setVisibility(View.GONE);
                }
                if (emeraldEyesVideoContainer4.leftButton == null || emeraldEyesVideoContainer4.leftButton.getParent() == null) {
                    LogCatLog.i("EmeraldEyesVideoContainer4", "setupSidebarGroups, mSwitchCameraView is null");
                    emeraldEyesVideoContainer4.leftButton = new ShadowImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.leftButton.setId(View.generateViewId());
                    emeraldEyesVideoContainer4.leftButton.setImageResource(698679870);
                    // Only this button's click listener receives the payload callback.
                    emeraldEyesVideoContainer4.leftButton.setOnImageClickListener(new FunFactEventListener(emeraldEyesVideoContainer4, (EmeraldEyesVideoContainer.Callback)payload, 2));
                    final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.bottomMargin = code;
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.leftButton, layoutParams2);
                    // A tooltip is created only while its field is null, so a later rebuild of the
                    // button keeps the existing tooltip object.
                    if (emeraldEyesVideoContainer4.sidebarTooltipTop == null) {
                        (emeraldEyesVideoContainer4.sidebarTooltipTop = new EmeraldEyesLiveSidebarTooltip(emeraldEyesVideoContainer4.getContext())).anchorView = emeraldEyesVideoContainer4.leftButton;
                        SharedPreferences preferences = SP.INSTANCE.prefs;
                        // The shown flag is written before show is called. When prefs is null the
                        // flag can be neither read nor saved, so the tooltip shows each time it is
                        // created.
                        if (preferences == null || !preferences.getBoolean("key_live_sidebar_switch_camera_tooltip_shown", false)) {
                            LogCatLog.d("emerald_eyes_sp", "setLiveSidebarSwitchCameraTooltipShown, shown=true");
                            SharedPreferences editablePreferences = SP.INSTANCE.prefs;
                            if (editablePreferences != null) {
                                editablePreferences.edit().putBoolean("key_live_sidebar_switch_camera_tooltip_shown", true).apply();
                            }
                            emeraldEyesVideoContainer4.sidebarTooltipTop.show(698876029, 2000L, EmeraldEyesVideoContainer4.SMALL_GAP_PX);
                        }
                    }
                }
                if (emeraldEyesVideoContainer4.shadowImageView == null || emeraldEyesVideoContainer4.shadowImageView.getParent() == null) {
                    emeraldEyesVideoContainer4.shadowImageView = new ShadowImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.shadowImageView.setId(View.generateViewId());
                    emeraldEyesVideoContainer4.shadowImageView.setImageResource(698679869);
                    emeraldEyesVideoContainer4.shadowImageView.setOnImageClickListener(new EmeraldEyesClickListener(emeraldEyesVideoContainer4, 4));
                    final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams3.bottomMargin = code;
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.shadowImageView, layoutParams3);
                    // This uses the same once-only pattern as the switch-camera tooltip, under its
                    // own preference key.
                    if (emeraldEyesVideoContainer4.filterTooltip == null) {
                        (emeraldEyesVideoContainer4.filterTooltip = new EmeraldEyesLiveSidebarTooltip(emeraldEyesVideoContainer4.getContext())).anchorView = emeraldEyesVideoContainer4.shadowImageView;
                        SharedPreferences preferences = SP.INSTANCE.prefs;
                        if (preferences == null || !preferences.getBoolean("key_live_sidebar_keyboard_tooltip_shown", false)) {
                            LogCatLog.d("emerald_eyes_sp", "setLiveSidebarKeyboardTooltipShown, shown=true");
                            SharedPreferences editablePreferences = SP.INSTANCE.prefs;
                            if (editablePreferences != null) {
                                editablePreferences.edit().putBoolean("key_live_sidebar_keyboard_tooltip_shown", true).apply();
                            }
                            emeraldEyesVideoContainer4.filterTooltip.show(698876025, 2000L, EmeraldEyesVideoContainer4.SMALL_GAP_PX);
                        }
                    }
                    // When the frame is locked the rebuilt button is
                    // hidden, and its tooltip, which may have just been shown above, is dismissed.
                    emeraldEyesVideoContainer4.shadowImageView.setVisibility(emeraldEyesVideoContainer4.isFrameLocked ? View.GONE : View.VISIBLE);
                    if (emeraldEyesVideoContainer4.isFrameLocked && emeraldEyesVideoContainer4.filterTooltip != null) {
                        emeraldEyesVideoContainer4.filterTooltip.dismiss();
                    }
                }
                if (emeraldEyesVideoContainer4.bottomLeftShadow == null || emeraldEyesVideoContainer4.bottomLeftShadow.getParent() == null) {
                    emeraldEyesVideoContainer4.bottomLeftShadow = new ShadowImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.bottomLeftShadow.setId(View.generateViewId());
                    // The transcript setting picks both the icon and whether audioPanelView is
                    // VISIBLE or INVISIBLE. INVISIBLE still keeps its layout space, unlike
                    // GONE.
                    if (SP.INSTANCE.isLiveShowTranscript()) {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "setupSidebarGroups, isLiveShowTranscript=true");
                        emeraldEyesVideoContainer4.bottomLeftShadow.setImageResource(698679872);
                        if (emeraldEyesVideoContainer4.audioPanelView != null) {
                            emeraldEyesVideoContainer4.audioPanelView.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        LogCatLog.d("EmeraldEyesVideoContainer4", "setupSidebarGroups, isLiveShowTranscript=false");
                        emeraldEyesVideoContainer4.bottomLeftShadow.setImageResource(698679871);
                        if (emeraldEyesVideoContainer4.audioPanelView != null) {
                            emeraldEyesVideoContainer4.audioPanelView.setVisibility(View.INVISIBLE);
                        }
                    }
                    emeraldEyesVideoContainer4.bottomLeftShadow.setOnImageClickListener(new EmeraldEyesClickListener(emeraldEyesVideoContainer4, 5));
                    final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams4.bottomMargin = code;
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.bottomLeftShadow, layoutParams4);
                    // This uses the transcript key, and show runs whichever icon the transcript
                    // setting picked.
                    if (emeraldEyesVideoContainer4.beautyTooltip == null) {
                        (emeraldEyesVideoContainer4.beautyTooltip = new EmeraldEyesLiveSidebarTooltip(emeraldEyesVideoContainer4.getContext())).anchorView = emeraldEyesVideoContainer4.bottomLeftShadow;
                        SharedPreferences preferences = SP.INSTANCE.prefs;
                        if (preferences == null || !preferences.getBoolean("key_live_sidebar_transcript_tooltip_shown", false)) {
                            LogCatLog.d("emerald_eyes_sp", "setLiveSidebarTranscriptTooltipShown, shown=true");
                            SharedPreferences editablePreferences = SP.INSTANCE.prefs;
                            if (editablePreferences != null) {
                                editablePreferences.edit().putBoolean("key_live_sidebar_transcript_tooltip_shown", true).apply();
                            }
                            emeraldEyesVideoContainer4.beautyTooltip.show(698876030, 2000L, EmeraldEyesVideoContainer4.SMALL_GAP_PX);
                        }
                    }
                }
                if (emeraldEyesVideoContainer4.centerShadow == null || emeraldEyesVideoContainer4.centerShadow.getParent() == null) {
                    emeraldEyesVideoContainer4.centerShadow = new ShadowImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.centerShadow.setId(View.generateViewId());
                    emeraldEyesVideoContainer4.centerShadow.setImageResource(698679864);
                    emeraldEyesVideoContainer4.centerShadow.setOnImageClickListener(new EmeraldEyesClickListener(emeraldEyesVideoContainer4, 6));
                    final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams5.bottomMargin = code;
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.centerShadow, layoutParams5);
                    // The feedback key guards this tooltip in the same way.
                    if (emeraldEyesVideoContainer4.sidebarTooltipBottom == null) {
                        (emeraldEyesVideoContainer4.sidebarTooltipBottom = new EmeraldEyesLiveSidebarTooltip(emeraldEyesVideoContainer4.getContext())).anchorView = emeraldEyesVideoContainer4.centerShadow;
                        SharedPreferences preferences = SP.INSTANCE.prefs;
                        if (preferences == null || !preferences.getBoolean("key_live_sidebar_feedback_tooltip_shown", false)) {
                            LogCatLog.d("emerald_eyes_sp", "setLiveSidebarFeedbackTooltipShown, shown=true");
                            SharedPreferences editablePreferences = SP.INSTANCE.prefs;
                            if (editablePreferences != null) {
                                editablePreferences.edit().putBoolean("key_live_sidebar_feedback_tooltip_shown", true).apply();
                            }
                            emeraldEyesVideoContainer4.sidebarTooltipBottom.show(698876024, 2000L, EmeraldEyesVideoContainer4.SMALL_GAP_PX);
                        }
                    }
                    // As with shadowImageView, a locked frame hides the rebuilt button and
                    // dismisses a tooltip that may have just been shown.
                    emeraldEyesVideoContainer4.centerShadow.setVisibility(emeraldEyesVideoContainer4.isFrameLocked ? View.GONE : View.VISIBLE);
                    if (emeraldEyesVideoContainer4.isFrameLocked && emeraldEyesVideoContainer4.sidebarTooltipBottom != null) {
                        emeraldEyesVideoContainer4.sidebarTooltipBottom.dismiss();
                    }
                }
                if (emeraldEyesVideoContainer4.coverImage == null || emeraldEyesVideoContainer4.coverImage.getParent() == null) {
                    emeraldEyesVideoContainer4.coverImage = new ImageView(emeraldEyesVideoContainer4.getContext());
                    emeraldEyesVideoContainer4.coverImage.setId(View.generateViewId());
                    emeraldEyesVideoContainer4.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The cover image's icon is chosen from isFrameLocked only at creation; an
                    // existing cover image is left unchanged here.
                    emeraldEyesVideoContainer4.coverImage.setImageResource(emeraldEyesVideoContainer4.isFrameLocked ? 698679865 : 698679873);
                    emeraldEyesVideoContainer4.coverImage.setOnClickListener(new VideoContainerClickListener2(emeraldEyesVideoContainer4, 1));
                    // Unlike the buttons, the cover image has a fixed size of 32 by 24 dp
                    // converted to pixels, and a 6 dp top margin instead of the bottom margin from
                    // code.
                    final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(DensityUtil.dip2px(emeraldEyesVideoContainer4.getContext(), 32.0f), DensityUtil.dip2px(emeraldEyesVideoContainer4.getContext(), 24.0f));
                    layoutParams6.topMargin = DensityUtil.dip2px(emeraldEyesVideoContainer4.getContext(), 6.0f);
                    emeraldEyesVideoContainer4.sidebarContainer.addView(emeraldEyesVideoContainer4.coverImage, layoutParams6);
                }
                // This runs on every pass, even when nothing was rebuilt, so visibility is
                // refreshed each time the task runs.
                emeraldEyesVideoContainer4.updateSidebarBtnVisibility();
                return;
            }
            case 7: {
                // Walk up to the enclosing RecyclerView.
                ViewParent viewParent2;
                // Case 7: the loop stops at the first RecyclerView ancestor, or at null when the
                // holder is detached or not inside one.
                for (viewParent2 = ((MultiSessionAdapter.MultiAnswerViewHolder) target).itemView.getParent(); viewParent2 != null && !(viewParent2 instanceof RecyclerView); viewParent2 = viewParent2.getParent()) {}
                // If there is no RecyclerView ancestor, no LinearLayoutManager or no adapter, the
                // scroll is skipped silently.
                if (viewParent2 instanceof RecyclerView) {
                    final RecyclerView recyclerView2 = (RecyclerView)viewParent2;
                    LinearLayoutManager linearLayoutManager2;
                    if (recyclerView2.getLayoutManager() instanceof LinearLayoutManager) {
                        linearLayoutManager2 = (LinearLayoutManager)recyclerView2.getLayoutManager();
                    }
                    else {
                        linearLayoutManager2 = null;
                    }
                    if (linearLayoutManager2 != null) {
                        final MultiSessionAdapter multiSessionAdapter2 = (MultiSessionAdapter)recyclerView2.getAdapter();
                        if (multiSessionAdapter2 != null) {
                            // code and the payload's lastCharIndex are passed straight through to
                            // scrollLineIntoView.
                            multiSessionAdapter2.scrollLineIntoView(recyclerView2, linearLayoutManager2, code, ((MultiSessionItemData)payload).lastCharIndex);
                        }
                    }
                }
                // Cases 7 to 10 end with break, which leaves the switch and the method just as
                // return does.
                break;
            }
            case 8: {
                ViewParent viewParent3;
                // Case 8 repeats case 7 for a question holder, with the same MultiSessionAdapter
                // scroll.
                for (viewParent3 = ((MultiSessionAdapter.MultiQuestionViewHolder) target).itemView.getParent(); viewParent3 != null && !(viewParent3 instanceof RecyclerView); viewParent3 = viewParent3.getParent()) {}
                if (viewParent3 instanceof RecyclerView) {
                    final RecyclerView recyclerView3 = (RecyclerView)viewParent3;
                    LinearLayoutManager linearLayoutManager3;
                    if (recyclerView3.getLayoutManager() instanceof LinearLayoutManager) {
                        linearLayoutManager3 = (LinearLayoutManager)recyclerView3.getLayoutManager();
                    }
                    else {
                        linearLayoutManager3 = null;
                    }
                    if (linearLayoutManager3 != null) {
                        final MultiSessionAdapter multiSessionAdapter3 = (MultiSessionAdapter)recyclerView3.getAdapter();
                        if (multiSessionAdapter3 != null) {
                            multiSessionAdapter3.scrollLineIntoView(recyclerView3, linearLayoutManager3, code, ((MultiSessionItemData)payload).lastCharIndex);
                        }
                    }
                }
                break;
            }
            case 9: {
                ViewParent viewParent4;
                // Cases 9 and 10 do the same ancestor walk for MultiSessionAdapterV2 holders; they
                // cast the adapter to the V2 type and call its scrollToHighlightLine.
                for (viewParent4 = ((MultiSessionAdapterV2.MultiAnswerViewHolder) target).itemView.getParent(); viewParent4 != null && !(viewParent4 instanceof RecyclerView); viewParent4 = viewParent4.getParent()) {}
                if (viewParent4 instanceof RecyclerView) {
                    final RecyclerView recyclerView4 = (RecyclerView)viewParent4;
                    LinearLayoutManager linearLayoutManager4;
                    if (recyclerView4.getLayoutManager() instanceof LinearLayoutManager) {
                        linearLayoutManager4 = (LinearLayoutManager)recyclerView4.getLayoutManager();
                    }
                    else {
                        linearLayoutManager4 = null;
                    }
                    if (linearLayoutManager4 != null) {
                        final MultiSessionAdapterV2 multiSessionAdapterV2 = (MultiSessionAdapterV2)recyclerView4.getAdapter();
                        if (multiSessionAdapterV2 != null) {
                            multiSessionAdapterV2.scrollToHighlightLine(recyclerView4, linearLayoutManager4, code, ((MultiSessionItemData)payload).lastCharIndex);
                        }
                    }
                }
                break;
            }
            case 10: {
                ViewParent viewParent5;
                // Case 10 is case 9 for the question holder.
                for (viewParent5 = ((MultiSessionAdapterV2.MultiQuestionViewHolder) target).itemView.getParent(); viewParent5 != null && !(viewParent5 instanceof RecyclerView); viewParent5 = viewParent5.getParent()) {}
                if (viewParent5 instanceof RecyclerView) {
                    final RecyclerView recyclerView5 = (RecyclerView)viewParent5;
                    LinearLayoutManager linearLayoutManager5;
                    if (recyclerView5.getLayoutManager() instanceof LinearLayoutManager) {
                        linearLayoutManager5 = (LinearLayoutManager)recyclerView5.getLayoutManager();
                    }
                    else {
                        linearLayoutManager5 = null;
                    }
                    if (linearLayoutManager5 != null) {
                        final MultiSessionAdapterV2 multiSessionAdapterV3 = (MultiSessionAdapterV2)recyclerView5.getAdapter();
                        if (multiSessionAdapterV3 != null) {
                            multiSessionAdapterV3.scrollToHighlightLine(recyclerView5, linearLayoutManager5, code, ((MultiSessionItemData)payload).lastCharIndex);
                        }
                    }
                }
                break;
            }
            default: {
                ((ScanCodeEngine)target).listeners.forEach(new CameraErrorConsumer((String) payload, code, 1));
                return;
            }
        }
    }

    /**
     * Stores the same fields as the other constructor but takes payload before code; the proxy
     * call uses id "1" instead of "0", so the two overloads stay distinct there.
     */
    public UiActionRunnable(final Object target, final Object payload, final int code, final int action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1",
                    new Object[]{target, payload, Integer.valueOf(code), Integer.valueOf(action)});
            if (constructorCode != null) {
                this.action = (Integer) constructorCode.getFieldValue(0);
                this.code = (Integer) constructorCode.getFieldValue(1);
                this.target = constructorCode.getFieldValue(2);
                this.payload = constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Entry for the DexAOP stub interface; after the patch check it runs the body directly,
     * without consulting the AOP flag.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Offers the call to the patch proxy first, then to DexAOPEntry when bit value 2 of
     * DexAOPCenter.sFlag is set, and otherwise runs the body directly; for example, sFlag 3 routes
     * through the proxy and sFlag 1 does not.
     */
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UiActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Hides a Throwable's checked status through an unchecked cast to T. It always throws, and the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
