package ap.ps.message;

/** A push message's penetrating payload as it rides on the message state (the voice sound info json, ...). */
public final class PenetrateMsgProcessor {
    public Object value;
}
