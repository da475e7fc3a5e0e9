/*
 * Android TextView that shows chat answer text, either streamed by an animation or set all at
 * once, and hands text, print status and fade-mask work to a StreamViewProxy and the animation
 * manager created in init. It also maps footnote markers to reference data: setTextWithRef splits
 * the content into groups of 1-based footnote numbers plus a reference list, and a markdown
 * reference click turns one group into a list shown in a dialog. A touch that lands on a table row
 * span scrolls that table sideways by changing the offset on every row span with the same table
 * number. A release that is fast enough starts a decaying fling, driven by a long-running
 * ValueAnimator. The touch handler and the fling update share lastX/lastY, scrollingTableNumber,
 * scrollableSpans and velocityX, so a fling moves the table picked at the last ACTION_DOWN.
 */
package com.pelrilia.leopard.chat.stream;

import com.pelrilia.leopard.stream.animation.StreamTextUpdateListener;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData;
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;
import com.pelrilia.leopard.chat.reference.ReferenceSourceDialog;
import com.pelrilia.leopard.chat.stream.manager.StreamAnimManager;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownReferenceParser;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownReferenceProvider;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownStreamOutputView;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.fork.MarkwonFork.TableRowSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamOutputTextView extends TextView implements IStreamTextView, MarkdownReferenceProvider, MarkdownStreamOutputView {

    private static final String TAG = "LP_NewStreamOutputTextView";

    public StreamViewProxy mStreamViewProxy;
    /**
     * Footnote groups from the reference parser, one per reference marker, each holding number
     * strings that are 1-based positions in mReferenceItems; onMarkdownReferenceClick's groupIndex
     * selects one group.
     */
    ArrayList<ArrayList<String>> mFootnoteIndexes;
    ArrayList<GRPCRefData> mReferenceItems;
    protected TextType textType = TextType.MAIN_TEXT;
    private Context context;
    /**
     * Static, so it is shared by every instance and read from system settings once; it stays null
     * if the setting is not found, so the next init tries again.
     */
    private static Float sysAnimatorScale;
    /**
     * Identity hash cached once in init, used only to tell instances apart in log lines.
     */
    private long hashCode;
    private List<OnStreamTextAnimationListener> textAnimationListenerList;
    /**
     * Snapshot of every TableRowSpan in the text, taken at an ACTION_DOWN inside a table; the move
     * and fling code scan it for the rows of scrollingTableNumber.
     */
    private List<TableRowSpan> scrollableSpans = new ArrayList<>();
    private boolean isScrolling = false;
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Table number of the row span under the last ACTION_DOWN; all rows sharing this number scroll
     * together.
     */
    private int scrollingTableNumber = 0;
    /**
     * Mirror of the last offset written to a matching row span, kept for logging.
     */
    private int scrollOffset = 0;
    private VelocityTracker velocityTracker;
    /**
     * Horizontal release speed in pixels per second, captured at ACTION_UP and shrunk on every
     * fling frame.
     */
    private float velocityX = 0;
    private ValueAnimator flingAnimator;
    /**
     * Play time of the previous fling frame in milliseconds, reset to 0 when a fling starts so the
     * first frame's delta is measured from the animator start.
     */
    private long lastUpdateTime = 0;
    /**
     * Gates onFlingAnimationUpdate; frames that arrive after the fling ended do nothing.
     */
    private boolean isFlinging = false;

    public StreamOutputTextView(Context context) {
        super(context);
        init(context);
    }

    public StreamOutputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        long start = SystemClock.elapsedRealtime();
        // The context must be stored before initSysAnimatorScale, which reads it through this
        // field.
        this.context = context;
        this.textAnimationListenerList = new ArrayList<>();
        // The proxy is created first because the StreamAnimManager constructor takes the proxy.
        mStreamViewProxy = new StreamViewProxy(this);
        mStreamViewProxy.setStreamAnimManager(new StreamAnimManager(mStreamViewProxy));
        // Base style: 15dip text, 3dp extra line spacing with a 1.2 multiplier, and 0.04em letter
        // spacing.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setLineSpacing(DisplayUtils.dpToPx(context, 3), 1.2f);
        setLetterSpacing(0.04f);
        initSysAnimatorScale();
        hashCode = hashCode();
        LoggerUtils.d(TAG,"init costTime=" + (SystemClock.elapsedRealtime() - start) + ", this=" + hashCode);
        // Creates the fling animator that onTouchEvent starts on ACTION_UP, so it has to exist
        // before any touch arrives.
        setupFlingAnimator();
    }

    public void restoreData(int smoothScrollIndex, StreamTextStatus streamTextStatus) {
        if (mStreamViewProxy != null) {
            mStreamViewProxy.restoreData(smoothScrollIndex, streamTextStatus);
        }
    }

    @Override
    public void addTextAnimationListener(OnStreamTextAnimationListener onStreamTextAnimationListener) {
        // Adding a listener already in the list (by equals) does nothing, so each listener is
        // called at most once per event.
        if (textAnimationListenerList != null && !textAnimationListenerList.contains(onStreamTextAnimationListener)) {
            textAnimationListenerList.add(onStreamTextAnimationListener);
        }
    }

    public void removeTextAnimationListener(OnStreamTextAnimationListener onStreamTextAnimationListener) {
        if (textAnimationListenerList != null) {
            textAnimationListenerList.remove(onStreamTextAnimationListener);
        }
    }

    /**
     * Returns the live list, not a copy; changes made by callers affect later notifications.
     */
    public List<OnStreamTextAnimationListener> getTextAnimationListenerList() {
        return textAnimationListenerList;
    }

    public void startStreamOutputAnimation(Spanned spanned, BufferType bufferType, Runnable isSmoothScrollFinish) {
        if (null != mStreamViewProxy && null != mStreamViewProxy.getmStreamAnimManager()) {
            mStreamViewProxy.getmStreamAnimManager().startStreamOutputAnimation(spanned, bufferType, isSmoothScrollFinish);
        }
    }

    public void updateStreamText(String content, String queryId, boolean hasNext) {
        LoggerUtils.d(TAG,"updateData queryId =" + queryId + ", hasNext = " + hasNext + ", hashCode=" + hashCode);
        // Null or empty chunks are dropped here and never reach the animation manager.
        if (!TextUtils.isEmpty(content) && mStreamViewProxy != null) {
            mStreamViewProxy.getmStreamAnimManager().updateStreamText(content, queryId, hasNext);
        }
    }
    
    public void amaUpdateStreamText(Spanned content, String queryId, boolean hasNext) {
        LoggerUtils.d(TAG,"updateData queryId =" + queryId + ", hasNext = " + hasNext + ", hashCode=" + hashCode);
        // TextUtils.isEmpty takes any CharSequence, so an empty Spanned is dropped just like an
        // empty String.
        if (!TextUtils.isEmpty(content) && mStreamViewProxy != null) {
            mStreamViewProxy.getmStreamAnimManager().amaUpdateStreamText(content, queryId, hasNext);
        }
    }

    public void setStreamWordDuration(int duration) {
        if (null != mStreamViewProxy && null != mStreamViewProxy.getmStreamAnimManager()) {
            mStreamViewProxy.getmStreamAnimManager().setStreamWordDuration(duration);
        }
    }

    public StreamTextStatus getTextPrintStatus() {
        if (mStreamViewProxy != null && mStreamViewProxy.getmStreamAnimManager() != null) {
            return mStreamViewProxy.getmStreamAnimManager().textPrintStatus;
        }
        // With no proxy or manager the view reports that printing has not started.
        return StreamTextStatus.UN_STARTED;
    }

    public final void initSysAnimatorScale() {
        if (sysAnimatorScale == null) {
            try {
                // Reads the global animator duration scale once per process; later instances reuse
                // the cached value.
                sysAnimatorScale = Settings.Global.getFloat(context.getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE);
                LoggerUtils.d(TAG,"initSysAnimatorScale=" + sysAnimatorScale);
            } catch (Settings.SettingNotFoundException e) {
                LoggerUtils.d(TAG,"initSysAnimatorScale e=" + e);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setUniqueId(String uniqueId) {
        if (null != mStreamViewProxy) {
            mStreamViewProxy.setUniqueId(uniqueId);
        }
    }

    /** The id set through setUniqueId (kept by the stream proxy); null before one is set. */
    public String getUniqueId() {
        return null != mStreamViewProxy ? mStreamViewProxy.getUniqueId() : null;
    }

    public void onStreamInterrupted() {
        if (null != mStreamViewProxy) {
            mStreamViewProxy.onStreamInterrupted();
        }
    }

    public void resetData() {
        LoggerUtils.d(TAG,"textview reset hashCode=" + hashCode);
        // The visible text is cleared before the proxy resets its own stream state.
        setText("");
        if (null != mStreamViewProxy) {
            mStreamViewProxy.resetData();
        }
    }

    @Override
    public int getViewRealHeight() {
        // Only schedules a later layout pass; the height returned below comes from the synchronous
        // measure call.
        requestLayout();
        int w = getWidth();
        int h = getHeight();
        // Before the first layout the width is 0, so it falls back to the current height, or to a
        // single line height if that is also 0.
        if (w <= 0) {
            if (h > 0) {
                return h;
            }
            return getLineHeight();
        }
        // Measures at the current exact width with unbounded height, so the result is the full
        // height of the wrapped text; e.g. 12 lines of 40px give 480 plus padding.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
        return getMeasuredHeight();
    }

    public void setCurrentIndex(int index) {
        if (mStreamViewProxy != null) {
            mStreamViewProxy.getmStreamAnimManager().setCurrentIndex(index);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mStreamViewProxy != null && mStreamViewProxy.getmFadeMaskManager() != null) {
            // Forwarded so the fade mask tracks the view's new size.
            mStreamViewProxy.getmFadeMaskManager().onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setFadeMaskViewColor(int color) {
        if (null != mStreamViewProxy && null != mStreamViewProxy.getmFadeMaskManager()) {
            mStreamViewProxy.getmFadeMaskManager().setFadeMaskViewColor(color);
        }
    }

    public void showFadeMask() {
        if (null != mStreamViewProxy && null != mStreamViewProxy.getmFadeMaskManager()) {
            mStreamViewProxy.getmFadeMaskManager().setShowMask(true);
        }
    }

    public void hideFadeMask() {
        if (null != mStreamViewProxy && null != mStreamViewProxy.getmFadeMaskManager()) {
            mStreamViewProxy.getmFadeMaskManager().setShowMask(false);
        }
    }

    public void isNeedPerfMonitor(boolean isNeedPerfMonitor) {
        if (mStreamViewProxy != null) {
            mStreamViewProxy.getmStreamAnimManager().isNeedPerfMonitor(isNeedPerfMonitor);
        }
    }
    
    @Override
    public void onMarkdownReferenceClick(int groupIndex) {
        ArrayList<GRPCRefData> relatedReferenceItems = collectRelatedReferenceItems(groupIndex);
        // Nothing is shown when the group has no valid reference, for example when no references
        // were set or the group index is past the end.
        if (relatedReferenceItems.isEmpty()) {
            LoggerUtils.e(TAG,"onMarkdownReferenceClick relatedReferenceItems is empty");
            return;
        }
        showReferenceDialog(relatedReferenceItems);
    }
    
    @NonNull
    @Override
    public View getInnerView() {
        return this;
    }
    
    public final ArrayList<GRPCRefData> collectRelatedReferenceItems(int groupIndex) {
        ArrayList<GRPCRefData> relatedReferenceItems = new ArrayList<>();
        
        // Either list being null or empty means no reference data has been set, so an empty list
        // is returned.
        boolean referenceItemsEmpty =
                mFootnoteIndexes == null || mReferenceItems == null || mFootnoteIndexes.isEmpty() || mReferenceItems.isEmpty();
        if (referenceItemsEmpty) {
            LoggerUtils.e(TAG,"collectRelatedReferenceItems footnoteIndexes or referenceItems empty");
            return relatedReferenceItems;
        }
        if (groupIndex >= mFootnoteIndexes.size()) {
            LoggerUtils.e(TAG,"collectRelatedReferenceItems indexSequence out of range");
            return relatedReferenceItems;
        }
        
        // 查找与indexSequence相关联的referenceItems
        ArrayList<String> indexes = mFootnoteIndexes.get(groupIndex);
        if (indexes == null || indexes.isEmpty()) {
            LoggerUtils.e(TAG,"collectRelatedReferenceItems indexes empty");
            return relatedReferenceItems;
        }
        for (String indexStr : indexes) {
            addReferenceItemIfValid(indexStr, relatedReferenceItems);
        }
        
        return relatedReferenceItems;
    }
    
    public final void addReferenceItemIfValid(String indexStr, ArrayList<GRPCRefData> relatedReferenceItems) {
        try {
            // indexStr is number, and not out of range, then add to relatedReferenceItems
            if (indexStr == null || !indexStr.matches("[0-9]+")) {
                return;
            }
            // A digit string too large for an int makes parseInt throw NumberFormatException,
            // which the catch below logs and skips.
            int index = Integer.parseInt(indexStr);
            // Footnote numbers are 1-based: "1" maps to item 0, and "0" becomes -1 and is skipped
            // by the range check.
            index--;
            if (index < 0 || index >= mReferenceItems.size()) {
                return;
            }
            relatedReferenceItems.add(mReferenceItems.get(index));
        } catch (Throwable e) {
            LoggerUtils.e(TAG,"addReferenceItemIfValid error:" + e.getMessage(), e);
        }
    }
    
    public final void showReferenceDialog(ArrayList<GRPCRefData> relatedReferenceItems) {
        // The dialog is shown through a FragmentActivity, so any other context only logs and
        // returns.
        if (!(getContext() instanceof FragmentActivity)) {
            LoggerUtils.e(TAG,"showReferenceDialog context is not FragmentActivity");
            return;
        }
        
        ReferenceSourceDialog referenceSourceDialog = new ReferenceSourceDialog();
        referenceSourceDialog.addList(relatedReferenceItems);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                referenceSourceDialog.show((FragmentActivity) getContext());
            }
        }, KeyboardWatcher.Companion.getInstance().getKeyboardClosed() ? 0 : 2 * 150);
        
    }
    
    public void setTextType(TextType type) {
        this.textType = type;
    }
    
    public void startMarkdownStreamOutputAnimation(Spanned markdownText, TextView.BufferType bufferType,
                                                   Runnable onFinishedListener)
    {
        startStreamOutputAnimation(markdownText, bufferType, onFinishedListener);
    }
    
    public void setMarkdownTextWithoutAnimation(String markdownText, String queryId) {
        LoggerUtils.d(TAG,"setMarkdownTextWithoutAnimation" + " queryId =" + queryId + "hashCode=" + hashCode);
        if (mStreamViewProxy != null && mStreamViewProxy.getmStreamAnimManager() != null) {
            mStreamViewProxy.getmStreamAnimManager().setMarkdownTextWithoutAnimation(markdownText, queryId);
        }
    }
    
    public void setTextWithRef(ChatListItem messageBean, boolean needAnimation, boolean hasNext) {
        LoggerUtils.d(TAG,"setTextWithRef start");
        
        if (messageBean == null) {
            return;
        }
        
        String originalContent = messageBean.getContent();
        String contentToRender;
        
        // Markers written as "$^n$" are first rewritten to "[n]" so the reference parser can find
        // them.
        MarkdownReferenceParser.ReferenceItem referenceItem =
                MarkdownReferenceParser.getQuotationAgentReferenceIndex(convertContent(originalContent));
        if (referenceItem.hasReference()) {
            // The rendered text is the parser's modified string, not the raw content.
            contentToRender = referenceItem.modifiedString;
            if (messageBean.getRef() != null) {
                // The reference list from the message is cast to ArrayList and kept as the lookup
                // table for footnote numbers.
                mReferenceItems = (ArrayList<GRPCRefData>) messageBean.getRef().getList();
            } else {
                mReferenceItems = new ArrayList<>();
            }
            mFootnoteIndexes = referenceItem.groupedReferences;
        } else {
            // With no references, the original content is rendered unchanged and both lookup lists
            // are reset to empty, so a later reference click finds nothing.
            contentToRender = messageBean.getContent();
            mReferenceItems = new ArrayList<>();
            mFootnoteIndexes = new ArrayList<>();
        }
        
        if (mReferenceItems != null) {
            LoggerUtils.d(TAG,"setTextWithRef, mReferenceItems=" + mReferenceItems.size());
        }
        if (mFootnoteIndexes != null) {
            LoggerUtils.d(TAG,"setTextWithRef, mFootnoteIndexes=" + mFootnoteIndexes.size());
        }
        
        if (needAnimation) {
            // The animated path goes through updateStreamText, so empty content is dropped there.
            updateStreamText(contentToRender, messageBean.getQueryId(), hasNext);
        } else {
            // Without animation the message is marked COMPLETED first, then the whole text is set
            // in one step.
            messageBean.setTextPrintStatus(StreamTextStatus.COMPLETED);
            setMarkdownTextWithoutAnimation(contentToRender, messageBean.getQueryId());
        }
    }
    
    /**
     * 将字符"$^1$" 替换为"[1]"
     */
    public final String convertContent(String content) {
        String result;
        try {
            // Any number of digits is kept, e.g. "$^12$" becomes "[12]"; other text is left as is.
            result = content.replaceAll("\\$\\^(\\d+)\\$", "[$1]");
        } catch (Exception e) {
            // A null content makes replaceAll throw a NullPointerException, which lands here, so
            // null comes back as null.
            result = content;
        }
        return result;
    }
    
    public ArrayList<ArrayList<String>> getFootnoteIndexes() {
        return mFootnoteIndexes;
    }
    
    public ArrayList<GRPCRefData> getReferenceItems() {
        return mReferenceItems;
    }
    
    @Override
    public int getOffsetForPosition(float x, float y) {
        // Returns -1 until a layout exists; the x and y are passed to the layout as given, with no
        // padding or scroll adjustment.
        if (getLayout() == null) {
            return -1;
        }
        final int line = getLayout().getLineForVertical((int) y);
        final int offset = getLayout().getOffsetForHorizontal(line, x);
        return offset;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 速度追踪器跟踪手指在屏幕上滑动的速度
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are cut to whole pixels before the line and character lookup.
                int x = (int) event.getX();
                int y = (int) event.getY();
                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                if (off == -1 || !(getText() instanceof Spanned)) {
                    // 点击到空白处，或文本不含样式
                    break;
                }
                Spanned spanned = (Spanned) getText();
                TableRowSpan[] spans = spanned.getSpans(off, off, TableRowSpan.class);
                // If several table spans cover the offset, the last one's table number wins.
                for (TableRowSpan span : spans) {
                    scrollingTableNumber = span.tableNumber;
                }
                // The gesture counts as a table scroll only when the touched character lies inside
                // a table row span.
                isScrolling = spans.length > 0;
                LoggerUtils.d(TAG, "spans.length=" + spans.length);
                // 记录手指开始触摸的位置
                lastX = x;
                lastY = y;
                
                // 在表格内滑动，不允许父View拦截
                if (isScrolling) {
                    // Stops the parent from taking over the gesture, so horizontal drags inside
                    // the table keep reaching this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 记录可滚动的span
                    scrollableSpans.clear();
                    if (getText() instanceof Spanned) {
                        Spanned text = (Spanned) getText();
                        TableRowSpan[] tableRowSpans = text.getSpans(0, getText().length(), TableRowSpan.class);
                        // All table row spans in the text are captured, not just the touched row,
                        // so every row of the chosen table can be shifted together.
                        scrollableSpans.addAll(Arrays.asList(tableRowSpans));
                    }
                    // 拦截onTouchEvent事件
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScrolling) {
                    // 计算手指移动的距离
                    float dx = lastX - event.getX();
                    // 计算手指移动的距离
                    float dy = lastY - event.getY();
                    
                    // A move counts as vertical when |dy| exceeds 10px and is larger than |dx|;
                    // e.g. dx=4, dy=-15 hands the gesture back to the parent, while dx=20, dy=12
                    // scrolls the table by 20px.
                    if (Math.abs(dy) > 10 && Math.abs(dy) > Math.abs(dx)) {
                        // Y轴滑动，允许父View拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    
                    for (TableRowSpan span : scrollableSpans) {
                        if (span.tableNumber == scrollingTableNumber) {
                            // Each row of the same table gets the same change, so the rows stay
                            // aligned; the offset is floored at zero.
                            span.scrollOffset += (int) dx;
                            if (span.scrollOffset < 0) {
                                span.scrollOffset = 0;
                            }
                            LoggerUtils.e(TAG, "span.scrollOffset=" + span.scrollOffset);
                            scrollOffset = span.scrollOffset;
                        }
                    }
                    // 更新上次触摸位置
                    lastX = event.getX();
                    lastY = event.getY();
                    
                    // 重绘视图
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // This velocity is in pixels per second, computed from the current gesture.
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = velocityTracker.getXVelocity();
                // The fling moves the table touched in this gesture, using the spans captured at
                // its ACTION_DOWN.
                if (isScrolling && Math.abs(velocityX) > 50) {
                    isFlinging = true;
                    // Resets the frame clock so the first fling frame measures its delta from the
                    // animator start.
                    lastUpdateTime = 0;
                    flingAnimator.start();
                }
                // Cleared on every release, so the next gesture must start inside a table again to
                // scroll it.
                isScrolling = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
    
    
    public final void setupFlingAnimator() {
        // The animated 0..1 value is never read; only the play time between frames drives the
        // fling.
        flingAnimator = ValueAnimator.ofFloat(0f, 1f);
        // An effectively unlimited duration keeps frames coming until onFlingAnimationUpdate
        // cancels the animator.
        flingAnimator.setDuration(Long.MAX_VALUE);
        flingAnimator.addUpdateListener(new StreamTextUpdateListener(this));
    }

    /** The fling animator's frames (StreamTextUpdateListener) reach onFlingAnimationUpdate. */
    public static void access$forwardFlingUpdate(StreamOutputTextView view, ValueAnimator animation) {
        view.onFlingAnimationUpdate(animation);
    }
    
    private void onFlingAnimationUpdate(ValueAnimator animation) {
        if (!isFlinging) {
            return;
        }
        // Despite its name this is the elapsed milliseconds since the previous frame.
        float fraction = animation.getCurrentPlayTime() - lastUpdateTime;
        lastUpdateTime = animation.getCurrentPlayTime();
        
        // 更新滚动偏移量
        float deltaTime = fraction / 1000;
        // The speed drops 5% per frame, so the slow-down depends on frame rate; e.g. 2000 px/s
        // becomes 1900, and at 16ms frames deltaScroll is 1900 × 0.016 = 30.4px.
        velocityX *= 0.95f; // 摩擦系数为 0.95
        float deltaScroll = velocityX * deltaTime;
        
        // 更新表格的滚动偏移量
        for (TableRowSpan span : scrollableSpans) {
            if (span.tableNumber == scrollingTableNumber) {
                // Steps of 1px or less leave the offset unchanged, since casting to int would drop
                // them anyway.
                if (Math.abs(deltaScroll) > 1) {
                    int oldScrollOffset = span.scrollOffset;
                    LoggerUtils.e(TAG, "span.scrollOffset=" + oldScrollOffset + " deltaScroll=" + (int) deltaScroll);
                    // Subtracting the signed distance makes a leftward fling (negative velocity)
                    // increase the offset, the same direction as a leftward drag.
                    span.scrollOffset -= (int) deltaScroll;
                    LoggerUtils.e(TAG, "11span.scrollOffset=" + span.scrollOffset + " deltaScroll=" + (int) deltaScroll);
                    if (span.scrollOffset < 0) {
                        span.scrollOffset = 0;
                    }
                    scrollOffset = span.scrollOffset;
                }
            }
        }
        
        LoggerUtils.e(TAG,
                "velocityX=" + velocityX + " deltaScroll=" + deltaScroll + " scrollOffset=" + scrollOffset);
        // 重绘视图
        invalidate();
        
        // 每帧滚动距离不足 1 像素时，惯性滚动结束，取消动画
        if (deltaScroll != 0 && Math.abs(deltaScroll) < 1) {
            isFlinging = false;
            flingAnimator.cancel();
        }
    }
    
    @Override
    public void onSmoothScrollAnimEnd(Animator smoothScrollAnimator) {
    }
    
    @Override
    public void onSmoothScrollAnimStart(Animator smoothScrollAnimator) {
    }
    
    public void setReferenceItems(ArrayList<GRPCRefData> referenceItems) {
        // The list's size is logged, so a null argument is not accepted here.
        LoggerUtils.d(TAG,"setReferenceItems size = " + referenceItems.size());
        this.mReferenceItems = referenceItems;
    }

    public void setFootnoteIndexes(ArrayList<ArrayList<String>> footnoteIndexes) {
        // Logs the list itself rather than its size, so null is accepted here.
        LoggerUtils.d(TAG,"setFootnoteIndexes size = " + footnoteIndexes);
        this.mFootnoteIndexes = footnoteIndexes;
    }

    public void supportTextEqualsRefresh(boolean isSupport) {
        if (mStreamViewProxy != null) {
            // The same flag goes to both the animation manager and the smooth scroller manager.
            mStreamViewProxy.getmStreamAnimManager().supportTextEqualsRefresh(isSupport);
            mStreamViewProxy.getSmoothScrollerManager().supportTextEqualsRefresh(isSupport);
        }
    }
    public void setPlainTextMode(boolean plainTextMode) {
        if (mStreamViewProxy != null && mStreamViewProxy.getmStreamAnimManager() != null) {
            mStreamViewProxy.getmStreamAnimManager().setPlainTextMode(plainTextMode);
        }
    }
}
