package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.deliver.panel.PayDeliverImageLoadListener
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

// Pay-deliver panel: draws the top image, title, price, prompt, discount and merchant rows from the view model.
@Composable
fun renderPayDeliverView(viewModel: BackgroundRenderViewModel) {
    val deliverState by viewModel.renderStateFlow.collectAsState()
    val darkModeState = AUTokenViewModel.Companion.get()?.isDarkMode()
    // Falls back to light mode when no token view model is available. The remember key makes a new
    // token state replace the fallback.
    val isDarkMode = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }
    val lowScreen = isLowDeviceScreen()
    val symbols: String? = deliverState?.deliverData?.paySceneData?.symbols
    // A non-blank showPrice wins over price. If both are null or blank, the whole amount block is
    // skipped.
    val payDeliverPrice: String? = deliverState?.deliverData?.paySceneData?.showPrice?.takeIf { it.isNotBlank() } ?: deliverState?.deliverData?.paySceneData?.price
    val merchant: String? = deliverState?.deliverData?.paySceneData?.merchant
    //新参数
    val topTitle: String? = deliverState?.deliverData?.paySceneData?.topTitle
    val prompt: String? = deliverState?.deliverData?.paySceneData?.prompt
    val promptRichText: String? = deliverState?.deliverData?.paySceneData?.promptRichText
    val discountTips: String? = deliverState?.deliverData?.paySceneData?.discountLabel

    // Keyed on Unit, so this runs once when the panel enters composition and is not restarted when
    // deliverState changes.
    LaunchedEffect(Unit) {
        PayDeliverLaunchedEffect(viewModel)
    }

    // Height is 230dp on low screens and 250dp otherwise. Width is capped at 375dp and centered,
    // so wide screens keep the same layout.
    Box(
        Modifier
            .height(if (lowScreen) 230.dp else 250.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
            .sizeIn(maxWidth = 375.dp)
            .background(Color.White)
    ) {
        // Picks one of eight background image keys from large screen, low screen and dark mode.
        // Any new variant needs a key in each branch.
        val imgKey = if (hasLargeScreen()) {
            if (lowScreen) {
                if(isDarkMode.value){
                    "CNkmQqmPz7cAAAAAQaAAAAgADsKGAQFr" //黑色背景图
                }else{
                    "xgeuRIjV4A4AAAAAQbAAAAgADsKGAQFr"
                }
            } else {
                if(isDarkMode.value){
                    "BXFjR5Hji64AAAAAQcAAAAgADsKGAQFr"
                }else{
                    "FjrATIlGXTQAAAAAQcAAAAgADsKGAQFr"
                }
            }
        } else {
            if (lowScreen) {
                if(isDarkMode.value) {
                    "N0LwTpebx9sAAAAAQbAAAAgADsKGAQFr"
                }else{
                    "oZ85R6ptBRYAAAAAQcAAAAgADsKGAQFr"
                }
            } else {
                if(isDarkMode.value){
                    "cTt8S62sXKMAAAAAQdAAAAgADsKGAQFr"
                }else{
                    "kRUwR5b0RvsAAAAAQdAAAAgADsKGAQFr"
                }
            }
        }
        // The image fills the whole box inside 12dp side margins and is scaled to its width. Load
        // events go to the view model through the listener.
        AUImage(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter),
            url = imgKey,
            contentScale = ContentScale.FillWidth,
            imageLoadListener = PayDeliverImageLoadListener(viewModel),
        )

        Box(
            modifier = Modifier
                .padding(top = if (lowScreen) 19.5.dp else 20.dp)
                .padding(horizontal = 40.dp)
                .height(if (lowScreen) 39.5.dp else 43.5.dp)
                .fillMaxWidth()
                .sizeIn(maxWidth = 303.dp)
                .background(getPayBackgroundColor().copy(alpha = 0.3f))
        ) {

            //TopTitle
            val title = if (topTitle.isNullOrBlank()) {
                // Null or blank topTitle falls back to the localized default title.
                localizedTitle(payDeliverDefaultTitle.first, payDeliverDefaultTitle.second)
            } else {
                topTitle
            }

            AUText(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                color = getCommonTextColor(),
                fontSize = if (lowScreen) 18.dp else 22.dp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // 账单金额
        if (symbols != null && !symbols.isNullOrBlank() && payDeliverPrice != null && !payDeliverPrice.isNullOrBlank()) {
            // The Row fills the box height, and the top padding (103dp, or 89.5dp on low screens)
            // sets the amount's vertical position.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (lowScreen) 89.5.dp else 103.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (lowScreen) 42.dp else 48.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Baseline alignment keeps the smaller symbol (16 or 28dp) on the same
                    // baseline as the larger price (40 or 44dp).
                    AUText(
                        symbols,
                        modifier = Modifier.alignByBaseline(),
                        color = getCommonTextColor(),
                        fontSize = if (lowScreen) 16.dp else 28.dp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                    )
                    AUText(
                        payDeliverPrice,
                        modifier = Modifier.alignByBaseline(),
                        color = getCommonTextColor(),
                        maxLines = 1,
                        fontSize = if (lowScreen) 40.dp else 44.dp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }


            // 折扣额文本提示
            if (prompt != null && !prompt.isNullOrBlank()) {
                // Nested inside the amount check, so the prompt and the discount tag only appear
                // when a currency symbol and price are both present.
                AUText(
                    buildColoredText(
                        prompt,
                        promptRichText,
                        getCommonTextColor(),
                        red()
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)
                        .wrapContentHeight()
                        .padding(top = (if (lowScreen) 36.dp else 56.dp) + 22.5.dp)
                        .align(Alignment.Center),
                    color = getCommonTextColor(),
                    fontSize = 12.dp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }

            // 折扣额标签
            if (discountTips != null && !discountTips.isNullOrBlank()) {
                // The start inset is 62% of the screen width, used as dp. For a width of 375 that
                // is 232.5dp, which keeps the tag near the right edge under the price.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = (AUTokenService.screenSize.width * 0.62f).dp,
                            top = (if (lowScreen) 33.dp else 43.5.dp) + 47.5.dp,
                            end = 40.dp
                        )
                        .align(Alignment.TopStart),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Width is capped at 78dp, and longer labels are cut with an ellipsis on one
                    // line.
                    AUText(
                        discountTips,
                        fontSize = 10.dp,
                        textAlign = TextAlign.End,
                        color = white(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .sizeIn(maxWidth = 78.dp)
                            .clip(RoundedCornerShape(7.5.dp, 7.5.dp, 7.5.dp, 2.dp))
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        deliverRightTagColorLeft(),
                                        getDeliverRightTagColorRight()
                                    )
                                )
                            )
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    )
                }
            }
        }

        //分割线
        AUDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(bottom = if (lowScreen) 69.dp else 62.dp)
                .align(Alignment.BottomCenter),
            color = getDeliverSplitLineColor(),
            thickness = 0.5.dp
        )

        // 商家名
        if (merchant != null && !merchant.isNullOrBlank()) {
            // Anchored to the bottom below the divider, which sits 69dp (low) or 62dp from the
            // bottom. The merchant row is skipped when null or blank.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (lowScreen) 75.dp else 68.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 36.dp),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    merchant,
                    modifier = Modifier.fillMaxWidth(),
                    color = getMerchantTextColor(),
                    fontSize = if (lowScreen) 14.dp else 16.dp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
