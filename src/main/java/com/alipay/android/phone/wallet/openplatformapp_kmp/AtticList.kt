/*
 * Renders a list of "attic" blocks as Compose UI inside a host ComposeView, with each block
 * showing a header row and either an empty message or a grid of app icons. attachAtticList is the
 * entry point: it may set up the KMP runtime, then sets AtticList as the view's content. AtticList
 * collects the block list from a StateFlow, stops early when the host Activity is going away, and
 * wraps the rest in a page-root Torch. AtticListBlock lays out one block, wrapping its title and
 * "more" area in Torch scopes built from the block's tracks, and delegates to BlockEmpty,
 * BlockGrid and BlockMore. Every click callback, including a tap on a single app, reports the
 * whole AtticBlock.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.KMPInitialize
import com.alipay.multiplatform.kmp.utils.Logger
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIconView
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun AtticList(
    mode: Int,
    listState: StateFlow<List<AtticBlock>>,
    onClick: (AtticBlock) -> Unit,
    onRelease: (Int) -> Unit
) {
    // collectAsStateWithLifecycle only gathers new lists while the host lifecycle is at least
    // STARTED, and each new list that is emitted triggers a recomposition.
    val dataList = listState.collectAsStateWithLifecycle()
    val data = dataList.value

    // Skip rendering when there is no usable host context
    if (!DragLayoutController.isComposeContextNullEnabled()) {
        val context = LocalContext.current
        Logger.d("bindAtticList", "context: $context")
        if (context == null) {
            Logger.d("bindAtticList", "return")
            return
        }
        // Only an Activity is checked for finishing or destroyed; any other kind of context passes
        // straight through to rendering.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                Logger.w("Context", "Activity is finishing or destroyed")
                return
            }

            Logger.d("bindAtticList", "context.isFinishing && !context.isDestroyed")
        }
    }

    // The page-root Torch uses a fixed space id with blank spm and scm. Its content receives the
    // data snapshot read above, so a new emission reaches it only through recomposition.
    Torch(
        params = TorchParams(
            spaceId = "ALIPAYHOME",
            spm = "",
            scm = "",
            isPageRoot = true,
            enabled = true
        ),

        content = {
            AtticListContent(onRelease, data, onClick, mode)
        }
    )
}

@Composable
fun AtticListBlock(block: AtticBlock, onClick: (AtticBlock) -> Unit) {
    // Horizontal padding and the 24dp rounded clip are applied before applyBlockStyle, so the
    // styling covers the inset, rounded area. The inner padding is chained after it, so the
    // content sits inside that styled area.
    Column(
        modifier = DragLayoutController.applyBlockStyle(
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
                .wrapContentHeight()
                .clip(RoundedCornerShape(24.dp))
        ).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 9.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If no TITLE track is found, the Torch params fall back to empty strings and an empty
            // map, so the header is still wrapped and drawn.
            val blockTrack = DragLayoutController.findTrackByViewType(block.tracks(), ViewType2.TITLE)
            Torch(
                params = TorchParams(
                    spaceId = blockTrack?.spaceId() ?: "",
                    spm = blockTrack?.spm() ?: "",
                    scm = blockTrack?.scm() ?: "",
                    dataContent = blockTrack?.dataContent() ?: mutableMapOf(),
                    enabled = true
                ),

                content = {
                    BlockHeader(block)
                }
            )

            val blockExtArea = DragLayoutController.findTrackByViewType(block.tracks(), ViewType2.EXT_CLICK_AREA)
            // This Torch is composed even when BlockMore draws nothing because showMore is false.
            Torch(
                params = TorchParams(
                    spaceId = blockExtArea?.spaceId() ?: "",
                    spm = blockExtArea?.spm() ?: "",
                    scm = blockExtArea?.scm() ?: "",
                    dataContent = blockExtArea?.dataContent() ?: mutableMapOf(),
                    enabled = true
                ),

                content = {
                    BlockMore(block, onClick)
                }
            )
        }

        // When the block has no apps, this ColumnScope is passed on so the empty text can center
        // itself. Otherwise a 20dp gap precedes the grid.
        if (block.apps().isEmpty()) {
            BlockEmpty(block, this)
        } else {
            Spacer(Modifier.height(20.dp))
            BlockGrid(block, onClick)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AtticListBlockItem(app: TorchItem, click: (TorchItem) -> Unit) {
    // imageUrl becomes null only when iconUrl is blank and name is not. For example, iconUrl ""
    // with name "Pay" gives null, while iconUrl "" with name "" passes the blank string on to
    // AUImage.
    val imageUrl =
        if (app.iconUrl.isBlank() && !app.name.isBlank()) null
        else app.iconUrl

    // The remembered interaction source and the null indication give a tap with no ripple. The
    // empty onLongClick still makes the item respond to long presses, but they do nothing.
    Column(
        Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(0.dp)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {},
                onClick = { click(app) }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            // There are four icon layouts. Framed and full size gives a 35dp image. Framed and not
            // full size places a 27dp image on a 40dp white circle. Unframed and full size gives a
            // 35dp image clipped to 17dp corners. Unframed and not full size gives a plain 35dp
            // image. Each layout wraps the placeholder painter in runCatching, so a resource
            // failure passes null instead of throwing.
            if (app.isFramed) {
                if (app.isFullSize) {
                    AUImage(
                        Modifier.size(35.dp),
                        imageUrl,
                        runCatching { painterResource(Res.drawable.app_default_icon) }.getOrNull()
                    )
                } else {
                    Image(
                        ColorPainter(Color.White),
                        "bg",
                        Modifier.size(40.dp).clip(CircleShape)
                    )
                    AUImage(
                        Modifier.size(27.dp),
                        imageUrl,
                        runCatching { painterResource(Res.drawable.app_default_icon) }.getOrNull()
                    )
                }
            } else {
                if (app.isFullSize) {
                    AUImage(
                        Modifier.size(35.dp).clip(RoundedCornerShape(17.dp)),
                        imageUrl,
                        runCatching { painterResource(Res.drawable.app_default_icon) }.getOrNull()
                    )
                } else {
                    AUImage(
                        Modifier.size(35.dp),
                        imageUrl,
                        runCatching { painterResource(Res.drawable.app_default_icon) }.getOrNull()
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // The app name is limited to one line with an ellipsis and drawn in 80% white.
        AUText(
            text = app.name,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 12.dp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The ColumnScope is taken as a parameter because align(CenterHorizontally) is only available
 * inside a Column scope.
 */
