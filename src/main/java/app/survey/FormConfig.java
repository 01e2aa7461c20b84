/*
 * Value holder pairing a list of groups with a photo-type list in final fields, with equality,
 * hashing and toString over both.
 */
package app.survey;

import java.util.ArrayList;
import java.util.List;

/** 表单配置。*/
public final class FormConfig {
    public final ArrayList groups;
    public final Object photoTypes;

    public FormConfig(ArrayList groups, List photoTypes) {
        this.groups = groups;
        this.photoTypes = photoTypes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormConfig)) {
            return false;
        }
        FormConfig formConfig = (FormConfig) obj;
        // Both fields are dereferenced directly here and in hashCode, so neither may be null; the
        // hash is 31 * groups.hashCode() + photoTypes.hashCode().
        return this.groups.equals(formConfig.groups) && this.photoTypes.equals(formConfig.photoTypes);
    }

    public final int hashCode() {
        return this.photoTypes.hashCode() + (this.groups.hashCode() * 31);
    }

    public final String toString() {
        return "FormConfig(groups=" + this.groups + ", photoTypes=" + this.photoTypes + ")";
    }
}
