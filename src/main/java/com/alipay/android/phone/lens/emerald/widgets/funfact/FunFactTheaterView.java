/*
 * A single-line, centered TextView that shows one fun-fact item's name and animates it in and out.
 * bindItem stores the item, sets hasItem, fades the text in and lifts it into place through
 * setTextWithAnimation, and attaches tracking data. The gesture callbacks clear hasItem and, for
 * FUN_FACT or DEFAULT items, fade the view out while sliding it sideways. While suspended is true,
 * text changes wait in pendingUpdate instead of showing, and the gesture slides are skipped.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FunFactTheaterView extends TextView implements EmeraldEyesGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, text changes are deferred and gesture slides are skipped.
     */
    public boolean suspended;
    /**
     * A pixel size read in the constructor. Half of it sets the starting drop, it shapes the
     * vertical padding, and twice it is the gesture slide distance.
     */
    public int slideOffset;
    public EmeraldEyesFunFactItem item;
    /**
     * Holds only the latest deferred text change; each new change made while suspended replaces
     * the previous one.
     */
    public Runnable pendingUpdate;
    /**
     * The container reads this to pick the next empty slot. bindItem sets it for a non-null item,
     * and either gesture callback clears it.
     */
    public boolean hasItem;

    /**
     * Returns 0 unless a redirect supplies the value; getLayoutPivotY and getMeasuredWidthLimit
     * follow the same pattern.
     */
    public float getLayoutPivotX() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return 0.0f;
    }

    public FunFactTheaterView(Context context) {
        super(context);
        // Hot-patch redirect for the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        int textSize = getResources().getDimensionPixelSize(698614066);
        this.slideOffset = getResources().getDimensionPixelSize(698614065);
        setTextColor(-1);
        setTextSize(0, (float) textSize);
        setGravity(17);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // The view starts transparent and lowered by half of slideOffset; setTextWithAnimation
        // later animates both back to full alpha and zero offset.
        setAlpha(0.0f);
        setTranslationY(((float) this.slideOffset) / 2.0f);
        // The vertical padding centres the text in a row about slideOffset tall. For example,
        // slideOffset 60 px and text size 36 px give 12 px above and below.
        int padding = (this.slideOffset - textSize) / 2;
        setPadding(getPaddingLeft(), padding, getPaddingLeft(), padding);
    }

    /**
     * hasItem is cleared whatever the item type, so the container can refill this slot.
     * TextUtils.equals treats a null type as unequal, so a view with no item never slides. With
     * slideOffset 40 px, the view animates to translationX 80.
     */
    @Override
    public final void onGestureEnd() {
        String intentType;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "8", void.class).isSupported) {
            this.hasItem = false;
            if (this.item != null) {
                intentType = this.item.getIntentType();
            } else {
                intentType = null;
            }
            if ((TextUtils.equals(intentType, "FUN_FACT") || TextUtils.equals(intentType, "DEFAULT")) && !this.suspended) {
                slideBy((float) (this.slideOffset * 2));
            }
        }
    }

    /**
     * A static entry point that forwards the text to the given view's setTextWithAnimation.
     */
    public static void updateText(FunFactTheaterView funFactTheaterView, String text) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{funFactTheaterView, text, FunFactTheaterView.class, String.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            funFactTheaterView.setTextWithAnimation(text);
        }
    }

    /**
     * Mirrors onGestureEnd but slides the other way. With slideOffset 40 px, the view animates to
     * translationX -80.
     */
    @Override
    public final void onGestureBegin() {
        String intentType;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.hasItem = false;
            if (this.item != null) {
                intentType = this.item.getIntentType();
            } else {
                intentType = null;
            }
            if ((TextUtils.equals(intentType, "FUN_FACT") || TextUtils.equals(intentType, "DEFAULT")) && !this.suspended) {
                slideBy(((float) (-this.slideOffset)) * 2.0f);
            }
        }
    }

    public float getLayoutPivotY() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "6", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return 0.0f;
    }

    public float getMeasuredWidthLimit() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return 0.0f;
    }

    /**
     * Animates to the given absolute translationX, not by an offset, while fading to transparent.
     * The listener set here stays on the view's animator until setTextWithAnimation replaces it
     * with null.
     */
    public final void slideBy(final float translationX) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Float.valueOf(translationX), this, changeQuickRedirect, "3", float.class, void.class).isSupported) {
            animate().alpha(0.0f).translationX(translationX).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorActionListener(22, this)).start();
        }
    }

    /**
     * A null item clears hasItem and sets null text, but binds no tracking. For FUN_FACT or
     * DEFAULT items the spm ends with the slot index, so index 3 gives the suffix _3. All other
     * types share one fixed spm.
     */
    public final void bindItem(EmeraldEyesFunFactItem emeraldEyesFunFactItem, int index) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{emeraldEyesFunFactItem, Integer.valueOf(index), EmeraldEyesFunFactItem.class, int.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            this.item = emeraldEyesFunFactItem;
            boolean z = emeraldEyesFunFactItem != null;
            this.hasItem = z;
            setTextWithAnimation(emeraldEyesFunFactItem != null ? emeraldEyesFunFactItem.getIntentName() : null);
            if (emeraldEyesFunFactItem != null) {
                String spm;
                if (TextUtils.equals(emeraldEyesFunFactItem.getIntentType(), "FUN_FACT") || TextUtils.equals(emeraldEyesFunFactItem.getIntentType(), "DEFAULT")) {
                    spm = "a4435.b101915.c372488.d472818_" + index;
                } else {
                    spm = "a4435.b101915.c372488.d472543";
                }
                Torch.forView(this).setBizCode("explore").setSpm(spm).addExtParam(emeraldEyesFunFactItem.getTrackParams()).setLogEventListener(new ClientTimestampEventListener(0)).addManualSpm(true).bind();
            }
        }
    }

    public final void setTextWithAnimation(String text) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(text, this, changeQuickRedirect, "9", String.class, void.class).isSupported) {
            if (this.suspended) {
                // Defer the text change until the view resumes
                Runnable update = new BitmapPostRunnable(this, text, 27);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(update);
                this.pendingUpdate = update;
                return;
            }
            LogCatLog.d("FunFactTheaterView", "setText, text=" + text);
            setText(text);
            // Clearing the listener keeps the one set by slideBy from running when this fade-in
            // ends. Only alpha and translationY are restored here, so translationX stays wherever
            // a slide left it.
            animate().alpha(1.0f).translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
        }
    }
}
