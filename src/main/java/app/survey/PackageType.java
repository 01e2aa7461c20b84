/*
 * Names the two kinds of package: a basemap package and a signature database.
 */
package app.survey;

public enum PackageType {
    BASEMAP_PACKAGE,
    SIGNATURE_DATABASE
}
