/*
 * Writes a list of row maps as an .xls download using the jxl library. export sets the attachment
 * headers, creates a workbook on the response stream, then fills one sheet per 65535 records. Each
 * sheet gets a header row of display names and one row per record, and each column is read by its
 * matching key. Every cell shares one bold, bordered, centred text format, and failures are logged
 * and rethrown.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.utils;

import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.CellView;
import jxl.Workbook;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Colour;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelUtil {

    private static final Logger logger = LoggerFactory.getLogger(ExcelUtil.class);

    /**
     * strValueAry and strNameAry are parallel: column j takes its header from strNameAry[j] and
     * its value from key strValueAry[j], so strValueAry must be at least as long as strNameAry.
     * qtbzdw and qtcbdw fill the QTBZDW and QTCBDW columns.
     */
    public <T> void export(String[] strValueAry, String[] strNameAry, List<LinkedHashMap<String, Object>> itemList, String sheetName,String qtbzdw,String qtcbdw,HttpServletRequest request, HttpServletResponse response) throws Exception {
        response.setStatus(417);
        response.reset();
        response.setContentType("application/vnd.ms-excel");
        // The UTF-8 bytes of the sheet name are re-read as ISO-8859-1 so they pass through the
        // header byte for byte; .xls is appended to form the file name.
        response.setHeader("Content-disposition", "attachment; filename=" + new String(sheetName.getBytes("UTF-8"), "ISO-8859-1") + ".xls");
        try {
            //创建输出流
            OutputStream out = response.getOutputStream();
            // 65535 data rows plus the header row fill the 65536 rows an .xls sheet can hold.
            int sheetSize = 65535;                                     //设置每页Sheet的大小
            //创建Excel工作簿
            try {
                //下一句创建一个工作簿。它将告诉我们的Java类，现在我们要使用一个Excel文件，并且要用输出流的方式操作它。
                WritableWorkbook wwb = Workbook.createWorkbook(out);
                //设置字体
                WritableFont font = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
                //设置单元格格式
                WritableCellFormat cellFormat = new WritableCellFormat(NumberFormats.TEXT);
                cellFormat.setFont(font);
                cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
                cellFormat.setWrap(true);                             //自动换行
                cellFormat.setAlignment(Alignment.CENTRE);           //设置对齐方式
                cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
                CellView cv = new CellView();                         //设置列宽
                cv.setFormat(cellFormat);
                cv.setSize(7950);                                     //设置宽度
                int row = itemList.size();                           //导出数据的条目数
                //Sheet表头的长度
                int len = strNameAry.length;
                Label label = null;
                int n = 0;
                // The sheet count is row / sheetSize + 1, e.g. 70000 records give 2 sheets of
                // 65535 and 4465 rows. With exactly 65535 records, or none, the last sheet stays
                // empty, not even holding a header.
                int avg = row / sheetSize;                            //设置要创建Sheet的数量
                //循环创建Sheet
                for (int m = 0; m < avg + 1; m++) {
                    //创建一个Excel的表单对象，名字为sheet加序号，页签位置为m（位置以0开始排序）。
                    WritableSheet sheet = wwb.createSheet("sheet" + (m + 1), m);

                    //设置表格的默认列宽度为30
                    sheet.getSettings().setDefaultColumnWidth(30);
                    int num = m * sheetSize;
                    int dataIndex = 0; //记录当前行数据在当前Sheet中的下标
                    // For sheet m, i walks the records from m * sheetSize and stops at the end of
                    // the list or after sheetSize records.
                    for (int i = num; i < row && dataIndex != sheetSize; i++, dataIndex++) {
                        int k = 0;
                        //对第一行追加字段名称
                        for (int j = 0; j < len; j++) {
                            // True only for the first record of each sheet, so the header row is
                            // written once per sheet, column by column.
                            if (i % sheetSize == 0) {
                                label = new Label(j, 0, strNameAry[j], cellFormat);
                                sheet.addCell(label);
                            }
                            //获取数据表实际内容（从第二行开始）
                            LinkedHashMap<String, Object> rowMap = itemList.get(i);
                            String columnValue = "";
                            // 特殊处理其他编制单位，其他承担单位
                            if("QTBZDW".equals(strValueAry[j])){
                                columnValue = qtbzdw;
                            } else if("QTCBDW".equals(strValueAry[j])){
                                columnValue = qtcbdw;
                            } else {
                                // A missing or null entry gives an empty cell; any other value
                                // uses toString.
                                columnValue = rowMap.get(strValueAry[j]) == null ? "" : rowMap.get(strValueAry[j]).toString();
                            }

                            //填充元素
                            label = new Label(j, dataIndex + 1, columnValue, cellFormat);//<——这里注意格式 dataIndex+1 是为当前行数
                            //第一个参数代表的是列，从0开始。第二个参数代表的是行，从1开始（0处被前面的表头赋值了）。
                            //第三个参数代表的是要填充的数据。第四个参数表示单元格样式，这里放入的是上面设置的cellFormat
                            sheet.setColumnView(j, cv);
                            //将生成的单元格添加到工作表中
                            sheet.addCell(label);
                        }
                    }

                }
                //最后需要执行，写入数据，关闭流，否则什么都无法生成
                wwb.write();
                wwb.close();
                out.flush();
                out.close();
                // Reached only after the workbook has been written and the stream closed.
                response.setStatus(200);
            } catch (Exception e) {
                logger.error(e.getMessage());
                if (e instanceof Exception) {
                    throw e;
                } else {
                    throw new Exception("导出Excel数据失败");
                }
            }
        } catch (Exception e) {
            // Also catches a failure of getOutputStream. Exceptions rethrown by the inner block
            // are logged a second time here before they reach the caller.
            logger.error(e.getMessage());
            if (e instanceof Exception) {
                throw e;
            } else {
                throw new Exception("导出Excel数据失败");
            }
        }
    }
}
