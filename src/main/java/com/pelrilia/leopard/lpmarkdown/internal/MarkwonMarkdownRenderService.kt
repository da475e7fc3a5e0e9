/*
 * Builds one configured Markwon instance and uses it to render Markdown into a TextView, and
 * passes click and stream-animation listeners on to the span and text-setter classes. The
 * constructor calls initMarkwon, which creates a builder; addPlugins then chains the image, theme,
 * block-spacing, HTML, inline-parser, span-factory and streaming plugins, and loadExtPlugins
 * appends the optional plugins that config enables before build. The theme callbacks store the
 * built MarkwonTheme, which the inline-code span factory prefers over the configuration theme.
 * setConfig throws the instance away and rebuilds it, so a new config only takes effect through
 * that call.
 */
package com.pelrilia.leopard.lpmarkdown.internal

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.style.LineHeightSpan
import android.widget.TextView
import com.alipay.android.phone.markwon_ext.MarkwonExtPluginUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lpmarkdown.R
import com.pelrilia.leopard.lpmarkdown.api.ImageClickListener
import com.pelrilia.leopard.lpmarkdown.api.LinkClickListener
import com.pelrilia.leopard.lpmarkdown.api.MarkdownConfig
import com.pelrilia.leopard.lpmarkdown.api.MarkdownRenderService
import com.pelrilia.leopard.lpmarkdown.api.ReferenceClickListener
import com.pelrilia.leopard.lpmarkdown.api.StreamAnimationListener
import com.pelrilia.leopard.lpmarkdown.internal.plugin.StreamPrintTextMarkwonPlugin
import com.pelrilia.leopard.lpmarkdown.internal.span.CustomCodeBlockHeaderSpan
import com.pelrilia.leopard.lpmarkdown.internal.span.ImageClickableSpan
import com.pelrilia.leopard.lpmarkdown.internal.span.ImageLinkSpan
import com.pelrilia.leopard.lpmarkdown.internal.span.LeopardLinkSpan
import com.pelrilia.leopard.lpmarkdown.internal.span.StreamingTextSetter
import com.pelrilia.leopard.lpmarkdown.internal.span.TableSpanFactoryImpl
import com.pelrilia.leopard.lpmarkdown.internal.util.LpDisplayUtils
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonHeaderTheme
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.CodeBlockLineSpacingSpan
import io.noties.markwon.core.spans.ImageLineSpacingSpan
import io.noties.markwon.core.spans.RoundedBackgroundSpan
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TableAwareMovementMethod
import io.noties.markwon.fork.MarkwonFork.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.CustomHtmlPlugin
import io.noties.markwon.fork.MarkwonFork.AsyncDrawable
import io.noties.markwon.image.DefaultDownScalingMediaDecoder
import io.noties.markwon.image.ImageProps
import io.noties.markwon.fork.MarkwonFork.ImageSpanFactory
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.node.TableHeaderBlock
import io.noties.markwon.syntax.GrammarLocatorDef
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.Node
import ru.noties.jlatexmath.JLatexMathAndroid

