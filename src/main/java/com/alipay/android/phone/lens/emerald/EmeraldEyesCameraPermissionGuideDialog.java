/*
 * Shows a camera permission guide dialog in one of two layouts chosen at construction. In the
 * forest layout it shows a confirm or binding image, loaded from a remote config over a bundled
 * placeholder, and reports an exposure event. Binding mode also adds a skip button and registers a
 * local broadcast receiver. The other layout caps the image width and attaches a touch listener.
 * The dialog registers itself with its superclass as the dismiss listener, keeps any caller's
 * listener in a field, and on dismissal unregisters the receiver before forwarding. show() sets up
 * the window first, then makes it full screen.
 */
package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideClickListener;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideDismissReceiver;
import com.alipay.android.phone.lens.obfuscated.PermissionGuideTouchListener;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesCameraPermissionGuideDialog extends AUDialog implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean autoTrackEnabled, dismissedByBroadcast;

    public static ChangeQuickRedirect patchRedirect;
    /**
     * In the forest layout, picks the confirm image (true) or the binding image with skip button
     * and broadcast receiver (false).
     */
    public boolean confirmMode;
    /**
     * Selects which branch of onCreate builds the content.
     */
    public boolean forestLayout;
    /**
     * Non-null only after onCreate registered the receiver; the dismiss handler checks it to
     * decide whether to unregister.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Written by setDismissedByUser, which also logs the new value.
     */
    public boolean dismissedByUser;
    public boolean confirmed;
    public View.OnClickListener clickListener;
    /**
     * Built with this dialog as its argument; registered only in the forest binding branch of
     * onCreate.
     */
    public PermissionGuideDismissReceiver changeAlipayReceiver = new PermissionGuideDismissReceiver(this);
    /**
     * Caller's listener. The overridden setOnDismissListener stores it here instead of passing it
     * to the superclass, and the dismiss stub calls it after cleanup.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Calls super.setOnDismissListener explicitly, because this class's own override only stores
     * the field; this makes the dialog's own onDismiss receive every dismissal.
     */
    public EmeraldEyesCameraPermissionGuideDialog(Context context, boolean confirmMode, boolean forestLayout) {
        super(context, 698941444);
        super.setOnDismissListener(this);
        this.confirmMode = confirmMode;
        this.forestLayout = forestLayout;
    }

    /**
     * Used as the zero lower bound when checking drawable sizes.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Checks whether the given point lies inside the popup area drawn in the image,
     * after mapping that area through the image matrix.
     */
    public static boolean isPointInImageArea(EmeraldEyesCameraPermissionGuideDialog dialog, ImageView imageView, float x, float y) {
        // When a patch redirect is installed and the proxy reports the call as supported, the
        // proxy's result replaces the method body; every method here starts with this check.
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, imageView, x, y,
                    EmeraldEyesCameraPermissionGuideDialog.class, ImageView.class, float.class, float.class, boolean.class},
                    null, patchRedirect, "3");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Drawable drawable = imageView.getDrawable();
        // With no drawable there is no area to test, so no point can be inside it.
        if (drawable == null) {
            return false;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Drawable reports -1 when it has no intrinsic size, and the popup geometry below needs
        // real pixel sizes.
        if (drawableWidth <= DEFAULT_INDEX || drawableHeight <= DEFAULT_INDEX) {
            return false;
        }
        float popupWidth = dialog.getContext().getResources().getDimension(698613978);
        float popupHeight = dialog.getContext().getResources().getDimension(698613976);
        float buttonHeight = dialog.getContext().getResources().getDimension(698613977);
        // The popup is centred horizontally and sits above the button strip at the bottom.
        // Example: drawable 1000x1600, popup 600x400, button 200 gives left 200, bottom 1400 and
        // rect (200,1000,800,1400).
        float popupLeft = (drawableWidth - popupWidth) / 2;
        float popupBottom = drawableHeight - buttonHeight;
        RectF popupRect = new RectF(popupLeft, popupBottom - popupHeight, popupLeft + popupWidth, popupBottom);
        // Maps the rect from drawable coordinates into view coordinates using the image's scale,
        // so x and y must be in the ImageView's own coordinate space.
        imageView.getImageMatrix().mapRect(popupRect);
        return popupRect.contains(x, y);
    }

    public final void setDismissedByUser(boolean dismissedByUser) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(dismissedByUser), this, patchRedirect, "4",
                boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "setDismissedByUser, dismissedByUser=" + dismissedByUser);
        this.dismissedByUser = dismissedByUser;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.proxy(savedInstanceState, this, patchRedirect, "5",
                Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onCreate, savedInstanceState=" + savedInstanceState);
        // Must precede the findViewById calls below, which look up views in this layout.
        setContentView(698810412);
        final ImageView permissionImage = (ImageView) findViewById(R.id.smart_assistant_permission_image);
        // Click listeners share one class and are told apart by an index: 0 for the image, 1 for
        // the forest root, 2 for the skip button.
        permissionImage.setOnClickListener(new PermissionGuideClickListener(this, 0));
        int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenH = getContext().getResources().getDisplayMetrics().heightPixels;
        if (forestLayout) {
            ViewGroup root = (ViewGroup) findViewById(R.id.smart_assistant_permission_popup_container);
            root.setBackground(null);
            root.setOnClickListener(new PermissionGuideClickListener(this, 1));
            if (confirmMode) {
                permissionImage.setImageResource(698679746);
                JSONObject config = AlipayUtils.getAntForestPopupImages();
                // The bundled resource shows first and the configured image replaces it once
                // loaded; when no config exists, a null URL is passed.
                ImageUtils.loadImage(config == null ? null : config.optString("ant_forest_confirm_image"), null, permissionImage, null);
            } else {
                permissionImage.setImageResource(698679745);
                JSONObject config2 = AlipayUtils.getAntForestPopupImages();
                ImageUtils.loadImage(config2 == null ? null : config2.optString("ant_forest_binding_image"), null, permissionImage, null);
                // The skip button exists only in binding mode: a 30dp square, centred, 28dp below
                // the image.
                ImageView skipView = new ImageView(getContext());
                skipView.setImageResource(698679826);
                int bindingSize = DensityUtil.dip2px(getContext(), 30f);
                int updateId = DensityUtil.dip2px(getContext(), 28f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bindingSize, bindingSize);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.smart_assistant_permission_image);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = updateId;
                root.addView(skipView, layoutParams);
                skipView.setOnClickListener(new PermissionGuideClickListener(this, 2));
            }
            ViewGroup.LayoutParams imageLd = permissionImage.getLayoutParams();
            int maxW = getContext().getResources().getDimensionPixelSize(698613980);
            int maxH = getContext().getResources().getDimensionPixelSize(698613979);
            // Clamps the image to the smaller of the dimension limit and the screen size in each
            // axis.
            imageLd.width = Math.min(maxW, screenW);
            imageLd.height = Math.min(maxH, screenH);
            permissionImage.setLayoutParams(imageLd);

            TorchExposureEvent exposureEvent = AutoTrackerUtils.newExposureEvent(permissionImage,
                    ActivityUtils.getActivityHashCode(permissionImage.getContext()))
                    .spm("a4435.b101913.c372486.d538818").exposeOnce(true);
            // Start and end are called back to back, and exposeOnce limits reporting to one
            // exposure.
            exposureEvent.exposureStart();
            exposureEvent.exposureEnd();
            // The receiver is registered here and nowhere else; the dismiss stub unregisters it
            // only when localBroadcastManager was set.
            if (!confirmMode) {
                localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(localBroadcastManager,
                        changeAlipayReceiver, new IntentFilter("com.smart.assistant.changeAlipaySuccess"));
            }
        } else {
            int maxPopupWidth = DensityUtil.dip2px(getContext(), 375f);
            // Caps the width only on wider screens. Example: 1080px at density 3 gives a cap of
            // 1125px, so the width is left alone.
            if (screenW > maxPopupWidth) {
                permissionImage.getLayoutParams().width = maxPopupWidth;
                permissionImage.requestLayout();
            }
            permissionImage.setOnTouchListener(new PermissionGuideTouchListener(this));
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "6",
                DialogInterface.class, void.class).isSupported) {
            return;
        }
        // The dismissal work itself is in __onDismiss_stub, which this class implements for the
        // stub interface passed along with it here.
        DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(EmeraldEyesCameraPermissionGuideDialog.class,
                this, dialog);
    }

    private final void __onDismiss_stub_private(DialogInterface dialog) {
        if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect,
                "2", DialogInterface.class,
                void.class).isSupported) {
            return;
        }

        LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onDismiss, dialog=" + dialog);
        // Null in confirm mode and in the non-forest layout, where nothing was registered, so no
        // unregister is attempted.
        if (localBroadcastManager != null) {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(localBroadcastManager,
                    changeAlipayReceiver);
        }
        // Runs after the receiver is removed, so the caller's listener sees the cleanup already
        // done.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        if (patchRedirect != null && PatchProxy.proxy(dialog, this, patchRedirect, "1",
                DialogInterface.class, void.class).isSupported) {
            return;
        }

        // Delegates to the private body so that each of the two entry points keeps its own patch
        // check.
        __onDismiss_stub_private(dialog);
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (patchRedirect != null && PatchProxy.proxy(dismissListener, this, patchRedirect, "7",
                DialogInterface.OnDismissListener.class, void.class).isSupported) {
            return;
        }

        // Deliberately does not call super; the dialog stays its own listener and forwards to this
        // one.
        this.dismissListener = dismissListener;
    }

    @Override
    public final void show() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "8",
                void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "show");
        Window window = getWindow();
        // Without a window none of the setup can apply, so the dialog is not shown at all.
        if (window == null) {
            LogCatLog.w("EmeraldEyesCameraPermissionGuideDialog", "show, window is null");
            return;
        }
        window.setWindowAnimations(0);
        window.setDimAmount(0.2f);
        setWindowMaxWidth(0);
        // Lets the content lay out behind the status and navigation bars for a full-screen look.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Display cutout attributes first exist at API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            TextLayoutUtils.allowDisplayCutout(window.getAttributes());
        }
        super.show();
        // Applied after super.show so the window takes full width and height (MATCH_PARENT) once
        // it is shown.
        window.setLayout(-1, -1);
    }
}
