package cn.syvatec.gtc.formcenter.service;

import java.util.Map;

/**
 * @ClassName FormOpLogService
 */
public interface FormOpLogService {

    /**
     * 保存记录
     * @param opType
     * @param logData
     */
    void saveLog(String opType, Map logData);

}
