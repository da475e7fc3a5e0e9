/*
 * Relays show and hide events of the home second-floor page to the attic fragment. Show and hide
 * update the fragment's user visible hint unless a config switch is on, and they notify
 * TorchInterceptor. They also drive the fragment's lifecycle owner through pause and stop, or
 * resume, flip its shown flag, reset dragging and tell the voice shortcut service which page event
 * happened. onShow also re-enables scrolling, rebuilds search and title, and refreshes the app
 * grids once the initial scroll has happened; OnPreRefresh does the same refresh.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle;
import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticFragment;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.voiceshortcut.VoiceShortcutService;

public final class AtticLifeCycle implements HomeSecondFloorLifeCycle {

    public AtticFragment fragment;

    public AtticLifeCycle(AtticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnPreRefresh() {
        // Grids are refreshed with argument 1 here and with 2 from onShow, and in both cases only
        // after hasInitScroll is set.
        if (AtticFragment.access$getHasInitScroll$p(fragment)) {
            AtticFragment.access$refreshAppGrids(fragment, 1);
        }
        DragLayoutController.logDebug(this, "AtticFragment  OnPreRefresh");
    }

    @Override
    public final void resetSecondFloorUi() {
        AtticFragment.access$resetDrag(fragment);
    }

    @Override
    public final void slideBack() {
        AtticFragment.access$backWithAnim(fragment);
    }

    @Override
    public final void onHide() {
        String config;
        DragLayoutController.logDebug(this, "AtticFragment  onHide");
        // A missing config service or key falls back to an empty string, which parseBoolean reads
        // as false, so the hint is then updated.
        ConfigService configService = ConfigServiceProvider.getConfigService();
        if (configService != null) {
            config = configService.getConfig("HOME_SECOND_FRAGMENT_USER_HINT_RB");
        } else {
            config = null;
        }
        // when the config switch is on, the user visible hint is left untouched
        boolean userVisibleHint = Boolean.parseBoolean(config == null ? "" : config);
        AtticFragment atticFragment = fragment;
        if (!userVisibleHint) {
            atticFragment.setUserVisibleHint(false);
        }
        TorchInterceptor.getInstance().notifyFragmentPause(fragment);
        x.q4.r fragmentLifecycleOwner = AtticFragment.access$getFragmentLifecycleOwner$p(fragment);
        // The owner is read and type-checked separately for each event; a null owner, or one of
        // another kind, gets no lifecycle event.
        if (!(fragmentLifecycleOwner instanceof FragmentLifecycleOwner)) {
            fragmentLifecycleOwner = null;
        }
        FragmentLifecycleOwner fragmentLifecycleOwner2 = (FragmentLifecycleOwner) fragmentLifecycleOwner;
        if (fragmentLifecycleOwner2 != null) {
            fragmentLifecycleOwner2.registry.handleLifecycleEvent(x.q4.k.a_2.ON_PAUSE);
        }
        x.q4.r fragmentLifecycleOwner3 = AtticFragment.access$getFragmentLifecycleOwner$p(fragment);
        if (!(fragmentLifecycleOwner3 instanceof FragmentLifecycleOwner)) {
            fragmentLifecycleOwner3 = null;
        }
        FragmentLifecycleOwner fragmentLifecycleOwner4 = (FragmentLifecycleOwner) fragmentLifecycleOwner3;
        if (fragmentLifecycleOwner4 != null) {
            // Pause is sent before stop, following the downward order of the lifecycle.
            fragmentLifecycleOwner4.registry.handleLifecycleEvent(x.q4.k.a_2.ON_STOP);
        }
        // The shown flag is cleared before resetting the drag, whereas onShow resets the drag
        // first and then sets the flag.
        AtticFragment.access$setFragmentShow$p(fragment, false);
        AtticFragment.access$resetDrag(fragment);
        VoiceShortcutService voiceService = (VoiceShortcutService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(VoiceShortcutService.class.getName());
        // The voice shortcut service may be absent, in which case the notification is skipped.
        if (voiceService != null) {
            voiceService.onHomeSecondPagePointCutChanged(fragment.getActivity(), "onHide", null);
        }
    }

    @Override
    public final void onPreShow() {
        DragLayoutController.logDebug(this, "AtticFragment  onPreShow");
        VoiceShortcutService voiceService = (VoiceShortcutService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(VoiceShortcutService.class.getName());
        if (voiceService != null) {
            // The voice service receives this stage as "onPullDown", separate from the "onShow"
            // event that onShow sends.
            voiceService.onHomeSecondPagePointCutChanged(fragment.getActivity(), "onPullDown", null);
        }
    }

    @Override
    public final void onShow() {
        String config;
        DragLayoutController.logDebug(this, "onBackAreaClick AtticFragment  show");
        ConfigService configService = ConfigServiceProvider.getConfigService();
        if (configService != null) {
            config = configService.getConfig("HOME_SECOND_FRAGMENT_USER_HINT_RB");
        } else {
            config = null;
        }
        // This is the same switch as in onHide: only the text "true", in any letter case, leaves
        // the hint alone.
        boolean userVisibleHint = Boolean.parseBoolean(config == null ? "" : config);
        AtticFragment atticFragment = fragment;
        if (!userVisibleHint) {
            atticFragment.setUserVisibleHint(true);
        }
        TorchInterceptor.getInstance().notifyFragmentResume(fragment);
        x.q4.r fragmentLifecycleOwner = AtticFragment.access$getFragmentLifecycleOwner$p(fragment);
        if (!(fragmentLifecycleOwner instanceof FragmentLifecycleOwner)) {
            fragmentLifecycleOwner = null;
        }
        FragmentLifecycleOwner fragmentLifecycleOwner2 = (FragmentLifecycleOwner) fragmentLifecycleOwner;
        if (fragmentLifecycleOwner2 != null) {
            // Only ON_RESUME is sent here, while onHide sends both ON_PAUSE and ON_STOP.
            fragmentLifecycleOwner2.registry.handleLifecycleEvent(x.q4.k.a_2.ON_RESUME);
        }
        VoiceShortcutService voiceService = (VoiceShortcutService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(VoiceShortcutService.class.getName());
        if (voiceService != null) {
            voiceService.onHomeSecondPagePointCutChanged(fragment.getActivity(), "onShow", null);
        }
        AtticFragment.access$resetDrag(fragment);
        AtticFragment.access$setFragmentShow$p(fragment, true);
        // Scrolling is re-enabled on every show, and then search and title are set up again before
        // the grid refresh.
        AtticFragment.access$setCanScoll$p(fragment, true);
        AtticFragment.access$setUpSearch(fragment);
        AtticFragment.access$setUpTitle(fragment);
        if (AtticFragment.access$getHasInitScroll$p(fragment)) {
            AtticFragment.access$refreshAppGrids(fragment, 2);
        }
    }

}
