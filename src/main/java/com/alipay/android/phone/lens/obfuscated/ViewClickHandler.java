/*
 * Handles clicks on the world model page by acting directly on a WorldModelFragment's fields and
 * views. It can finish the activity, reconnect with a fresh query, flip and persist the sound
 * setting, copy debug identifiers to the clipboard, or step the guide animation. onClick never
 * runs the handler body itself: after the changeQuickRedirect check it always delegates to
 * DexAOPEntry's onClick proxy, while __onClick_stub leads straight to the private dispatch.
 * Because the fragment's activity, view model and views may be null, each branch checks what it
 * uses and logs a warning instead of acting.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesWorldModelGuideAnimView;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.utils.ClipboardUtils;
import com.pelrilia.leopard.utils.ToastUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the world model page; {@code action} selects the clicked view:
 * 0 end exit, 1 end retry, 2 close, 3 sound toggle, 4 debug info, otherwise the guide.
 */
public final class ViewClickHandler implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int action;
    public final WorldModelFragment worldModelFragment;

    public ViewClickHandler(WorldModelFragment fragment, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a ConstructorCode is returned, action and the fragment come from its slots 0
            // and 1 instead of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.worldModelFragment = (WorldModelFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.worldModelFragment = fragment;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        WorldModelFragment fragment = this.worldModelFragment;
        if (this.action == 0) {
            LogCatLog.d("WorldModelFragment", "mEndExitView, onClick");
            // Exit only finishes the hosting activity; when getActivity returns null, it just
            // logs.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            LogCatLog.w("WorldModelFragment", "mEndExitView, onClick, activity is null");
        } else if (this.action == 1) {
            LogCatLog.d("WorldModelFragment", "mEndRetryView, onClick");
            // Retry needs the view model; without it, the end view is not hidden and no new
            // connection is made.
            if (fragment.mViewModel != null) {
                fragment.hideEndView();
                // The new query id is stored on the fragment before recordPageAppear and the request, so
                // both see the same fresh id rather than the previous one.
                fragment.recordPageAppear(fragment.mQueryId = UUID.randomUUID().toString());
                fragment.mViewModel.connect(fragment.mLiveId, fragment.mQueryId, fragment.mSessionId,
                        fragment.mCoverImageUrl, fragment.mQueryText, fragment.mQueryParams);
                return;
            }
            LogCatLog.w("WorldModelFragment", "mEndRetryView, onClick, mViewModel is null");
        } else if (this.action == 2) {
            LogCatLog.d("WorldModelFragment", "onClick, mCloseView");
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            LogCatLog.w("WorldModelFragment", "onClick, mCloseView, activity is null");
        } else if (this.action == 3) {
            // XOR with true flips the flag in place, so true becomes false and false becomes true.
            fragment.mSoundOn ^= true;
            LogCatLog.d("WorldModelFragment", "onClick, mSoundView, mSoundOn=" + fragment.mSoundOn);
            SP sp = SP.INSTANCE;
            boolean soundOn = fragment.mSoundOn;
            LogCatLog.d("emerald_eyes_sp", "setWorldModelSoundOn, on=" + soundOn);
            // The new value is saved with apply under key_world_model_sound_on and skipped when SP
            // has no prefs. The icon and the view model are still updated either way.
            SharedPreferences preferences = sp.prefs;
            if (preferences != null) {
                preferences.edit().putBoolean("key_world_model_sound_on", soundOn).apply();
            }
            ImageView soundIconView = fragment.mSoundIconView;
            if (soundIconView != null) {
                // One of two resource ids is picked from the new sound state.
                soundIconView.setImageResource(fragment.mSoundOn ? 698679931 : 698679930);
            } else {
                LogCatLog.w("WorldModelFragment", "updateSoundIcon, mSoundIconView is null");
            }
            WorldModelViewModel model = fragment.mViewModel;
            if (model != null) {
                // The view model takes a muted flag, so it receives the inverse of mSoundOn.
                model.setSoundMuted(!fragment.mSoundOn);
                return;
            }
            LogCatLog.w("WorldModelFragment", "onClick, mSoundView, mViewModel is null");
        } else if (this.action == 4) {
            try {
                // The payload holds the user, live, session and query ids plus a client_timestamp
                // from AutoTrackerUtils.getServerTimeMillis. It is copied to the clipboard through
                // the clicked view's context, and a toast follows.
                JSONObject object = new JSONObject();
                object.put("user_id", AutoTrackerUtils.getUserId());
                object.put("live_id", fragment.mLiveId);
                object.put("session_id", fragment.mSessionId);
                object.put("query_id", fragment.mQueryId);
                object.put("client_timestamp", AutoTrackerUtils.getServerTimeMillis());
                ClipboardUtils.INSTANCE.copyToClipboard(view.getContext(), object.toString());
                ToastUtils.INSTANCE.showCustomToast(view.getContext(),
                        "\u5df2\u590d\u5236 debug \u4fe1\u606f\u5230\u526a\u8d34\u677f", 0, 1);
            } catch (JSONException e) {
                // A JSONException from any put happens before the copy, so neither the clipboard
                // nor the toast is touched.
                LogCatLog.e("WorldModelFragment", "onClick, debugView", e);
            }
        } else {
            LogCatLog.d("WorldModelFragment", "guide onClick");
            // Phase 1 advances to phase 2. Phase 2 sets phase 3, stops the animation with true and
            // notifies its end. Any other phase does nothing, and hideGuide(true) runs only when
            // the guide view is null.
            EmeraldEyesWorldModelGuideAnimView guideView = fragment.mGuideAnimView;
            if (guideView != null) {
                LogCatLog.i("EmeraldEyesWorldModelGuideAnimView", "onGuideClick, phase=" + guideView.phase);
                int phase = guideView.phase;
                if (phase == 1) {
                    guideView.advanceToPhase2();
                    return;
                }
                if (phase == 2 && phase != 3) {
                    LogCatLog.i("EmeraldEyesWorldModelGuideAnimView", "finishGuide");
                    guideView.phase = 3;
                    guideView.stopAnimation(true);
                    guideView.notifyAnimationEnd();
                }
                return;
            }
            fragment.hideGuide(true);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // The click is always routed through DexAOPEntry's proxy with this handler and the view;
        // nothing here calls __onClick_stub_private directly.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ViewClickHandler.class, this, view);
    }
}
