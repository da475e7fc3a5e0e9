/*
 * Walks a list of Span segments one at a time and turns each into a Chunk tagged with the cursor's
 * label and limit. A private position counter, starting at 0, is the only mutable state. nextChunk
 * advances it, and after the last segment it either rewinds to startIndex or keeps returning null
 * when startIndex is negative. Title, extras and the two flags are only stored and returned by
 * getters.
 */
package app.paging;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import app.model.Span;

public final class ChunkCursor {
    public static ChangeQuickRedirect patchRedirect;
    private boolean enabled;
    private List extras;
    private String label;
    private int limit;
    /**
     * Index of the next segment to hand out; it is not a constructor parameter, so every cursor
     * starts at index 0.
     */
    private int position;
    private boolean ready;
    private List segments;
    /**
     * Rewind target after the last segment; a negative value turns wrapping off.
     */
    private int startIndex;
    private String title;

    public ChunkCursor(String title, String label, int limit, List segments, int startIndex, List extras, boolean enabled, boolean ready) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{title, label, Integer.valueOf(limit), segments, Integer.valueOf(startIndex), extras, Boolean.valueOf(enabled), Boolean.valueOf(ready)});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.label = label;
        this.limit = limit;
        // Elements must be Span instances, because nextChunk casts each one; the list is read on
        // every call, so changing it changes what later calls return.
        this.segments = segments;
        this.startIndex = startIndex;
        this.extras = extras;
        this.enabled = enabled;
        this.ready = ready;
    }

    public final String getTitle() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.title;
    }

    public final int getLimit() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.limit;
    }

    public final List getExtras() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "3", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return this.extras;
    }

    public final String getLabel() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.label;
    }

    public final boolean isEnabled() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.enabled;
    }

    public final boolean isReady() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "6", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.ready;
    }

    /**
     * Example with three segments and startIndex 1: the first three calls return chunks from
     * segments 0, 1 and 2; the fourth call finds position 3, rewinds to 1 and returns segment 1,
     * then 2, then 1 again. With startIndex -1, the fourth call and every later one return null.
     */
    public final Chunk nextChunk() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", Chunk.class);
            if (result.isSupported) {
                return (Chunk) result.result;
            }
        }
        // Once all segments are consumed, wrap back to startIndex unless it is negative.
        if (this.position >= this.segments.size() && this.startIndex >= 0) {
            this.position = this.startIndex;
        }
        // Handles an empty list and a startIndex at or past the size: for example, startIndex 5
        // over three segments rewinds to 5 and still returns null here.
        if (this.position >= this.segments.size()) {
            return null;
        }
        int i = this.position;
        // Advanced before the Chunk is built, so the next call moves on even if the Chunk
        // constructor throws.
        this.position++;
        Span span = (Span) this.segments.get(i);
        // Only start, end and offset come from the span; label and limit come from the cursor, so
        // every chunk from one cursor shares them.
        return new Chunk(span.getStart(), span.getEnd(), span.getOffset(), this.label, this.limit);
    }
}
