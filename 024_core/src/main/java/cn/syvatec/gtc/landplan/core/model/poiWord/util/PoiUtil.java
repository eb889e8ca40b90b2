/*
 * Fills a Word template described by a PoiWord and returns the result as bytes. exportWord loads
 * the template from a file or the classpath, replaces placeholder text, inserts nested paragraphs
 * through PoiParaServiceImpl, and inserts tables before their marker paragraphs. It deletes every
 * marker paragraph only after all inserts, because the markers are the anchors for those inserts.
 * Markers are matched by the paragraph text with all whitespace removed. insertTable and fillRows
 * share a running row index, so header rows and each data group fill one table one after another.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.util;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiCellMerge;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTable;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiTableData;
import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiWord;
import cn.syvatec.gtc.landplan.core.model.poiWord.service.PoiParaServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;
import org.springframework.util.StringUtils;

/**
 * 按 PoiWord 描述填充 Word 模板：替换文字，在标记段落前插入段落与表格，最后去掉标记段落
 */
public class PoiUtil {

    /**
     * 生成 Word，返回其字节流
     */
    public static ByteArrayInputStream exportWord(PoiWord poiWord) throws IOException {
        // Try-with-resources closes both the template stream and the document even when writing
        // fails; the caller only gets a byte copy in memory.
        try (InputStream in = openTemplate(poiWord.getInputUrl()); XWPFDocument document = new XWPFDocument(in)) {
            // Marker texts gathered here are deleted at the end, because deleting them earlier
            // would remove anchors that later inserts still need.
            Set<String> marks = new HashSet<>();
            if (poiWord.getChangeText() != null) {
                // Only body paragraphs are visited, so placeholders inside table cells, headers or
                // footers are left unchanged.
                for (XWPFParagraph paragraph : new ArrayList<>(document.getParagraphs())) {
                    replaceText(paragraph, poiWord.getChangeText());
                }
            }
            List<PoiParagraph> paragraphs = poiWord.getPoiParagraphsList();
            if (paragraphs != null) {
                PoiParaServiceImpl poiParaService = new PoiParaServiceImpl();
                for (PoiParagraph root : poiParaService.getAllRoot(paragraphs)) {
                    poiParaService.recurInsert(paragraphs, document, root);
                }
                // Every paragraph marker is queued for deletion whether or not it was found; a
                // null marker never equals a paragraph's text.
                paragraphs.forEach(p -> marks.add(p.getMarkInDoc()));
            }
            if (poiWord.getTableList() != null) {
                for (PoiTable poiTable : poiWord.getTableList()) {
                    // A table whose marker is not in the document is skipped, and its marker is
                    // not queued.
                    XWPFParagraph mark = findMark(document, poiTable.getMarkInDoc());
                    if (mark != null) {
                        insertTable(document, mark, poiTable);
                        marks.add(poiTable.getMarkInDoc());
                    }
                }
            }
            // Iterates a copy because removeBodyElement shrinks the paragraph list during the
            // loop; every paragraph matching a marker is removed, including duplicates.
            for (XWPFParagraph paragraph : new ArrayList<>(document.getParagraphs())) {
                if (marks.contains(paragraph.getText().replaceAll("\\s", ""))) {
                    document.removeBodyElement(document.getPosOfParagraph(paragraph));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.write(out);
            return new ByteArrayInputStream(out.toByteArray());
        }
    }

    /**
     * 把流写到文件
     */
    public static void outPathFile(InputStream input, String path) throws IOException {
        // Creates missing parent directories first; a bare file name has no parent and is written
        // relative to the working directory.
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns 0 or less.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The input stream is closed here as well, so the caller hands it over to this method.
            input.close();
        }
    }

    /**
     * 在给定段落之前插入一个新段落
     */
    public static XWPFParagraph newPrevParagraph(XWPFParagraph paragraph) {
        // A cursor at the start of this paragraph's XML makes insertNewParagraph place the new
        // paragraph directly before it, so the given paragraph stays after the new one.
        XmlCursor cursor = paragraph.getCTP().newCursor();
        return paragraph.getDocument().insertNewParagraph(cursor);
    }

    /**
     * 按 PoiParagraph 写段落内容；带表格的段落在其后插入表格
     */
    public static void processPara(XWPFDocument document, XWPFParagraph paragraph, PoiParagraph poiParagraph) {
        // Style and indentation are set only when present; an indentation of 0 keeps the
        // paragraph's current indentation.
        if (!StringUtils.isEmpty(poiParagraph.getStyle())) {
            paragraph.setStyle(poiParagraph.getStyle());
        }
        if (poiParagraph.getIndentationLeft() != 0) {
            paragraph.setIndentationLeft(poiParagraph.getIndentationLeft());
        }
        // The content goes into one new run after any runs the paragraph already has.
        if (!StringUtils.isEmpty(poiParagraph.getContent())) {
            writeRun(paragraph.createRun(), poiParagraph.getContent(), poiParagraph.getContentFontSize(),
                    poiParagraph.getContentFontFamily(), poiParagraph.getBold());
        }
        if (poiParagraph.isHasTable() && poiParagraph.getPoiTable() != null) {
            // Moving to the next sibling makes the new paragraph land after this one; insertTable
            // then puts the title and table before that new paragraph, which stays empty below the
            // table. If there is no next sibling, the cursor does not move and everything lands
            // before this paragraph.
            XmlCursor cursor = paragraph.getCTP().newCursor();
            cursor.toNextSibling();
            insertTable(document, document.insertNewParagraph(cursor), poiParagraph.getPoiTable());
        }
    }

    private static InputStream openTemplate(String inputUrl) throws IOException {
        // Backslashes become slashes so the same path works as a file path and as a classpath
        // resource name. A file on disk is used first. A missing template raises an IOException
        // that names the path as given.
        String path = inputUrl.replace('\\', '/');
        File file = new File(path);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        InputStream in = PoiUtil.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Word模板不存在: " + inputUrl);
        }
        return in;
    }

