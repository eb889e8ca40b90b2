package cn.syvatec.gtc.resource.map.web.service;

import cn.syvatec.gtc.gis.support.Document;

/**
 * Each call uploads the document again; the returned URL points at that stored copy.
 */
public interface CommonService {

    /**
     * 上传文档并获取其下载地址
     * @param doc
     * @param metadata
     * @return
     */
    String getDownloadUrl(Document doc, String metadata);
}
