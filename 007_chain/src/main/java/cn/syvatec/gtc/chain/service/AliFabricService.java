/*
 * Chaincode calls through an HTTP gateway; each method takes a ChainOptionDTO and returns the
 * decoded result text.
 */
package cn.syvatec.gtc.chain.service;

import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;

import java.io.UnsupportedEncodingException;

public interface AliFabricService {

    /**
     * invoke 链码
     *
     * @param chainOptionDTO
     * @return
     * @throws UnsupportedEncodingException
     */
    String invokeBlockChain(ChainOptionDTO chainOptionDTO) throws UnsupportedEncodingException;

    /**
     * Query counterpart of invokeBlockChain, with the same input and checked exception.
     */
    String queryBlockChain(ChainOptionDTO chainOptionDTO) throws UnsupportedEncodingException;
}
