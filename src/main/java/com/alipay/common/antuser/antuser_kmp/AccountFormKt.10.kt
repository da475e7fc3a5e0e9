package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

/**
 * Shared by every function in this file; while it stays null, each function skips its proxy block
 * and runs its own body.
 */
var changeQuickRedirect: com.alipay.instantrun.ChangeQuickRedirect? = null
@Composable
fun QuickLoginItemCard(
    item: QuickLoginDataItem,
    page: String,
    onItemClick: (QuickLoginDataItem) -> Unit
) {
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        // Layout for the proxy call: the 3 arguments, then their 3 classes in the same order, then
        // Void.TYPE as the return type, so 7 slots. Adding a parameter means growing the array and
        // shifting every later index.
        val patchArgs = arrayOfNulls<Any>(7)
        patchArgs[0] = item
        patchArgs[1] = page
        patchArgs[2] = onItemClick
        patchArgs[3] = QuickLoginDataItem::class.java
        patchArgs[4] = kotlin.String::class.java
        patchArgs[5] = Function1::class.java
        patchArgs[6] = Void.TYPE
        // When a redirect is set and the proxy reports the call as supported, the card is not
        // drawn by this body at all. "50" must stay distinct from the keys used by the other
        // functions here.
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "50"
            ).isSupported
        ) {
            return
        }
    }
    // Any quickLoginType not listed yields null, and the card is then skipped below.
    val icon = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            IconResources.instance.faceLoginIcon.value
        }

        QuickLoginType.certLoginType -> {
            IconResources.instance.certLoginIcon.value
        }

        QuickLoginType.taobaoLoginType -> {
            IconResources.instance.taobaoLoginIcon.value
        }

        QuickLoginType.userInputType -> {
            IconResources.instance.userInputIcon.value
        }

        QuickLoginType.appleIdLoginType -> {
            IconResources.instance.appleIdLoginIcon.value
        }

        QuickLoginType.huaweiIdLoginType -> {
            IconResources.instance.huaweiIdLoginIcon.value
        }

        QuickLoginType.emailLoginType -> {
            IconResources.instance.emailLoginIcon.value
        }

        QuickLoginType.u16WatchLoginType -> {
            IconResources.instance.watchLoginIcon.value
        }

        // carrierLoginType reuses the user input icon; it has no icon of its own here.
        QuickLoginType.carrierLoginType -> {
            IconResources.instance.userInputIcon.value
        }

        else -> {
            null
        }
    }

    // An unknown type yields "", which the blank check below treats like a missing icon. A
    // localized text made only of whitespace is skipped the same way.
    val loginText = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            val faceLoginText = AccountTypeTexts.faceLoginText
            LocaleStrings.localize(
                spmCode = faceLoginText.first,
                text = faceLoginText.second
            )
        }

        QuickLoginType.certLoginType -> {
            val certLoginText = AccountTypeTexts.certLoginText
            LocaleStrings.localize(
                spmCode = certLoginText.first,
                text = certLoginText.second
            )
        }

        QuickLoginType.taobaoLoginType -> {
            val taobaoLoginText = AccountTypeTexts.taobaoLoginText
            LocaleStrings.localize(
                spmCode = taobaoLoginText.first,
                text = taobaoLoginText.second
            )
        }

        QuickLoginType.userInputType -> {
            val userInputText = AccountTypeTexts.userInputText
            LocaleStrings.localize(
                spmCode = userInputText.first,
                text = userInputText.second
            )
        }

        QuickLoginType.appleIdLoginType -> {
            val appleIdLoginText = AccountTypeTexts.appleIdLoginText
            LocaleStrings.localize(
                spmCode = appleIdLoginText.first,
                text = appleIdLoginText.second
            )
        }

        QuickLoginType.huaweiIdLoginType -> {
            val huaweiIdLoginText = AccountTypeTexts.huaweiIdLoginText
            LocaleStrings.localize(
                spmCode = huaweiIdLoginText.first,
                text = huaweiIdLoginText.second
            )
        }

        QuickLoginType.emailLoginType -> {
            val emailLoginText = AccountTypeTexts.emailLoginText
            LocaleStrings.localize(
                spmCode = emailLoginText.first,
                text = emailLoginText.second
            )
        }

        QuickLoginType.u16WatchLoginType -> {
            val watchLoginText = AccountTypeTexts.watchLoginText
            LocaleStrings.localize(
                spmCode = watchLoginText.first,
                text = watchLoginText.second
            )
        }

        QuickLoginType.carrierLoginType -> {
            val carrierLoginText = AccountTypeTexts.carrierLoginText
            LocaleStrings.localize(
                spmCode = carrierLoginText.first,
                text = carrierLoginText.second
            )
        }

        else -> {
            ""
        }
    }

    AppLogger.debug("QuickLoginItemCard", "icon: $icon, loginText: $loginText")
    // 如果图标或文本为空，不渲染该卡片
    if (icon == null || loginText.isBlank()) {
        AppLogger.warn("QuickLoginItemCard", "icon or loginText is null")
        return
    }
    // Computed only after the skip check, so skipped cards build no seedId. A page other than the
    // two LauncherLoginPage values gives "". huaweiIdLoginType has no branch, so it always gets
    // "".
    val spmCode = when (item.quickLoginType) {
        QuickLoginType.faceLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d662947"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d662948"
            } else {
                ""
            }
        }

        QuickLoginType.certLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d638216"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d638215"
            } else {
                ""
            }
        }

        QuickLoginType.taobaoLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628823"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628807"
            } else {
                ""
            }
        }

        QuickLoginType.userInputType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628820"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628804"
            } else {
                ""
            }
        }

        QuickLoginType.appleIdLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628825"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628809"
            } else {
                ""
            }
        }

        QuickLoginType.emailLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628822"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628806"
            } else {
                ""
            }
        }

        QuickLoginType.u16WatchLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628824"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628808"
            } else {
                ""
            }
        }

        QuickLoginType.carrierLoginType -> {
            if (page == LauncherLoginPage.QuickLoginPage) {
                "a311.b134237.c438691.d628821"
            } else if (page == LauncherLoginPage.LauncherPage) {
                "a311.b134238.c438687.d628805"
            } else {
                ""
            }
        }

        else -> {
            ""
        }
    }
    // The seedId is passed as-is, so it may be "".
    AUButton(
        seedId = spmCode,
        content = { QuickLoginItemContent(onItemClick, item, icon, loginText) }
    )
}

