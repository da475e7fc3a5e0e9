/*
 * Nine named int fields given fixed values in the static initializer. They are not final, so
 * callers read the current field value and other code could overwrite it.
 */
package app.res;

public abstract class StringRes
{

    public static int hms_apk_not_installed_hints;
    public static int hms_bindfaildlg_message;
    public static int hms_bindfaildlg_title;
    public static int hms_confirm;
    public static int hms_is_spoof;
    public static int hms_push_channel;
    public static int hms_spoof_hints;
    public static int push_cat_body;
    public static int push_cat_head;

    static
    {
        hms_apk_not_installed_hints = 2131230812;
        hms_bindfaildlg_message = 2131230813;
        hms_bindfaildlg_title = 2131230814;
        hms_confirm = 2131230815;
        hms_is_spoof = 2131230816;
        hms_push_channel = 2131230817;
        hms_spoof_hints = 2131230818;
        push_cat_body = 2131230887;
        push_cat_head = 2131230888;
    }
}
