package app.paging;

/** One piece handed out by {@link ChunkCursor}: a span's range and offset with the cursor's label and limit. */
public final class Chunk {
    public final int start;
    public final int end;
    public final int offset;
    public final String label;
    public final int limit;

    public Chunk(int start, int end, int offset, String label, int limit) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.label = label;
        this.limit = limit;
    }
}
