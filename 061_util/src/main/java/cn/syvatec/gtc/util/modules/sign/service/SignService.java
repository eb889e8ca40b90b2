package cn.syvatec.gtc.util.modules.sign.service;

import cn.syvatec.gtc.util.modules.sign.dao.spec.SignSpec;
import cn.syvatec.gtc.utilclient.common.dto.SignDTO;

import java.util.List;

public interface SignService {
    /**
     * 查询签名意见
     *
     * @param spec
     * @return 用户签名
     */
    List<SignDTO> list(SignSpec spec);


    /**
     * 更新/创建用户签名意见
     *
     * @param name      用户
     * @param signKey   需要签名key
     * @return
     */
    SignDTO save(String name, String processInsId, String signKey, String opinion);

    /**
     * 删除用户对应签名
     *
     * @param processInsId
     * @param signKey
     */
    void delete(String processInsId, String signKey);

    void delete(String id);
}
