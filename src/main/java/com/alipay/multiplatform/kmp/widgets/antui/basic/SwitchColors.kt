package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Color as j0

/**
 * Holds sixteen colors: four parts (thumb, track, border, icon) in four states (enabled or
 * disabled, checked or unchecked). It is a plain class rather than a data class, so equals,
 * hashCode and copy are written by hand. Adding a color means updating all three and keeping the
 * constructor order. Because copy treats 16L as "keep the existing color", copy can never set a
 * color to 16L. The constructor stores 16L as given, and the selectors return it unchanged.
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui", Level = "product")
class SwitchColors(
    /**
     * Color of a [Switch]'s thumb when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedThumbColor: Long,
    /**
     * Color of a [Switch]'s track when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedTrackColor: Long,
    /**
     * Color of a [Switch]'s border when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedBorderColor: Long,
    /**
     * Color of a [Switch]'s icon
     * when it is [enabled][Switch.enabled] and [checked][Switch.checked].
     */
    val checkedIconColor: Long,
    /**
     * Color of a [Switch]'s thumb when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedThumbColor: Long,
    /**
     * Color of a [Switch]'s track when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedTrackColor: Long,
    /**
     * Color of a [Switch]'s border when it is [enabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val uncheckedBorderColor: Long,
    /**
     * Color of a [Switch]'s icon
     * when it is [enabled][Switch.enabled] and [unchecked][Switch.checked].
     */
    val uncheckedIconColor: Long,
    /**
     * Color of a [Switch]'s thumb when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedThumbColor: Long,
    /**
     * Color of a [Switch]'s track when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedTrackColor: Long,
    /**
     * Color of a [Switch]'s border when it is [disabled][Switch.enabled] and
     * [checked][Switch.checked].
     */
    val disabledCheckedBorderColor: Long,
    /**
     * Color of a [Switch]'s icon
     * when it is [disabled][Switch.enabled] and [checked][Switch.checked].
     */
    val disabledCheckedIconColor: Long,
    /**
     * Color of a [Switch]'s thumb when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedThumbColor: Long,
    /**
     * Color of a [Switch]'s track when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedTrackColor: Long,
    /**
     * Color of a [Switch]'s border when it is [disabled][Switch.enabled] and
     * [unchecked][Switch.checked].
     */
    val disabledUncheckedBorderColor: Long,
    /**
     * Color of a [Switch]'s icon
     * when it is [disabled][Switch.enabled] and [unchecked][Switch.checked].
     */
    val disabledUncheckedIconColor: Long
) {

    /**
     * This returns a new [SwitchColors] by overriding the existing colors with the
     * corresponding specified colors. An argument of 16L (the unspecified color)
     * keeps the existing color.
     */
    fun copy(
        checkedThumbColor: Long = this.checkedThumbColor,
        checkedTrackColor: Long = this.checkedTrackColor,
        checkedBorderColor: Long = this.checkedBorderColor,
        checkedIconColor: Long = this.checkedIconColor,
        uncheckedThumbColor: Long = this.uncheckedThumbColor,
        uncheckedTrackColor: Long = this.uncheckedTrackColor,
        uncheckedBorderColor: Long = this.uncheckedBorderColor,
        uncheckedIconColor: Long = this.uncheckedIconColor,
        disabledCheckedThumbColor: Long = this.disabledCheckedThumbColor,
        disabledCheckedTrackColor: Long = this.disabledCheckedTrackColor,
        disabledCheckedBorderColor: Long = this.disabledCheckedBorderColor,
        disabledCheckedIconColor: Long = this.disabledCheckedIconColor,
        disabledUncheckedThumbColor: Long = this.disabledUncheckedThumbColor,
        disabledUncheckedTrackColor: Long = this.disabledUncheckedTrackColor,
        disabledUncheckedBorderColor: Long = this.disabledUncheckedBorderColor,
        disabledUncheckedIconColor: Long = this.disabledUncheckedIconColor
    ): SwitchColors = SwitchColors(
        if (checkedThumbColor != 16L) checkedThumbColor else this.checkedThumbColor,
        if (checkedTrackColor != 16L) checkedTrackColor else this.checkedTrackColor,
        if (checkedBorderColor != 16L) checkedBorderColor else this.checkedBorderColor,
        if (checkedIconColor != 16L) checkedIconColor else this.checkedIconColor,
        if (uncheckedThumbColor != 16L) uncheckedThumbColor else this.uncheckedThumbColor,
        if (uncheckedTrackColor != 16L) uncheckedTrackColor else this.uncheckedTrackColor,
        if (uncheckedBorderColor != 16L) uncheckedBorderColor else this.uncheckedBorderColor,
        if (uncheckedIconColor != 16L) uncheckedIconColor else this.uncheckedIconColor,
        if (disabledCheckedThumbColor != 16L) disabledCheckedThumbColor else this.disabledCheckedThumbColor,
        if (disabledCheckedTrackColor != 16L) disabledCheckedTrackColor else this.disabledCheckedTrackColor,
        if (disabledCheckedBorderColor != 16L) disabledCheckedBorderColor else this.disabledCheckedBorderColor,
        if (disabledCheckedIconColor != 16L) disabledCheckedIconColor else this.disabledCheckedIconColor,
        if (disabledUncheckedThumbColor != 16L) disabledUncheckedThumbColor else this.disabledUncheckedThumbColor,
        if (disabledUncheckedTrackColor != 16L) disabledUncheckedTrackColor else this.disabledUncheckedTrackColor,
        if (disabledUncheckedBorderColor != 16L) disabledUncheckedBorderColor else this.disabledUncheckedBorderColor,
        if (disabledUncheckedIconColor != 16L) disabledUncheckedIconColor else this.disabledUncheckedIconColor,
    )

    /**
     * Represents the color used for the switch's thumb depending on [enabled] and [checked].
     *
     * @param enabled whether the [Switch] is enabled or not
     * @param checked whether the [Switch] is checked or not
     */
    internal fun thumbColor(enabled: Boolean, checked: Boolean): Long {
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
    internal fun trackColor(enabled: Boolean, checked: Boolean): Long {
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
    internal fun borderColor(enabled: Boolean, checked: Boolean): Long {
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
    internal fun iconColor(enabled: Boolean, checked: Boolean): Long {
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

        // Every one of the sixteen colors must match through j0.s, in constructor order. The first
        // mismatch returns false. This field list must stay the same as the one hashed in
        // hashCode, or equal objects could hash differently.
        if (!j0.s(checkedThumbColor, other.checkedThumbColor)) return false
        if (!j0.s(checkedTrackColor, other.checkedTrackColor)) return false
        if (!j0.s(checkedBorderColor, other.checkedBorderColor)) return false
        if (!j0.s(checkedIconColor, other.checkedIconColor)) return false
        if (!j0.s(uncheckedThumbColor, other.uncheckedThumbColor)) return false
        if (!j0.s(uncheckedTrackColor, other.uncheckedTrackColor)) return false
        if (!j0.s(uncheckedBorderColor, other.uncheckedBorderColor)) return false
        if (!j0.s(uncheckedIconColor, other.uncheckedIconColor)) return false
        if (!j0.s(disabledCheckedThumbColor, other.disabledCheckedThumbColor)) return false
        if (!j0.s(disabledCheckedTrackColor, other.disabledCheckedTrackColor)) return false
        if (!j0.s(disabledCheckedBorderColor, other.disabledCheckedBorderColor)) return false
        if (!j0.s(disabledCheckedIconColor, other.disabledCheckedIconColor)) return false
        if (!j0.s(disabledUncheckedThumbColor, other.disabledUncheckedThumbColor)) return false
        if (!j0.s(disabledUncheckedTrackColor, other.disabledUncheckedTrackColor)) return false
        if (!j0.s(disabledUncheckedBorderColor, other.disabledUncheckedBorderColor)) return false
        if (!j0.s(disabledUncheckedIconColor, other.disabledUncheckedIconColor)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same sixteen fields as equals, in constructor order. Changing the order changes
        // every hash value, so hash values should not be stored or compared across builds.
        var result = j0.y(checkedThumbColor)
        // This is the usual 31-multiplier fold. With two fields, result = 31 * j0.y(a) + j0.y(b).
        // Int arithmetic wraps on overflow without throwing.
        result = 31 * result + j0.y(checkedTrackColor)
        result = 31 * result + j0.y(checkedBorderColor)
        result = 31 * result + j0.y(checkedIconColor)
        result = 31 * result + j0.y(uncheckedThumbColor)
        result = 31 * result + j0.y(uncheckedTrackColor)
        result = 31 * result + j0.y(uncheckedBorderColor)
        result = 31 * result + j0.y(uncheckedIconColor)
        result = 31 * result + j0.y(disabledCheckedThumbColor)
        result = 31 * result + j0.y(disabledCheckedTrackColor)
        result = 31 * result + j0.y(disabledCheckedBorderColor)
        result = 31 * result + j0.y(disabledCheckedIconColor)
        result = 31 * result + j0.y(disabledUncheckedThumbColor)
        result = 31 * result + j0.y(disabledUncheckedTrackColor)
        result = 31 * result + j0.y(disabledUncheckedBorderColor)
        result = 31 * result + j0.y(disabledUncheckedIconColor)
        return result
    }
}
