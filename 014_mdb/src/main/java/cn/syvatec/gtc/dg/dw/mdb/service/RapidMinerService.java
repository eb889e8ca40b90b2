/*
 * Declares a single checkJob call that takes an id and a table name and answers with a ResultBean.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;

/** 
 * @description 挖掘服务
 */
public interface RapidMinerService {

    ResultBean checkJob(String id, String table);
}
