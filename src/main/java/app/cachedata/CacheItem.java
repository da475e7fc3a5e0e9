package app.cachedata;

/** One cached file or folder as the cache cleaner sees it: its size in bytes. */
public class CacheItem {
    private final long size;

    public CacheItem(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
