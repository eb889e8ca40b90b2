/*
 * Converts a WordprocessingML XML file to a PDF. The file is parsed into a DOM, and for each
 * paragraph in document order the code writes its collected text and then any embedded base64
 * images. appendText gathers the text of one paragraph, and a Watermark page event stamps the
 * watermark text on every page as that page ends. Only text, tabs and images are carried over;
 * other formatting is dropped.
 */
package cn.syvatec.gtc.gis.utils;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Word（Word 2003 XML，即 WordprocessingML）转 PDF：按段落输出文字与内嵌图片，每页加文字水印
 */
public class Word2PdfUtil {

    private static final String W_NS = "http://schemas.microsoft.com/office/word/2003/wordml";

    /**
     * @param wordPath  Word 2003 XML 文件
     * @param pdfPath   生成的 PDF 文件
     * @param watermark 水印文字
     */
    public static void word2PdfTwo(String wordPath, String pdfPath, String watermark)
            throws IOException, DocumentException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required, or the getElementsByTagNameNS lookups find nothing.
        factory.setNamespaceAware(true);
        // Parsing fails on any DOCTYPE, so no DTD or external entity is read.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        org.w3c.dom.Document word = factory.newDocumentBuilder().parse(new File(wordPath));

        // Uses a built-in CJK font so that Chinese text renders; NOT_EMBEDDED keeps the font data
        // out of the PDF.
        BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
        Font font = new Font(baseFont, 11);
        Document pdf = new Document(PageSize.A4);
        try (FileOutputStream out = new FileOutputStream(pdfPath)) {
            PdfWriter writer = PdfWriter.getInstance(pdf, out);
            // The event is registered before open so that the first page also gets it.
            writer.setPageEvent(new Watermark(watermark, baseFont));
            pdf.open();
            // Returns every descendant paragraph in document order, including paragraphs inside
            // tables.
            NodeList paragraphs = word.getElementsByTagNameNS(W_NS, "p");
            for (int i = 0; i < paragraphs.getLength(); i++) {
                Node p = paragraphs.item(i);
                StringBuilder text = new StringBuilder();
                appendText(p, text);
                // A single space keeps an empty paragraph as a blank line.
                pdf.add(new Paragraph(text.length() == 0 ? " " : text.toString(), font));
                // Images are searched among this paragraph's descendants and added after its text.
                NodeList images = ((org.w3c.dom.Element) p).getElementsByTagNameNS(W_NS, "binData");
                for (int j = 0; j < images.getLength(); j++) {
                    // The MIME decoder accepts the line breaks found in embedded base64.
                    byte[] data = Base64.getMimeDecoder().decode(images.item(j).getTextContent().trim());
                    Image image = Image.getInstance(data);
                    // The image is scaled to fit the text width and a height of 400 points,
                    // keeping its aspect ratio. On A4 with the default 36-point margins, the box
                    // is 523 by 400.
                    image.scaleToFit(pdf.getPageSize().getWidth() - pdf.leftMargin() - pdf.rightMargin(), 400);
                    pdf.add(image);
                }
            }
            // Closing the document finishes the PDF before the stream is closed.
            pdf.close();
        }
    }

    private static void appendText(Node node, StringBuilder text) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only t elements add text, so the base64 inside binData and the whitespace between
            // elements never reach the output text.
            if (W_NS.equals(child.getNamespaceURI()) && "t".equals(child.getLocalName())) {
                text.append(child.getTextContent());
            } else if (W_NS.equals(child.getNamespaceURI()) && "tab".equals(child.getLocalName())) {
                text.append('\t');
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                appendText(child, text);
            }
        }
    }

    /**
     * 每页中央斜置的浅灰水印
     */
    private static class Watermark extends PdfPageEventHelper {
        private final String text;
        private final BaseFont baseFont;

        Watermark(String text, BaseFont baseFont) {
            this.text = text;
            this.baseFont = baseFont;
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // No watermark is drawn for null or empty text.
            if (text == null || text.isEmpty()) {
                return;
            }
            // The under-content layer puts the watermark beneath the page text.
            PdfContentByte canvas = writer.getDirectContentUnder();
            // Saving and restoring the state keeps the 0.3 fill opacity limited to the watermark.
            canvas.saveState();
            PdfGState state = new PdfGState();
            state.setFillOpacity(0.3f);
            canvas.setGState(state);
            Font font = new Font(baseFont, 48, Font.NORMAL, BaseColor.LIGHT_GRAY);
            float x = document.getPageSize().getWidth() / 2;
            float y = document.getPageSize().getHeight() / 2;
            // The text is centred on the page midpoint and rotated 45 degrees; on A4 that point is
            // about (297.5, 421).
            ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase(text, font), x, y, 45);
            canvas.restoreState();
        }
    }
}
