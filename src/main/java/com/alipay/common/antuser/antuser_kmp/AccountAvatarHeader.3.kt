package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import org.jetbrains.compose.resources.DrawableResource
import app.expr.p1
import app.expr.r1
import x.c3.o0

// Colour lookups, auth-type label, icon and spm resolvers and a click modifier helper.
// Each function first asks the patch redirect whether it supplies the result.
@JvmField
var redirectTarget: ChangeQuickRedirect? = null

@Composable
fun ALUPayDeliverRightTagColorRight(): Color {
    // The field is read once into a local so the null check and the proxy call see the same value
    // even if redirectTarget is reassigned in between. A mutable top-level var could not be
    // smart-cast to non-null anyway. Every function below repeats this step.
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "36", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            // The redirect returns the colour's packed bits as a Long, which is why Long's
            // primitive class is passed as the return type. toULong rebuilds the Color bit for
            // bit, so a negative Long is a valid value here.
            return Color((result.result as Long).toULong())
        }
    }
    // Both slots hold the same parsed value, so this colour does not change with whichever
    // condition DynamicColor switches on.
    return AUColor(
        DynamicColor(
            "#ff4141".parseHexColor(),
            "#ff4141".parseHexColor()
        )
    )
}

fun resolveInt(s: p1): Int {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(s, null, changeQuickRedirect, "37", p1::class.java, Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
    }
    return s.intValue
}

@Composable
fun ALUPayDeliverSplitLineColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "38", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    // Unlike the token-based colours, this one takes literal ARGB values, one for each
    // DynamicColor slot.
    return AUColor(
        DynamicColor(
            0xFFEEEEEE, 0xFF444444
        )
    )
}

/**
 * The cast is checked at run time and converts nothing. It throws ClassCastException if the held
 * value is null or is not an o0.
 */
fun unwrapState(mutableState: r1<*>): o0 {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(mutableState, null, changeQuickRedirect, "39", r1::class.java, o0::class.java)
        if (result.isSupported) {
            return result.result as o0
        }
    }
    return mutableState.value as o0
}

@Composable
fun AUBackground(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "40", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BACKGROUND)
}

/**
 * This throws ClassCastException if the held value is null or is not a String. No toString
 * conversion is done.
 */
fun unwrapString(mutableState: r1<*>): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(mutableState, null, changeQuickRedirect, "41", r1::class.java, String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
    }
    return mutableState.value as String
}

@Composable
fun AUBlackChange(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "42", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BLACK_CHANGE)
}

fun resolveIconResource(key: String, authType: String): DrawableResource? {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        // With several arguments the proxy takes one array: the argument values first, then their
        // parameter classes in the same order, and the return class last. This array must be kept
        // in step with the function signature.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, String::class.java, String::class.java, DrawableResource::class.java),
            null, changeQuickRedirect, "43"
        )
        if (result.isSupported) {
            return result.result as DrawableResource?
        }
    }
    // Unlisted keys, including an empty string, fall back to the alipay icon, and withfindpwd maps
    // to it explicitly. Only withbiology can yield null, when authType is neither fingerprint nor
    // faceid, so callers must handle a null icon.
    return when (key) {
        "withsndmsgbyagent" ->
            IconResources.snd_msg
        "withfindpwd" ->
            IconResources.alipay
        "withsndmsg" ->
            IconResources.snd_msg
        "withsndpwd" ->
            IconResources.snd_pwd
        "withbiology" ->
            if ("fingerprint" == authType)
                IconResources.fingerprint
            else
                if ("faceid" == authType)
                    IconResources.faceid
                else
                    null
        "withcode" ->
            IconResources.code
        "withface" ->
            IconResources.face
        "withappleidentitytoken" ->
            IconResources.apple_identity_token
        "withfacebyagent" ->
            IconResources.face
        "withtbsso" ->
            IconResources.tbsso
        "withemailcode" ->
            IconResources.email_code
        "withcarriertoken" ->
            IconResources.carrier_token
        else ->
            IconResources.alipay
    }
}

@Composable
fun AUBorder(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "44", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BORDER)
}

