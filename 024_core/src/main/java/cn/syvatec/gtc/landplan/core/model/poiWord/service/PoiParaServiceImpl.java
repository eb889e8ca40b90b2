/*
 * Inserts tree-structured PoiParagraph content into a Word document loaded with Apache POI.
 * recurInsert takes a flat list and one node, finds that node's marker paragraph by
 * whitespace-insensitive text match, and adds a new paragraph before it, filled through PoiUtil.
 * It then repeats for each child depth-first, so a parent is always handled before its children.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.service;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.core.model.poiWord.util.PoiUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.springframework.util.StringUtils;

public class PoiParaServiceImpl extends TreeServiceImpl<PoiParagraph, String> implements PoiParaService {
    /**
     * 递归插入
     *
     * @param list
     * @param document
     * @param poiParagraph
     */
    public void recurInsert(List<PoiParagraph> list, XWPFDocument document, PoiParagraph poiParagraph) {
        // getChildTreeObjects also fills each child's childrenList from the same flat list.
        List<PoiParagraph> childrenList = getChildTreeObjects(list, poiParagraph.getId());
        //1.处理当前节点
        List<XWPFParagraph> xwpfParagraphList = document.getParagraphs();
        for (int x = 0; x < xwpfParagraphList.size(); x++) {
            XWPFParagraph xwpfParagraph = xwpfParagraphList.get(x);
            String text = xwpfParagraph.getText();
            // The emptiness check keeps a node without a mark from matching a blank paragraph,
            // since whitespace-only text strips to an empty string.
            if (!StringUtils.isEmpty(poiParagraph.getMarkInDoc()) && replaceBlank(text).equals(poiParagraph.getMarkInDoc())) {
                //若命中则插入
                XWPFParagraph xwpfParagraphNew = PoiUtil.newPrevParagraph(xwpfParagraph);
                PoiUtil.processPara(document, xwpfParagraphNew,poiParagraph);
                // Only the first matching paragraph gets an insertion; later paragraphs with the
                // same mark stay unchanged.
                break;
            }
        }
        //递归处理孩子节点
        for (PoiParagraph nextChild : childrenList) {
            // A cycle in parent ids would make this recursion run without end.
            this.recurInsert(list, document, nextChild);
        }
    }

    private String replaceBlank(String str) {
        String dest = null;
        if (str == null) {
            return dest;
        } else {
            // \s* already covers tabs, carriage returns and newlines, so all whitespace is
            // removed; " A 1\n" becomes "A1".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            return dest;
        }
    }
}
