package cn.syvatec.gtc.workflow.utils.service;

import cn.syvatec.gtc.workflow.bean.ResultBean;

/**
 * Every document is addressed by the triple of index, type and docId, and its data is passed as a
 * string. Writes report through ResultBean, while queryById and queryCommom return a raw string.
 */
public interface DocumentService {

    /**
     * 增加文档
     *
     * @param index
     * @param type
     * @param docId
     * @param data
     * @return
     */
    ResultBean add(String index, String type, String docId, String data);

    /**
     * 修改文档
     *
     * @param index
     * @param type
     * @param docId
     * @param data
     * @return
     */
    ResultBean update(String index, String type, String docId, String data);

    /**
     * 修改部分文档信息
     *
     * @param index
     * @param type
     * @param docId
     * @param data
     * @return
     */
    ResultBean updatePartial(String index, String type, String docId, String data);

    /**
     * 删除文档
     *
     * @param index
     * @param type
     * @param docId
     * @return
     */
    ResultBean delete(String index, String type, String docId);

    /**
     * 根据文档ID查询文档详情
     *
     * @param index
     * @param type
     * @param docId
     * @return
     */
    String queryById(String index, String type, String docId);

    /**
     * query执行通用查询
     *
     * @param index
     * @param type
     * @param query
     * @return
     */
    String queryCommom(String index, String type, String query);

}
