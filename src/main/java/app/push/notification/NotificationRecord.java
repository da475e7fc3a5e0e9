/*
 * Holds one locally shown notification's bizCode, id, title, content and url. equals and hashCode
 * both cover all five fields, so records match only when every field matches, and nulls compare
 * equal through Objects.equals.
 */
package app.push.notification;

import java.util.Objects;

public final class NotificationRecord {
    public String content;
    public int notificationId;
    public String title;
    public String bizCode = null;
    public String url = null;

    public NotificationRecord(String bizCode, int notificationId, String title, String content, String url) {
        this.bizCode = bizCode;
        this.content = content;
        this.notificationId = notificationId;
        this.title = title;
        this.url = url;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class comparison, not instanceof, so an object of any other class is never
        // equal to a record.
        if (obj == null || NotificationRecord.class != obj.getClass()) {
            return false;
        }
        NotificationRecord other = (NotificationRecord) obj;
        return this.notificationId == other.notificationId && Objects.equals(this.bizCode, other.bizCode) && Objects.equals(this.title, other.title) && Objects.equals(this.content, other.content) && Objects.equals(this.url, other.url);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.bizCode, Integer.valueOf(this.notificationId), this.title, this.content, this.url);
    }

    /**
     * Leaves the id at 0 and every string field null until assigned.
     */
    public NotificationRecord() {
    }
}
