/*
 * Draws a full-screen composable: a banner, a caption framed by two thin gradient rules, three
 * icon-and-caption rows, and a rounded button pinned to the bottom. A single remembered boolean is
 * the only state. Tapping the button flips it, and the flag then drives the button's fill or
 * outline, its label, its text colour and whether a toast appears. No system permission is
 * requested here; the flag changes only through the click handler.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.dpToSp
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.dpToSpScale
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.showToast
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel
import org.jetbrains.compose.resources.painterResource

@Composable
fun App() {
    // Starts false, so the first frame shows the filled button with the white label. remember
    // keeps the value across recompositions but not after App leaves the composition.
    var permissionGranted by remember { mutableStateOf(false) }
    // The outer box fills the screen with a transparent background, so whatever lies behind this
    // composable shows through.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // The inner box places two columns independently: the content column is centred and the
        // button column is pinned to the bottom centre. Neither reserves space for the other, so
        // they can overlap when the content is tall.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                // The banner stretches to the full width, and its null contentDescription means
                // accessibility services skip it.
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    painter = painterResource(ChatRtcDrawables.bannerImage),
                    contentDescription = null,
                )
                Spacer(Modifier.height(10.dp))
                // The caption row holds a 41 by 1 dp rule, the caption with 12 dp of padding on
                // each side, and a second rule.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This rule's gradient lists white last, and the right-hand rule lists white
                    // first, so the two fade in opposite directions toward the caption.
                    Box(
                        modifier =
                            Modifier
                                .width(41.dp)
                                .height(1.dp)
                                .background(Brush.linearGradient(listOf(Color(0xFFE6000000), Color.White))),
                    )
                    Spacer(Modifier.height(19.dp))
                    AUText(
                        "用语音通话，资金往来更安全",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = TextStyle(color = Color(0xFF999999), fontSize = 12.sp),
                    )
                    Spacer(Modifier.height(19.dp))
                    Box(
                        modifier =
                            Modifier
                                .width(41.dp)
                                .height(1.dp)
                                .background(Brush.linearGradient(listOf(Color.White, Color(0xE6000000)))),
                    )
                }
                // 43 dp separates the caption row from the feature list.
                Spacer(Modifier.height(43.dp))
                // wrapContentWidth makes this block as wide as its widest child, so the parent
                // column centres the block as a whole. The children keep Column's default start
                // alignment inside it.
                Column(modifier = Modifier.wrapContentWidth()) {
                    // Each feature is an icon with a single-line caption 8 dp below it, and the
                    // groups are 32 dp apart.
                    AUImage(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        painter = ChatRtcDrawables.realNameIcon,
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Unlike the two captions below, this one sizes its text through dpToSpScale
                    // with a Double and sets no overflow. How an over-long line ends therefore
                    // depends on AUText's default.
                    AUText(
                        "账号经过支付宝实名认证更安全",
                        modifier = Modifier.wrapContentSize(),
                        color = Color(0xFF999999),
                        fontSize = dpToSpScale(13.0),
                        maxLines = 1,
                    )
                    Spacer(Modifier.height(32.dp))
                    AUImage(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        painter = ChatRtcDrawables.voiceIcon,
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(Modifier.height(8.dp))
                    AUText(
                        "支付宝通话无变声，保证真实性",
                        modifier = Modifier.wrapContentSize(),
                        color = Color(0xFF999999),
                        fontSize = dpToSp(13.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.height(32.dp))
                    AUImage(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        painter = ChatRtcDrawables.privacyIcon,
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(Modifier.height(8.dp))
                    AUText(
                        "支付宝不存储通话内容，私密有保障",
                        modifier = Modifier.wrapContentSize(),
                        color = Color(0xFF999999),
                        fontSize = dpToSp(13.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The 240 dp column sits at the bottom centre and centres its child vertically, so the
            // button's centre lies 120 dp above the bottom edge.
            Column(
                modifier = Modifier.height(240.dp).align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Center,
            ) {
                // The 24.5 dp corner radius is half of the 49 dp height, which makes the ends
                // fully round. clip comes before clickable, so the touch ripple stays inside that
                // shape.
                Box(
                    modifier =
                        Modifier
                            .width(234.dp)
                            .height(49.dp)
                            .clip(RoundedCornerShape(24.5.dp))
                            .then(
                                // Filled button until granted, outlined afterwards
                                if (!permissionGranted) {
                                    // The filled state reuses the same rounded shape so the fill
                                    // matches the clip.
                                    Modifier.background(Color(0xFF1677FF), RoundedCornerShape(24.5.dp))
                                } else {
                                    // The outlined state draws a 1.5 dp blue border on the rounded
                                    // shape and leaves the interior transparent.
                                    Modifier.border(1.5.dp, Color(0xFF1677FF), RoundedCornerShape(24.5.dp))
                                },
                            )
                            .clickable {
                                // Each tap inverts the flag, so a second tap returns the button to
                                // the filled state. Going from false to true shows the toast;
                                // going from true to false shows nothing.
                                permissionGranted = !permissionGranted
                                if (permissionGranted) {
                                    showToast("获取权限成功")
                                }
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // The label and its colour follow the flag: white text on the blue fill while
                    // false, and blue text inside the outline while true. The 18 dp size is passed
                    // through dpToSp.
                    AUText(
                        if (permissionGranted) "我知道了" else "去打开麦克风权限",
                        modifier = Modifier.wrapContentSize(),
                        color = if (!permissionGranted) Color.White else Color(0xFF1677FF),
                        fontSize = dpToSp(18.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Composable
fun test(viewModel: ChatRTCViewModel) {
}
