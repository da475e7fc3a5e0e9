/*
 * Builds one configured Markwon renderer and uses it to draw Markdown, including text that is
 * still streaming in, into TextViews. The constructor runs init, which creates the builder;
 * addPlugins then registers image, theme, block-spacing, HTML, inline-parser, code, link, table
 * and streaming plugins, and loadExtPlugins adds the extension plugins and builds markwon.
 * setMarkdownText tags the view, updates the static streaming state in ImageSpanFactory and
 * renders. The theme built in configureTheme is kept in markwonTheme, and the inline-code span
 * factory reads it when rendering, so the build must finish before anything is rendered.
 */
package com.pelrilia.leopard.markdownintegration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.android.phone.markwon_ext.MarkwonExtPluginUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.markdownintegration.code.CustomCodeBlockHeaderSpan;
import com.pelrilia.leopard.markdownintegration.image.ImageLinkSpan;
import com.pelrilia.leopard.markdownintegration.link.LeopardLinkSpan;
import com.pelrilia.leopard.markdownintegration.table.TableSpanFactoryImpl;
import com.pelrilia.leopard.markdownintegration.text.StreamPrintTextMarkwonPlugin;
import com.pelrilia.leopard.markdownintegration.textsetter.StreamingTextSetter;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerImpl;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonHeaderTheme;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.CodeBlockLineSpacingSpan;
import io.noties.markwon.core.spans.ImageLineSpacingSpan;
import io.noties.markwon.core.spans.RoundedBackgroundSpan;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TableAwareMovementMethod;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.CustomHtmlPlugin;
import io.noties.markwon.html.tag.HtmlMarkTagHandler;
import io.noties.markwon.html.tag.HtmlSpanTagHandler;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.DefaultDownScalingMediaDecoder;
import io.noties.markwon.image.ImageProps;
import io.noties.markwon.image.ImageSpanFactory;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParser;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;
import io.noties.markwon.node.TableHeaderBlock;
import io.noties.markwon.syntax.GrammarLocatorDef;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.prism4j.Prism4j;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.commonmark.node.Code;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;

import ru.noties.jlatexmath.JLatexMathAndroid;