@Composable
fun BlockEmpty(item: AtticBlock, columnScope: ColumnScope) {
    AUText(
        text = item.emptyText,
        modifier = with(columnScope) {
            Modifier
                .padding(top = 30.dp, bottom = 36.dp)
                .align(Alignment.CenterHorizontally)
        },
        color = Color.White.copy(alpha = 0.4f),
        fontSize = 13.dp
    )
}

@Composable
fun BlockGrid(item: AtticBlock, click: (AtticBlock) -> Unit) {
    // The grid has four fixed columns, user scrolling disabled, and a height capped at 1000dp.
    // With 6 apps it lays out two rows, 4 and then 2, spaced 10dp apart.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.heightIn(max = 1000.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false
    ) {
        // The item callback ignores which app was tapped and calls click with the whole block, so
        // every app in a block reports the same AtticBlock.
        items(item.apps()) { app ->
            AtticListBlockItem(app) { click(item) }
        }
    }
}

@Composable
fun BlockMore(block: AtticBlock, click: (AtticBlock) -> Unit) {
    // When showMore is false nothing is drawn, and the surrounding Torch wraps empty content.
    if (!block.showMore) {
        return
    }

    Row(
        modifier = Modifier
            .clickable {
                click(block)
            }
            .padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AUText(
            text = block.moreText,
            color = Color.White.copy(alpha = 0.4f),
            fontSize = 12.dp
        )
        // The icon glyph comes from a string resource and falls back to "" if loading fails.
        // Converting 14dp to sp through the current density divides out the font scale, so the
        // glyph keeps its 14dp size whatever text size the user has chosen.
        AUIconView(
            runCatching { stringResource(Res.string.block_more_icon) }.getOrNull() ?: "",
            Modifier.size(14.dp),
            Color.White.copy(alpha = 0.4f),
            with(LocalDensity.current) { 14.dp.toSp() }
        )
    }
}

/**
 * attachAtticList is called from view-based code to bind the list to an existing ComposeView.
 */
fun attachAtticList(
    composeView: ComposeView,
    mode: Int,
    list: StateFlow<List<AtticBlock>>,
    click: (AtticBlock) -> Unit,
    onRelease: (Int) -> Unit
) {
    // Initialize the KMP runtime here unless the config switch is on
    if (!ConfigService.getConfigBoolean("KMP_INITIALIZE_INIT_RB", false)) {
        KMPInitialize.init()
    }
    // KMP initialization, when it happens, runs before setContent, so it is done before the first
    // composition starts. Calling attachAtticList again replaces the view's content with a list
    // bound to the new arguments.
    composeView.setContent {
        AtticList(mode, list, click, onRelease)
    }
}
