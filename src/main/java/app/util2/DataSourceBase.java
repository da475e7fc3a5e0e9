/*
 * Abstract DataSource base that adds only a static patch redirect field.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;

import app.layout.DataSource;

public abstract class DataSourceBase implements DataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
}