fun resolveLabelText(key: String, authType: String, isOm: Boolean): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        // This uses the same array layout as above. isOm is described by Boolean's primitive
        // class, matching its non-null Boolean parameter.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, isOm, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java),
            null, changeQuickRedirect, "45"
        )
        if (result.isSupported) {
            return result.result as String
        }
    }
    // Keys and authType are matched by exact, case-sensitive equality. An unlisted key returns an
    // empty string rather than null. So does withbiology with an authType other than fingerprint
    // or faceid.
    return if (key == "withfindpwd")
        LocaleStrings.forget_pwd.let { StringResolver.resolve(it.first, it.second) }
    else
        if (key == "withsndmsgbyagent")
            LocaleStrings.snd_msg_by_agent.let { StringResolver.resolve(it.first, it.second) }
        else
            if (key == "withemailcode")
                LocaleStrings.email_code.let { StringResolver.resolve(it.first, it.second) }
            else
                if (key == "withfacebyagent")
                    LocaleStrings.face_by_agent.let { StringResolver.resolve(it.first, it.second) }
                else if (key == "withsndmsg") {
                    // isOm only matters for withsndmsg and withface, where it chooses between two
                    // separate locale entries.
                    if (isOm)
                        LocaleStrings.snd_code.let { StringResolver.resolve(it.first, it.second) }
                    else
                        LocaleStrings.snd_code_zh.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withtbsso") {
                    LocaleStrings.alipay_sso.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withsndpwd") {
                    LocaleStrings.snd_pwd.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withcarriertoken") {
                    LocaleStrings.carrier_token.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withcode") {
                    LocaleStrings.email_phone_code.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withface") {
                    if (isOm)
                        LocaleStrings.face_recognition.let { StringResolver.resolve(it.first, it.second) }
                    else
                        LocaleStrings.face_recognition_zh.let { StringResolver.resolve(it.first, it.second) }
                } else if (key == "withappleidentitytoken") {
                    LocaleStrings.apple_identity_token.let { StringResolver.resolve(it.first, it.second) }
                } else
                    if (key == "withbiology") {
                        if ("fingerprint" == authType)
                            LocaleStrings.fingerprint.let { StringResolver.resolve(it.first, it.second) }
                        else if ("faceid" == authType) {
                            LocaleStrings.faceid.let { StringResolver.resolve(it.first, it.second) }
                        } else
                            ""
                    } else
                        ""
}

@Composable
fun AUBrand1(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "46", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_BRAND1)
}

fun getSpmCode(key: String, authType: String, isOm: Boolean): String {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, authType, isOm, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java),
            null, changeQuickRedirect, "47"
        )
        if (result.isSupported) {
            return result.result as String
        }
    }
    // Unlisted keys give an empty code. isOm chooses between the c443806 and c438695 groups only
    // for withsndmsg, withsndpwd, withbiology and withface. Every other listed key has one fixed
    // code whatever isOm is.
    return when (key) {
        "withsndmsgbyagent" -> "a311.b134239.c443806.d638332"
        "withsndmsg" ->
            if (isOm)
                "a311.b134239.c443806.d638322"
            else
                "a311.b134239.c438695.d628842"
        "withsndpwd" ->
            if (isOm)
                "a311.b134239.c443806.d638324"
            else
                "a311.b134239.c438695.d628846"
        "withbiology" ->
            if ("fingerprint" == authType) {
                // Under withbiology only fingerprint has its own pair of codes. faceid and any
                // other authType share the second pair, so this function returns a code here where
                // the icon and label would give null or an empty string.
                if (isOm)
                    "a311.b134239.c443806.d638331"
                else
                    "a311.b134239.c438695.d628844"
            } else if (isOm)
                "a311.b134239.c443806.d638325"
            else
                "a311.b134239.c438695.d628843"
        "withcode" -> "a311.b134239.c443806.d638334"
        "withface" ->
            if (isOm)
                "a311.b134239.c443806.d638323"
            else
                "a311.b134239.c438695.d628845"
        "withappleidentitytoken" -> "a311.b134239.c438695.d628848"
        "withfacebyagent" -> "a311.b134239.c443806.d638333"
        "withemailcode" -> "a311.b134239.c438695.d628847"
        "withcarriertoken" -> "a311.b134239.c438695.d628841"
        else ->
            ""
    }
}

@Composable
fun AUCard(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "48", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_CARD)
}

// Clickable without indication, driven by the given interaction source.
fun Modifier.clickable2(interactionSource: MutableInteractionSource): Modifier {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this, interactionSource, Modifier::class.java, MutableInteractionSource::class.java, Modifier::class.java),
            null, changeQuickRedirect, "49"
        )
        if (result.isSupported) {
            return result.result as Modifier
        }
    }
    return composed {
        // indication = null removes the visual press feedback. The empty onClick still makes the
        // element handle taps, so they stop here and trigger nothing. Presses remain observable
        // through the caller's interactionSource.
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {},
        )
    }
}

@Composable
fun AUCloseIcon(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "50", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    // Both slots hold the same value, so the close icon colour stays fixed in either state.
    return AUColor(
        DynamicColor(
            0xFFC5C5C5, 0xFFC5C5C5
        )
    )
}

@Composable
fun getAppleBtnBgColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "51", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFF333333, 0xFFC5CAD1
        )
    )
}

@Composable
fun AUGray(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "52", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFF3F3F3, 0x4444444D
        )
    )
}

@Composable
fun getAppleBtnTextColor(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "53", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(
        DynamicColor(
            0xFFFFFFFF, 0xFF2B2B2B
        )
    )
}

@Composable
fun AULink(): Color {
    val changeQuickRedirect = redirectTarget
    if (changeQuickRedirect != null) {
        val result = PatchProxy.proxy(currentComposer, null, changeQuickRedirect, "54", Composer::class.java, Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return Color((result.result as Long).toULong())
        }
    }
    return AUColor(ColorToken.COLOR_LINK)
}
