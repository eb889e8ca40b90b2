/*
 * Lists kinds of spatial files, each with a display title, and SpatialFile refers to one of them
 * as its fileType. getType yields the constant name, for example SHAPE, rather than the title.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.core.Type;

/**
 *
 * Description   各种类型空间文件
 *
 */
public enum SpatialFileType implements Title, Type {

    GPK("地理处理包"),
    GSP("地理处理示例"),
    IMG("影像文件"),
    KML("KML文件"),
    MPK("地图包"),
    MDB("PersonalGDB"),
    /**
     * The titles mark these two kinds as .zip archives, unlike the single-file kinds above.
     */
    FILEGDBZIP("FileGDB的压缩文件(.zip)"),
    SHAPE("Shape文件(.zip)"),
    TPK("瓦片包");

    SpatialFileType(String title) {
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
