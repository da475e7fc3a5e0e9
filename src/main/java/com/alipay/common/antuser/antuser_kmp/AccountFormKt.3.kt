package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.Dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

@Composable
fun BottomArrowWidget(text : String){
    val tmeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // 按 9sp 测量文字宽度，用于气泡中段的宽度
    val textWidthsp = with(density) {
        // The measure style must stay equal to the AUText style below (9sp), or the middle piece
        // will not match the text width. 9.dp.value.sp takes only the number, so this is plain 9sp
        // and still follows the user's font scale.
        tmeasurer.measure(
            text = text,
            style = TextStyle(fontSize = 9.dp.value.sp)
        ).size.width.toDp()
    }
    // Adds 7dp of room around the text. For example, 40dp of text gives a 47dp middle piece.
    val arrowWidth = textWidthsp + 7.dp
    val darkModeStateHolder = AUTokenViewModel.get()?.isDarkMode()
    // 取不到主题时默认浅色
    val darkModeState by remember(darkModeStateHolder) { darkModeStateHolder ?: mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.height(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AUImage(
                modifier = Modifier.fillMaxHeight(),

                imgDRes = if (!darkModeState) IconResources.bubbleLeftLight else IconResources.bubbleLeftDark,
                contentScale = ContentScale.Fit,
            )

            // The -0.2dp shift only changes where the piece is drawn, not the row layout, so the
            // middle piece overlaps the left cap slightly.
            Box(modifier = Modifier.offset(x = (-0.2).dp, y = 0.dp)) {
                AUImage(
                    modifier = Modifier.height(14.dp).width(arrowWidth),

                    imgDRes = if (!darkModeState) IconResources.bubbleMiddleLight else IconResources.bubbleMiddleDark,
                    contentScale = ContentScale.Fit,
                )

                AUText(
                    text = text,
                    color = AccountAvatarHeader.getBrand1Color(),
                    fontSize = 9.dp.value.sp,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            // The -0.8dp draw shift pulls the right cap onto the middle piece. Layout width still
            // counts the cap at its unshifted place.
            AUImage(
                modifier = Modifier.fillMaxHeight().offset(x=(-0.8).dp,y=(0).dp),
                imgDRes = if (!darkModeState) IconResources.bubbleRightLight else IconResources.bubbleRightDark,
                contentScale = ContentScale.Fit,
            )
        }

        // Moved 1dp up so the 3dp arrow overlaps the bottom edge of the 14dp bubble row.
        AUImage(

            modifier = Modifier
                .offset(y = (-1).dp)
                .height(3.dp),

            imgDRes = if (!darkModeState) IconResources.bubbleArrowLight else IconResources.bubbleArrowDark,
            contentScale = ContentScale.Fit,
        )

    }
}

/**
 * Density.toSp divides by fontScale, and drawing multiplies it back. At fontScale 1.3, 10.dp gives
 * about 7.69sp, which renders as 10dp.
 */
@Composable
fun Dp.toNonScalableSp(): TextUnit {
    // 1. 捕获 Composable 环境中的 Density (包含字体缩放)
    val density = LocalDensity.current

    // 2. 使用 with(density) 将当前的 Dp 数值转换为 RAW SP 数值
    return with(density) {
        // 这里利用了 Density 的 Dp.toSp() 扩展函数的逻辑，
        // 但它现在是无字体缩放的 1:1 像素换算。
        this@toNonScalableSp.toSp()
    }
}

@Composable
fun BottomSheetContent(
    onBack: () -> Unit,
    onSwitchAccount: () -> Unit,
    onTipClick: () -> Unit
){
    val darkModeStateHolder = AUTokenViewModel.get()?.isDarkMode()
    // Light is the default when no theme holder is available, as in BottomArrowWidget.
    val darkModeState by remember(darkModeStateHolder) { darkModeStateHolder ?: mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // Remembered so the back button keeps the same interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        BackButtonIconBox(
            enabled = true,
            interactionSource = interactionSource,
            onClick = onBack,
            spm = "a311.b134464.c438845.d630283"
        )


        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 53.dp)
        ) {

            AUText(
                text = LocaleStrings.localize(AccountTypeTexts.bottomSheetTitle.first,AccountTypeTexts.bottomSheetTitle.second) ,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(28.dp),
                color = AccountAvatarHeader.getCommonTextColor(),
                fontSize = 20.dp.value.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(6.dp))
            AUText(
                text = LocaleStrings.localize(AccountTypeTexts.bottomSheetSubtitle.first,AccountTypeTexts.bottomSheetSubtitle.second),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(22.5.dp),
                color = AccountAvatarHeader.getSecondaryTextColor(),
                fontSize = 16.dp.value.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Picks the image key by theme. It is read again when darkModeState changes.
            AUImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(247.5.dp),
                imgDKey = if(darkModeState){
                    "A*95LTQqxIC-QAAAAAAAAAAAAAeneBAQ"
                }else{
                    "A*ZHBtRJHT-n0AAAAAAAAAAAAAeneBAQ"
                },
                option = ImageOption(null, 100, ScaleType.ORIGINAL),
            )
            Spacer(modifier = Modifier.height(16.dp))
            AButton(
                "a311.b134464.c438845.d630281",
                content = {
                    RenderableWithoutModifier(
                        data = AccountInfoContent(
                            onClick = {
                                onSwitchAccount()
                            }
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ALULoadingContent(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                onTipClick = onTipClick
            )
        }


    }

}