@Composable
fun QuickLoginWidget(
    items: ArrayList<QuickLoginDataItem>,
    currentLoginType: String,
    page: String,
    onClickItem: (QuickLoginDataItem) -> Unit
) {
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        // 4 arguments, 4 classes and Void.TYPE, so 9 slots, keyed "51".
        val patchArgs = arrayOfNulls<Any>(9)
        patchArgs[0] = items
        patchArgs[1] = currentLoginType
        patchArgs[2] = page
        patchArgs[3] = onClickItem
        patchArgs[4] = ArrayList::class.java
        patchArgs[5] = kotlin.String::class.java
        patchArgs[6] = kotlin.String::class.java
        patchArgs[7] = Function1::class.java
        patchArgs[8] = Void.TYPE
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "51"
            ).isSupported
        ) {
            return
        }
    }
    AppLogger.debug(
        TAG = "QuickLoginWidget",
        message = "QuickLoginWidget: ${items.size}"
    )
    // Items are spaced 12.dp apart on large screens and 16.dp otherwise, with no outer padding.
    // Each item goes through QuickLoginItemCard, so unknown types leave no card.
    AdapterLazyRow(
        list = items,
        padding = 0.dp,
        spaceBy = if (LocaleStrings.hasLargeScreen()) {
            12.dp
        } else {
            16.dp
        },
        currentLoginType = currentLoginType,
        content = { item -> QuickLoginItemCard(item, page, onClickItem) }
    )
}

