/*
 * Draws a one-line risk warning strip: a tinted background under a row holding a shield icon, the
 * risk text and a help button wrapped for exposure and click tracking. The text comes from
 * composeModel.riskTip, while the help button writes to the separate tipStr state passed in by the
 * owner. The two are linked only if the owner observes tipStr. extParams are passed unchanged into
 * the tracking parameters.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUImageButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ImageSize
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import org.jetbrains.compose.resources.painterResource

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
internal class RiskTipViewContent(
    // 埋点参数
    private val extParams: Map<String, String>,
    private val composeModel: ChatComposeModel?,
    // 风险文案
    val tipStr: MutableState<String>,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(33.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The Box stacks its children, so this Spacer fills the whole 33dp strip as a tinted
            // layer drawn beneath the Row.
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(Color(0x168F1F1A)),
            )
            // With 8dp top and bottom padding, the 33dp row leaves 17dp of content height, which
            // fits the 15dp icon, the 17dp text and the 16dp button; SpaceBetween pushes the help
            // button to the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(33.dp)
                    .padding(start = 13.dp, top = 8.dp, end = 13.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Row measures children without weights in order, using the width still left. On a
                // 400dp-wide strip the padded content is 374dp, so this row gets about 348dp.
                // After the 15dp icon, about 333dp remains for the text's fractional width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.93f)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(ChatRtcDrawables.Ic_safe_guard),
                        contentDescription = "",
                        modifier = Modifier
                            .size(15.dp)
                            .height(15.dp)
                            .fillMaxWidth()
                    )

                    // Only riskTip is shown here; if composeModel or its riskTip value is null,
                    // the strip shows just the icon and the help button.
                    val tip = composeModel?.riskTip?.value
                    if (tip != null) {
                        // maxLines = 1 keeps a long warning from growing past the fixed 17dp
                        // height.
                        AUText(
                            text = tip,
                            modifier = Modifier
                                .height(17.dp)
                                .padding(start = 9.dp, end = 9.dp)
                                .fillMaxWidth(0.86f),
                            color = Color(0xffFF8F10),
                            fontSize = 12.sp,
                            maxLines = 1,
                        )
                    }
                }

                // The tracking ids and extParams go to Torch with autoExpose on, and the help
                // button is drawn through its onAction slot. A tap logs riskTip and clears tipStr
                // but leaves riskTip unchanged, so the text here changes only if the owner reacts
                // to tipStr.
                Torch(
                    torchParams = TorchParams(
                        spaceId = "SocialChat",
                        pageId = "RiskTipView",
                        spmId = "a21.b124225.c414105.d567916",
                        extParams = extParams,
                    ),
                    autoExpose = true,
                    onAction = {
                        AUImageButton(
                            onClick = {
                                logI("RiskTipView", "riskTps: ${composeModel?.riskTip}")
                                tipStr.value = ""
                            },
                            modifier = Modifier
                                .size(16.dp)
                                .height(16.dp),
                            resId = ChatRtcDrawables.Ic_help,
                            imageSize = ImageSize(16.dp, 16.dp),
                        )
                    }
                )
            }
        }
    }
}
