/*
 * Maps file suffixes to export-format names in both directions; several suffixes share one format,
 * so the two lookups are not inverses.
 */
package cn.syvatec.gtc.control.common.enums;

/**
 * @Description 文件后缀与导出类型
 */
public enum FrFileEnum {
    FR_TYPE_WORD(".doc","word"),
    FR_TYPE_WORDS(".docx","word"),
    FR_TYPE_EXCEL(".xls","excel"),
    FR_TYPE_EXCELS(".xlsx","excel"),
    FR_TYPE_PDF(".pdf","pdf"),
    FR_TYPE_TXT(".txt","text"),
    FR_TYPE_IMAGE_PNG(".png","image");

    private String value;
    private String exportType;

    FrFileEnum(String value,String exportType) {
        this.value = value;
        this.exportType = exportType;
    }

    /**
     * Matches the suffix exactly, leading dot and case included, so "doc" or ".DOC" yields null,
     * as does a null argument.
     */
    public static FrFileEnum getType(String value) {
        for (FrFileEnum enums: FrFileEnum.values()) {
            if (enums.value.equals(value)) {
                return enums;
            }
        }
        return null;
    }

    /**
     * Returns the first declared suffix for a format, e.g. "word" gives ".doc", never ".docx", and
     * "excel" gives ".xls"; an unknown format gives null.
     */
    public static String getSuffix(String format) {
        for (FrFileEnum enums: FrFileEnum.values()) {
            if (enums.exportType.equals(format)) {
                return enums.value;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getExportType() {
        return exportType;
    }
}
