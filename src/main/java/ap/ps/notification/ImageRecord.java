package ap.ps.notification;

/**
 * What saving a message decided for its notice: type tells how it is merged (0 plain, 1..7 the
 * merge cases of showBizMsg) and content the text the merged notice shows.
 */
public final class ImageRecord {
    public String content;
    public int type;
}
