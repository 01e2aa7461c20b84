package app.survey;

import java.io.File;

/**
 * One stored photo of a household as the attachment export plan sees it: the source file, the folder category,
 * subcategory and label it is filed under (see ClassifiedAttachmentPhoto), its photo number, its lower-case
 * extension and the digest recorded when it was saved. LicenseExportHelper.buildExportHousehold groups these by
 * (category, subcategory, label) and numbers them by order.
 */
public final class AttachmentPhotoEntry {
    public final File file;
    public final String category;
    public final String subcategory;
    public final String label;
    public final int order;
    public final String extension;
    public final String digest;

    public AttachmentPhotoEntry(File file, String category, String subcategory, String label, int order, String extension, String digest) {
        this.file = file;
        this.category = category;
        this.subcategory = subcategory;
        this.label = label;
        this.order = order;
        this.extension = extension;
        this.digest = digest;
    }
}
