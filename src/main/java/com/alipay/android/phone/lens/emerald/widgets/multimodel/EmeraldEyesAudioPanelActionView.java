/*
 * A frame-layout widget for an audio panel that shows one of four child groups, chosen by a string
 * state: a loading spinner, a listening animation, a clickable action area, or a status row with
 * an optional icon and a message. After inflation, onFinishInflate looks up the children, binds
 * Torch tracking to the action area and puts the view into the "loading" state. Callers then drive
 * it through setActionState, which shows or hides each group, starts or stops the two animations
 * and reports each visibility change of the action area to Torch. Each view is null-checked before
 * use, so a state change made before inflation completes changes no views.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesAudioPanelActionListeningAnimView;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;

/**
 * Children are not created here; they come from the inflated layout by id, so this class expects a
 * layout containing loading_view, listening_layout, listening_anim_view, status_layout,
 * status_icon, status_text and tracked_layout.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelActionView extends FrameLayout {
    /**
     * Visible only in the "loading" state; its animation is started there and stopped in every
     * other known state.
     */
    public AUV2LoadingView loadingView;
    /**
     * Container for the listening animation and visible only in "listening"; in other known states
     * it is made invisible and its animation stopped, but that stop sits inside this field's null
     * check, so it is skipped if this layout is missing.
     */
    public LinearLayout listeningLayout;
    public EmeraldEyesAudioPanelActionListeningAnimView listeningAnimView;
    /**
     * Action area bound to Torch in onFinishInflate; visible and clickable only in "interrupt",
     * invisible in every other known state.
     */
    public LinearLayout trackedLayout;
    /**
     * Status row shared by all message states; its single icon and text pair is rewritten each
     * time one of those states is set.
     */
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;
    /**
     * Stored by setListener; null until a listener is set.
     */
    public Listener listener;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Listener {
    }

    /**
     * Passes 0 as the default style attribute, so no default style is looked up and styling comes
     * from the XML attributes.
     */
    public EmeraldEyesAudioPanelActionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onFinishInflate() {
        // Children exist only after inflation, so the lookups happen here rather than in the
        // constructor; the super call must run first, as View requires.
        super.onFinishInflate();
        // The disabled icon color is passed for both arguments of loadingAnimation, so the spinner
        // is drawn in that one tone.
        int primaryColor = ColorToken.COLOR_ICON_DISABLE.getColor();

        this.loadingView = findViewById(R.id.loading_view);
        // The tip is set GONE so only the animation shows and the tip takes no space.
        this.loadingView.getTipView().setVisibility(View.GONE);
        this.loadingView.loadingAnimation(primaryColor, primaryColor);

        this.listeningLayout = findViewById(R.id.listening_layout);
        this.listeningAnimView = findViewById(R.id.listening_anim_view);

        this.statusLayout = findViewById(R.id.status_layout);
        this.statusIcon = findViewById(R.id.status_icon);
        this.statusText = findViewById(R.id.status_text);

        this.trackedLayout = findViewById(R.id.tracked_layout);
        // Binds tracking once per inflation; later state changes only call Torch.visibilityChanged
        // on this same view rather than binding again. The live id is read from AutoTrackerUtils
        // once, at this moment.
        Torch
                .forView(trackedLayout)
                .setBizCode("explore")
                .setSpm("a5053.b128181.c423842.d636142")
                .addExtParam("live_id", AutoTrackerUtils.retrieveLiveId())
                .addExtParam("ama_version", "V1")
                .addManualSpm(true)
                .bind();

        // Every inflated panel starts in "loading", so the spinner runs until a caller sets
        // another state.
        setActionState("loading");
    }

    // Shows the loading, listening, interrupt or status views that match the given state.
    public void setActionState(String actionState) {
        // Logs each request before the switch, including unknown ones that the default branch then
        // warns about.
        LogCatLog.d("EmeraldEyesAudioPanelActionView", "setActionState, state=" + actionState);
        // Read once per call and used as the message color; it is the same token as the icon tint
        // applied below.
        int textGeneralColor = ColorToken.COLOR_TEXT_SECONDARY.getColor();
        // Switching on a String compares with equals, so states are case-sensitive; a null state
        // throws NullPointerException before any view changes. Hidden children use INVISIBLE
        // rather than GONE, so they still take part in the frame's measurement.
        switch (actionState) {
            // Spinner on, listening animation stopped, action area and status row hidden.
            case "loading":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.VISIBLE);
                    this.loadingView.startLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                // visibilityChanged follows setVisibility so the tracker sees the new visibility;
                // this pair repeats in every case.
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout) {
                    this.statusLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Mirror of "loading": the spinner is stopped and the listening animation started.
            case "listening":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.VISIBLE);
                    if (null != listeningAnimView) {
                        // Started only when both the layout and the animation view exist.
                        this.listeningAnimView.startLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout) {
                    this.statusLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // First of the status states: the other three groups are hidden and the row shows an
            // icon plus a message. The row is touched only when the layout, icon and text are all
            // present; otherwise it keeps whatever it showed before.
            case "disconnected":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setImageResource(R.drawable.emerald_audio_panel_action_status_disconnected);
                    // SRC_IN keeps the drawable's alpha shape and paints it in the given color, so
                    // the icon matches the secondary text color.
                    this.statusIcon
                            .setColorFilter(ColorToken.COLOR_TEXT_SECONDARY.getColor(), PorterDuff.Mode.SRC_IN);
                    this.statusIcon.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.audio_panel_action_disconnected);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // Message-only state: the icon is set GONE, which removes it from the row's layout so
            // the text is not offset by an empty icon slot.
            case "preparing":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setVisibility(View.GONE);
                    this.statusText.setText(R.string.audio_panel_action_preparing);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // Uses the same drawable as "disconnected" and differs only in the message string.
            case "reconnecting":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setImageResource(R.drawable.emerald_audio_panel_action_status_disconnected);
                    this.statusIcon
                            .setColorFilter(ColorToken.COLOR_TEXT_SECONDARY.getColor(), PorterDuff.Mode.SRC_IN);
                    this.statusIcon.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.audio_panel_action_reconnecting);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // The limit_traffic drawable set here is also used by "content_missed".
            case "limit_traffic":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setImageResource(R.drawable.emerald_audio_panel_action_status_limit_traffic);
                    this.statusIcon
                            .setColorFilter(ColorToken.COLOR_TEXT_SECONDARY.getColor(), PorterDuff.Mode.SRC_IN);
                    this.statusIcon.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.audio_panel_action_limit_traffic);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // Message only, laid out like "preparing".
            case "no_speech":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setVisibility(View.GONE);
                    this.statusText.setText(R.string.audio_panel_action_no_speech);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // Message only, laid out like "preparing" and "no_speech".
            case "no_audio_permission":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setVisibility(View.GONE);
                    this.statusText.setText(R.string.audio_panel_action_no_audio_permission);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // The muted drawable and tint are applied, but the icon is then set GONE, so only the
            // text shows. The text color is read from the token directly rather than from
            // textGeneralColor, which holds the same value.
            case "muted":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setImageResource(R.drawable.emerald_audio_panel_action_status_muted);
                    this.statusIcon
                            .setColorFilter(ColorToken.COLOR_TEXT_SECONDARY.getColor(), PorterDuff.Mode.SRC_IN);
                    this.statusIcon.setVisibility(View.GONE);
                    this.statusText.setText(R.string.audio_panel_action_muted);
                    this.statusText.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // The only state that shows the action area; the spinner, listening group and status
            // row are all hidden.
            case "interrupt":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.VISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                    // A new ClickDispatcher is created with this view each time the state becomes
                    // "interrupt", replacing the previous listener. It is not removed when leaving
                    // the state, but the area is then invisible, and a parent does not send touch
                    // events to invisible children.
                    this.trackedLayout.setOnClickListener(new ClickDispatcher(3, this));
                }
                // Only the row's visibility changes, so its icon and text keep what the last
                // status state set; the same holds in "loading" and "listening".
                if (null != statusLayout) {
                    this.statusLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Reuses the limit_traffic drawable with its own message.
            case "content_missed":
                if (null != loadingView) {
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopLoading();
                }
                if (null != listeningLayout) {
                    this.listeningLayout.setVisibility(View.INVISIBLE);
                    if (null != listeningAnimView) {
                        this.listeningAnimView.stopLoading();
                    }
                }
                if (null != trackedLayout) {
                    this.trackedLayout.setVisibility(View.INVISIBLE);
                    Torch.visibilityChanged(trackedLayout);
                }
                if (null != statusLayout && null != statusIcon && null != statusText) {
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setImageResource(R.drawable.emerald_audio_panel_action_status_limit_traffic);
                    this.statusIcon
                            .setColorFilter(ColorToken.COLOR_TEXT_SECONDARY.getColor(), PorterDuff.Mode.SRC_IN);
                    this.statusIcon.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.audio_panel_action_content_missed);
                    this.statusText.setTextColor(textGeneralColor);
                    this.statusText.setVisibility(View.VISIBLE);
                }
                break;
            // Views keep their previous state; only a warning is logged.
            default:
                LogCatLog.w("EmeraldEyesAudioPanelActionView", "setActionState, unknown state=" + actionState);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
