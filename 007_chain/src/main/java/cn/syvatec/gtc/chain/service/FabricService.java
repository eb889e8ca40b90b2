package cn.syvatec.gtc.chain.service;

import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;
import cn.syvatec.gtc.bc.domain.po.HFUser;
import cn.syvatec.gtc.bc.domain.qo.ChainPageable;

import java.util.Properties;

import org.hyperledger.fabric_ca.sdk.HFCAClient;
import org.springframework.security.core.Authentication;

/**
 * Fabric 接口
 *
 */
public interface FabricService {

    /**
     * 执行区块链的一些方法
     * invoke 链码
     *
     * @param chainOptionDTO
     * @return
     * @throws Exception
     */
    String invokeBlockChain(ChainOptionDTO chainOptionDTO) throws Exception;

    /**
     * 查询 链码
     *
     * @param chainOptionDTO
     * @return
     * @throws Exception
     */
    String queryBlockChain(ChainOptionDTO chainOptionDTO) throws Exception;

    /**
     * 获取 hfcaClient
     * @param caUrl
     * @param properties
     * @return
     * @throws Exception
     */
    HFCAClient getHfCaClient(String caUrl, Properties properties) throws Exception;

    /**
     * 获取 admin
     * @param caClient
     * @param username
     * @param password
     * @param orgName
     * @param orgMsp
     * @return
     * @throws Exception
     */
    HFUser getAdmin(HFCAClient caClient, String username, String password, String orgName, String orgMsp) throws Exception;

    /**
     * 链码数据进行分页查询
     * @param authentication
     * @param pageable
     * @return
     * @throws Exception
     */
    String pageQuery(Authentication authentication, ChainPageable pageable) throws Exception;
}
