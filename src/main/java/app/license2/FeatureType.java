package app.license2;

/**
 * Feature catalogue in which each constant carries a code string and a display label.
 */
public enum FeatureType {
    DxfImport("DXF_IMPORT", "\u5e95\u56fe\u6570\u636e\u5305\u5bfc\u5165"),
    SignDbImport("SIGN_DB_IMPORT", "\u7b7e\u7ae0\u6570\u636e\u5e93\u5bfc\u5165"),
    ExcelExportStat("EXCEL_EXPORT_STAT", "\u7edf\u8ba1\u8868\u5bfc\u51fa"),
    ExcelExportDetail("EXCEL_EXPORT_DETAIL", "\u5c5e\u6027\u8868\u5bfc\u51fa"),
    DxfExport("DXF_EXPORT", "\u77e2\u91cf\u6570\u636e\u5bfc\u51fa"),
    BatchWatermark("BATCH_WATERMARK", "\u6279\u91cf\u6c34\u5370"),
    BatchCompress("BATCH_COMPRESS", "\u6279\u91cf\u538b\u7f29"),
    OcrIdCard("OCR_IDCARD", "\u8eab\u4efd\u8bc1OCR"),
    AppUpdate("APP_UPDATE", "\u5e94\u7528\u66f4\u65b0");

    /**
     * Codes are the constant names in upper snake case, with one exception: OcrIdCard's code is
     * OCR_IDCARD, not OCR_ID_CARD. Look features up by this field rather than by name().
     */
    public final String code;
    public final String label;

    FeatureType(String code, String label) {
        this.code = code;
        this.label = label;
    }
}
