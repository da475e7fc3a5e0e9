package ap.ps.merge;

/**
 * The merge template of a push message: messages of one templateId are shown as one summary notice
 * with this title and content, and its tap opens uri.
 */
public final class MergeInfo {
    public String templateId = "";
    public String title = "";
    public Object content = "";
    public Object uri = "";
}
