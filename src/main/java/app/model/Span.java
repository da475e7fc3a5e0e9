/*
 * Value object for a range described by start, end, an offset and an active flag, all set once
 * through the constructor and read back through getters. ChunkCursor reads start, end and offset
 * from each span to build a Chunk. Each getter lets an installed patch hook answer first.
 */
package app.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class Span {
    public static ChangeQuickRedirect patchRedirect;
    private boolean active;
    private int end;
    private int offset;
    private int start;

    /**
     * No ordering check is made: end may be less than start, and negative values are accepted as
     * passed.
     */
    public Span(int start, int end, int offset, boolean active) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(offset), Boolean.valueOf(active)});
            // When the hook supplies constructor code, all four fields stay at their defaults, 0
            // and false.
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.active = active;
    }

    /**
     * Stored separately from start and end; nothing here adds it to them.
     */
    public final int getOffset() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.offset;
    }

    public final int getStart() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.start;
    }

    public final int getEnd() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.end;
    }

    /**
     * ChunkCursor does not read this flag; it copies only start, end and offset into each Chunk.
     */
    public final boolean isActive() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.active;
    }
}
