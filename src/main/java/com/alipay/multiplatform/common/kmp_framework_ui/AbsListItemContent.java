/*
 * Holds every argument of one AUAbsListItem call so the list item can be drawn again later. A
 * caller builds an instance with the values and the Compose change and default masks. When invoke
 * is given a Composer and an int, it forwards all of them to
 * AUBaseListItemKt.AUAbsListItem_O564sXk and returns Unit. The constructor and invoke both offer
 * the call to PatchProxy first whenever the static changeQuickRedirect is set. The fields are
 * public and non-final, so invoke uses whatever values they hold when it runs.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUBaseListItemKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.CustomImageViewType;
import com.alipay.multiplatform.kmp.widgets.antui.list.PositionStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.compose.resources.DrawableResource;

public final class AbsListItemContent implements Function2 {
    /**
     * Null means no hot patch is loaded and every call runs the code below; because the field is
     * static, one value governs all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    public DrawableResource drawableResource;

    public boolean firstFlag;

    public float firstFloat;

    public long firstLong;

    public String secondText;

    public long secondLong;

    public String thirdText;

    public long thirdLong;

    public CustomImageViewType imageViewType;

    public Function3 firstContent;

    public float secondFloat;

    public float thirdFloat;

    public PositionStyle positionStyle;

    public Modifier modifier;

    public boolean secondFlag;

    public long fourthLong;

    public String fourthText;

    public Function3 secondContent;

    public int changed;

    public int changed1;

    public int defaults;

    /**
     * The parameters map one to one onto the fields of the same name, in the order
     * AUAbsListItem_O564sXk takes them; changed, changed1 and defaults become the last three ints
     * of that call.
     */
    public AbsListItemContent(String title, DrawableResource drawableResource, boolean firstFlag, float firstFloat, long firstLong, String secondText, long secondLong, String thirdText, long thirdLong, CustomImageViewType imageViewType, Function3 firstContent, float secondFloat, float thirdFloat, PositionStyle positionStyle, Modifier modifier, boolean secondFlag, long fourthLong, String fourthText, Function3 secondContent, int changed, int changed1, int defaults) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{title, drawableResource, Boolean.valueOf(firstFlag), Float.valueOf(firstFloat), Long.valueOf(firstLong), secondText, Long.valueOf(secondLong), thirdText, Long.valueOf(thirdLong), imageViewType, firstContent, Float.valueOf(secondFloat), Float.valueOf(thirdFloat), positionStyle, modifier, Boolean.valueOf(secondFlag), Long.valueOf(fourthLong), fourthText, secondContent, Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults)});
            // A non-null ConstructorCode means the patch took over construction; after afterSuper
            // this constructor returns without copying any argument into the fields.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.drawableResource = drawableResource;
        this.firstFlag = firstFlag;
        this.firstFloat = firstFloat;
        this.firstLong = firstLong;
        this.secondText = secondText;
        this.secondLong = secondLong;
        this.thirdText = thirdText;
        this.thirdLong = thirdLong;
        this.imageViewType = imageViewType;
        this.firstContent = firstContent;
        this.secondFloat = secondFloat;
        this.thirdFloat = thirdFloat;
        this.positionStyle = positionStyle;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.fourthLong = fourthLong;
        this.fourthText = fourthText;
        this.secondContent = secondContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is loaded and reports isSupported, its result is returned as is and the
        // list item is not drawn here; otherwise execution falls through to the normal call.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 must be a Composer and p2 a Number, or these casts throw ClassCastException; the int
        // from p2 is read but not used, because the masks come from the fields.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only changed gets its lowest bit set before updateChangedFlags; changed1 goes through
        // updateChangedFlags as stored, and defaults is passed untouched. For example, a stored
        // changed of 0b100 reaches updateChangedFlags as 0b101.
        AUBaseListItemKt.AUAbsListItem_O564sXk(this.title, this.drawableResource, this.firstFlag, this.firstFloat, this.firstLong, this.secondText, this.secondLong, this.thirdText, this.thirdLong, this.imageViewType, this.firstContent, this.secondFloat, this.thirdFloat, this.positionStyle, this.modifier, this.secondFlag, this.fourthLong, this.fourthText, this.secondContent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        // Function2 has to return an object, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
