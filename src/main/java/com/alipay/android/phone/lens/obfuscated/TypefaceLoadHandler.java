/*
 * Applies a newly loaded Typeface to one of several text widgets or containers, chosen by an
 * integer type code stored with the target at construction. ResourceManager calls
 * onFontLoadSuccess on this listener. The method casts target to the class its type expects, then
 * either applies the font to child views at once or only stores it in a field. The static patch
 * hook is consulted first in both the constructor and the callback.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardContentContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardContentMultiTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapter;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class TypefaceLoadHandler implements ResourceManager.OnResourceLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 through 8 each select a specific target class; every other value, 9 and negatives
     * included, treats the target as a WaterDropTextLayoutV3.
     */
    public final int type;
    /**
     * Must be an instance of the class the type expects; otherwise the cast throws
     * ClassCastException when the font arrives, not at construction.
     */
    public final Object target;

    public TypefaceLoadHandler(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies both final fields from its stored values, and
            // afterSuper completes construction in place of the plain assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    @Override // com.alipay.android.phone.lens.emerald.tools.ResourceManager.OnResourceLoadListener
    public final void onFontLoadSuccess(Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(typeface, this, redirect, "1", Typeface.class, void.class).isSupported) {
            return;
        }
        // Cases 1 through 5 change visible views at once, while cases 0, 6, 7, 8 and the default
        // only store the typeface in a field, so no view's font changes in those branches.
        switch (this.type) {
            case 0:
                EmeraldEyesAudioPanelView emeraldEyesAudioPanelView = (EmeraldEyesAudioPanelView) this.target;
                LogCatLog.d("EmeraldEyesAudioPanelView", "onFontLoadSuccess, typeface=" + typeface);
                emeraldEyesAudioPanelView.songtiTypeface = typeface;
                return;
            case 1:
                ((TextView) this.target).setTypeface(typeface);
                return;
            case 2:
                FunFactComicsContainer funFactComicsContainer = (FunFactComicsContainer) this.target;
                // The font is saved on the container first, and the five bubble views then read it
                // back from that field, so the field and the bubbles hold the same font.
                funFactComicsContainer.typeface = typeface;
                funFactComicsContainer.topLeftBubble.setTypeface(funFactComicsContainer.typeface);
                funFactComicsContainer.topRightBubble.setTypeface(funFactComicsContainer.typeface);
                funFactComicsContainer.bottomLeftBubble.setTypeface(funFactComicsContainer.typeface);
                funFactComicsContainer.middleRightBubble.setTypeface(funFactComicsContainer.typeface);
                funFactComicsContainer.bottomRightBubble.setTypeface(funFactComicsContainer.typeface);
                return;
            case 3:
                FunFactComicsContainer2 funFactComicsContainer2 = (FunFactComicsContainer2) this.target;
                // Same pattern as case 2, applied to this container's five bubbles in order from
                // first to fifth.
                funFactComicsContainer2.typeface = typeface;
                funFactComicsContainer2.firstBubble.setTypeface(funFactComicsContainer2.typeface);
                funFactComicsContainer2.secondBubble.setTypeface(funFactComicsContainer2.typeface);
                funFactComicsContainer2.thirdBubble.setTypeface(funFactComicsContainer2.typeface);
                funFactComicsContainer2.fourthBubble.setTypeface(funFactComicsContainer2.typeface);
                funFactComicsContainer2.fifthBubble.setTypeface(funFactComicsContainer2.typeface);
                return;
            case 4:
                FunFactTheaterContainer funFactTheaterContainer = (FunFactTheaterContainer) this.target;
                // Same pattern again for the theater container's five items.
                funFactTheaterContainer.typeface = typeface;
                funFactTheaterContainer.firstItem.setTypeface(funFactTheaterContainer.typeface);
                funFactTheaterContainer.secondItem.setTypeface(funFactTheaterContainer.typeface);
                funFactTheaterContainer.thirdItem.setTypeface(funFactTheaterContainer.typeface);
                funFactTheaterContainer.fourthItem.setTypeface(funFactTheaterContainer.typeface);
                funFactTheaterContainer.fifthItem.setTypeface(funFactTheaterContainer.typeface);
                return;
            case 5:
                LargeCardContentContainer largeCardContentContainer = (LargeCardContentContainer) this.target;
                // The title view gets the font first, then each multi-text layout in list order;
                // with an empty list, only the title changes.
                largeCardContentContainer.fontTypeface = typeface;
                largeCardContentContainer.titleView.setTypeface(largeCardContentContainer.fontTypeface);
                ArrayList multiLayouts = largeCardContentContainer.multiLayouts;
                // The size is read once before the loop, and each entry is cast to
                // LargeCardContentMultiTextLayout, so an element of any other type throws
                // ClassCastException partway through.
                int size = multiLayouts.size();
                int index = 0;
                while (index < size) {
                    Object layout = multiLayouts.get(index);
                    index++;
                    ((LargeCardContentMultiTextLayout) layout).setTypeface(largeCardContentContainer.fontTypeface);
                }
                return;
            case 6:
                MultiSessionAdapter.MultiQuestionViewHolder multiQuestionViewHolder = (MultiSessionAdapter.MultiQuestionViewHolder) this.target;
                LogCatLog.d("MultiSessionAdapter", "onFontLoadSuccess, typeface=" + typeface);
                multiQuestionViewHolder.songtiTypeface = typeface;
                return;
            case 7:
                ((WaterDropTextLayout) this.target).fontTypeface = typeface;
                return;
            case 8:
                ((WaterDropTextLayoutV2) this.target).fontTypeface = typeface;
                return;
            default:
                ((WaterDropTextLayoutV3) this.target).dingTypeface = typeface;
                return;
        }
    }
}
