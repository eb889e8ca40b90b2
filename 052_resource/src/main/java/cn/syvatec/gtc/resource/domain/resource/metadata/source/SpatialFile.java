/*
 * Plain holder that describes a spatial file by url, title and SpatialFileType. Each setter
 * returns this so calls can be chained, as in new
 * SpatialFile().setUrl(u).setTitle(t).setFileType(SpatialFileType.SHAPE). Nothing is validated,
 * and fields stay null until set.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.core.Url;

public class SpatialFile implements Url, Title {

    private String url;
    private String title;
    private SpatialFileType fileType;

    @Override
    public String getUrl() {
        return url;
    }

    public SpatialFile setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public SpatialFile setTitle(String title) {
        this.title = title;
        return this;
    }

    public SpatialFileType getFileType() {
        return fileType;
    }

    public SpatialFile setFileType(SpatialFileType fileType) {
        this.fileType = fileType;
        return this;
    }
}
