package cn.syvatec.gtc.dg.dw.mdb.service;

/**
 * 网格数据服务。
 * @description 提供网格管理相关的相关服务
 */
public interface GridService {

}
