package ap.ps.notification;

import com.alipay.instantrun.ChangeQuickRedirect;

public final class NoticeExtParser {
    public static ChangeQuickRedirect 支;

    public static PushMessageState parse(String ext) {
        return new PushMessageState();
    }
}
