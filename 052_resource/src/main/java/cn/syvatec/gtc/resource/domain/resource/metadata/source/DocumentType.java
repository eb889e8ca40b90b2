/*
 * Enumerates document and image file kinds, each with a display title. Title gives the human
 * label, while Type gives the constant name, so EXCEL yields the type "EXCEL" and the title
 * "Excel文件".
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.core.Type;

public enum DocumentType implements Title, Type {

    PPT("PowerPoint文件"),
    WORD("Word文件"),
    PDF("PDF文件"),
    EXCEL("Excel文件"),
    CSV("CSV文件"),
    XML("XML文件"),
    HTML("HTML文件"),
    TXT("TXT文件"),
    PNG("PNG图片"),
    JPG("JPG图片"),
    TFF("TTF图片"),
    BMP("BMP图片");

    DocumentType(String title) {
        this.title = title;
    }

    private String title;


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return name();
    }
}
