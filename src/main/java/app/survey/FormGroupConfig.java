/*
 * Value holder for one form group: id, title, a repeatable flag with a minimum count and an
 * optional maximum, an optional item name pattern, a field list and an optional photo list.
 * equals, hashCode and toString cover all eight fields in declaration order.
 */
package app.survey;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/** 表单分组配置。*/
public final class FormGroupConfig {
    public final String id;
    public final String title;
    public final boolean repeatable;
    public final int minCount;
    /**
     * Nullable: equals compares it with Intrinsics.areEqual, and hashCode counts null as 0.
     */
    public final Integer maxCount;
    public final String itemNamePattern;
    /**
     * Must be non-null, because equals and hashCode call fields.equals and fields.hashCode
     * directly, unlike photos.
     */
    public final ArrayList fields;
    /**
     * Nullable, like maxCount and itemNamePattern; null hashes to 0.
     */
    public final ArrayList photos;

    public FormGroupConfig(String id, String title, boolean repeatable, int minCount, Integer maxCount, String itemNamePattern, ArrayList fields, ArrayList photos) {
        this.id = id;
        this.title = title;
        this.repeatable = repeatable;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.itemNamePattern = itemNamePattern;
        this.fields = fields;
        this.photos = photos;
    }

    /**
     * Returns id unchanged.
     */
    public final String a() {
        return this.id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormGroupConfig)) {
            return false;
        }
        FormGroupConfig formGroupConfig = (FormGroupConfig) obj;
        // id, title and fields are called directly and must be non-null; the three nullable fields
        // go through Intrinsics.areEqual, which treats two nulls as equal.
        return this.id.equals(formGroupConfig.id) && this.title.equals(formGroupConfig.title) && this.repeatable == formGroupConfig.repeatable && this.minCount == formGroupConfig.minCount && Intrinsics.areEqual(this.maxCount, formGroupConfig.maxCount) && Intrinsics.areEqual(this.itemNamePattern, formGroupConfig.itemNamePattern) && this.fields.equals(formGroupConfig.fields) && Intrinsics.areEqual(this.photos, formGroupConfig.photos);
    }

    public final int hashCode() {
        // Each field is folded as h = h * 31 + fieldHash, starting from id; for example, id hash 1
        // and title hash 2 give 1 * 31 + 2 = 33 before repeatable is added.
        int countHash = ((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + Boolean.hashCode(this.repeatable)) * 31) + Integer.hashCode(this.minCount)) * 31;
        Integer max = this.maxCount;
        int maxHash = (countHash + (max == null ? 0 : max.hashCode())) * 31;
        String pattern = this.itemNamePattern;
        int fieldsHash = (this.fields.hashCode() + ((maxHash + (pattern == null ? 0 : pattern.hashCode())) * 31)) * 31;
        ArrayList photoList = this.photos;
        return fieldsHash + (photoList != null ? photoList.hashCode() : 0);
    }

    public final String toString() {
        return "FormGroupConfig(id=" + this.id + ", title=" + this.title + ", repeatable=" + this.repeatable + ", minCount=" + this.minCount + ", maxCount=" + this.maxCount + ", itemNamePattern=" + this.itemNamePattern + ", fields=" + this.fields + ", photos=" + this.photos + ")";
    }
}
