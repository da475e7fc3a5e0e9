package com.alipay.android.phone.lens.emerald;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.ILensApiService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import x.n.x0;

/**
 * Full-screen layout that hosts the audio action panel, the input panel and an optional debug
 * panel, and answers keyboard, preference, network, touch and detail-page callbacks.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesVideoContainer4 extends TouchableRelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, EmeraldEyesInputPanelContainer.KeyboardListener, EmeraldEyesVideoViewModel.Callback, EmeraldEyesVideoViewModel.DebugCallback, IEmeraldEyesVideoContainer, TouchableRelativeLayout.OnTouchEventListener, EmeraldEyesAudioPanelActionView3.Listener, EmeraldEyesVideoEntityContainer.Callback, H5DataProcessor.ProcessorCallback, ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, IEventSubscriber, NetworkUtil.NetworkListener, LensActionDetailCallback {
    /**
     * When this is non-null, every method first offers its call to PatchProxy; if the result is
     * supported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int audioActionButtonHeight;
    public EmeraldEyesAudioPanelActionView3 audioPanelActionView;
    public boolean autoAmaStarted;
    public int bottomBarHeightPx;
    public String chatQueryId;
    public boolean detailPageVisible;
    public MultiModalDebugPanel debugPanel;
    public boolean hasCameraPermission;
    public HashMap hashMap;
    public EmeraldEyesInputPanelContainer inputPanelContainer;
    public boolean keyboardShowing;
    public FrameLayout overlayContainer;
    public EmeraldEyesVideoViewModel viewModel;
    public ShadowImageView shadowImageView;
    public Runnable hideRunnable;
    public EmeraldEyesLiveSidebarTooltip sidebarTooltipBottom;

    private void setInputPanelBgViewVisible(boolean isVisible) {
        // The log and the service call run only when no patch handled the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isVisible), this, changeQuickRedirect, "118", boolean.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "setInputPanelBgViewVisible, visible=" + isVisible);
            // The input service can be absent; then the background visibility is left unchanged
            // and only a warning is logged.
            ILeopardInputService iLeopardInputService = ComponentService.get(ILeopardInputService.class);
            if (iLeopardInputService != null) {
                iLeopardInputService.setInputPanelBgViewVisible(isVisible);
            } else {
                LogCatLog.w("EmeraldEyesVideoContainer4", "setInputPanelBgViewVisible, service is null");
            }
        }
    }

    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "53", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onInterceptTouchEvent_stub_private(event);
    }

    @Override
    public final void __onLayout_stub(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        if (changeQuickRedirect != null) {
            // Slots 0-4 hold the five arguments, 5-9 their types and 10 the return type; the
            // positions matter, not the order of assignment.
            Object[] objArr = new Object[11];
            objArr[0] = Boolean.valueOf(arg0);
            objArr[5] = boolean.class;
            objArr[1] = Integer.valueOf(arg1);
            objArr[6] = int.class;
            objArr[2] = Integer.valueOf(arg2);
            objArr[7] = int.class;
            objArr[3] = Integer.valueOf(arg3);
            objArr[8] = int.class;
            objArr[4] = Integer.valueOf(arg4);
            objArr[9] = int.class;
            objArr[10] = void.class;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "55").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(arg0, arg1, arg2, arg3, arg4);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "57", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(ev, this, changeQuickRedirect, "71", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        ev.getRawX();
        ev.getRawY();
        int action = x0.c(ev);
        // Only action value 2 enters this branch, and every path still returns
        // super.dispatchTouchEvent(ev), so dispatch itself is unchanged.
        if (action != 0 && action == 2) {
            if (!isTouchInsideView(ev)) {
                return super.dispatchTouchEvent(ev);
            }
            int[] location = new int[2];
            // overlayContainer must be set before such an event lands inside this view, or this
            // call throws.
            this.overlayContainer.getLocationOnScreen(location);
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final List<TranslateLanguage> getTranslateLanguages() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "82", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // A new list is built on every call, so callers may change it. Each entry is display name,
        // native-name suffix (empty for the first) and language code, in menu order.
        ArrayList<TranslateLanguage> arrayList = new ArrayList<>();
        arrayList.add(new TranslateLanguage("简体中文", "", "zh"));
        arrayList.add(new TranslateLanguage("繁体中文", "(繁體中文)", "zh-Hant"));
        arrayList.add(new TranslateLanguage("英文", "(English)", "en"));
        arrayList.add(new TranslateLanguage("法语", "(Français)", "fr"));
        arrayList.add(new TranslateLanguage("德语", "(Deutsch)", "de"));
        arrayList.add(new TranslateLanguage("意大利语", "(Italiano)", "it"));
        arrayList.add(new TranslateLanguage("日语", "(日本語)", "ja"));
        arrayList.add(new TranslateLanguage("韩语", "(한국어)", "ko"));
        arrayList.add(new TranslateLanguage("葡萄牙语", "(Português)", "pt"));
        arrayList.add(new TranslateLanguage("西班牙语", "(Español)", "es"));
        return arrayList;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean visible) {
        // Without a patch this does nothing; keyboardShowing is not updated here.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(visible), this, changeQuickRedirect, "89", boolean.class, void.class);
        }
    }

    @Override
    public final void onClose(Map arg0) {
        // The map argument is not read; closing the result page only moves the web view to the
        // bottom.
        if (changeQuickRedirect == null || !PatchProxy.proxy(arg0, this, changeQuickRedirect, "100", Map.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesVideoContainer4", "native page onCloseResultPage");
            flyWebViewToBottom("onCloseResultPage");
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent p0) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(p0, this, changeQuickRedirect, "102", MotionEvent.class, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // Interception is routed through DexAOPEntry with this class as key rather than
            // calling the superclass directly.
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(EmeraldEyesVideoContainer4.class, this, p0);
        } catch (Throwable th) {
            // Rethrows checked and unchecked throwables alike without wrapping them.
            throw rethrow(th);
        }
    }

    @Override
    public final void onLayout(boolean p0, int p1, int p2, int p3, int p4) {
        try {
            if (changeQuickRedirect != null) {
                Object[] objArr = new Object[11];
                objArr[0] = Boolean.valueOf(p0);
                objArr[5] = boolean.class;
                objArr[1] = Integer.valueOf(p1);
                objArr[6] = int.class;
                objArr[2] = Integer.valueOf(p2);
                objArr[7] = int.class;
                objArr[3] = Integer.valueOf(p3);
                objArr[8] = int.class;
                objArr[4] = Integer.valueOf(p4);
                objArr[9] = int.class;
                objArr[10] = void.class;
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "103").isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesVideoContainer4.class, this, p0, p1, p2, p3, p4);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {
        if (changeQuickRedirect != null) {
            Object[] objArr = new Object[5];
            objArr[0] = arg0;
            objArr[2] = SharedPreferences.class;
            objArr[1] = arg1;
            objArr[3] = String.class;
            objArr[4] = void.class;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "105").isSupported) {
                return;
            }
        }
        // Only the text-to-speech key reacts; the value is read through SP rather than the passed
        // preferences. viewModel must be non-null by the time this key changes.
        if (TextUtils.equals(arg1, "key_open_text_to_speech")) {
            boolean isTextToSpeechEnabled = SP.INSTANCE.isTextToSpeechEnabled();
            this.viewModel.setAudioPlayerEnabled(isTextToSpeechEnabled);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent p0) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(p0, this, changeQuickRedirect, "107", MotionEvent.class, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(EmeraldEyesVideoContainer4.class, this, p0);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setDebugNetworkInfo(StatsInfo debugNetworkInfo) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(debugNetworkInfo, this, changeQuickRedirect, "116", StatsInfo.class, void.class).isSupported) {
            // The debug panel is optional; with no panel the stats are dropped.
            MultiModalDebugPanel multiModalDebugPanel = this.debugPanel;
            if (multiModalDebugPanel != null) {
                multiModalDebugPanel.setNetworkStatus(debugNetworkInfo);
            }
        }
    }

    @Override
    public void setDetailPageVisibility(boolean visibility) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(visibility), this, changeQuickRedirect, "117", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "setDetailPageVisibility visibility=" + visibility);
        // The flag is stored even when the keyboard is not hidden, so later checks see the current
        // page state.
        this.detailPageVisible = visibility;
        // The keyboard is hidden only when the page becomes visible while it is showing; hiding
        // the page does not bring it back.
        if (visibility && this.inputPanelContainer != null && this.keyboardShowing) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "setDetailPageVisibility hideKeyboard");
            this.inputPanelContainer.hideKeyboard();
        }
    }

    public void setOnLanguageChangedListener(Runnable listener) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(listener, this, changeQuickRedirect, "119", Runnable.class, void.class).isSupported) {
            // The listener is kept in hideRunnable; a later call replaces it and null clears it.
            this.hideRunnable = listener;
        }
    }

    public void setTranslateLanguageDialogCallback(TranslateLanguageDialogCallback translateLanguageDialogCallback) {
        // Without a patch the callback is discarded.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(translateLanguageDialogCallback, this, changeQuickRedirect, "121", TranslateLanguageDialogCallback.class, void.class);
        }
    }

    /**
     * Adds the given panel once, picks its first state, and pins it above the navigation bar.
     */
    public final void setupAudioPanelActionView(EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(emeraldEyesAudioPanelActionView, this, changeQuickRedirect, "124", EmeraldEyesAudioPanelActionView3.class, void.class).isSupported) {
            ILensApiService iLensApiService = ComponentService.get(ILensApiService.class);
            boolean a = PermissionUtils.hasAudioPermission(getContext());
            // A missing lens service counts as the guide dialog not having been shown.
            boolean z = iLensApiService != null && iLensApiService.hasShowCameraPermissionGuideDialogSenlin();
            boolean isFromSenlin = isFromSenlin();
            StringBuilder sb = new StringBuilder();
            sb.append("setupAudioPanelActionView, mAudioActionButtonHeightAndMargin=");
            sb.append(this.audioActionButtonHeight);
            sb.append(", mHasCameraPermission=");
            sb.append(this.hasCameraPermission);
            sb.append(", hasAudioPermission=");
            sb.append(a);
            sb.append(", hasShowCameraPermissionGuideDialogSenlin=");
            sb.append(z);
            sb.append(", isFromSenlin=");
            sb.append(isFromSenlin);
            LogCatLog.d("EmeraldEyesVideoContainer4", sb.toString());
            View emeraldEyesAudioPanelActionView32 = this.audioPanelActionView;
            // A new panel is taken only when none is stored or the stored one has no parent; an
            // attached panel keeps its place and the argument is ignored.
            if (emeraldEyesAudioPanelActionView32 == null || emeraldEyesAudioPanelActionView32.getParent() == null) {
                this.audioPanelActionView = emeraldEyesAudioPanelActionView;
                // A fresh id lets other RelativeLayout children place themselves relative to the
                // panel.
                emeraldEyesAudioPanelActionView.setId(View.generateViewId());
                // State choice, for example: camera permission, not from Senlin, network up and no
                // audio permission gives "no_audio_permission"; from Senlin with the guide dialog
                // not yet shown gives "nothing" whatever the network.
                if (this.hasCameraPermission && (!isFromSenlin || z)) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        if (this.audioPanelActionView == null) {
                            LogCatLog.w("EmeraldEyesVideoContainer4", "onFinishInflate, mAudioPanelActionView is null");
                        } else {
                            LogCatLog.i("EmeraldEyesVideoContainer4", "onFinishInflate, mAudioPanelActionView.setActionState(STATE_DISCONNECTED)");
                            // Without a network the panel is marked disconnected before any
                            // audio-permission check.
                            this.audioPanelActionView.setStateNoneNetwork(true);
                            this.audioPanelActionView.setActionState("disconnected");
                        }
                    } else {
                        EmeraldEyesAudioPanelActionView3 emeraldEyesAudioPanelActionView33 = this.audioPanelActionView;
                        String str;
                        if (a) {
                            str = "muted";
                        } else {
                            str = "no_audio_permission";
                        }
                        emeraldEyesAudioPanelActionView33.setActionState(str);
                    }
                } else {
                    this.audioPanelActionView.setActionState("nothing");
                }
                // MATCH_PARENT width, WRAP_CONTENT height, aligned to the parent bottom.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(12);
                // The margin is a fixed dimension plus the navigation bar, e.g. 48 px + 126 px =
                // 174 px above the bottom edge.
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(698613974) + getNavigationBarHeight();
                addView(this.audioPanelActionView, layoutParams);
                // The listener is set after the panel is attached, and the mode-based visibility
                // is applied last so it acts on the attached view.
                this.audioPanelActionView.setListener(this);
                updateAudioPanelVisibilityByMode();
                return;
            }
            LogCatLog.w("EmeraldEyesVideoContainer4", "setupAudioPanelActionView, already attached to parent");
        }
    }

    @Override
    public final void onPageExit() {
        // Without a patch this does nothing.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "135", void.class);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface TranslateLanguageDialogCallback {
    }
}
