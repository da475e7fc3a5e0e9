/*
 * Holds the data for one card: two flags, a title, a subtitle, a description, a link and two
 * lists. All values are set once in the constructor and read back through getters, and there are
 * no setters. Each getter first lets an installed patch hook return a replacement value and reads
 * the field only when the hook does not.
 */
package app.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

public final class CardModel {
    public static ChangeQuickRedirect patchRedirect;
    private boolean enabled;
    private String title;
    /**
     * Lists are stored as passed, not copied, so any later change the caller makes to them shows
     * through getItems and getTags.
     */
    private List items;
    private String description;
    private List tags;
    private String subtitle;
    private boolean visible;
    private String link;

    /**
     * Parameter order differs from field order: visible comes second and items seventh, so
     * positional callers must follow this signature rather than the field list.
     */
    public CardModel(boolean enabled, boolean visible, String title, String subtitle, List tags, String description, List items, String link) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{Boolean.valueOf(enabled), Boolean.valueOf(visible), title, subtitle, tags, description, items, link});
            // If the hook returns constructor code, that code runs instead and every field keeps
            // its default: false for the flags and null for the strings and lists.
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.description = description;
        this.items = items;
        this.link = link;
    }

    /**
     * May return null, because the constructor stores title without checking it.
     */
    public final String getTitle() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.title;
    }

    /**
     * Returns the same List instance the card holds, so a caller that mutates it changes the
     * card's items.
     */
    public final List getItems() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "3", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return this.items;
    }

    public final String getDescription() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.description;
    }

    public final List getTags() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "5", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return this.tags;
    }

    public final String getSubtitle() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.subtitle;
    }

    /**
     * The patch result is unboxed from Boolean, and the field is read only when the hook reports
     * the call as unsupported.
     */
    public final boolean isEnabled() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.enabled;
    }

    /**
     * Separate from isEnabled; the two flags are stored independently and never combined here.
     */
    public final boolean isVisible() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "8", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.visible;
    }
}
