/*
 * Holds one CacheSet, built when this class is first initialized.
 */
package app.dxf;

public abstract class CacheDefaults {
   public static final app.dxf.CacheSet defaultCaches = new app.dxf.CacheSet();
}