    private static XWPFParagraph findMark(XWPFDocument document, String mark) {
        for (XWPFParagraph paragraph : document.getParagraphs()) {
            // Only the paragraph text is stripped of whitespace, so a mark containing spaces never
            // matches, and a null mark returns null.
            if (paragraph.getText().replaceAll("\\s", "").equals(mark)) {
                return paragraph;
            }
        }
        return null;
    }

    private static void replaceText(XWPFParagraph paragraph, Map<String, String> changeText) {
        // Works on the paragraph's joined text because Word can split one placeholder across
        // several runs. Non-null pairs are applied in the map's iteration order, so a later key
        // can match text produced by an earlier replacement.
        String text = paragraph.getText();
        String replaced = text;
        for (Map.Entry<String, String> entry : changeText.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                replaced = replaced.replace(entry.getKey(), entry.getValue());
            }
        }
        // When the text changed, the whole result goes into the first run and later runs are
        // removed from the end so indexes stay valid; only the first run's formatting survives.
        // Example: runs "${na" and "me}" with the key "${name}" mapped to "Li" leave one run "Li".
        // A paragraph without runs is left as is.
        if (!replaced.equals(text) && !paragraph.getRuns().isEmpty()) {
            paragraph.getRuns().get(0).setText(replaced, 0);
            for (int i = paragraph.getRuns().size() - 1; i > 0; i--) {
                paragraph.removeRun(i);
            }
        }
    }

    /**
     * 在 place 段落处插入表格：place 写表题，表格紧随其后
     */
    private static void insertTable(XWPFDocument document, XWPFParagraph place, PoiTable poiTable) {
        // The title paragraph goes before place, then the table is inserted at place's cursor,
        // giving the order title, table, place.
        XWPFParagraph titlePara = newPrevParagraph(place);
        // Without a title, the inserted paragraph stays empty above the table.
        if (!StringUtils.isEmpty(poiTable.getTitle())) {
            titlePara.setAlignment(ParagraphAlignment.CENTER);
            writeRun(titlePara.createRun(), poiTable.getTitle(), poiTable.getTitleFontSize(), poiTable.getTitleFamily(), true);
        }
        // fillRows fills any rows the new table already has before it creates more.
        XWPFTable table = document.insertNewTbl(place.getCTP().newCursor());
        // rowIndex is the next table row to fill, carried from the header block through each data
        // group.
        int rowIndex = 0;
        if (poiTable.getHeadList() != null) {
            rowIndex = fillRows(table, rowIndex, poiTable.getHeadList(), poiTable.getHeadFontSize(),
                    poiTable.getHeadFamily(), poiTable.getHeadIsBold(), poiTable);
        }
        if (poiTable.getDataList() != null) {
            for (PoiTableData data : poiTable.getDataList()) {
                rowIndex = fillRows(table, rowIndex, data, data.getDataFontSize(), data.getDataFamily(), data.getDataIsBold(), poiTable);
            }
        }
        // Names such as "center" are upper-cased to match the enum constants; a null name or a
        // name that matches no constant throws.
        table.setTableAlignment(org.apache.poi.xwpf.usermodel.TableRowAlign.valueOf(poiTable.getTableLocation().toUpperCase()));
    }

    private static int fillRows(XWPFTable table, int start, PoiTableData data, int fontSize, String family, Boolean bold, PoiTable poiTable) {
        // Writes one block starting at table row start and returns the index just after its last
        // row; a null row list writes nothing and returns start.
        List<List<String>> rows = data.getDatalist();
        if (rows == null) {
            return start;
        }
        int index = start;
        for (List<String> values : rows) {
            // Reuses an existing row at this index, otherwise appends one. A new row starts with
            // the first row's cell count and is widened until every value has a cell, so a shorter
            // value list leaves trailing cells empty.
            XWPFTableRow row = index < table.getNumberOfRows() ? table.getRow(index) : table.createRow();
            while (row.getTableCells().size() < values.size()) {
                row.addNewTableCell();
            }
            for (int c = 0; c < values.size(); c++) {
                XWPFTableCell cell = row.getCell(c);
                // Cell alignments use the table-wide names, upper-cased; each value becomes a new
                // run in the cell's first paragraph.
                cell.setVerticalAlignment(XWPFTableCell.XWPFVertAlign.valueOf(poiTable.getCellVerticalLocation().toUpperCase()));
                XWPFParagraph p = cell.getParagraphs().get(0);
                p.setAlignment(ParagraphAlignment.valueOf(poiTable.getCellHorizontalLocation().toUpperCase()));
                writeRun(p.createRun(), values.get(c), fontSize, family, bold);
                // colWidths[c] sets the width of column c; columns past the end of the array keep
                // their default width.
                int[] widths = poiTable.getColWidths();
                if (widths != null && c < widths.length) {
                    tcPr(cell).addNewTcW().setW(BigInteger.valueOf(widths[c]));
                }
            }
            index++;
        }
        // 合并：行、列号均从 1 起，按本组数据计
        if (data.getMergeCol() != null) {
            // Horizontal merge uses colOrRow as the row within this block and fromTo as an
            // inclusive column range; the first cell restarts the merge and the others continue
            // it. Example: start 2, colOrRow 1 and fromTo [2,3] mark table row index 2, cells 1
            // and 2.
            for (PoiCellMerge merge : data.getMergeCol()) {
                // getRow returns null past the end of the table, and the loop condition then stops
                // before any cell is touched.
                XWPFTableRow row = table.getRow(start + merge.getColOrRow() - 1);
                for (int c = merge.getFromTo()[0]; row != null && c <= merge.getFromTo()[1]; c++) {
                    XWPFTableCell cell = row.getCell(c - 1);
                    if (cell != null) {
                        tcPr(cell).addNewHMerge().setVal(c == merge.getFromTo()[0] ? STMerge.RESTART : STMerge.CONTINUE);
                    }
                }
            }
        }
        if (data.getMergeRow() != null) {
            for (PoiCellMerge merge : data.getMergeRow()) {
                // Vertical merge uses colOrRow as the column and fromTo as an inclusive row range
                // within the block; rows or cells that do not exist are skipped.
                for (int r = merge.getFromTo()[0]; r <= merge.getFromTo()[1]; r++) {
                    XWPFTableRow row = table.getRow(start + r - 1);
                    XWPFTableCell cell = row == null ? null : row.getCell(merge.getColOrRow() - 1);
                    if (cell != null) {
                        tcPr(cell).addNewVMerge().setVal(r == merge.getFromTo()[0] ? STMerge.RESTART : STMerge.CONTINUE);
                    }
                }
            }
        }
        return index;
    }

    private static CTTcPr tcPr(XWPFTableCell cell) {
        // Reuses the cell's existing properties element, so width and merge settings collect on a
        // single tcPr.
        return cell.getCTTc().isSetTcPr() ? cell.getCTTc().getTcPr() : cell.getCTTc().addNewTcPr();
    }

    private static void writeRun(XWPFRun run, String text, int fontSize, String family, Boolean bold) {
        run.setText(text);
        // Only values that are set override inherited formatting: a size of 0 or less, a null
        // family or a null bold flag leave the style's value.
        if (fontSize > 0) {
            run.setFontSize(fontSize);
        }
        if (family != null) {
            run.setFontFamily(family);
        }
        if (bold != null) {
            run.setBold(bold);
        }
    }
}
