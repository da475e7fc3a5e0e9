/*
 * Builds a half-transparent debug overlay that shows network statistics and a log list, with
 * buttons that act on the video container: choosing a mode label, mocking a connection failure,
 * starting or stopping simulated video frames, copying the panel's text and closing the panel. The
 * constructor lays out all views once and registers the panel as the click listener of every
 * button. __onClick_stub hands each click to __onClick_stub_private, which dispatches on the
 * clicked view's identity. Every action except close and copy goes through callback, so those
 * actions do nothing until setCallback supplies one. setNetworkStatus and setSimulating update the
 * displayed text from outside, and logItems is both the list the adapter shows and the text the
 * copy button reads.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.lens.emerald.AlgorithmLabelCallback;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixLinearLayoutManager;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener through onClick and the click stub interface through
 * __onClick_stub; the real dispatch is in __onClick_stub_private.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MultiModalDebugPanel extends LinearLayout implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean hasGone;
    /**
     * Null unless set from outside. When it is non-null, each method here passes its arguments to
     * PatchProxy.proxy with its own index string ("1" to "6"). The method returns early if the
     * result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int defaultValue;
    /**
     * Set to true only by the close button, together with hiding the panel; nothing in this class
     * sets it back to false.
     */
    public boolean dismissed = false;
    /**
     * Untyped list of log lines. The constructor gives it to the adapter, and the copy button
     * casts each entry to String, so entries must be Strings.
     */
    public ArrayList logItems;

    static {
        defaultValue = 0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Passes the click, this class and the panel to DexAOPEntry's onClick proxy instead of
            // handling it inline.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MultiModalDebugPanel.class, this, view);
        } catch (Throwable t) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged, without
            // being declared or wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Receives the mode labels and backs the mock-error and simulate actions; it is null until
     * setCallback, and every such action is skipped while it is null.
     */
    public Callback callback;
    public TextView copyButton;
    public TextView defaultModeButton;
    public ImageView closeButton;
    public MultiModalDebugAdapter adapter;
    public TextView simulateButton;
    public TextView lostRateText;
    public RecyclerView recyclerView;
    public TextView slowModeButton;
    public TextView fastModeButton;
    public TextView stableModeButton;
    public TextView bandwidthText;
    public TextView mockRtcErrorButton;
    public TextView rttText;

    public MultiModalDebugPanel(final Context context) {
        super(context, null, 0);
        LinearLayout parentLayout;
        View drawingLayout;

        // Vertical stack (orientation 1) over black at alpha 128 of 255, so whatever lies behind
        // the panel shows through at about half strength.
        this.setOrientation(1);
        this.setBackgroundColor(Color.argb(128, 0, 0, 0));
        
        this.mockRtcErrorButton = new TextView(this.getContext());
        this.copyButton = new TextView(this.getContext());
        parentLayout = new LinearLayout(this.getContext());
        // First row, horizontal (0), with its children centred vertically (gravity 16 is
        // CENTER_VERTICAL).
        parentLayout.setOrientation(0);
        parentLayout.setGravity(16);
        LinearLayout.LayoutParams lp;
        
        this.mockRtcErrorButton.setText("Mock Rtc Error");
        this.mockRtcErrorButton.setTextColor(-1);
        // Unit 1 is dip, so the text size scales with screen density, while setPadding below takes
        // raw pixels.
        this.mockRtcErrorButton.setTextSize(1, 10.0f);
        this.mockRtcErrorButton.setGravity(17);
        this.mockRtcErrorButton.setPadding(8, 8, 8, 8);
        this.mockRtcErrorButton.setOnClickListener((View.OnClickListener)this);
        parentLayout.addView((View)this.mockRtcErrorButton, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2));
        // Empty spacer with weight 1 takes all leftover width in the row, which keeps the
        // mock-error button at the left edge and pushes the copy button to the right edge.
        drawingLayout = new View(this.getContext());
        lp = new LinearLayout.LayoutParams(0, 0);
        lp.weight = 1.0f;
        parentLayout.addView(drawingLayout, (ViewGroup.LayoutParams)lp);
        this.copyButton.setText((CharSequence)"\u590d\u5236");
        this.copyButton.setTextColor(-1);
        this.copyButton.setTextSize(1, 10.0f);
        this.copyButton.setGravity(17);
        this.copyButton.setPadding(8, 8, 8, 8);
        this.copyButton.setOnClickListener((View.OnClickListener)this);
        parentLayout.addView((View)this.copyButton, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2));
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the row spans the panel and
        // is as tall as its tallest child.
        this.addView((View)parentLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        this.rttText = new TextView(this.getContext());
        this.lostRateText = new TextView(this.getContext());
        this.bandwidthText = new TextView(this.getContext());
        // Second row: a vertical column of the three statistics lines. They stay empty until
        // setNetworkStatus fills them, and the copy button skips empty lines.
        parentLayout = new LinearLayout(this.getContext());
        parentLayout.setOrientation(1);
        this.rttText.setTextColor(-1);
        this.rttText.setTextSize(1, 8.0f);
        this.rttText.setSingleLine();
        // Single line with an end ellipsis, so a long value is cut off instead of wrapping and
        // pushing the rows below down.
        this.rttText.setEllipsize(TextUtils.TruncateAt.END);
        this.rttText.setGravity(17);
        parentLayout.addView((View)this.rttText, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2));
        this.lostRateText.setTextColor(-1);
        this.lostRateText.setTextSize(1, 8.0f);
        this.lostRateText.setSingleLine();
        this.lostRateText.setEllipsize(TextUtils.TruncateAt.END);
        this.lostRateText.setGravity(17);
        parentLayout.addView((View)this.lostRateText, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2));
        this.bandwidthText.setTextColor(-1);
        this.bandwidthText.setTextSize(1, 8.0f);
        this.bandwidthText.setSingleLine();
        this.bandwidthText.setEllipsize(TextUtils.TruncateAt.END);
        this.bandwidthText.setGravity(17);
        parentLayout.addView((View)this.bandwidthText, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2));
        this.addView((View)parentLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        this.defaultModeButton = new TextView(this.getContext());
        this.stableModeButton = new TextView(this.getContext());
        this.slowModeButton = new TextView(this.getContext());
        this.fastModeButton = new TextView(this.getContext());
        this.closeButton = new ImageView(this.getContext());
        // Third row: four mode buttons with weight 1 each and the close icon with weight 0.3, all
        // with zero base width. The icon gets 0.3 / 4.3 of the row, about 7 percent, and each mode
        // button about 23 percent.
        parentLayout = new LinearLayout(this.getContext());
        parentLayout.setOrientation(0);
        LinearLayout.LayoutParams lp2;
        LinearLayout.LayoutParams lp3;
        LinearLayout.LayoutParams lp4;
        
        this.defaultModeButton.setText(698875947);
        // -16711936 is opaque green (0xFF00FF00). The default button starts highlighted, which
        // matches the state the click handler sets when default is picked.
        this.defaultModeButton.setTextColor(-16711936);
        this.defaultModeButton.setTextSize(1, 14.0f);
        this.defaultModeButton.setSingleLine();
        this.defaultModeButton.setEllipsize(TextUtils.TruncateAt.END);
        this.defaultModeButton.setGravity(17);
        this.defaultModeButton.setOnClickListener((View.OnClickListener)this);
        lp2 = new LinearLayout.LayoutParams(0, -2);
        lp2.weight = 1.0f;
        parentLayout.addView((View)this.defaultModeButton, (ViewGroup.LayoutParams)lp2);
        this.stableModeButton.setText(698875950);
        // -1 is opaque white, the colour of every mode button that is not selected.
        this.stableModeButton.setTextColor(-1);
        this.stableModeButton.setTextSize(1, 14.0f);
        this.stableModeButton.setSingleLine();
        this.stableModeButton.setEllipsize(TextUtils.TruncateAt.END);
        this.stableModeButton.setGravity(17);
        this.stableModeButton.setOnClickListener((View.OnClickListener)this);
        lp3 = new LinearLayout.LayoutParams(0, -2);
        lp3.weight = 1.0f;
        parentLayout.addView((View)this.stableModeButton, (ViewGroup.LayoutParams)lp3);
        this.slowModeButton.setText(698875949);
        this.slowModeButton.setTextColor(-1);
        this.slowModeButton.setTextSize(1, 14.0f);
        this.slowModeButton.setSingleLine();
        this.slowModeButton.setEllipsize(TextUtils.TruncateAt.END);
        this.slowModeButton.setGravity(17);
        this.slowModeButton.setOnClickListener((View.OnClickListener)this);
        lp4 = new LinearLayout.LayoutParams(0, -2);
        lp4.weight = 1.0f;
        parentLayout.addView((View)this.slowModeButton, (ViewGroup.LayoutParams)lp4);
        this.fastModeButton.setText(698875948);
        this.fastModeButton.setTextColor(-1);
        this.fastModeButton.setTextSize(1, 14.0f);
        this.fastModeButton.setSingleLine();
        this.fastModeButton.setEllipsize(TextUtils.TruncateAt.END);
        this.fastModeButton.setGravity(17);
        this.fastModeButton.setOnClickListener((View.OnClickListener)this);
        final LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(0, -2);
        lp5.weight = 1.0f;
        parentLayout.addView((View)this.fastModeButton, (ViewGroup.LayoutParams)lp5);
        this.closeButton.setImageResource(698679723);
        this.closeButton.setOnClickListener((View.OnClickListener)this);
        final LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(0, -2);
        // The close icon's 0.3 weight makes it narrower than the mode buttons beside it.
        lp6.weight = 0.3f;
        parentLayout.addView((View)this.closeButton, (ViewGroup.LayoutParams)lp6);
        this.addView((View)parentLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        this.simulateButton = new TextView(this.getContext());
        this.simulateButton.setText((CharSequence)"\u6a21\u62df\u89c6\u9891\u9001\u5e27");
        // Fourth row: the full-width simulate button. Its text and cyan colour (-16711681,
        // 0xFF00FFFF) are the ones setSimulating(false) sets, so it starts in the not-simulating
        // look.
        this.simulateButton.setTextColor(-16711681);
        this.simulateButton.setTextSize(1, 12.0f);
        this.simulateButton.setSingleLine();
        this.simulateButton.setEllipsize(TextUtils.TruncateAt.END);
        this.simulateButton.setGravity(17);
        this.simulateButton.setPadding(8, 8, 8, 8);
        this.simulateButton.setOnClickListener((View.OnClickListener)this);
        this.addView((View)this.simulateButton, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        (this.recyclerView = new RecyclerView(context)).setItemAnimator((RecyclerView.ItemAnimator)null);
        // Orientation 1 is vertical, and false means the list is not reversed.
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new FixLinearLayoutManager(context, 1, false));
        this.recyclerView.setVerticalFadingEdgeEnabled(true);
        this.recyclerView.setVerticalScrollBarEnabled(true);
        // MATCH_PARENT height lets the log list take whatever height is left below the four rows.
        this.addView((View)this.recyclerView, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -1));
        this.logItems = new ArrayList();
        // The adapter is built over logItems itself, the same list the copy button reads.
        this.adapter = new MultiModalDebugAdapter(this.logItems);
        this.recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
    }

    /**
     * Finds the clicked button by reference comparison with the fields set in the constructor, so
     * a view not created here matches no branch and is ignored. Only the mode buttons leave the
     * chain with modeCallback and s set and reach the shared onClickAlgorithmLabel call at the
     * end; every other branch returns before that call.
     */
    private final void __onClick_stub_private(final View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            Callback modeCallback;
            String s;
            // The mode buttons act as a radio group: the picked one turns green and the other
            // three turn white. The colours change even when callback is null; only the
            // notification is skipped.
            if (view == this.defaultModeButton) {
                this.defaultModeButton.setTextColor(-16711936);
                this.stableModeButton.setTextColor(-1);
                this.slowModeButton.setTextColor(-1);
                this.fastModeButton.setTextColor(-1);
                if ((modeCallback = this.callback) == null) {
                    return;
                }
                // The default button sends an empty label; the stable, slow and fast buttons send
                // "stable", "slow" and "fast".
                s = "";
            }
            else if (view == this.stableModeButton) {
                this.defaultModeButton.setTextColor(-1);
                this.stableModeButton.setTextColor(-16711936);
                this.slowModeButton.setTextColor(-1);
                this.fastModeButton.setTextColor(-1);
                if ((modeCallback = this.callback) == null) {
                    return;
                }
                s = "stable";
            }
            else if (view == this.slowModeButton) {
                this.defaultModeButton.setTextColor(-1);
                this.stableModeButton.setTextColor(-1);
                this.slowModeButton.setTextColor(-16711936);
                this.fastModeButton.setTextColor(-1);
                if ((modeCallback = this.callback) == null) {
                    return;
                }
                s = "slow";
            }
            else if (view == this.fastModeButton) {
                this.defaultModeButton.setTextColor(-1);
                this.stableModeButton.setTextColor(-1);
                this.slowModeButton.setTextColor(-1);
                this.fastModeButton.setTextColor(-16711936);
                if ((modeCallback = this.callback) == null) {
                    return;
                }
                s = "fast";
            }
            else if (view == this.closeButton) {
                // The panel no longer takes up layout space. dismissed records that
                // the user closed it.
                this.setVisibility(View.GONE);
                this.dismissed = true;
                return;
            }
            else if (view == this.mockRtcErrorButton) {
                final Callback debugAction = this.callback;
                if (debugAction != null) {
                    // The callback must be an AlgorithmLabelCallback, here and in the mode call;
                    // any other Callback implementation makes the cast throw ClassCastException,
                    // which rethrow passes on.
                    final EmeraldEyesVideoContainer4 container = ((AlgorithmLabelCallback)debugAction).container;
                    // Feeds a failure straight into the view model's connection state. It keeps
                    // the container's current isConnected and passes false, the fixed state, code
                    // and message shown.
                    container.viewModel.changeConnectionState(container.isConnected, false, "failed", "-2000", "mock rtc error success!");
                    return;
                }
                return;
            }
            else if (view == this.simulateButton) {
                final Callback debugAction2 = this.callback;
                if (debugAction2 != null) {
                    final VideoFrameSimulator simulator = ((AlgorithmLabelCallback)debugAction2).container.videoFrameSimulator;
                    if (simulator != null) {
                        // The static flag makes the button a toggle: while a simulation is on, a
                        // click stops it; otherwise the click starts a video pick.
                        if (DebugVideoSimulationState.simulationEnabled) {
                            simulator.stop("\u505c\u6b62\u6a21\u62df\uff0c\u6062\u590d\u6444\u50cf\u5934");
                            return;
                        }
                        final EmeraldEyesClickListener host = (EmeraldEyesClickListener)simulator.host;
                        final boolean debugMode = EmeraldEyesVideoContainer4.debuggable;
                        // The picker needs the activity's FragmentManager. If no activity can be
                        // reached from the host container's context, the start is dropped with a
                        // warning and a toast, and no state is changed.
                        final Activity activity = ActivityUtils.getActivity(host.container.getContext());
                        if (activity == null) {
                            LogCatLog.w("VideoFrameSimulator", "startPick, activity is null");
                            simulator.showToast("\u65e0\u6cd5\u83b7\u53d6 Activity\uff0c\u65e0\u6cd5\u9009\u62e9\u89c6\u9891");
                            return;
                        }
                        // State is set before any video is chosen: the flag turns on, any earlier
                        // picked URI is cleared and this simulator becomes the active instance.
                        // Because of this, a second click while the picker is open already takes
                        // the stop branch.
                        DebugVideoSimulationState.simulationEnabled = true;
                        DebugVideoSimulationState.pickedVideoUri = null;
                        VideoFrameSimulator.activeInstance = simulator;
                        // The button is updated through the container's debugPanel reference, not
                        // through this, and only if the container holds one.
                        final MultiModalDebugPanel panel = ((EmeraldEyesClickListener)simulator.host).container.debugPanel;
                        if (panel != null) {
                            panel.setSimulating(true);
                        }
                        simulator.onStart.run();
                        simulator.showToast("\u8bf7\u9009\u62e9\u89c6\u9891\u2026");
                        final DebugVideoPickerFragment.Callback pickListener = VideoFrameSimulator.pickListener;
                        final int pickerDefault = DebugVideoPickerFragment.DEFAULT_INDEX;
                        // Replace any picker fragment left over from an earlier pick
                        final FragmentManager fragmentManager = activity.getFragmentManager();
                        final Fragment oldFragment = fragmentManager.findFragmentByTag("debug_video_picker_fragment");
                        if (oldFragment != null) {
                            // commitAllowingStateLoss lets both the removal and the add go through
                            // even after the activity has saved its state. Removing the old
                            // fragment found by the fixed tag before adding the new one leaves a
                            // single picker under that tag.
                            fragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                        }
                        final DebugVideoPickerFragment pickerFragment = new DebugVideoPickerFragment();
                        // The picker's callback is VideoFrameSimulator's static pickListener, so
                        // the pick result goes through that listener, not through this panel.
                        pickerFragment.pickCallback = pickListener;
                        fragmentManager.beginTransaction().add(pickerFragment, "debug_video_picker_fragment").commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            }
            else {
                if (view == this.copyButton) {
                    // Builds the clipboard text: each non-empty statistics line plus a newline,
                    // then one blank line if any statistic was written, then every log line plus a
                    // newline. For example, rtt text "a" with empty lost rate and bandwidth and
                    // logs "x" and "y" gives "a\n\nx\ny\n".
                    final StringBuilder sb = new StringBuilder();
                    final CharSequence rttTextValue = this.rttText.getText();
                    if (!TextUtils.isEmpty(rttTextValue)) {
                        sb.append(rttTextValue);
                        sb.append('\n');
                    }
                    final CharSequence lostRateTextValue = this.lostRateText.getText();
                    if (!TextUtils.isEmpty(lostRateTextValue)) {
                        sb.append(lostRateTextValue);
                        sb.append('\n');
                    }
                    final CharSequence bandwidthTextValue = this.bandwidthText.getText();
                    if (!TextUtils.isEmpty(bandwidthTextValue)) {
                        sb.append(bandwidthTextValue);
                        sb.append('\n');
                    }
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    final ArrayList snapshot = this.logItems;
                    final int snapshotSize = snapshot.size();
                    for (int i = 0; i < snapshotSize; ++i) {
                        sb.append((String)snapshot.get(i));
                        sb.append('\n');
                    }
                    final ClipboardManager clipboard = (ClipboardManager)this.getContext().getSystemService("clipboard");
                    // If the system returns no ClipboardManager, the method logs a warning and
                    // skips both the clip and the toast.
                    if (clipboard == null) {
                        LogCatLog.w("MultiModalDebugPanel", "copyPanelContentToClipboard: ClipboardManager is null");
                        return;
                    }
                    // The clip is plain text labelled with the class name. Setting the clip and
                    // showing the toast both go through DexAOPEntry proxies.
                    DexAOPEntry.android_content_ClipboardManager_setPrimaryClip_proxy(clipboard, DexAOPEntry.android_content_ClipData_newPlainText_proxy("MultiModalDebugPanel", sb.toString()));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(this.getContext(), (CharSequence)"\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f", 0));
                }
                // Views matched by no branch also end here, so a click on an unknown view does
                // nothing.
                return;
            }
            ((AlgorithmLabelCallback)modeCallback).onClickAlgorithmLabel(s);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void __onClick_stub(final View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // After the patch check, every click from the stub interface runs the private dispatch.
        __onClick_stub_private(view);
    }

    public void setCallback(final Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "4", Callback.class, void.class).isSupported) {
            return;
        }
        // Replaces any earlier callback. Passing null turns off the mode, mock-error and simulate
        // actions, although the mode button colours still change.
        this.callback = callback;
    }

    public void setNetworkStatus(final StatsInfo statsInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(statsInfo, this, redirect, "5", StatsInfo.class, void.class).isSupported) {
            return;
        }
        // Each line is formatted from a string resource with one argument, the value turned into
        // text by String.valueOf. statsInfo must not be null, since its fields are read directly.
        this.rttText.setText((CharSequence)this.getResources().getString(698875953, new Object[] { String.valueOf(statsInfo.rtt) }));
        // lostrate is multiplied by 100.0 before formatting, so a rate of 0.5 shows as "50.0".
        this.lostRateText.setText((CharSequence)this.getResources().getString(698875952, new Object[] { String.valueOf(statsInfo.lostrate * 100.0) }));
        this.bandwidthText.setText((CharSequence)this.getResources().getString(698875951, new Object[] { String.valueOf(statsInfo.availableBandwidth) }));
    }

    public void setSimulating(final boolean b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(b), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        TextView textView;
        int color;
        // Only the button's look changes here; no simulation flag is touched. true sets the stop
        // text in yellow (-256, 0xFFFFFF00); false restores the constructor's text and cyan
        // colour.
        if (b) {
            this.simulateButton.setText((CharSequence)"\u505c\u6b62\u6a21\u62df");
            textView = this.simulateButton;
            color = -256;
        }
        else {
            this.simulateButton.setText((CharSequence)"\u6a21\u62df\u89c6\u9891\u9001\u5e27");
            textView = this.simulateButton;
            color = -16711681;
        }
        textView.setTextColor(color);
    }
    
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // Throws t unchanged: the cast to T is unchecked and erased, so checked exceptions pass
        // through undeclared. The RuntimeException return type lets callers write throw
        // rethrow(t), so the compiler sees the branch end.
        throw (T) t;
    }
    
    /**
     * The click handler assumes the implementation is an AlgorithmLabelCallback and reads its
     * container for the mock-error and simulate actions.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        /** A mode label of the panel was picked. */
        void onClickAlgorithmLabel(String label);
    }
}
