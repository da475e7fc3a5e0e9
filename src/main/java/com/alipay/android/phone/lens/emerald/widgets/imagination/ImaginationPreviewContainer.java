/*
 * Builds a full-screen overlay for a preview: top and bottom gradient strips, a centred shutter
 * button, and a title and countdown label that start hidden. The constructor places every child
 * using the status-bar and navigation-bar heights. Public fields carry state that other classes
 * read and write directly, and the shutter's press listener receives this container. clearPreview
 * and cancelRecordingIfActive reset the shutter and cancel animators, while startCountdown stamps
 * a start time and hands label display to showDuration. onVisibilityAggregated opens a tracking
 * page event when the view becomes visible and closes it when hidden, so at most one event is open
 * at once.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPreviewContainer extends FrameLayout {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String imaginationType;
    /**
     * startCountdown writes these together: a wall-clock start from System.currentTimeMillis and
     * the timeout it was given.
     */
    public long previewStartTime, previewTimeoutMs;
    public View contentView, loadingView;
    /**
     * stopRingAnimation cancels ringProgressAnimator and sets it back to null.
     */
    public ValueAnimator progressAnimator, ringProgressAnimator;
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ImaginationIdProvider {

    }

    public static final int defaultValue = 0;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Listener {
    }

    /**
     * Non-null exactly while a page-appear is open; onVisibilityAggregated treats null as "no
     * event open".
     */
    public TorchPageEvent pageEvent;
    /**
     * onVisibilityAggregated casts this to TypewriterCallbackAdapter, so a provider of any other
     * class throws ClassCastException there.
     */
    public ImaginationIdProvider idProvider;

    public Listener listener;

    public String presetType;
    public TextView titleView;
    public TextView durationView;
    /**
     * clearPreview removes this layer from the container and sets it to null.
     */
    public FrameLayout previewLayer;
    /** The downlink preview view shown in the container (set by the live container). */
    public View previewView;

    public ImaginationRecordingButton recordingButton;
    /**
     * Cancelled and nulled by clearPreview, cancelRecordingIfActive and onDetachedFromWindow
     * through cancelFadeAnimator.
     */
    public ValueAnimator fadeAnimator;
    public ValueAnimator previewAnimator;

    public long startTimeMillis;
    public long endTimeMillis;

    public ImaginationPreviewContainer(Context context) {
        super(context, null);

        // background drawables
        View topBar = new View(context);
        // FrameLayout draws children in the order they are added, so these gradients sit beneath
        // the shutter, title and label added after them.
        topBar.setBackgroundResource(R.drawable.imagination_preview_top_gradient);
        FrameLayout.LayoutParams topLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 152));
        topLayoutParams.gravity = Gravity.TOP;
        addView(topBar, topLayoutParams);

        View bottomBar = new View(context);
        bottomBar.setBackgroundResource(R.drawable.imagination_preview_bottom_gradient);
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 160));
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        addView(bottomBar, bottomLayoutParams);

        // shutter
        int shutterSize = DisplayUtils.dpToPx(context, 68);
        // The shutter's bottom edge sits 27dp above the navigation bar, so it stays clear of the
        // bar.
        int shutterBottomMargin = DisplayUtils.dpToPx(context, 27) + getNavigationBarHeight();
        recordingButton = new ImaginationRecordingButton(context);
        FrameLayout.LayoutParams cameraLayoutParams = new FrameLayout.LayoutParams(shutterSize, shutterSize);
        cameraLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        cameraLayoutParams.bottomMargin = shutterBottomMargin;
        addView(recordingButton, cameraLayoutParams);

        // title
        {
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setSingleLine(true);
            // Masking keeps only the top alpha bit: 0xFF000000 & 0x80000000 = 0x80000000, which is
            // black at about half opacity, with a 10px blur and no offset.
            titleView.setShadowLayer(10, 0, 0, Color.BLACK & 0x80000000);
            titleView.setVisibility(View.GONE);
            // The title starts 44dp below the status bar.
            int titleTopMargin = StatusBarUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(context, 44);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            layoutParams.topMargin = titleTopMargin;
            addView(titleView, layoutParams);
        }

        // duration
        {
            durationView = new TextView(context);
            durationView.setTextColor(Color.WHITE);
            durationView.setAlpha(0.6f);
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            durationView.setSingleLine(true);
            durationView.setVisibility(View.GONE);
            // 112dp above the navigation bar puts the label over the shutter, whose top edge is at
            // 27 + 68 = 95dp.
            int durationBottom = DisplayUtils.dpToPx(context, 112) + getNavigationBarHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.bottomMargin = durationBottom;
            addView(durationView, layoutParams);
        }

        // The listener is attached only after all children exist, and it receives this container.
        recordingButton.setOnPressListener(new PreviewContainerPressListener(this));
    }

    /**
     * Does nothing unless the shutter is toggled. Otherwise it cancels the fade, untoggles through
     * onPressStart(false) and leaves the button unclickable; no code in this class makes it
     * clickable again.
     */
    public final void cancelRecordingIfActive() {
        if (!recordingButton.toggled) {
            return;
        }

        LogCatLog.d("ImaginationPreviewContainer", "cancelRecordingIfActive, silently reset");
        cancelFadeAnimator();
        if (recordingButton.toggled) {
            LogCatLog.d("ImaginationRecordingButton", "cancelToggleSilently");
            recordingButton.onPressStart(false);
        }
        recordingButton.setClickable(false);
    }

    /** The ring that fills over the preview time stops where it is. */
    public final void stopRingAnimation() {
        if (ringProgressAnimator != null) {
            ringProgressAnimator.cancel();
            ringProgressAnimator = null;
        }
    }

    public final void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Unlike cancelRecordingIfActive, this resets the shutter's fields directly instead of going
     * through onPressStart, and it leaves the clickable state unchanged.
     */
    public final void clearPreview() {
        LogCatLog.d("ImaginationPreviewContainer", "clearPreview");
        cancelFadeAnimator();

        // reset the recording button
        LogCatLog.d("ImaginationRecordingButton", "reset");
        // The toggle animator is cancelled before progress is zeroed, so a running animation
        // cannot write progress back afterwards.
        if (recordingButton.toggleAnimator != null) {
            recordingButton.toggleAnimator.cancel();
            recordingButton.toggleAnimator = null;
        }
        recordingButton.toggled = false;
        recordingButton.currentProgress = 0.0f;
        recordingButton.animView.setProgress(0.0f);
        recordingButton.setRingProgress(0.0f);

        if (previewAnimator != null) {
            previewAnimator.cancel();
            previewAnimator = null;
        }

        durationView.setVisibility(View.GONE);

        // A second call finds the layer already null and skips removeView.
        if (previewLayer != null) {
            removeView(previewLayer);
            previewLayer = null;
        }
    }

    /** The preview counts down from its timeout: the start is stamped and the remaining time shown. */
    public final void startCountdown(long timeoutMs) {
        previewTimeoutMs = timeoutMs;
        previewStartTime = System.currentTimeMillis();
        showDuration(timeoutMs);
    }

    public final void showDuration(long durationMillis) {
        // The label shows only for 1 to 10000 ms. Zero, negative or larger values hide it; for
        // example, 10001 hides it.
        if (durationMillis > 0 && durationMillis <= 10000L) {
            // whole seconds, rounded up
            long roundedDuration = (durationMillis + 999) / 1000;
            durationView.setText(getResources().getString(R.string.imagination_rec_button_duration, roundedDuration));

            if (durationView.getVisibility() != View.VISIBLE) {
                durationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (durationView.getVisibility() != View.GONE) {
                durationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d("ImaginationPreviewContainer", "onDetachedFromWindow");
        // Only the fade animator is cancelled on detach; the preview, ring and toggle animators
        // are left as they are.
        cancelFadeAnimator();
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        LogCatLog.d("ImaginationPreviewContainer", "onVisibilityAggregated, isVisible=" + isVisible);

        if (isVisible) {
            // The null check stops a repeated visible report from sending a second pageAppear.
            if (pageEvent == null) {
                String imaginationId = null;
                if (idProvider != null) {
                    // The id comes from the adapter's target, read as an EmeraldEyesVideoViewModel
                    // through getTidIndexKey; it stays null when no provider is set.
                    imaginationId = ((EmeraldEyesVideoViewModel) ((TypewriterCallbackAdapter) idProvider).target).getTidIndexKey();
                }

                // A null or empty id or type is sent as an empty string. presetType is read only
                // here, so a later setPresetType reaches tracking only after the view is hidden
                // and shown again.
                pageEvent = AutoTrackerUtils
                        .newPageEvent(this)
                        .spm("a5053.b190125")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                        .addParams("imagination_id", TextUtils.isEmpty(imaginationId) ? "" : imaginationId)
                        .addParams("type", TextUtils.isEmpty(presetType) ? "" : presetType)
                ;
                pageEvent.pageAppear();
            }
        } else {
            if (pageEvent != null) {
                // The event is closed and then dropped, so the next visible report opens a new
                // one.
                pageEvent.pageDisAppear();
                pageEvent = null;
            }
        }
    }

    /**
     * The constructor reads this height twice and never again, so the margins do not follow later
     * changes to the navigation bar.
     */
    private int getNavigationBarHeight() {
        return TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext());
    }

    public void setImaginationIdProvider(ImaginationIdProvider provider) {
        idProvider = provider;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresetType(String presetType) {
        this.presetType = presetType;
    }

    /**
     * A null or empty title hides the view and clears its text; otherwise the text is set before
     * the view is shown.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleView.setText(null);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
