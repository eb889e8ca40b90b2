package cn.syvatec.gtc.chain.service;

import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;

/**
 * 数据xml格式验证
 *
 */
public interface XsdCheckService {

    /**
     * 按xsd校验上链数据
     *
     * @param chainOptionDTO
     * @return
     */
    boolean dataXsdCheck(ChainOptionDTO chainOptionDTO);
}