/**
 * 基于 Markwon 实现 Markdown 渲染服务
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Product = "默认业务", Level = "product")
class MarkwonMarkdownRenderService(private var context: Context) : MarkdownRenderService {
    /**
     * Stays null until addPlugins builds it; while it is null, setMarkdownText still applies its
     * tag and shared-state side effects but renders nothing.
     */
    private var markwon: Markwon? = null
    private var markwonBuilder: Markwon.Builder? = null

    /**
     * Filled in only when Markwon calls configureTheme during build, by whichever theme helper
     * ran; the Code span factory falls back to the configuration theme while it is null.
     */
    private var markwonTheme: MarkwonTheme? = null

    /**
     * Makes initMarkwon return early once a builder has been made; setConfig clears it so that a
     * rebuild can run.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Plugin callbacks read this field when they run rather than when they are registered, so they
     * see whatever config is set at build or span-creation time.
     */
    private var config: MarkdownConfig =
        MarkdownConfig.darkTheme()

    /**
     * Holds the factory that was last registered for TableHeaderBlock; it is replaced on every
     * rebuild.
     */
    private var tableSpanFactory: TableSpanFactoryImpl? = null

    /**
     * Building in the constructor makes the service usable straight away with the default dark
     * config.
     */
    init {
        initMarkwon()
    }

    /**
     * Order matters here: the core plugins are registered first, then loadExtPlugins appends the
     * optional ones, and build runs last so that all of them take part.
     */
    private fun addPlugins() {
        if (markwonBuilder == null) {
            return
        }
        // 计算图片的最大宽度（屏幕宽度 - 左右边距）
        val leftRightPadding = 2 * LpDisplayUtils.dpToPx(context, 16)
        // For example, if 16dp is 48px and the screen is 1080px wide, images are scaled down to at
        // most 1080 - 96 = 984px.
        val maxImageWidth = LpDisplayUtils.getScreenWidth(context) - leftRightPadding
        // 添加图片大小处理配置
        markwonBuilder!!.usePlugin(
            ImagesPlugin.create()
                .addMediaDecoder(
                    DefaultDownScalingMediaDecoder.create(maxImageWidth, 0)
                )
                .placeholderProvider { context.getDrawable(com.pelrilia.leopard.lpmarkdown.R.drawable.placeholderdefault) }).usePlugin(object :
                AbstractMarkwonPlugin() {
                // Two factories are appended for Image, so each image gets both spans;
                // addImageToList records every destination in the order spans are made, and
                // setMarkdownText clears that list before each render.
                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    builder.appendFactory(
                        Image::class.java,
                        SpanFactory { configuration, props ->
                            val destination = ImageProps.DESTINATION.require(props)
                            ImageLinkSpan.addImageToList(destination)
                            ImageLinkSpan(configuration.theme(), destination, props)
                        })

                    // Adds a fixed 28dp line spacing around each image on top of the link span.
                    builder.appendFactory(Image::class.java) { configuration, props ->
                        ImageLineSpacingSpan(
                            LpDisplayUtils.dpToPx(
                                context,
                                28
                            )
                        )
                    }
                }
            }).usePlugin(object : AbstractMarkwonPlugin() {
                // The same flag also picks the code block header theme below, so both always
                // follow one config.isDarkTheme value.
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    if (config.isDarkTheme) {
                        // 深色主题配置
                        setDarkMarkwonTheme(builder)
                    } else {
                        // 明亮主题配置
                        setDefaultMarkwonTheme(builder)
                    }
                }

                // Replaces Markwon's default block handler so that the gap between blocks comes
                // from the 4dp handler defined in this class.
                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    builder.blockHandler(BlockHandlerNoAdditionalNewLines(LpDisplayUtils.dpToPx(context, 4)))
                }
            }).usePlugin(CustomHtmlPlugin.create())
            .usePlugin(
                MarkwonInlineParserPlugin.create(
                    MarkwonInlineParser.factoryBuilder()
                )
            ).usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    val density = LpDisplayUtils.getDensity(context)
                    // With a density of 3, this gives a 120px header, 42px header text and line
                    // spacing of (6 + 0.5).toInt() = 6px; adding 0.5 rounds the product instead of
                    // truncating it.
                    val codeBlockHeaderThemeHeight = (40 * density).toInt()
                    val codeBlockHeaderThemeTextSize = (14 * density).toInt()

                    // A header theme is built anew for every fenced code block, using config as it
                    // stands when that span is created.
                    builder.appendFactory(FencedCodeBlock::class.java) { configuration, props ->
                        var codeBlockHeaderTheme = if (config.isDarkTheme) {
                            // 深色主题代码块头部配置
                            createDarkCodeBlockHeaderTheme(
                                codeBlockHeaderThemeHeight, codeBlockHeaderThemeTextSize
                            )
                        } else {
                            // 亮色主题代码块头部配置
                            createDefaultCodeBlockHeaderTheme(
                                codeBlockHeaderThemeHeight, codeBlockHeaderThemeTextSize
                            )
                        }
                        CustomCodeBlockHeaderSpan(
                            context, codeBlockHeaderTheme, false
                        )
                    }
                    // Gets the same header height as the header span, so the spacing and the
                    // header are sized from one value.
                    builder.appendFactory(FencedCodeBlock::class.java) { configuration, props ->
                        CodeBlockLineSpacingSpan(
                            codeBlockHeaderThemeHeight, (2 * density + 0.5f).toInt()
                        )
                    }
                    builder.appendFactory(Code::class.java) { configuration, props ->
                        val mdTheme = markwonTheme ?: configuration.theme()
                        // Uses the theme's code background radius and passes 0 as the last
                        // argument.
                        RoundedBackgroundSpan(
                            mdTheme, mdTheme.getCodeBackgroundRadius(), 0
                        )
                    }

                    // setFactory replaces any Link factory registered before, so links get only
                    // LeopardLinkSpan, which resolves through the configuration's link resolver.
                    builder.setFactory(Link::class.java) { configuration: MarkwonConfiguration, props: RenderProps ->
                        val destination = CoreProps.LINK_DESTINATION.require(props)
                        LeopardLinkSpan(
                            configuration.theme(), destination, configuration.linkResolver()
                        )
                    }

                    val factory = TableSpanFactoryImpl()
                    tableSpanFactory = factory

                    // setFactory again replaces rather than appends, so table headers are built
                    // only by this factory.
                    builder.setFactory(TableHeaderBlock::class.java, factory)
                }
            }).usePlugin(StreamPrintTextMarkwonPlugin(context)).textSetter(StreamingTextSetter())

        loadExtPlugins()
        // Reached even when loadExtPlugins caught an error, so a render service still exists
        // without the optional plugins.
        markwon = markwonBuilder!!.build()
    }

    private fun createDarkCodeBlockHeaderTheme(
        headerHeight: Int, textSize: Int
    ): MarkwonHeaderTheme {
        // Sets background, divider, text and gradient stroke values for dark mode only; the light
        // variant below sets size alone.
        return MarkwonHeaderTheme.Builder().backgroundColor(Color.parseColor("#383B47"))
            .headerHeight(headerHeight).textSize(textSize).dividerColor(Color.parseColor("#1AFFFFFF"))
            .textColor(Color.WHITE).strokeWidth(1).strokeStartColor(Color.parseColor("#8CC5CDFF"))
            .strokeEndColor(Color.parseColor("#1AFFFFFF")).strokeAngle(100).build()
    }

    /**
     * Despite the name, every color comes from config, so the same code serves both themes
     * whenever enableTable is set.
     */
    private fun createDarkTablePlugin(): AbstractMarkwonPlugin {
        return TablePlugin.create(TableTheme.buildWithDefaults(context)
            // 表头背景色
            .tableHeaderRowBackgroundColor(config.tableHeaderBackgroundColor)
            // 表格文本颜色
            .tableTextColor(config.tableTextColor)
            // 偶数行背景
            .tableEvenRowBackgroundColor(config.tableEvenRowBackgroundColor)
            // 奇数行背景
            .tableOddRowBackgroundColor(config.tableOddRowBackgroundColor)
            // 表格边框颜色
            .tableBorderColor(config.tableBorderColor).build(context), context
        )
    }

    private fun createDefaultCodeBlockHeaderTheme(
        headerHeight: Int, textSize: Int
    ): MarkwonHeaderTheme {
        // Only height and text size are set; every other header value keeps the builder's
        // defaults.
        return MarkwonHeaderTheme.Builder().headerHeight(headerHeight).textSize(textSize).build()
    }

    private fun createJLatexMathPlugin(): AbstractMarkwonPlugin {
        // Native LaTeX support is initialised before the plugin is created; the formula text size
        // is 16dp converted to pixels.
        JLatexMathAndroid.init(context)
        return JLatexMathPlugin.create(
            LpDisplayUtils.dpToPx(context, 16f).toFloat()
        ) { builder ->
            builder.blocksEnabled(true)
            builder.inlinesEnabled(true)
            builder.blocksLegacy(true)
            // 设置公式错误的回调
            builder.errorHandler { latex, error ->
                LpLogger.e(TAG, "latex error: $latex", error)
                null
            }
        }
    }

    private fun createStrikethroughPlugin(): AbstractMarkwonPlugin {
        return StrikethroughPlugin.create()
    }

    private fun createSyntaxHighlightPlugin(): AbstractMarkwonPlugin {
        // Uses Prism4j with the default grammar locator to highlight fenced code.
        return SyntaxHighlightPlugin.create(
            Prism4j(GrammarLocatorDef()), Prism4jThemeDefault.create(0)
        )
    }

    /**
     * Each enabled flag adds one plugin in a fixed order; when every flag is off, the list still
     * contains the movement method plugin.
     */
    private fun initExtPlugins(): List<AbstractMarkwonPlugin> {
        val plugins = CopyOnWriteArrayList<AbstractMarkwonPlugin>()
        // 任务列表插件
        if (config.enableTaskList) {
            plugins.add(TaskListPlugin.create(context))
        }
        // 表格插件
        if (config.enableTable) {
            plugins.add(createDarkTablePlugin())
        }
        // Latex 插件
        if (config.enableLatex) {
            plugins.add(createJLatexMathPlugin())
        }
        // 语法高亮插件
        if (config.enableSyntaxHighlight) {
            plugins.add(createSyntaxHighlightPlugin())
        }
        // 删除线插件
        if (config.enableStrikethrough) {
            plugins.add(createStrikethroughPlugin())
        }
        // Added whatever the config says, so link and table touch handling is always present.
        plugins.add(MovementMethodPlugin.create(TableAwareMovementMethod.create()))
        return plugins
    }

    /**
     * The builder is created before addPlugins because addPlugins returns immediately without one.
     */
    private fun initMarkwon() {
        if (initialized.get()) return
        this.markwonBuilder = Markwon.builder(context)
        addPlugins()
        initialized.set(true)
    }

    /**
     * If building the list throws, no optional plugin is added; if usePlugin throws partway
     * through, the plugins added before it stay registered.
     */
    private fun loadExtPlugins() {
        try {
            val plugins = initExtPlugins()
            plugins.forEach {
                markwonBuilder?.usePlugin(it)
            }
        } catch (e: Throwable) {
            LpLogger.e(TAG, "loadExtPlugins error: ${e.message}", e)
        }
    }

    /**
     * config is assigned first because the plugin callbacks read it during the rebuild, and
     * initialized is reset so that initMarkwon does not return early.
     */
    fun setConfig(config: MarkdownConfig) {
        this.config = config
        this.markwon = null
        this.markwonBuilder = null
        initialized.set(false)
        initMarkwon()
    }

    /**
     * Handles the spacing between blocks itself: each block starts on a new line, and a gap is
     * added only after blocks that have a following sibling.
     */
    class BlockHandlerNoAdditionalNewLines constructor(private val height: Int) :
        MarkwonVisitor.BlockHandler {

        override fun blockStart(visitor: MarkwonVisitor, node: Node) {
            visitor.ensureNewLine()
        }

        override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
            // The last block in its parent gets no gap, so the rendered text does not end with
            // trailing blank space.
            if (visitor.hasNext(node)) {
                visitor.ensureNewLine()

                // LineHeightSpan.Standard exists only from API 29, so older devices fall back to a
                // forced blank line of normal text height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The position is taken before the append, so the span covers exactly the
                    // inserted space.
                    val i = visitor.length()
                    // 插入一个不换行空格，用于承载块间距的行高 span
                    visitor.builder().append('\u00A0')
                    visitor.setSpans(i, LineHeightSpan.Standard(height))
                } else {
                    visitor.forceNewLine()
                }
            }
        }
    }

    /**
     * Heading multipliers of 1 keep every heading level at body text size; with a density of 3,
     * the block margin is 60px and the code radius 27px.
     */
    fun setDarkMarkwonTheme(builder: MarkwonTheme.Builder) {
        val density = LpDisplayUtils.getDensity(context)

        builder.headingBreakHeight(0).thematicBreakHeight(1)
            // 标题分割线设置为无颜色
            .headingBreakColor(Color.parseColor("#00FFFFFF"))
            // 分割线颜色设置
            .thematicBreakColor(Color.parseColor("#33FFFFFF"))
            // 块元素（段落、列表等）之间的外边距高度
            .blockMargin((20 * density).toInt())
            // 无序列表的项目符号宽度
            .bulletWidth((6 * density).toInt()).codeBlockBackgroundColor(Color.parseColor("#1E1F25"))
            // 圆角背景的半径
            .codeBackgroundRadius((9 * density).toInt())
            // 代码块文字的大小
            .codeBlockTextSize((14 * density).toInt())
            // 代码块文字的颜色
            .codeBlockTextColor(Color.WHITE)
            // 行内代码背景与文字颜色
            .codeBackgroundColor(Color.parseColor("#383B47")).codeTextColor(Color.WHITE)
            // 各级标题字号倍数
            .headingTextSizeMultipliers(floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f))
            // 段落间隔高度
            .paragraphBreakHeight(0)


        // Stored so that inline code spans use this theme's radius and colors.
        this.markwonTheme = builder.build()
    }

    fun setDefaultMarkwonTheme(builder: MarkwonTheme.Builder) {
        val density = LpDisplayUtils.getDensity(context)

        // The thematic break height is 0 here, unlike the dark theme's 1.
        builder.headingBreakHeight(0).thematicBreakHeight(0)
            // 块元素（段落、列表等）之间的外边距高度
            .blockMargin((20 * density).toInt())
            // 无序列表的项目符号宽度
            .bulletWidth((6 * density).toInt())
            .codeBlockBackgroundColor(Color.WHITE)
            // 圆角背景的半径
            .codeBackgroundRadius((9 * density).toInt())
            // 代码块文字的大小
            .codeBlockTextSize((14 * density).toInt())
            .codeBackgroundColor(Color.parseColor("#EDEFF2"))
            .codeTextColor(Color.parseColor("#1F3B63"))
            // 各级标题字号倍数
            .headingTextSizeMultipliers(floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f))
            // 段落间隔高度
            .paragraphBreakHeight(0)

        this.markwonTheme = builder.build()
    }

    /**
     * The listener is set on the span class, not on this instance, so it covers image spans from
     * every render; null is passed through as is.
     */
    override fun setImageClickListener(listener: ImageClickListener?) {
        ImageLinkSpan.setClickListener(listener)
    }

    /**
     * Set on the link span class, so it applies to all links rendered through LeopardLinkSpan.
     */
    override fun setLinkClickListener(listener: LinkClickListener?) {
        LeopardLinkSpan.setClickListener(listener)
    }

    /**
     * The original Markdown and the animation flag are stored on the view before rendering, so
     * they are available even if markwon is null.
     */
    override fun setMarkdownText(
        textView: TextView, markdown: String, isAnimationFinish: Boolean, queryId: String?,hideHeader:Boolean
    ) {
        textView.setTag(R.id.markdown_original_text, markdown)
        textView.setTag(R.id.markdown_need_animation, isAnimationFinish)
        // Streaming mode is the inverse of isAnimationFinish and is global state on the factory,
        // so the latest call decides it for every view.
        ImageSpanFactory.isStreamOutput = !isAnimationFinish
        LpLogger.d(TAG, "ImageSpanFactory.isStreamOutput = ${ImageSpanFactory.isStreamOutput}, isAnimationFinish = $isAnimationFinish, queryId = $queryId")
        // Once output is final, cached drawable spans are dropped and the remembered canvas width
        // is reset to 0.
        if(!ImageSpanFactory.isStreamOutput){
            ImageSpanFactory.cacheAsyncDrawableSpan.clear()
            AsyncDrawable.lastCanvasWidth = 0
        }
        // 通知扩展插件动画是否已完成
        MarkwonExtPluginUtils.deliverIsAnimationFinish(isAnimationFinish, queryId,false,hideHeader)
        LpLogger.d(TAG, "setMarkdownText: isAnimationFinish = $isAnimationFinish, queryId = $queryId")
        // Cleared before setMarkdown so that the image list holds only destinations that the image
        // factory adds during this render.
        ImageLinkSpan.clearImageList()
        markwon?.setMarkdown(textView, markdown) ?: return
    }




    /**
     * Reference clicks are routed through ImageClickableSpan's class-level listener.
     */
    override fun setReferenceClickListener(listener: ReferenceClickListener?) {
        ImageClickableSpan.setClickListener(listener)
    }

    /**
     * The listener goes to the streaming text setter that addPlugins installs on the builder.
     */
    override fun setStreamAnimationListener(listener: StreamAnimationListener?) {
        StreamingTextSetter.setAnimationListener(listener)
    }

    companion object {
        private const val TAG = "MarkwonMarkdownRenderService"
    }
}
