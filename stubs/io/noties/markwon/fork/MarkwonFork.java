// Stand-in for the members the Markwon fork adds to classes that served Markwon 4.6.2 also has
// (TablePlugin, JLatexMathPlugin, ImageSpanFactory, AsyncDrawable, TableRowSpan): the fork's static
// streaming state is kept here, and its factory forms build the served plugins. The served plugins
// do not read the state (no streaming caches, no hidden table header, no horizontally scrolled rows).
package io.noties.markwon.fork;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.noties.markwon.ext.tables.TableTheme;

public final class MarkwonFork {
    private MarkwonFork() {
    }

    public static final class TablePlugin {
        public static volatile String currentStreamQureyId;
        public static volatile String currentQueryId;
        public static volatile boolean isStreamingOutput;
        public static volatile boolean isThinking;
        public static volatile boolean isHideHeader;
        public static final Map<String, Object> rowSpanCache = new ConcurrentHashMap<>();

        public static io.noties.markwon.ext.tables.TablePlugin create(Context context, boolean hideHeader) {
            return io.noties.markwon.ext.tables.TablePlugin.create(context);
        }

        public static io.noties.markwon.ext.tables.TablePlugin create(TableTheme theme, Context context) {
            return io.noties.markwon.ext.tables.TablePlugin.create(theme);
        }
    }

    public static final class JLatexMathPlugin {
        public static volatile boolean isStreamingOutput;
        public static final Map<String, Object> latexDes = new ConcurrentHashMap<>();

        public static io.noties.markwon.ext.latex.JLatexMathPlugin create(float textSize,
                io.noties.markwon.ext.latex.JLatexMathPlugin.BuilderConfigure configure) {
            return io.noties.markwon.ext.latex.JLatexMathPlugin.create(textSize, configure);
        }
    }

    public static final class ImageSpanFactory {
        public static volatile boolean isStreamOutput;
        public static final Map<String, Object> cacheAsyncDrawableSpan = new ConcurrentHashMap<>();
    }

    public static final class AsyncDrawable {
        public static volatile int lastCanvasWidth;
    }

    /** A table row span that a horizontally scrolled table shifts by scrollOffset. */
    public static class TableRowSpan extends io.noties.markwon.ext.tables.TableRowSpan {
        public int tableNumber;
        public int scrollOffset;

        public TableRowSpan(TableTheme theme, List<Cell> cells, boolean header, boolean odd) {
            super(theme, cells, header, odd);
        }
    }
}
