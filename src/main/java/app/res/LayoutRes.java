/*
 * Two named int fields, set once in the static initializer and not declared final.
 */
package app.res;

public abstract class LayoutRes
{

    public static int activity_endisable_service;
    public static int hwpush_trans_activity;

    static
    {
        activity_endisable_service = 2130903041;
        hwpush_trans_activity = 2130903085;
    }
}
