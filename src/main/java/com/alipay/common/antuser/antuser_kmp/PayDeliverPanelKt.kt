/*
 * Draws a payment delivery card in Compose, using one of two layouts that PayDeliverViewV3 picks
 * from the view model's state. PayDeliverViewV3 collects viewModel.data and starts load once. It
 * sends the scene data, infoType, styleCode and screenTag to PayDeliverDiscountView when a
 * non-blank discount label exists, and to PayDeliverMerchantView otherwise. Both views stack
 * children in a fixed-height Box: a nine-slice background chosen by dark mode that forwards taps
 * to a click handler, a dashed line from DotLine, a tinted title strip, then amount, prompt and
 * either a badge or a merchant line. Children are placed with absolute top paddings, so offsets
 * across siblings have to be changed together.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.deliver.PaySceneData
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceImage
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceInsetsFraction
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

/**
 * Draws one dashed line at y = 0 of its canvas across the full width, so the caller's top padding
 * alone sets where the line sits vertically.
 */
@Composable
fun DotLine(modifier: Modifier) {
    // The color is read during composition and captured by the draw lambda, which only draws.
    val color = getDeliverSplitLineColor()
    // Dashed horizontal separator
    Canvas(modifier = modifier) {
        // The dash intervals are in pixels, not dp, so dash and gap lengths stay at 4px whatever
        // the density; phase 0 makes the line start with a dash at the left edge.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0f)
        )
    }
}

/**
 * Discount-style card, 190dp tall. With null data it still draws the background, the dashed line
 * and the default title, but the amount block and everything nested under it need both symbols and
 * price to be non-blank.
 */
