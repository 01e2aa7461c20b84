/*
 * Immutable record for one surveyed point: a numeric id, x/y coordinates and a set of text
 * attributes. Every String field except recordId must be non-null at construction; recordId may be
 * null and then hashes as 0. Equality compares all ten fields, and hashCode mixes them in the same
 * order with a factor of 31. Only importSource, parcelCodeShort and preNumber have getters; the
 * other fields are read directly.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyPoint {
   public final String projectId;
   public final long id;
   public final String importSource;
   public final String label;
   public final String parcelCodeShort;
   public final String collectStatus;
   public final double y;
   public final String preNumber;
   public final String recordId;
   public final double x;

   /**
    * Six String parameters come one after another after recordId, so passing two of them in the
    * wrong order compiles without any warning.
    */
   public SurveyPoint(long id, double x, double y, String recordId, String label, String parcelCodeShort, String preNumber, String importSource, String collectStatus, String projectId) {
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(parcelCodeShort, "parcelCodeShort");
      Intrinsics.checkNotNullParameter(preNumber, "preNumber");
      Intrinsics.checkNotNullParameter(importSource, "importSource");
      Intrinsics.checkNotNullParameter(collectStatus, "collectStatus");
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      this.id = id;
      this.x = x;
      this.y = y;
      this.recordId = recordId;
      this.label = label;
      this.parcelCodeShort = parcelCodeShort;
      this.preNumber = preNumber;
      this.importSource = importSource;
      this.collectStatus = collectStatus;
      this.projectId = projectId;
   }

   public final String getImportSource() {
      return this.importSource;
   }

   public final String getParcelCodeShort() {
      return this.parcelCodeShort;
   }

   public final String getPreNumber() {
      return this.preNumber;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SurveyPoint)) {
         return false;
      } else {
         SurveyPoint point = (SurveyPoint)other;
         if (this.id != point.id) {
            return false;
         } else if (Double.compare(this.x, point.x) != 0) {
            return false;
         } else if (Double.compare(this.y, point.y) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.recordId, point.recordId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.label, point.label)) {
            return false;
         } else if (!Intrinsics.areEqual(this.parcelCodeShort, point.parcelCodeShort)) {
            return false;
         } else if (!Intrinsics.areEqual(this.preNumber, point.preNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.importSource, point.importSource)) {
            return false;
         } else if (!Intrinsics.areEqual(this.collectStatus, point.collectStatus)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.projectId, point.projectId);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = Long.hashCode(this.id) * 31;
      int withX = (hash + Double.hashCode(this.x)) * 31;
      int withY = (withX + Double.hashCode(this.y)) * 31;
      String recordId = this.recordId;
      // recordId is the only nullable field, so it alone needs this guard; a null recordId adds 0
      // to the hash.
      int recordHash = 0;
      if (recordId != null) {
         recordHash = recordId.hashCode();
      }

      // Each step adds the next field's hash and then multiplies by 31, so the last field,
      // projectId, is added at the end without a multiply.
      int result = (((withY + recordHash) * 31) + this.label.hashCode()) * 31;
      result = (result + this.parcelCodeShort.hashCode()) * 31;
      result = (result + this.preNumber.hashCode()) * 31;
      result = (result + this.importSource.hashCode()) * 31;
      return ((result + this.collectStatus.hashCode()) * 31) + this.projectId.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SurveyPoint(id=");
      // Fields are listed in constructor order, and a null recordId prints as the text null.
      builder.append(this.id).append(", x=").append(this.x).append(", y=").append(this.y).append(", recordId=").append(this.recordId).append(", label=").append(this.label).append(", parcelCodeShort=").append(this.parcelCodeShort).append(", preNumber=").append(this.preNumber).append(", importSource=").append(this.importSource).append(", collectStatus=").append(this.collectStatus).append(", projectId=").append(this.projectId).append(")");
      return builder.toString();
   }
}