// 支持带高亮提示的未成年人校验面板
@Composable
fun TeenagerVerifyPanelWithTips(
    title: String,
    btnText: String,
    showExtra: Boolean,
    panelType: String,
    tips: String,
    separator: String,
    extraText: String = "",
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    buttonDisabled: Boolean,
    viewName: String,
    verifyType: String = "",
    owner: AccountOwner = AccountOwner.Normal
) {
    val patchRedirect = changeQuickRedirect
    if (patchRedirect != null) {
        // 13 arguments, 13 classes and Void.TYPE, so 27 slots, keyed "52". The Boolean parameters
        // use javaPrimitiveType to match their primitive signature.
        val patchArgs = arrayOfNulls<Any>(27)
        patchArgs[0] = title
        patchArgs[1] = btnText
        patchArgs[2] = showExtra
        patchArgs[3] = panelType
        patchArgs[4] = tips
        patchArgs[5] = separator
        patchArgs[6] = extraText
        patchArgs[7] = onConfirm
        patchArgs[8] = onCancel
        patchArgs[9] = buttonDisabled
        patchArgs[10] = viewName
        patchArgs[11] = verifyType
        patchArgs[12] = owner
        patchArgs[13] = kotlin.String::class.java
        patchArgs[14] = kotlin.String::class.java
        patchArgs[15] = kotlin.Boolean::class.javaPrimitiveType
        patchArgs[16] = kotlin.String::class.java
        patchArgs[17] = kotlin.String::class.java
        patchArgs[18] = kotlin.String::class.java
        patchArgs[19] = kotlin.String::class.java
        patchArgs[20] = Function0::class.java
        patchArgs[21] = Function0::class.java
        patchArgs[22] = kotlin.Boolean::class.javaPrimitiveType
        patchArgs[23] = kotlin.String::class.java
        patchArgs[24] = kotlin.String::class.java
        patchArgs[25] = AccountOwner::class.java
        patchArgs[26] = Void.TYPE
        if (com.alipay.instantrun.PatchProxy.proxy(
                patchArgs,
                null,
                patchRedirect,
                "52"
            ).isSupported
        ) {
            return
        }
    }
    // 拆分tips为带高亮的AnnotatedString
    val tipsParts =
        if (separator.isNotEmpty()) Regex("(?<=" + Regex.escape(separator) + ")|(?=" + Regex.escape(separator) + ")").split(tips)
        else null
    // The lookbehind/lookahead split cuts around each separator and keeps it as its own element.
    // With separator "#", "a#b#c" becomes ["a", "#", "b", "#", "c"], which highlightedText
    // receives. Regex.escape makes the separator match literally, even if it contains regex
    // characters. An empty separator skips splitting, and the whole tips text is drawn in the
    // textAssist colour.
    val highlightedTips = if (separator.isNotEmpty() && !tipsParts.isNullOrEmpty()) {
        highlightedText(list = tipsParts, separator = separator)
    } else {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = AccountAvatarHeader.textAssist())) { append(tips) }
        }
    }
    // The seedId depends only on viewName, plus verifyType for VerifyBiologyView. Any other
    // viewName gives "".
    val spmCode = when (viewName) {
        "VerifySmsSendView" -> {
            "a311.b134239.c438864"
        }

        "VerifyCarrierView" -> {
            "a311.b134239.c438865"
        }

        "VerifyEmailSendView" -> {
            "a311.b134239.c438867"
        }

        "VerifyBiologyView" -> {
            // The comparison is exact and case-sensitive, so only "faceid" selects the first code.
            if ("faceid" == verifyType) "a311.b134239.c438871" else "a311.b134239.c438870"
        }

        "VerifyFaceView" -> {
            "a311.b134239.c438869"
        }

        "VerifyPwdView" -> {
            "a311.b134239.c438866"
        }

        else -> ""
    }
    // autoExpose is set to false here, while QuickLoginItemCard leaves AUButton's default.
    AUButton(
        content = {
            TeenagerVerifyContent(
                tips = highlightedTips,
                title = title,
                panelType = panelType,
                viewName = viewName,
                verifyType = verifyType,
                owner = owner,
                showExtra = showExtra,
                btnText = btnText,
                onConfirm = onConfirm,
                buttonDisabled = buttonDisabled,
                onCancel = onCancel
            )
        },
        autoExpose = false,
        seedId = spmCode
    )
}

/**
 * These values are compared by plain string equality against QuickLoginDataItem.quickLoginType.
 * Changing one breaks its icon, text and seedId lookups together.
 */
object QuickLoginType {
    const val faceLoginType = "faceLogin"
    const val certLoginType = "certLogin"
    const val taobaoLoginType = "taobaoLogin"
    const val userInputType = "userInput"
    const val appleIdLoginType = "appleIdLogin"
    const val huaweiIdLoginType = "huaweiIdLogin"
    const val emailLoginType = "emailLogin"
    const val u16WatchLoginType = "u16WatchLogin"
    const val carrierLoginType = "carrierLogin"
}

/**
 * The page argument of QuickLoginItemCard and QuickLoginWidget is matched against these exact
 * strings. Any other value still renders the card, but with an empty seedId.
 */
object LauncherLoginPage {
    const val LauncherPage = "Launch"
    const val QuickLoginPage = "Account"
}