/**
 * markdown文本解析
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class MarkdownParser {
    private static final String TAG = "LP_MarkdownParser";
    /**
     * Built renderer, set by loadExtPlugins. setMarkdownText builds it again from markwonBuider if
     * it is still null.
     */
    private Markwon markwon;
    /**
     * Builder that addPlugins and loadExtPlugins fill. It is kept so that setMarkdownText can
     * build from it later if needed.
     */
    private Markwon.Builder markwonBuider;
    private AtomicBoolean sInitialized;
    /**
     * Theme built by setDarkMarkwonTheme or setDefaultMarkwonTheme. The Code span factory
     * dereferences it, so it must be set before any inline code is rendered.
     */
    MarkwonTheme markwonTheme;

    private static volatile MarkdownParser instance;

    /**
     * Double-checked locking on the volatile field creates at most one shared instance. Only the
     * first call's context and TextView are used; later arguments are ignored. The public
     * constructor can still create further, separate instances.
     */
    public static MarkdownParser getInstance(Context context, TextView tv) {
        if (instance == null) {
            synchronized (MarkdownParser.class) {
                if (instance == null) {
                    instance = new MarkdownParser(context, tv);
                }
            }
        }
        return instance;
    }

    public MarkdownParser(Context context, TextView tv) {
        sInitialized = new AtomicBoolean(false);
        init(context, tv);
    }

    private void init(Context context, TextView tv) {
        sInitialized.set(true);
        markwonBuider = Markwon.builder(context);
        addPlugins(context, tv);
    }

    private void addPlugins(Context context, TextView tv) {
        long ts = SystemClock.elapsedRealtime();
        // Images are downscaled to the bubble's inner width: the screen width minus the horizontal
        // padding on both sides. For example, 1080 px minus 2 × 24 px gives 1032 px. The height
        // argument passed with it is 0.
        final int canvasWidth = DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.chat_bubble_paddingH) * 2;

        markwonBuider.loggerSetter(new LoggerImpl())
                // 图片加载插件
                .usePlugin(ImagesPlugin.create()
                        .addMediaDecoder(DefaultDownScalingMediaDecoder.create(canvasWidth, 0))
                                .placeholderProvider(new ImagesPlugin.PlaceholderProvider() {
                                    @Override
                                    public Drawable providePlaceholder(AsyncDrawable drawable) {
                                        // Every pending image gets the same placeholder drawable,
                                        // loaded from resources through the captured context.
                                        return context.getDrawable(R.drawable.placeholderdefault);
                                    }
                                })
                ) // todo, 自定义设置图片加载失败的图片
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // appendFactory adds to the factories already registered for Image rather
                        // than replacing them. Each image therefore carries this ImageLinkSpan,
                        // the line-spacing span below and the default image span. require fails if
                        // the node has no destination.
                        builder.appendFactory(Image.class, new SpanFactory() {
                            @Nullable
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                String destination = ImageProps.DESTINATION.require(props);
                                return new ImageLinkSpan(configuration.theme(), destination, props);
                            }
                        });
                        builder.appendFactory(Image.class, new SpanFactory() {
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // Spacing of 28 dp, converted to pixels for this context's
                                // density.
                                ImageLineSpacingSpan span =  new ImageLineSpacingSpan(DisplayUtils.dpToPx(context, 28.0F));
                                return span;
                            }
                        });
                    }
                })
                // 设置主题色，比markdown自带主题色更多
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        // Markwon calls this while building. The call also stores the result in
                        // markwonTheme for the span factories below.
                        setDarkMarkwonTheme(context, builder);
                    }

                    @Override
                    public void configureVisitor(MarkwonVisitor.Builder builder) {
                        // Disable adding of additional empty new lines between nodes
                        // 解决换行过多的问题
                        builder.blockHandler(new BlockHandlerNoAdditionalNewLines(DisplayUtils.dpToPx(context, 4)));
                    }
                })
                // html 标签：mark、span
                .usePlugin(CustomHtmlPlugin.create()
                        .addHandler(new HtmlMarkTagHandler(tv))
                        .addHandler(new HtmlSpanTagHandler(context, null)))
                // todo 解决 * 号的转义问题
                .usePlugin(MarkwonInlineParserPlugin.create(MarkwonInlineParser.factoryBuilder()))
                // 文件插件，比markdown效果更多，支持代码块，有背景
                .usePlugin(new AbstractMarkwonPlugin() {

                    // Factories are created once at build time, but getSpans runs for every node
                    // that is rendered. The pixel sizes below are fixed at build time from the
                    // density.
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // headerHeight分割线距离代码的距离
                        int headerHeight = (int) (40 * DisplayUtils.getDensity(context));
                        int textSize = (int) (14 * DisplayUtils.getDensity(context));
                        // Adding 0.5 before the int cast rounds to the nearest pixel. At density
                        // 3, 2 × 3 + 0.5 = 6.5 becomes 6 px. At that density the header is 120 px
                        // and the text size is 42 px.
                        int dividerHeight = (int) (2 * DisplayUtils.getDensity(context) + 0.5f);
                        Class<FencedCodeBlock> cls = FencedCodeBlock.class;
                        // 代码头部属性
                        builder.appendFactory(cls, new SpanFactory() {
                            @Nullable
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // A new dark header theme is built for every fenced block.
                                CustomCodeBlockHeaderSpan codeBlockHeaderSpan = new CustomCodeBlockHeaderSpan(
                                        context,
                                        setDarkCodeBlockHeaderTheme(headerHeight, textSize),
                                        false
                                );
                                return codeBlockHeaderSpan;
                            }
                        });

                        // 代码中间属性
                        builder.appendFactory(cls, new SpanFactory() {
                            @Nullable
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // Appended to the same FencedCodeBlock factories, so each block
                                // carries both the header span and this spacing span. The spacing
                                // span is given the header height and the divider height.
                                return new CodeBlockLineSpacingSpan(headerHeight, dividerHeight);
                            }
                        });
                        // todo, 设置代码的背景色，这里用RoundedBackgroundSpan动态添加圆角，
                        builder.appendFactory(Code.class, new SpanFactory() {
                            @Nullable
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // 圆角
                                return new RoundedBackgroundSpan(markwonTheme, markwonTheme.getCodeBackgroundRadius(), 0);
                            }
                        });

                        // link 链接
                        builder.setFactory(Link.class, new SpanFactory() {
                            @Nullable
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // 点击事件
                                return new LeopardLinkSpan(configuration.theme(), CoreProps.LINK_DESTINATION.require(props), configuration.linkResolver());
                            }
                        });

                        //配置默认表格样式
                        builder.setFactory(TableHeaderBlock.class, new TableSpanFactoryImpl());
                    }
                })
                .usePlugin(new StreamPrintTextMarkwonPlugin(context))
                .textSetter(new StreamingTextSetter());

        // Must run last: it adds the extension plugins to the same builder and is what builds
        // markwon.
        loadExtPlugins(context);
        LoggerUtils.d(TAG, "addPlugin costTime=" + (SystemClock.elapsedRealtime() - ts));
    }

    private AbstractMarkwonPlugin createTaskListPlugin(Context context) {
        // Plugin that renders task-list items, styled with this context.
        return TaskListPlugin.create(context);
    }

    private AbstractMarkwonPlugin createTablePlugin(Context context) {
        // Light table style: default table theme with dark text. It is not added in
        // initExtPlugins, which uses the dark variant.
        TableTheme tableTheme = TableTheme.buildWithDefaults(context)
                .tableTextColor(Color.parseColor("#1A1A1A"))
                .build(context);
        return TablePlugin.create(tableTheme, context);
    }

    private AbstractMarkwonPlugin createDarkTablePlugin(Context context) {
        // Dark table style: the header row background matches the inline-code background, and even
        // and odd rows share one color, so rows are not striped.
        TableTheme tableTheme = TableTheme.buildWithDefaults(context)
                .tableHeaderRowBackgroundColor(Color.parseColor("#383B47"))
                .tableTextColor(Color.WHITE)
                .tableEvenRowBackgroundColor(Color.parseColor("#1E1F25"))
                .tableOddRowBackgroundColor(Color.parseColor("#1E1F25"))
                .tableBorderColor(Color.parseColor("#1AFFFFFF"))
                .build(context);
        return TablePlugin.create(tableTheme, context);
    }


    private AbstractMarkwonPlugin createJLatexMathPlugin(Context context) {
        // Initialises the LaTeX library with the context before the plugin is created.
        JLatexMathAndroid.init(context);
        // Formulas are drawn at 16 dp. Block and inline formulas are both enabled, and blocks use
        // the legacy syntax.
        return JLatexMathPlugin.create(DisplayUtils.dpToPx(context, 16.0F), new JLatexMathPlugin.BuilderConfigure() {
            @Override
            public void configureBuilder(@NonNull JLatexMathPlugin.Builder builder) {
                builder.blocksEnabled(true);
                builder.inlinesEnabled(true);
                builder.blocksLegacy(true);
                builder.errorHandler(new JLatexMathPlugin.ErrorHandler() {
                    @Override
                    public Drawable handleError(String latex, Throwable e) {
                        // A formula that fails to parse is logged and no drawable is returned for
                        // it.
                        LoggerUtils.e(TAG, "latex error:" + latex, e);
                        return null;
                    }
                });
            }
        });
    }

    private AbstractMarkwonPlugin createStrikethroughPlugin() {
        return StrikethroughPlugin.create();
    }

    private AbstractMarkwonPlugin createSyntaxHighlightPlugin() {
        // Prism4j finds language grammars through GrammarLocatorDef. The default theme is given a
        // background color of 0, which is fully transparent in ARGB.
        return SyntaxHighlightPlugin.create(new Prism4j(new GrammarLocatorDef()), Prism4jThemeDefault.create(0));
    }

    private void loadExtPlugins(Context context) {
        // If initExtPlugins returns null, the for-each throws. The catch then still builds
        // markwon, with whatever plugins were added before the failure.
        try {
            long ts = SystemClock.elapsedRealtime();
            List<AbstractMarkwonPlugin> list = initExtPlugins(context);
            for (AbstractMarkwonPlugin plugin : list) {
                markwonBuider.usePlugin(plugin);
            }
            // The builder is only built here, after the last plugin is added. Plugins added to
            // markwonBuider afterwards would not affect this instance.
            markwon = markwonBuider.build();
            LoggerUtils.d(TAG, "loadExtPlugins costTime: " + (SystemClock.elapsedRealtime() - ts));
        } catch (Throwable e) {
            LoggerUtils.e(TAG, "loadExtPlugins error: " + e.getMessage(), e);
            markwon = markwonBuider.build();
        }
    }

    /**
     * Returns null when the context is null or when any plugin fails to be created. Otherwise it
     * returns the plugins in a fixed order: task list, dark table, LaTeX, syntax highlight,
     * strikethrough, and the table-aware movement method.
     */
    public List<AbstractMarkwonPlugin> initExtPlugins(Context context) {
        try {
            if (null == context) {
                LoggerUtils.d(TAG, "initExtPluginsInner context is null");
                return null;
            }
            CopyOnWriteArrayList<AbstractMarkwonPlugin> plugins = new CopyOnWriteArrayList<>();
            plugins.add(createTaskListPlugin(context)); // 列表
            plugins.add(createDarkTablePlugin(context)); // 表格
            plugins.add(createJLatexMathPlugin(context)); // Latex 数学公式
            plugins.add(createSyntaxHighlightPlugin()); //代码语法高亮
            plugins.add(createStrikethroughPlugin()); //删除线
            // A movement method that also handles taps inside rendered tables.
            plugins.add(MovementMethodPlugin.create(TableAwareMovementMethod.create()));
            LoggerUtils.d(TAG, "initExtPluginsInner");
            return plugins;
        } catch (Throwable e) {
            LoggerUtils.e(TAG, "initExtPlugins...e:" + e.getMessage(), e);
        }
        return null;
    }

    public void setMarkdownText(final TextView textView, final String markdownText, boolean isAnimationFinish, String queryId) {
        // Non-table variant: passes isTable as false.
        setMarkdownText(textView, markdownText, isAnimationFinish, queryId, false);
    }

    public void setMarkdownText(final TextView textView, final String markdownText, boolean isAnimationFinish, String queryId, boolean isTable) {
        // Stores the raw text and the finished flag on the view, so handling code can read them
        // back from the view later.
        textView.setTag(R.id.markdown_original_text, markdownText); // 用户来异常处理
        textView.setTag(R.id.markdown_need_animation, isAnimationFinish); // 用于异常处理
        // Static state shared by every TextView: while text is still animating, images are treated
        // as streaming output.
        ImageSpanFactory.isStreamOutput = !isAnimationFinish; // 图片用
        LoggerUtils.d(TAG, "ImageSpanFactory.isStreamOutput = " + ImageSpanFactory.isStreamOutput + " isAnimationFinish = " + isAnimationFinish + " queryId = " + queryId);
        // When the text is finished, the static cache of image spans is cleared and the last
        // canvas width is reset. The next streamed answer then starts with empty image state.
        if (!ImageSpanFactory.isStreamOutput) {
            LoggerUtils.d(TAG, "clear all cacheAsyncDrawableSpan");
            ImageSpanFactory.cacheAsyncDrawableSpan.clear();
            AsyncDrawable.lastCanvasWidth = 0;
        }

        MarkwonExtPluginUtils.deliverIsAnimationFinish(isAnimationFinish, queryId, false, isTable);
        if (markwon == null) {
            // Fallback build if markwon was never assigned.
            markwon = markwonBuider.build();
        }
        markwon.setMarkdown(textView, markdownText);

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
    public static class BlockHandlerNoAdditionalNewLines implements MarkwonVisitor.BlockHandler {
        private int height;

        public BlockHandlerNoAdditionalNewLines(int height) {
            this.height = height;
        }

        @SuppressLint("NewApi")
        @Override
        public void blockStart(@NonNull MarkwonVisitor visitor, @NonNull Node node) {
            // Starts each block on a fresh line without adding an empty one.
            visitor.ensureNewLine();
        }

        @SuppressLint("NewApi")
        @Override
        public void blockEnd(@NonNull MarkwonVisitor visitor, @NonNull Node node) {
            // Only blocks that have a following sibling get a separator, so the text never ends
            // with an extra line.
            if (visitor.hasNext(node)) {
                visitor.ensureNewLine();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API >= Q: The definition of "blank line" is "line containing only invisible characters".
                    // Adding invisible characters and a LineHeightSpan to make the blank lines "thinner".
                    final int length = visitor.length();
                    // A non-breaking space makes the line count as blank on Q and above. The
                    // LineHeightSpan then shrinks that line to height pixels. For example, at
                    // density 3, 4 dp gives a 12 px line.
                    visitor.builder().append('\u00A0');
                    // The span covers the text from before the space to the current end.
                    visitor.setSpans(length, new LineHeightSpan.Standard(height));
                } else {
                    // Before Q, LineHeightSpan.Standard is unavailable, so a full blank line is
                    // forced.
                    visitor.forceNewLine();
                }
            }
        }
    }

    /**
     * Dark code-block header theme. Its background matches the inline-code background, the divider
     * is a faint translucent white, and the 1 px border has a gradient stroke angled at 100.
     */
    final MarkwonHeaderTheme setDarkCodeBlockHeaderTheme(int headerHeight, int textSize) {
        MarkwonHeaderTheme headerTheme = new MarkwonHeaderTheme.Builder()
                .backgroundColor(Color.parseColor("#383B47"))
                .headerHeight(headerHeight)
                .textSize(textSize)
                .dividerColor(Color.parseColor("#1AFFFFFF"))
                .textColor(Color.WHITE)
                .strokeWidth(1)
                .strokeStartColor(Color.parseColor("#8CC5CDFF"))
                .strokeEndColor(Color.parseColor("#1AFFFFFF"))
                .strokeAngle(100)
                .build();
        return headerTheme;

    }
    /**
     * Light header theme: only height and text size are set, and everything else keeps the builder
     * defaults.
     */
    private MarkwonHeaderTheme setDefaultCodeBlockHeaderTheme(int headerHeight, int textSize) {
        MarkwonHeaderTheme headerTheme = new MarkwonHeaderTheme.Builder()
                .headerHeight(headerHeight)
                .textSize(textSize)
                .build();
        return headerTheme;
    }

    /**
     * 主题配置：比如背景色，字体颜色等
     * @param context
     * @param builder
     */
    final void setDarkMarkwonTheme(Context context, MarkwonTheme.Builder builder) {
        // Sizes below are dp values multiplied by density and truncated. At density 3: block
        // margin 60, bullet 18, radius 27, code text 42 px.
        float density = DisplayUtils.getDensity(context);
        builder.headingBreakHeight(0)  // todo 标题下分割线高度 为什么有下划线
                .thematicBreakHeight(1); // 分割线高度
        // A zero alpha channel makes the heading underline invisible.
        builder.headingBreakColor(Color.parseColor("#00FFFFFF")); // todo 标题下划线的颜色 为什么有下划线
        builder.thematicBreakColor(Color.parseColor("#33FFFFFF")); // 分隔线颜色
        builder.blockMargin((int) (20 * density)); //块缩进，比如列表中的等级
        builder.bulletWidth((int) (6 * density)); // 列表中点的大小

        builder.codeBlockBackgroundColor(Color.parseColor("#1E1F25")); // 代码块内的背景色
        builder.codeBackgroundRadius((int)(9 * density)); // 代码的角
        builder.codeBlockTextSize((int)(14 * density)); // 代码块内的字体大小
        builder.codeBlockTextColor(Color.WHITE); // 代码块内的字体颜色

        builder.codeBackgroundColor(Color.parseColor("#383B47"));  // 代码段落内的背景色
        builder.codeTextColor(Color.WHITE); // 代码段落内的字体颜色

        // A multiplier of 1 for all six heading levels keeps headings at body text size.
        builder.headingTextSizeMultipliers(new float[]{1,1,1,1,1,1});
        builder.paragraphBreakHeight((int)(0 * density)); // 段落之间的空行
        // Building here as well as in Markwon gives the span factories their own copy of the same
        // settings.
        markwonTheme = builder.build();
    }

    /**
     * Light counterpart of setDarkMarkwonTheme. It sets no break colors and no code-block text
     * color, and it also replaces markwonTheme.
     */
    private void setDefaultMarkwonTheme(Context context, MarkwonTheme.Builder builder) {
        float density = DisplayUtils.getDensity(context);
        builder.headingBreakHeight(0)  // todo 标题下分割线高度 为什么有下划线
                .thematicBreakHeight(0); // 分割线高度
        builder.blockMargin((int) (20 * density)); //块缩进，比如列表中的等级
        builder.bulletWidth((int) (6 * density)); // 列表中点的大小

        // White code-block background, with inline code on light gray in dark blue text.
        builder.codeBlockBackgroundColor(Color.WHITE); // 代码块内的背景色
        builder.codeBackgroundRadius((int)(9 * density)); // 代码的角
        builder.codeBlockTextSize((int)(14 * density)); // 代码块内的字体大小

        builder.codeBackgroundColor(Color.parseColor("#EDEFF2"));  // 代码段落内的背景色
        builder.codeTextColor(Color.parseColor("#1F3B63")); // 代码段落内的字体颜色

        builder.headingTextSizeMultipliers(new float[]{1,1,1,1,1,1});
        builder.paragraphBreakHeight((int)(0 * density)); // 段落之间的空行
        markwonTheme = builder.build();
    }
}
