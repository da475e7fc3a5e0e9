package ap.ps.notification;

/**
 * Bare holder; url starts null and width 0 until a caller sets them.
 */
public final class ImageRecord {
    public String url;
    public int width;
}