@Composable
fun PayDeliverDiscountView(
    data: PaySceneData?,
    screenTag: Long?,
    infoType: String?,
    bizType: String?
) {
    val viewModel = AUTokenViewModel.get()
    val darkMode = viewModel?.isDarkMode()
    // Falls back to a false state when there is no view model or no dark-mode state; keying on
    // darkMode makes a newly supplied state object replace the fallback.
    val isDark = remember(darkMode) { darkMode ?: mutableStateOf(false) }
    val symbols = data?.symbols
    // Prefers showPrice and falls back to the raw price: showPrice "" with price "12.00" gives
    // "12.00", while null or blank in both leaves price blank and hides the amount block.
    val price = data?.showPrice.takeIf { !it.isNullOrBlank() } ?: data?.price
    // A blank topTitle falls back to localize with the first and second parts of
    // deliverDefaultTitle's pair.
    val title = data?.topTitle.takeIf { !it.isNullOrBlank() }
        ?: localize(deliverDefaultTitle().first, deliverDefaultTitle().second)
    val prompt: String? = data?.prompt
    val promptRichText: String? = data?.promptRichText
    val discountLabel = data?.discountLabel
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .background(Color.Transparent)
    ) {
        // Reading isDark.value here means the Box content recomposes and swaps the image when the
        // theme state changes.
        val url = if (isDark.value) {
            "https://cdn.example/img/deliver-discount-dark/original"
        } else {
            "https://cdn.example/img/deliver-discount-light/original"
        }
        // The background is inset 12dp on each side and the fractional insets set the stretchable
        // slices; a tap calls handleDiscountViewClick with infoType, bizType and screenTag.
        NineSliceImage(
            url = url,
            insets = NineSliceInsetsFraction(0.4f, 0.5f, 0.4f, 0.5f),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter),
            onClick = { handleDiscountViewClick(infoType, bizType, screenTag) },
        )
        // Placed 69dp from the top, below the title strip, which covers 17dp to 59dp.
        DotLine(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 69.dp)
                .align(Alignment.TopCenter)
        )
        // Height is applied after the paddings, so the strip covers 17dp to 59dp with a 40dp inset
        // on each side; the background comes after the padding, so only the strip itself gets the
        // 30% tint.
        Box(
            modifier = Modifier
                .padding(top = 17.dp)
                .padding(horizontal = 40.dp)
                .height(42.dp)
                .fillMaxWidth()
                .background(getTitleBackgroundColor().copy(alpha = 0.3f))
        ) {
            // The extra 28dp inner padding keeps an ellipsized title from reaching the strip's
            // edges.
            AUText(
                text = title,
                fontSize = 20.dp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = getCommonTextColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp)
                    .wrapContentHeight()
                    .align(Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The prompt and discount label are nested inside this check, so neither ever shows
        // without an amount.
        if (!symbols.isNullOrBlank() && !price.isNullOrBlank()) {
            // The top padding of 97dp comes after fillMaxHeight and align, so the 45dp amount row
            // sits at 97dp to 142dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = 97.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Children with alignByBaseline align to a shared baseline instead of
                // CenterVertically, so the 26dp symbol and the 42dp price line up on their text
                // bottoms.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AUText(
                        text = symbols,
                        modifier = Modifier.alignByBaseline(),
                        fontSize = 26.dp,
                        fontWeight = FontWeight.Bold,
                        color = getCommonTextColor(),
                        maxLines = 1
                    )
                    Spacer(Modifier.width(6.dp))
                    // Only the price is capped, at 256dp, and ellipsized; the symbol always keeps
                    // its full width.
                    AUText(
                        text = price,
                        modifier = Modifier
                            .alignByBaseline()
                            .sizeIn(maxWidth = 256.dp),
                        fontSize = 42.dp,
                        fontWeight = FontWeight.Bold,
                        color = getCommonTextColor(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Placed at 146dp, just under the amount row that ends at 142dp.
            if (!prompt.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 40.dp)
                        .align(Alignment.TopCenter)
                        .padding(top = 146.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Passes the plain prompt and promptRichText together with the base and
                    // highlight colors; AUText renders whatever text buildColoredText returns.
                    val coloredText =
                        buildColoredText(prompt, promptRichText, getCommonTextColor(), getPromptHighlightColor())
                    AUText(
                        text = coloredText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        fontSize = 12.dp,
                        color = getCommonTextColor(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (!discountLabel.isNullOrBlank()) {
                // The badge row starts 82dp from the top. For example, if screenSize.width is 375,
                // the start inset is 232.5dp, and with the 40dp end padding the badge area is
                // 102.5dp wide, with the label pushed to its end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        // The label starts at 62% of the screen width
                        .padding(
                            start = (AUTokenService.screenSize.width * 0.62f).dp,
                            top = 82.dp,
                            end = 40.dp
                        )
                        .align(Alignment.TopStart),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Clip comes before background, so the gradient follows the rounded shape with
                    // its 2dp bottom-start corner; endX of infinity stretches the gradient across
                    // the badge's full width, and the padding after background keeps the text
                    // inside the colored area.
                    AUText(
                        text = discountLabel,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .sizeIn(maxWidth = 78.dp)
                            .clip(RoundedCornerShape(7.5.dp, 7.5.dp, 7.5.dp, 2.dp))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(getDiscountLabelStartColor(), getDiscountLabelEndColor()),
                                    startX = 0f,
                                    endX = Float.POSITIVE_INFINITY
                                )
                            )
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        fontSize = 10.dp,
                        color = white(),
                        textAlign = TextAlign.Unspecified,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Merchant-style card, 206dp tall. It shares the defaults for price, title and dark mode with the
 * discount view and adds a divider and a merchant line at the bottom.
 */
@Composable
fun PayDeliverMerchantView(
    data: PaySceneData?,
    screenTag: Long?,
    infoType: String?,
    bizType: String?,
) {
    val viewModel = AUTokenViewModel.get()
    val darkMode = viewModel?.isDarkMode()
    val isDark = remember(darkMode) { darkMode ?: mutableStateOf(false) }
    val symbols = data?.symbols
    // Same fallbacks as the discount view: showPrice before price, then topTitle before the
    // localized default.
    val price = data?.showPrice.takeIf { !it.isNullOrBlank() } ?: data?.price
    val title = data?.topTitle.takeIf { !it.isNullOrBlank() }
        ?: localize(deliverDefaultTitle().first, deliverDefaultTitle().second)
    val merchant: String? = data?.merchant
    val prompt: String? = data?.prompt
    val promptRichText: String? = data?.promptRichText

    // Main container
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(206.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .background(Color.Transparent)
    ) {
        // Chooses between the dark and light merchant background image addresses from the
        // dark-mode state.
        val url = if (isDark.value) {
            "https://cdn.example/img/deliver-merchant-dark/original"
        } else {
            "https://cdn.example/img/deliver-merchant-light/original"
        }
        // A tap calls handleMerchantViewClick with infoType, bizType and screenTag.
        NineSliceImage(
            url = url,
            insets = NineSliceInsetsFraction(0.4f, 0.5f, 0.4f, 0.5f),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter),
            onClick = { handleMerchantViewClick(infoType, bizType, screenTag) },
        )
        // Same 69dp dashed line as the discount card, separating the title area from the amount
        // band.
        DotLine(modifier = Modifier.fillMaxWidth().padding(top = 69.dp).align(Alignment.TopCenter))

        // Same title strip geometry as the discount card: 17dp to 59dp, 40dp inset on each side,
        // tinted at 30%.
        Box(
            modifier = Modifier
                .padding(top = 17.dp)
                .padding(horizontal = 40.dp)
                .height(42.dp)
                .fillMaxWidth()
                .background(getTitleBackgroundColor().copy(alpha = 0.3f))
        )
        {
            AUText(
                text = title,
                fontSize = 20.dp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = getCommonTextColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp)
                    .wrapContentHeight()
                    .align(Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Without both symbols and price, the whole amount band, including the prompt, is left
        // empty.
        if (!symbols.isNullOrBlank() && !price.isNullOrBlank()) {

            // A height of 155dp minus the 69dp top padding leaves an 86dp band, from 69dp to
            // 155dp, with the amount and optional prompt centered as a group; the band ends where
            // the divider starts.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(86.dp + 69.dp)
                    .padding(top = 69.dp)
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AUText(
                        text = symbols,
                        modifier = Modifier.alignByBaseline(),
                        fontSize = 26.dp,
                        fontWeight = FontWeight.Bold,
                        color = getCommonTextColor(),
                        maxLines = 1
                    )
                    Spacer(Modifier.width(6.dp))
                    // Price is capped at 256dp and ellipsized, as in the discount card.
                    AUText(
                        text = price, fontSize = 42.dp,
                        modifier = Modifier
                            .alignByBaseline()
                            .sizeIn(maxWidth = 256.dp),
                        fontWeight = FontWeight.Bold,
                        color = getCommonTextColor(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The prompt sits inside the centered Column, so showing it moves the amount row
                // up rather than placing the prompt at a fixed offset.
                if (!prompt.isNullOrBlank()) {
                    Spacer(Modifier.height(4.dp))
                    // This 40dp padding adds to the Column's own 40dp, so the prompt is inset 80dp
                    // from each side.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 40.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val coloredText =
                            buildColoredText(prompt, promptRichText, getCommonTextColor(), getPromptHighlightColor())
                        AUText(
                            text = coloredText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            fontSize = 12.dp,
                            color = getCommonTextColor(),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }

        // The divider is drawn whether or not an amount or merchant is present, at 155dp with a
        // 36dp inset.
        AUDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(top = 155.dp)
                .align(Alignment.TopCenter),
            color = getDeliverSplitLineColor(),
            thickness = 0.5.dp
        )

        if (!merchant.isNullOrBlank()) {
            // A height of 199dp minus the 155dp top padding gives a 44dp band, from 155dp to
            // 199dp, inside the 206dp card, with the merchant text centered in it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp + 155.dp)
                    .padding(top = 155.dp)
                    .padding(horizontal = 36.dp)
                    .align(Alignment.TopCenter),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    text = merchant,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    fontSize = 14.dp,
                    color = getMerchantTextColor(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}


/**
 * Entry point that loads the data and chooses the card layout by whether the scene data carries a
 * non-blank discount label.
 */
@Composable
fun PayDeliverViewV3(viewModel: PayDeliverViewModel) {

    // collectAsState subscribes to viewModel.data, so each emission recomposes this function and
    // can switch layouts.
    var discountLabel = viewModel.data.collectAsState().value?.deliverData?.paySceneData?.discountLabel

    // The Unit key makes load run once when this enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
       viewModel.load()
    }
    // A null or blank label, or missing deliverData or paySceneData, leads to the merchant layout.
    if (discountLabel!==null&&discountLabel.isNotBlank()) {
        logDebug("PayDeliverView", "\u5c55\u793a\u8425\u9500\u6807\u7b7e\u8d26\u5355\u6837\u5f0f")
        // Reads the current value of viewModel.data, and passes styleCode as bizType.
        val data = viewModel.data.value?.deliverData?.paySceneData
        val infoType = viewModel.data.value?.deliverData?.infoType
        val bizType = viewModel.data.value?.deliverData?.styleCode
        PayDeliverDiscountView(data, screenTag = viewModel.screenTag, infoType = infoType, bizType =bizType )
    } else {
        // Same field reads as the discount branch, handed to the merchant layout instead.
        logDebug("PayDeliverView", "\u5c55\u793a\u5546\u5bb6\u4fe1\u606f\u8d26\u5355\u6837\u5f0f")
        val data = viewModel.data.value?.deliverData?.paySceneData
        val infoType = viewModel.data.value?.deliverData?.infoType
        val bizType = viewModel.data.value?.deliverData?.styleCode
        PayDeliverMerchantView(data, screenTag = viewModel.screenTag, infoType = infoType, bizType =bizType )
    }
}
