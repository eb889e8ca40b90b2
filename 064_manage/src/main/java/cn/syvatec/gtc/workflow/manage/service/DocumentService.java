package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.bean.ResultBean;

/**
 * Description 过程附件接口
 */
public interface DocumentService {
    /**
     * Documents are addressed by index, type and id; add and both updates also take the document
     * as JSON.
     */
    ResultBean add(String index, String type, String id, String json);

    ResultBean update(String index, String type, String id, String json);

    ResultBean updatePartial(String index, String type, String id, String json);

    ResultBean delete(String index, String type, String id);

    String queryById(String index, String type, String id);

    /** Runs a search (JSON body) on an index pattern and type; the answer as text, empty on failure. */
    String queryCommom(String index, String type, String json);
}
