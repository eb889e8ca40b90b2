/*
 * Calls chaincode through a REST gateway. Both methods build the same JSON body from the DTO, with
 * chaincode, args, function and invoke_chain. They post it with an OAuth2 header from BaseUtils to
 * a path whose {network} part is the channel id. parseResponse then turns the reply into either
 * the decoded result string or a BlockChainException.
 */
package cn.syvatec.gtc.chain.service.impl;

import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;
import cn.syvatec.gtc.chain.exception.BlockChainException;
import cn.syvatec.gtc.chain.service.AliFabricService;
import cn.syvatec.gtc.chain.util.BaseUtils;
import cn.syvatec.gtc.chain.util.HttpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.Base64Utils;
import org.springframework.util.StringUtils;

@Service
public class AliFabricServiceImpl implements AliFabricService {

    private static final Logger logger = LoggerFactory.getLogger(AliFabricService.class);

    /**
     * The {network} placeholder takes the channel id, so channel "ch1" gives
     * /api/v1/networks/ch1/transactions/invoke.
     */
    private static final String INVOKE_PATH = "/api/v1/networks/{network}/transactions/invoke";
    private static final String QUERY_PATH = "/api/v1/networks/{network}/transactions/query";

    @Override
    public String invokeBlockChain(ChainOptionDTO chainOptionDTO) throws UnsupportedEncodingException {
        String url = INVOKE_PATH.replace("{network}",chainOptionDTO.getChannelId());
        Map<String,Object> request = Maps.newHashMap();
        request.put("chaincode",chainOptionDTO.getChainCodeId());
        request.put("args",chainOptionDTO.getArgs());
        request.put("function",chainOptionDTO.getFuncName());
        request.put("invoke_chain",chainOptionDTO.getInvokeChain());
        String accessHeader = BaseUtils.getOauth2Header(null);
        String res = HttpUtils.post(url,JSON.toJSONString(request),null,accessHeader);
        logger.debug("invokeBlockChain:{}",res);
        return parseResponse(res);
    }

    @Override
    public String queryBlockChain(ChainOptionDTO chainOptionDTO) throws UnsupportedEncodingException {
        String url = QUERY_PATH.replace("{network}",chainOptionDTO.getChannelId());
        Map<String,Object> request = Maps.newHashMap();
        request.put("chaincode",chainOptionDTO.getChainCodeId());
        request.put("args",chainOptionDTO.getArgs());
        request.put("function",chainOptionDTO.getFuncName());
        request.put("invoke_chain",chainOptionDTO.getInvokeChain());
        String accessHeader = BaseUtils.getOauth2Header(null);
        String res = HttpUtils.post(url,JSON.toJSONString(request),null,accessHeader);
        logger.debug("invokeBlockChain:{}",res);
        return parseResponse(res);
    }

    /**
     * Example: {"Success":true,"Response":{"data":"aGk="}} Base64-decodes "aGk=" and returns "hi".
     */
    public String parseResponse(String res) throws UnsupportedEncodingException {
        if(!StringUtils.isEmpty(res)){
            JSONObject jsonObject = JSON.parseObject(res);
            Boolean success = jsonObject.getBoolean("Success");
            // Boolean.TRUE.equals treats a missing or null Success as failure instead of failing
            // on unboxing.
            if(Boolean.TRUE.equals(success)){
                JSONObject response = jsonObject.getJSONObject("Response");
                String base64Data = response.getString("data");
                byte[] data = Base64Utils.decodeFromString(base64Data);
                // Naming the charset by string is why UnsupportedEncodingException is declared up
                // the call chain.
                return new String(data,"UTF-8");
            }else{
                JSONObject err = jsonObject.getJSONObject("Error");
                // Uses Error.message when an Error object is present, otherwise the whole raw body
                // as the message.
                throw new BlockChainException(err != null ? err.getString("message") : res);
            }
        }else{
            // Reached for a null or empty body.
            throw new BlockChainException("no response");
        }
    }
}
