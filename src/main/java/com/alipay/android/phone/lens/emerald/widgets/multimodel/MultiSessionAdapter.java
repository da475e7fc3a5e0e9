/*
 * Drives a RecyclerView that shows a conversation of question and answer rows built from the
 * public items list of MultiSessionItemData. getItemViewType maps each item's viewType to 0 or 1,
 * and onCreateViewHolder uses that number to inflate a question or an answer row. Each answer
 * holder remembers the item it last showed, so a rebind can choose between a streamed update, a
 * full reset for a different session, or no change. buildAnswerText colors the answer text up to
 * the item's progressIndex. scrollLineIntoView scrolls the list so a given character's line sits
 * clear of the bottom edge. Each method and constructor first checks the static
 * changeQuickRedirect and, when PatchProxy reports the call as supported, uses its result instead
 * of the body.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.token.ColorToken;

import java.util.ArrayList;
import java.util.Objects;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MultiSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // region ViewHolder

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class MultiQuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Compared with getAdapterPosition so that only the row at position 0 gets no top margin.
         */
        public static final int DEFAULT_INDEX = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView questionTextView;

        /**
         * Reloaded on every setupQuestionTextView call; the load handler is given this holder.
         */
        public Typeface songtiTypeface;

        /**
         * When the redirect returns constructor code, questionTextView is never looked up and
         * stays null, and the bind path only logs that case.
         */
        public MultiQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemView});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            questionTextView = itemView.findViewById(R.id.question_text_view);
        }

        /**
         * Must run before setText in onBindViewHolder, because it sets the typeface and line
         * spacing that the new text is laid out with.
         */
        public final void setupQuestionTextView(final MultiSessionItemData item) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(item, this, redirect, "1", MultiSessionItemData.class, void.class).isSupported) {
                return;
            }
            TextView questionTV = questionTextView;
            if (questionTV != null) {
                // The paint is read after the typeface is set, so the font metrics below describe
                // SongtiMedium and not the previous font.
                songtiTypeface = ResourceManager.getInstance().getFontTypeface("SongtiMedium", new TypefaceLoadHandler(6, this));
                LogCatLog.d("MultiSessionAdapter", "setupQuestionTextView, "
                        + "mSongtiTypeface=" + songtiTypeface + ", expand=" + item.finished);
                questionTV.setTypeface(songtiTypeface);

                // 根据字体度量调整行间距
                Paint paint = questionTV.getPaint();
                if (paint != null) {
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    // Ascent is negative, so the subtraction gives the full line height; for
                    // example descent 8, ascent -30 and leading 0 give 38px.
                    float fontHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
                    int extraSpacing = itemView.getContext().getResources().getDimensionPixelSize(
                            R.dimen.textview_line_max_height);
                    // Pads each line up to the dimen's target height: with a 50px dimen and a 38px
                    // font the line gets 12px extra, and a 30px dimen gives -8, which is clamped
                    // to 0 so lines never overlap.
                    questionTV.setLineSpacing(Math.max(extraSpacing - fontHeight, 0), 1);
                }
                // An unfinished item is cut to two lines; a finished one shows every line.
                questionTV.setMaxLines(item.finished ? Integer.MAX_VALUE : 2);
                questionTV.setOnClickListener(new ClickActionListener(this, item, 8));
                // 非首项的问题上方留出 36dp 间距
                ((ViewGroup.MarginLayoutParams) questionTV.getLayoutParams()).topMargin =
                        DensityUtil.dip2px(itemView.getContext(), getAdapterPosition() != DEFAULT_INDEX ? 36f : 0f);
            } else {
                LogCatLog.w("MultiSessionAdapter", "setupQuestionTextView, mQuestionTextView is null");
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class MultiAnswerViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null when the layout has no answer_text_view; onBindViewHolder uses it without a null
         * check.
         */
        public StreamOutputTextView answerTextView;
        /**
         * The item this holder last bound successfully. buildAnswerText reads it before it is
         * replaced, which is why onBindViewHolder assigns it only after building the text.
         */
        public MultiSessionItemData lastData = null;

        /**
         * The listener is passed in when the holder is created, so changing the adapter's
         * animationListener later does not affect holders that already exist.
         */
        public MultiAnswerViewHolder(@NonNull View itemView, OnStreamTextAnimationListener animationListener) {
            super(itemView);
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemView, animationListener});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            answerTextView = itemView.findViewById(R.id.answer_text_view);
            if (answerTextView == null) {
                LogCatLog.w("MultiSessionAdapter", "setupAnswerTextView, mAnswerTextView is null");
            } else {
                // Enables refreshing even when the new text equals the old text, so a change that
                // only affects the coloring still redraws the view.
                answerTextView.supportTextEqualsRefresh(true);
                answerTextView.isNeedPerfMonitor(false);
                // 根据字体度量调整行间距
                Paint paint = answerTextView.getPaint();
                if (paint != null) {
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float fontHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
                    int extraSpacing = itemView.getContext().getResources().getDimensionPixelSize(
                            R.dimen.text_view_line_spacing);
                    // Same spacing rule as the question row, but with its own dimen and the view's
                    // default font metrics.
                    answerTextView.setLineSpacing(Math.max(extraSpacing - fontHeight, 0), 1);
                }
            }
            if (answerTextView == null) {
                return;
            }
            // 设置流式输出的逐字时长
            if (answerTextView.mStreamViewProxy != null
                    && answerTextView.mStreamViewProxy.getmStreamAnimManager() != null) {
                // Sets the per-word streaming duration to 13 only when the stream proxy and its
                // animation manager both exist; otherwise the view keeps its own default.
                answerTextView.mStreamViewProxy.getmStreamAnimManager().setStreamWordDuration(13);
            }
            // stream output config
            answerTextView.addTextAnimationListener(animationListener);
        }

        /**
         * Returns null only when there is no usable previous text and the item's text is empty.
         * The first bind of a holder therefore always gets plain, uncolored text.
         */
        public final SpannableStringBuilder buildAnswerText(MultiSessionItemData item) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", MultiSessionItemData.class,
                        SpannableStringBuilder.class);
                if (result.isSupported) {
                    return (SpannableStringBuilder) result.result;
                }
            }
            final SpannableStringBuilder spannableStringBuilder;

            if (lastData == null || TextUtils.isEmpty(lastData.text)) {
                if (!TextUtils.isEmpty(item.text)) {
                    spannableStringBuilder = new SpannableStringBuilder(item.text);
                } else {
                    return null;
                }
            } else if (item.progressIndex < 0) {
                // 进度尚未开始
                spannableStringBuilder = new SpannableStringBuilder(item.text);
            } else {
                String text = item.text;
                spannableStringBuilder = new SpannableStringBuilder(text);
                // get end index of audio playing
                int getEndIndex = item.progressIndex + 1;
                LogCatLog.d("MultiSessionAdapter",
                        "onAmaAudioPlayProgress, getEndIndex=" + getEndIndex + ",  text.length()=" + text.length());
                // The span end is clamped to the text length, so a progressIndex of 20 on an
                // 11-character text colors all 11 characters instead of throwing.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorToken.COLOR_TEXT_BODY.getColor()),
                        0, Math.min(getEndIndex, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        }
    }

    // endregion

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by position in every adapter method; callers that change it must notify the adapter
     * themselves.
     */
    public ArrayList<MultiSessionItemData> items = new ArrayList<>();
    public OnStreamTextAnimationListener animationListener;
    /**
     * When false, scrollLineIntoView returns without scrolling.
     */
    public boolean highlightEnabled = true;

    public MultiSessionAdapter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "3", int.class,
                    long.class);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
        }
        // The id comes only from sessionId, so the item's position and text do not affect it;
        // stable ids are switched on in setHasStableIds.
        return items.get(position).sessionId.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "4", int.class,
                    int.class);
            if (result.isSupported) return ((Integer) result.result).intValue();
        }

        // QUESTION becomes type 0 and ANSWER becomes type 1, the two numbers onCreateViewHolder
        // checks for.
        if (items.get(position).viewType == ViewType.QUESTION) {
            return 0;
        } else if (items.get(position).viewType == ViewType.ANSWER) {
            return 1;
        } else {
            // Any other viewType falls back to the base adapter's value.
            return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{holder, position, RecyclerView.ViewHolder.class, int.class,
                void.class}, this, redirect, "5").isSupported) {
            return;
        }
        // Answer rows choose their update path from lastData; question rows are set up again in
        // full on every bind.
        if (holder instanceof MultiAnswerViewHolder) {
            final MultiAnswerViewHolder multiAnswerViewHolder = (MultiAnswerViewHolder) holder;
            final MultiSessionItemData item = items.get(position);

            if (!TextUtils.isEmpty(item.text)) {
                // 显示文本
                multiAnswerViewHolder.answerTextView.setVisibility(View.VISIBLE);
                try {
                    // First bind of this holder: the text goes through the streaming update, with
                    // animation controlled by item.animate.
                    if (multiAnswerViewHolder.lastData == null) {
                        multiAnswerViewHolder.answerTextView.amaUpdateStreamText(
                                multiAnswerViewHolder.buildAnswerText(item),
                                item.sessionId, item.animate);
                    } else {
                        // The item is treated as unchanged only when both the text and the
                        // progress position match the previous bind.
                        boolean isSame = Objects.equals(multiAnswerViewHolder.lastData.text, item.text)
                                && multiAnswerViewHolder.lastData.progressIndex == item.progressIndex;
                        // A holder recycled from another session must not stream on from the old
                        // text, so the view is reset and shows the whole text at once.
                        if (!Objects.equals(multiAnswerViewHolder.lastData.sessionId, item.sessionId)) {
                            // 不同会话 重置并直接显示全文
                            multiAnswerViewHolder.answerTextView.resetData();
                            multiAnswerViewHolder.answerTextView.hideFadeMask();
                            multiAnswerViewHolder.answerTextView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            multiAnswerViewHolder.answerTextView.setText(multiAnswerViewHolder.buildAnswerText(item), TextView.BufferType.SPANNABLE);
                            // Marks every character as already output, so streaming does not
                            // replay the text just set.
                            multiAnswerViewHolder.answerTextView.setCurrentIndex(item.text.length());
                            multiAnswerViewHolder.answerTextView.requestLayout();
                        } else if (!isSame) {
                            multiAnswerViewHolder.answerTextView.amaUpdateStreamText(multiAnswerViewHolder.buildAnswerText(item),
                                    item.sessionId, item.animate);
                            int index = multiAnswerViewHolder.getAdapterPosition();
                            // The follow-up is posted only while the holder is bound to a live
                            // adapter position.
                            if (index != RecyclerView.NO_POSITION) {
                                UiActionRunnable runnable = new UiActionRunnable(multiAnswerViewHolder, index, item, 7);
                                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                                multiAnswerViewHolder.itemView.post(runnable);
                            }
                        }
                    }
                    // Skipped when an earlier step throws, so after a failure the next bind
                    // compares against the older item again.
                    multiAnswerViewHolder.lastData = item;
                } catch (Exception e) {
                    LogCatLog.e("MultiSessionAdapter", "bind, e=" + e);
                    // Fallback path: the raw text is streamed with no color span.
                    multiAnswerViewHolder.answerTextView.updateStreamText(item.text, item.sessionId, item.animate);
                }
            } else {
                // hide
                multiAnswerViewHolder.answerTextView.setVisibility(View.GONE);
                LogCatLog.w("MultiSessionAdapter", "bind, mAnswerTextView and mOldAnswerTextView is gone = " +
                        JSON.toJSONString(item));
            }
        } else if (holder instanceof MultiQuestionViewHolder) {
            final MultiQuestionViewHolder multiQuestionViewHolder = (MultiQuestionViewHolder) holder;
            final MultiSessionItemData item = items.get(position);
            if (!TextUtils.isEmpty(item.text)) {
                // 显示文本
                multiQuestionViewHolder.questionTextView.setVisibility(View.VISIBLE);
                multiQuestionViewHolder.setupQuestionTextView(item);
                multiQuestionViewHolder.questionTextView.setText(item.text);
                // Records the index of the last character, for example 2 for "abc"; this index is
                // set for question items only.
                item.lastCharIndex = item.text.length() - 1;
                // The row's position is read after the text is set and is checked against
                // NO_POSITION before the runnable is posted.
                int index = multiQuestionViewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    UiActionRunnable runnable = new UiActionRunnable(multiQuestionViewHolder, index, item, 8);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    multiQuestionViewHolder.itemView.post(runnable);
                }
            } else {
                // hide
                multiQuestionViewHolder.questionTextView.setVisibility(View.GONE);
            }
        } else {
            LogCatLog.w("MultiSessionAdapter", "onBindViewHolder, holder is not any type!!!");
        }
    }

    @Override
    public final int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched count, if any, overrides the size of items.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) return ((Integer) result.result).intValue();
        }
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType, ViewGroup.class, int.class,
                    RecyclerView.ViewHolder.class}, this, redirect, "6");
            if (result.isSupported) return (RecyclerView.ViewHolder) result.result;
        }
        // Only types 0 and 1 get a layout; any other type yields null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_question, parent, false);
            return new MultiQuestionViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_answer, parent, false);
            // Passes in the adapter's current animationListener, so it should be set before the
            // first answer row is created.
            return new MultiAnswerViewHolder(view, animationListener);
        } else {
            return null;
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasStableIds), this, redirect, "7", boolean.class,
                void.class).isSupported) {
            return;
        }
        // Whatever value is passed in, stable ids are switched on, which makes RecyclerView use
        // getItemId's sessionId hash.
        super.setHasStableIds(true);
    }

    /**
     * highlightIndex is a character offset in the row's text, and adaptItemPosition is the row's
     * adapter position.
     */
    public final void scrollLineIntoView(@NonNull RecyclerView recyclerView, @NonNull LinearLayoutManager layoutManager,
                                         int adaptItemPosition, int highlightIndex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{recyclerView, layoutManager, adaptItemPosition, highlightIndex,
                RecyclerView.class, LinearLayoutManager.class, int.class, int.class, void.class},
                this, redirect, "1").isSupported) {
            return;
        }
        // Negative inputs or a disabled highlight leave the scroll position unchanged.
        if (adaptItemPosition < 0 || highlightIndex < 0 || !highlightEnabled) {
            return;
        }

        // Returns null for a row that is not laid out, and the instanceof checks below then end
        // the call.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(
                adaptItemPosition);
        TextView highlightTextView;
        if (viewHolder instanceof MultiAnswerViewHolder) {
            highlightTextView = ((MultiAnswerViewHolder) viewHolder).answerTextView;
        } else if (viewHolder instanceof MultiQuestionViewHolder) {
            highlightTextView = ((MultiQuestionViewHolder) viewHolder).questionTextView;
        } else {
            return;
        }

        // Before the text view's first layout pass there is no Layout, so the call does nothing.
        if (highlightTextView != null && highlightTextView.getLayout() != null) {
            int highlightLine = highlightTextView.getLayout().getLineForOffset(highlightIndex);
            // 行坐标是 TextView 内部的坐标 需要转换为屏幕坐标
            int highlightLineTop = highlightTextView.getLayout().getLineTop(highlightLine);
            int highlightLineBottom = highlightTextView.getLayout().getLineBottom(highlightLine);
            // 根据 TextView 的坐标获取该行的参考坐标（绝对坐标）
            int[] recyclerViewLocation = new int[2];
            int[] textViewLocation = new int[2];
            recyclerView.getLocationOnScreen(recyclerViewLocation);
            highlightTextView.getLocationOnScreen(textViewLocation);
            // Both locations are on-screen coordinates, so the line's position and the list's
            // edges can be compared directly.
            int recyclerViewTop = recyclerViewLocation[1];
            int recyclerViewBottom = recyclerViewTop + recyclerView.getHeight();
            int absoluteLineTop = textViewLocation[1] + highlightLineTop;
            int absoluteLineBottom = textViewLocation[1] + highlightLineBottom;
            // A line counts as visible when it overlaps the list but starts at least 28dp above
            // its bottom edge, which keeps room below the highlighted line.
            if (absoluteLineBottom > recyclerViewTop
                    && absoluteLineTop < recyclerViewBottom - DensityUtil.dip2px(recyclerView.getContext(), 28f))
            {
                LogCatLog.d("MultiSessionAdapter", "line visible, absoluteLineTop = " +
                        absoluteLineTop + ", recyclerViewBottom = " + recyclerViewBottom +
                        "highlightLine = " + highlightLine);
            } else {
                // 行不可见 滚动行可见
                int targetScrollOffset =
                        absoluteLineBottom - recyclerViewBottom + DensityUtil.dip2px(recyclerView.getContext(),
                                28f);
                recyclerView.smoothScrollBy(0, targetScrollOffset);
                LogCatLog.d("MultiSessionAdapter", "line not visible, targetScrollOffset = " +
                        targetScrollOffset);
            }
        }
    }
}
