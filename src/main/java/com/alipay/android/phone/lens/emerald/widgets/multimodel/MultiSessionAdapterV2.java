/*
 * Backs a RecyclerView of question and answer rows kept in items, where each row's sessionId ties
 * it to one round. Callers feed rows through upsertItem, which replaces the row that
 * SessionItemMatcher picks or appends a new one. removeFirstMatchingItem drops the row that
 * QuestionItemPredicate picks. Both send the notify call for the exact position they touched.
 * Binding streams answer text into a StreamOutputTextView and colors the part reached by progress,
 * while question rows get fixed line spacing; scrollToHighlightLine reads a bound row's laid-out
 * text to keep a character offset on screen.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.obfuscated.QuestionItemPredicate;
import com.alipay.android.phone.lens.obfuscated.SessionItemMatcher;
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
import com.pelrilia.leopard.chat.stream.StreamViewProxy;
import com.pelrilia.leopard.token.ColorToken;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * 多轮问答消息列表适配器，回答条目支持流式文本展示
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MultiSessionAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MultiSessionAdapterV2";
    /**
     * When this static is set and PatchProxy reports isSupported, a method returns the proxy's
     * result instead of running its own body; each method here opens with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to each answer holder when onCreateViewHolder builds it, so it must be set before
     * rows are created; holders built earlier keep the listener they got.
     */
    public OnStreamTextAnimationListener streamAnimationListener;
    /**
     * Backing list read by getItemCount, getItemViewType, getItemId and onBindViewHolder; code
     * that changes it directly must also send the matching notify call.
     */
    public ArrayList<MultiSessionItemData> items = new ArrayList<>();
    /**
     * When false, scrollToHighlightLine returns without scrolling.
     */
    public boolean scrollEnabled = true;

    public MultiSessionAdapterV2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Linear scan that returns null when nothing matches; rows with a null sessionId never match,
     * and a null argument matches nothing.
     */
    public final MultiSessionItemData findQuestionById(String sessionId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(sessionId, this, redirect, "2", String.class, MultiSessionItemData.class);
            if (result.isSupported) {
                return (MultiSessionItemData) result.result;
            }
        }
        // 寻找第一个sessionId相同且viewType为QUESTION的条目
        return items.stream().filter(item ->
                item.sessionId != null && item.sessionId.equals(sessionId) && item.viewType == ViewType.QUESTION
        ).findFirst().orElse(null);
    }

    /**
     * Same scan as findQuestionById but for ANSWER rows; returns null when no answer row carries
     * that sessionId.
     */
    public final MultiSessionItemData findAnswerById(String sessionId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(sessionId, this, redirect, "1", String.class, MultiSessionItemData.class);
            if (result.isSupported) {
                return (MultiSessionItemData) result.result;
            }
        }
        // 基于sessionId匹配，寻找第一个viewType为ANSWER的条目
        return items.stream().filter(item ->
                item.sessionId != null  && item.sessionId.equals(sessionId) && item.viewType == ViewType.ANSWER
        ).findFirst().orElse(null);
    }


    /**
     * 删除第一个匹配的项
     */
    public final void removeFirstMatchingItem() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // 遍历 items 的索引，找到满足条件的索引并删除对应条目；未找到时 orElse(-1) 作为默认值
        int removeIndex = IntStream.range(0, items.size())
                .filter(new QuestionItemPredicate(this))
                .findAny().orElse(-1);
        // -1 means no index passed the predicate; removing and then notifying that same index
        // keeps the view's positions in step with items.
        if (removeIndex != -1) {
            items.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    /**
     * 根据高亮位置滚动，使高亮所在行可见
     * @param recyclerView RecyclerView实例
     * @param layoutManager 布局管理器
     * @param itemPosition 需要滚动的item位置
     * @param highlightLine 高亮位置在文本中的字符偏移
     */
    public final void scrollToHighlightLine(RecyclerView recyclerView, LinearLayoutManager layoutManager, int itemPosition, int highlightLine) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {recyclerView, layoutManager, itemPosition, highlightLine,
                    RecyclerView.class, LinearLayoutManager.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        // A negative position or offset has no row or line to find, so nothing happens; disabled
        // scrolling is checked in the same gate.
        if (itemPosition < 0 || highlightLine < 0 || !scrollEnabled) {
            return;
        }

        // Null when the row is not currently laid out, for example when it has scrolled far off;
        // the instanceof checks below then return without scrolling.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
        TextView targetTextView = null;
        // 如果ViewHolder不是期望的类型，则不滚动
        if (viewHolder instanceof MultiAnswerViewHolder) {
            targetTextView = ((MultiAnswerViewHolder) viewHolder).answerTextView;
        } else if (viewHolder instanceof MultiQuestionViewHolder) {
            targetTextView = ((MultiQuestionViewHolder) viewHolder).textView;
        } else {
            return;
        }
        // The Layout is null until the TextView has measured its text, so a character offset can't
        // yet be turned into a line.
        if (targetTextView == null || targetTextView.getLayout() == null) {
            return;
        }

        Layout layout = targetTextView.getLayout();
        // 获取高亮位置所在的行（相对于当前 TextView 的行索引）
        int line = layout.getLineForOffset(highlightLine);
        // 该行相对于 TextView 顶部的上下边界
        int top = layout.getLineTop(line);
        int bottom = layout.getLineBottom(line);

        // 获取RecyclerView和TextView在屏幕中的绝对坐标
        int[] recyclerViewLocation = new int[2];
        int[] targetTextViewLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        targetTextView.getLocationOnScreen(targetTextViewLocation);
        // RecyclerView底部
        int recyclerViewBottom = recyclerViewLocation[1] + recyclerView.getHeight();
        // 计算高亮行在屏幕中的绝对位置
        int absoluteLineTop = targetTextViewLocation[1] + top;
        int absoluteLineBottom = targetTextViewLocation[1] + bottom;

        // 高亮行在RecyclerView可见范围内时不滚动，否则滚动
        if (absoluteLineBottom > recyclerViewLocation[1] && absoluteLineTop < recyclerViewBottom) {
            LogCatLog.d(TAG, "line visible, absoluteLineTop = " + absoluteLineTop + ", recyclerViewBottom = " + recyclerViewBottom + "highlightLine = " + line);
        } else {
            // 将高亮行滚动到可见范围内
            int scrollOffset = absoluteLineBottom - recyclerViewBottom;
            // The offset lines the line's bottom up with the RecyclerView's bottom: a line at
            // 1040..1080 gives 1080-1000=80 px down, while a line above the top gives a negative
            // offset and scrolls up until it sits at the bottom edge.
            recyclerView.smoothScrollBy(0, scrollOffset);
            LogCatLog.d(TAG, "line not visible, targetScrollOffset = " + scrollOffset);
        }
    }

    /**
     * 用新数据更新已有的同类条目，没有则追加到末尾，并刷新列表
     * @param item 新的条目数据
     */
    public final void upsertItem(final MultiSessionItemData item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(item, this, redirect, "5", MultiSessionItemData.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "updateList =" + JSON.toJSONString(item));
        // SessionItemMatcher, built from this adapter and the new item, decides which existing
        // index counts as the same row; the first such index wins.
        int updateIndex = IntStream.range(0, items.size())
                .filter(new SessionItemMatcher(this, item))
                .findFirst().orElse(-1);

        // 更新或添加条目
        if (updateIndex != -1) {
            // 如果找到同类项，则更新该位置的数据
            items.set(updateIndex, item);
            // Only the replaced row rebinds; its holder still has previousData from the old item,
            // and onBindViewHolder compares against it to choose between streaming and a full
            // reset.
            notifyItemChanged(updateIndex);
        } else {
            // 如果没有同类项，则在列表末尾添加新项
            items.add(item);
            // The item is appended, so the inserted position is the new last index.
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasStableIds), this, redirect, "11", boolean.class, void.class).isSupported) {
            return;
        }
        // The argument is ignored and stable ids are turned on, so getItemId must give each row a
        // lasting id.
        super.setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "7", int.class, long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Requires a non-null sessionId on every row, since its hash becomes the id.
        return items.get(position).sessionId.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "8", int.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // 0 and 1 are the two holder types onCreateViewHolder builds; any other viewType falls to
        // the base method, which returns 0.
        if (this.items.get(position).viewType == ViewType.QUESTION) {
            return 0;
        } else if (this.items.get(position).viewType == ViewType.ANSWER) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {parent, viewType, ViewGroup.class, int.class, RecyclerView.ViewHolder.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "10");
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
        }
        // viewType is the value from getItemViewType: 0 inflates a question row, 1 an answer row
        // that receives streamAnimationListener, and any other value yields null.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(698810435, parent, false);
            return new MultiQuestionViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(698810432, parent, false);
            return new MultiAnswerViewHolder(itemView, streamAnimationListener);
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {holder, position, RecyclerView.ViewHolder.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "9").isSupported) {
                return;
            }
        }
        if (holder instanceof MultiAnswerViewHolder) {
            MultiAnswerViewHolder answerHolder = (MultiAnswerViewHolder)holder;
            MultiSessionItemData currentData = this.items.get(position);
            StreamOutputTextView answerTextView = answerHolder.answerTextView;
            if (!TextUtils.isEmpty(currentData.text)) {
                answerTextView.setVisibility(View.VISIBLE);

                try {
                    // previousData is the item this holder last bound, and comparing against it
                    // chooses one of three paths. Same session with nothing changed is skipped. A
                    // new session is reset and shown all at once. New text or progress in the same
                    // session is streamed.
                    if (answerHolder.previousData != null) {
                        // 文本和进度都未变化，或切换到了新的sessionId
                        if ((Objects.equals(answerHolder.previousData.text, currentData.text) && answerHolder.previousData.progressIndex == currentData.progressIndex)|| !Objects.equals(answerHolder.previousData.sessionId, currentData.sessionId)) {
                            // The outer condition also admits equal text and progress in the same
                            // session; this inner check makes that case do nothing, so rebinding
                            // identical data neither restarts nor redraws the stream.
                            if (!Objects.equals(answerHolder.previousData.sessionId, currentData.sessionId)) {
                                // 不同 sessionId（新的一轮问答）

                                // 1.重置流式框架状态
                                answerTextView.resetData();
                                // 2.隐藏渐隐遮罩
                                answerTextView.hideFadeMask();

                                // 3.高度恢复为自适应内容
                                answerTextView.getLayoutParams().height = -2;

                                // 4.设置文本内容
                                answerTextView.setText(answerHolder.buildSpannableText(currentData), TextView.BufferType.SPANNABLE);

                                // 5.设置文本光标到末尾，显示全部文本
                                answerTextView.setCurrentIndex(currentData.text.length());

                                // Needed because the height was changed in place on the existing
                                // layout params, which only takes effect after a new layout pass.
                                answerTextView.requestLayout();
                            }
                        } else {
                            // Same session with changed text or progress: buildSpannableText
                            // colors up to progressIndex because previousData is still set, and
                            // the stream view receives the full new text with the item's animate
                            // flag.
                            answerTextView.amaUpdateStreamText(answerHolder.buildSpannableText(currentData), currentData.sessionId, currentData.animate);
                            // The holder's current adapter position, not the bound position, goes
                            // to UiActionRunnable with 9; posting runs it after this bind returns,
                            // and NO_POSITION means the holder is detached, so nothing is posted.
                            int finalPos = answerHolder.getAdapterPosition();
                            if (finalPos != RecyclerView.NO_POSITION) {
                                UiActionRunnable action = new UiActionRunnable(answerHolder, finalPos, currentData, 9);
                                DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                                answerHolder.itemView.post(action);
                            }
                        }
                    } else {
                        // First bind of this holder: previousData is still null, so
                        // buildSpannableText returns plain text with no progress color.
                        answerTextView.amaUpdateStreamText(answerHolder.buildSpannableText(currentData), currentData.sessionId, currentData.animate);
                    }

                    // 记录本次绑定的数据
                    answerHolder.previousData = currentData;

                } catch (Exception e) {
                    // Any failure in the span path lands here: the raw string is streamed without
                    // spans, and previousData keeps its older value because the assignment was
                    // skipped.
                    LogCatLog.e(TAG, e);
                    answerTextView.updateStreamText(currentData.text, currentData.sessionId, currentData.animate);
                }


            } else {
                answerTextView.setVisibility(View.GONE);
                // Hiding leaves previousData as it was, so a later bind with text compares against
                // whatever this holder showed before.
                LogCatLog.w(TAG, "bind, mAnswerTextView and mOldAnswerTextView is gone = " + JSON.toJSONString(currentData));
            }
        } else if (holder instanceof MultiQuestionViewHolder) {
            MultiQuestionViewHolder questionHolder = (MultiQuestionViewHolder) holder;
            MultiSessionItemData currentData = items.get(position);
            if (!TextUtils.isEmpty(currentData.text)) {
                TextView questionTextView = questionHolder.textView;
                questionTextView.setVisibility(View.VISIBLE);

                // 设置文本行间距
                Paint paint = questionTextView.getPaint();
                // Extra spacing pads each line up to the dimension's height: ascent -30, descent 8
                // and leading 0 give 38 px, so a 48 px dimension adds 10 px; a dimension below 38
                // adds 0 rather than shrinking lines.
                if (paint != null) {
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float textLineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
                    float desiredLineHeight = questionHolder.itemView.getContext().getResources().getDimensionPixelSize(698613957);
                    float spacingExtra = Math.max(desiredLineHeight - textLineHeight, 0);
                    questionTextView.setLineSpacing(spacingExtra, 1f);
                }
                // set margin top
                ViewGroup.MarginLayoutParams glp = (ViewGroup.MarginLayoutParams) questionTextView.getLayoutParams();
                // The first row gets no top gap and others get 4 dp; this uses the holder's
                // adapter position, so a detached holder (-1) also gets 4 dp.
                float margin = questionHolder.getAdapterPosition() == 0 ? 0f : 4f;
                glp.topMargin = DensityUtil.dip2px(questionHolder.itemView.getContext(), margin);
                questionTextView.setText(currentData.text);

                // 记录最后一个字符的索引
                currentData.lastCharIndex = currentData.text.length() - 1;
                // The item itself now carries lastCharIndex (4 for a five-character question)
                // before the action built with 10 is posted; a detached holder skips the post.
                int finalPos = questionHolder.getAdapterPosition();
                if (finalPos != RecyclerView.NO_POSITION) {
                    UiActionRunnable action = new UiActionRunnable(questionHolder, finalPos, currentData, 10);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                    questionHolder.itemView.post(action);
                }
            } else {
                questionHolder.textView.setVisibility(View.GONE);
            }
        } else {
            LogCatLog.w(TAG, "onBindViewHolder, holder is not any type!!!");
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class MultiQuestionViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textView;

        public MultiQuestionViewHolder(View view) {
            super(view);
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // The text view is looked up once here so every bind reuses it.
            textView = (TextView) view.findViewById(698745136);
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class MultiAnswerViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The item last bound to this holder; onBindViewHolder compares against it, and
         * buildSpannableText colors progress only when it is non-null with text.
         */
        public MultiSessionItemData previousData = null;
        public StreamOutputTextView answerTextView;

        public MultiAnswerViewHolder(View view, OnStreamTextAnimationListener listener) {
            super(view);
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, listener});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            answerTextView = (StreamOutputTextView) view.findViewById(698744856);
            answerTextView.hideFadeMask();
            // The size is 13 dp converted to pixels and then set as px, so it does not follow the
            // user's font scale.
            answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(itemView.getContext(), 13.0F));
            answerTextView.isNeedPerfMonitor(false);
            // 设置文本行间距
            Paint paint = answerTextView.getPaint();
            if (paint != null) {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float textLineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
                answerTextView.setLineSpacing(Math.max(itemView.getContext().getResources().getDimensionPixelSize(698613957) - textLineHeight,
                        0.0F), 1.0F);
            }
            StreamViewProxy streamViewProxy = answerTextView.mStreamViewProxy;
            // The word duration is set only when the proxy and its animation manager exist;
            // otherwise the view keeps its own setting.
            if (streamViewProxy != null && streamViewProxy.getmStreamAnimManager() != null) {
                answerTextView.mStreamViewProxy.getmStreamAnimManager().setStreamWordDuration(13);
            }
            // Registered once per holder, so every item this holder later binds reports through
            // the same listener.
            answerTextView.addTextAnimationListener(listener);
        }

        /**
         * 构建展示文本，有进度时将进度之前的文字着色
         */
        public final SpannableStringBuilder buildSpannableText(MultiSessionItemData data) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(data, this, redirect, "1", MultiSessionItemData.class,
                        SpannableStringBuilder.class);
                if (result.isSupported) {
                    return (SpannableStringBuilder) result.result;
                }
            }
            // Progress coloring needs this holder to have bound non-empty text before; otherwise
            // the plain text is returned, or null for empty text.
            MultiSessionItemData previous = this.previousData;
            if (previous != null && !TextUtils.isEmpty(previous.text)) {
                if (data.progressIndex < 0) {
                    return new SpannableStringBuilder(data.text);
                }
                String text = data.text;
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                LogCatLog.d(TAG,
                        "onAmaAudioPlayProgress, getEndIndex=" + (data.progressIndex + 1) + ",  text.length()=" + text.length());
                // Colors characters 0..progressIndex inclusive, clamped to the text length, and
                // the span end is exclusive, hence the +1. For example, "hello" with progressIndex
                // 2 colors "hel", and with 10 it colors all five.
                builder.setSpan(new ForegroundColorSpan(ColorToken.COLOR_WHITE1.getColor()), 0,
                        Math.min(data.progressIndex + 1, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
            if (!TextUtils.isEmpty(data.text)) {
                return new SpannableStringBuilder(data.text);
            }
            return null;
        }
    }
}
