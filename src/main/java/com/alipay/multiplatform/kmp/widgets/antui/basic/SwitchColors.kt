package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Color as j0

/**
 * Holds sixteen colors: four parts (thumb, track, border, icon) in four states (enabled or
 * disabled, checked or unchecked). It is a plain class rather than a data class, so equals,
 * hashCode and copy are written by hand. Adding a color means updating all three and keeping the
 * constructor order. Because copy treats Color.Unspecified as "keep the existing color", copy can never set a
 * color to Color.Unspecified. The constructor stores Color.Unspecified as given, and the selectors return it unchanged.
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui", Level = "product")
class SwitchColors(
    /**
     * Color of a [Switch]'s thumb when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedThumbColor: j0,
    /**
     * Color of a [Switch]'s track when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedTrackColor: j0,
    /**
     * Color of a [Switch]'s border when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedBorderColor: j0,
    /**
     * Color of a [Switch]'s icon
     * when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedIconColor: j0,
    /**
     * Color of a [Switch]'s thumb when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedThumbColor: j0,
    /**
     * Color of a [Switch]'s track when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedTrackColor: j0,
    /**
     * Color of a [Switch]'s border when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedBorderColor: j0,
    /**
     * Color of a [Switch]'s icon
     * when it is [enabled][Switch.enabled] and [unchecked][Switch.checked].
     */
    val uncheckedIconColor: j0,
    /**
     * Color of a [Switch]'s thumb when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedThumbColor: j0,
    /**
     * Color of a [Switch]'s track when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedTrackColor: j0,
    /**
     * Color of a [Switch]'s border when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedBorderColor: j0,
    /**
     * Color of a [Switch]'s icon
     * when it is [disabled][Switch.enabled] and [checked][Switch.checked].
     */
    val disabledCheckedIconColor: j0,
    /**
     * Color of a [Switch]'s thumb when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedThumbColor: j0,
    /**
     * Color of a [Switch]'s track when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedTrackColor: j0,
    /**
     * Color of a [Switch]'s border when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedBorderColor: j0,
    /**
     * Color of a [Switch]'s icon
     * when it is [disabled][Switch.enabled] and [unchecked][Switch.checked].
     */
    val disabledUncheckedIconColor: j0
) {

    /**
     * This returns a new [SwitchColors] by overriding the existing colors with the
     * corresponding specified colors. An argument of Color.Unspecified
     * keeps the existing color.
     */
    fun copy(
        checkedThumbColor: j0 = this.checkedThumbColor,
        checkedTrackColor: j0 = this.checkedTrackColor,
        checkedBorderColor: j0 = this.checkedBorderColor,
        checkedIconColor: j0 = this.checkedIconColor,
        uncheckedThumbColor: j0 = this.uncheckedThumbColor,
        uncheckedTrackColor: j0 = this.uncheckedTrackColor,
        uncheckedBorderColor: j0 = this.uncheckedBorderColor,
        uncheckedIconColor: j0 = this.uncheckedIconColor,
        disabledCheckedThumbColor: j0 = this.disabledCheckedThumbColor,
        disabledCheckedTrackColor: j0 = this.disabledCheckedTrackColor,
        disabledCheckedBorderColor: j0 = this.disabledCheckedBorderColor,
        disabledCheckedIconColor: j0 = this.disabledCheckedIconColor,
        disabledUncheckedThumbColor: j0 = this.disabledUncheckedThumbColor,
        disabledUncheckedTrackColor: j0 = this.disabledUncheckedTrackColor,
        disabledUncheckedBorderColor: j0 = this.disabledUncheckedBorderColor,
        disabledUncheckedIconColor: j0 = this.disabledUncheckedIconColor
    ): SwitchColors = SwitchColors(
        if (checkedThumbColor != j0.Unspecified) checkedThumbColor else this.checkedThumbColor,
        if (checkedTrackColor != j0.Unspecified) checkedTrackColor else this.checkedTrackColor,
        if (checkedBorderColor != j0.Unspecified) checkedBorderColor else this.checkedBorderColor,
        if (checkedIconColor != j0.Unspecified) checkedIconColor else this.checkedIconColor,
        if (uncheckedThumbColor != j0.Unspecified) uncheckedThumbColor else this.uncheckedThumbColor,
        if (uncheckedTrackColor != j0.Unspecified) uncheckedTrackColor else this.uncheckedTrackColor,
        if (uncheckedBorderColor != j0.Unspecified) uncheckedBorderColor else this.uncheckedBorderColor,
        if (uncheckedIconColor != j0.Unspecified) uncheckedIconColor else this.uncheckedIconColor,
        if (disabledCheckedThumbColor != j0.Unspecified) disabledCheckedThumbColor else this.disabledCheckedThumbColor,
        if (disabledCheckedTrackColor != j0.Unspecified) disabledCheckedTrackColor else this.disabledCheckedTrackColor,
        if (disabledCheckedBorderColor != j0.Unspecified) disabledCheckedBorderColor else this.disabledCheckedBorderColor,
        if (disabledCheckedIconColor != j0.Unspecified) disabledCheckedIconColor else this.disabledCheckedIconColor,
        if (disabledUncheckedThumbColor != j0.Unspecified) disabledUncheckedThumbColor else this.disabledUncheckedThumbColor,
        if (disabledUncheckedTrackColor != j0.Unspecified) disabledUncheckedTrackColor else this.disabledUncheckedTrackColor,
        if (disabledUncheckedBorderColor != j0.Unspecified) disabledUncheckedBorderColor else this.disabledUncheckedBorderColor,
        if (disabledUncheckedIconColor != j0.Unspecified) disabledUncheckedIconColor else this.disabledUncheckedIconColor,
    )

    /**
     * Represents the color used for the switch's thumb depending on [enabled] and [checked].
     *
     * @param enabled whether the [Switch] is enabled or not
     * @param checked whether the [Switch] is checked or not
     */
    internal fun thumbColor(enabled: Boolean, checked: Boolean): j0 {
        // The enabled flag is tested first. A disabled switch always takes one of the disabled
        // colors, whatever the enabled colors are. The selection is a direct lookup with no
        // blending between states.
        val target = if (enabled) {
            if (checked) checkedThumbColor else uncheckedThumbColor
        } else {
            if (checked) disabledCheckedThumbColor else disabledUncheckedThumbColor
        }

        return target
    }

    /**
     * Represents the color used for the switch's track depending on [enabled] and [checked].
     *
     * @param enabled whether the [Switch] is enabled or not
     * @param checked whether the [Switch] is checked or not
     */
    internal fun trackColor(enabled: Boolean, checked: Boolean): j0 {
        // Same selection rule as thumbColor: enabled first, then checked, giving one of four track
        // colors.
        val target = if (enabled) {
            if (checked) checkedTrackColor else uncheckedTrackColor
        } else {
            if (checked) disabledCheckedTrackColor else disabledUncheckedTrackColor
        }

        return target
    }

    /**
     * Represents the color used for the switch's border depending on [enabled] and [checked].
     *
     * @param enabled whether the [Switch] is enabled or not
     * @param checked whether the [Switch] is checked or not
     */
    internal fun borderColor(enabled: Boolean, checked: Boolean): j0 {
        // Same selection rule as thumbColor, applied to the four border colors.
        val target = if (enabled) {
            if (checked) checkedBorderColor else uncheckedBorderColor
        } else {
            if (checked) disabledCheckedBorderColor else disabledUncheckedBorderColor
        }

        return target
    }

    /**
     * Represents the color used for the switch's icon, depending on [enabled]
     * and [checked].
     *
     * @param enabled whether the [Switch] is enabled or not
     * @param checked whether the [Switch] is checked or not
     */
    internal fun iconColor(enabled: Boolean, checked: Boolean): j0 {
        // Same selection rule as thumbColor, applied to the four icon colors.
        val target = if (enabled) {
            if (checked) checkedIconColor else uncheckedIconColor
        } else {
            if (checked) disabledCheckedIconColor else disabledUncheckedIconColor
        }

        return target
    }

    override fun equals(other: Any?): Boolean {
        // A same-instance check skips the sixteen field comparisons.
        if (this === other) return true
        // Any other type, including null, is never equal. A subclass instance passes this check
        // and is then compared field by field.
        if (other !is SwitchColors) return false

        // Every one of the sixteen colors must be equal, in constructor order. The first
        // mismatch returns false. This field list must stay the same as the one hashed in
        // hashCode, or equal objects could hash differently.
        if (checkedThumbColor != other.checkedThumbColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (checkedIconColor != other.checkedIconColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        if (uncheckedBorderColor != other.uncheckedBorderColor) return false
        if (uncheckedIconColor != other.uncheckedIconColor) return false
        if (disabledCheckedThumbColor != other.disabledCheckedThumbColor) return false
        if (disabledCheckedTrackColor != other.disabledCheckedTrackColor) return false
        if (disabledCheckedBorderColor != other.disabledCheckedBorderColor) return false
        if (disabledCheckedIconColor != other.disabledCheckedIconColor) return false
        if (disabledUncheckedThumbColor != other.disabledUncheckedThumbColor) return false
        if (disabledUncheckedTrackColor != other.disabledUncheckedTrackColor) return false
        if (disabledUncheckedBorderColor != other.disabledUncheckedBorderColor) return false
        if (disabledUncheckedIconColor != other.disabledUncheckedIconColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same sixteen fields as equals, in constructor order. Changing the order changes
        // every hash value, so hash values should not be stored or compared across builds.
        var result = checkedThumbColor.hashCode()
        // This is the usual 31-multiplier fold. With two fields, result = 31 * a.hashCode() + b.hashCode().
        // Int arithmetic wraps on overflow without throwing.
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + checkedIconColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + uncheckedTrackColor.hashCode()
        result = 31 * result + uncheckedBorderColor.hashCode()
        result = 31 * result + uncheckedIconColor.hashCode()
        result = 31 * result + disabledCheckedThumbColor.hashCode()
        result = 31 * result + disabledCheckedTrackColor.hashCode()
        result = 31 * result + disabledCheckedBorderColor.hashCode()
        result = 31 * result + disabledCheckedIconColor.hashCode()
        result = 31 * result + disabledUncheckedThumbColor.hashCode()
        result = 31 * result + disabledUncheckedTrackColor.hashCode()
        result = 31 * result + disabledUncheckedBorderColor.hashCode()
        result = 31 * result + disabledUncheckedIconColor.hashCode()
        return result
    }
}
