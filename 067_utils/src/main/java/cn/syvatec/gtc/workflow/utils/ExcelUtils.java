package cn.syvatec.gtc.workflow.utils;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Builds .xls workbooks from a header row and rows of text.
 */
public class ExcelUtils {

    /**
     * Adds a sheet with the title row and the values to the workbook (a new one when null).
     * autoSize widens the columns to their content.
     */
    public static HSSFWorkbook buildXlsWorkBook(HSSFWorkbook wb, String sheetName, String[] title, String[][] values, boolean autoSize) {
        if (wb == null) {
            wb = new HSSFWorkbook();
        }
        HSSFSheet sheet = wb.createSheet(sheetName);
        HSSFRow header = sheet.createRow(0);
        for (int i = 0; i < title.length; i++) {
            header.createCell(i).setCellValue(title[i]);
        }
        if (values != null) {
            for (int r = 0; r < values.length; r++) {
                HSSFRow row = sheet.createRow(r + 1);
                if (values[r] == null) {
                    continue;
                }
                for (int c = 0; c < values[r].length; c++) {
                    row.createCell(c).setCellValue(values[r][c]);
                }
            }
        }
        if (autoSize) {
            for (int i = 0; i < title.length; i++) {
                sheet.autoSizeColumn(i);
            }
        }
        return wb;
    }
}
