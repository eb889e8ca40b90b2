/*
 * Builds the Spring Security principal from the current HTTP request. The username comes from the
 * caller; password, peerServer, orgName and orgMsp come from request parameters. When the platform
 * is fabric, the credentials are checked by calling FabricService.getAdmin with a CA client for
 * the configured caServer. A null user or any exception becomes UsernameNotFoundException.
 * Otherwise it returns AuthUserDetails holding those values and the single ROLE_BLOCKCHAIN
 * authority.
 */
package cn.syvatec.gtc.chain.service.impl;

import cn.syvatec.gtc.bc.domain.po.HFUser;
import cn.syvatec.gtc.chain.domain.AuthUserDetails;
import cn.syvatec.gtc.chain.property.BlockChainProperties;
import cn.syvatec.gtc.chain.property.FabricAccountProperties;
import cn.syvatec.gtc.chain.property.FabricClientProperties;
import cn.syvatec.gtc.chain.service.AuthUserDetailsService;
import cn.syvatec.gtc.chain.service.FabricService;
import cn.syvatec.gtc.chain.util.BaseUtils;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.hyperledger.fabric_ca.sdk.HFCAClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 构建合约用户信息，生成 AuthUserDetails
 *
 */
@Service
public class AuthUserDetailsServiceImpl implements AuthUserDetailsService {

    private static final Logger logger = LoggerFactory.getLogger(AuthUserDetailsService.class);

    private static final String ROLE_PERFIX = "ROLE_";

    /**
     * Spring injects a request-scoped proxy here, so each call reads the parameters of the request
     * on the current thread.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private FabricService fabricService;

    @Autowired
    private BlockChainProperties blockChainProperties;

    @Autowired
    private FabricAccountProperties fabricAccountProperties;

    @Autowired
    private FabricClientProperties fabricClientProperties;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        String password = BaseUtils.getRequestParam(request,"password");
        //API请求字段 peerServer , orgName, orgMsp
        String peerServer = BaseUtils.getRequestParam(request,"peerServer");
        String orgName = BaseUtils.getRequestParam(request,"orgName");
        String orgMsp = BaseUtils.getRequestParam(request,"orgMsp");
        try{
            // The CA check runs only for platform "fabric", matched ignoring case; any other
            // platform builds the details without it.
            if(blockChainProperties.getPlatform().equalsIgnoreCase("fabric")){
                HFCAClient hfcaClient = fabricService.getHfCaClient(fabricClientProperties.getCaServer(), null);
                HFUser hfUser = fabricService.getAdmin(hfcaClient, username,password ,orgName,orgMsp);
                if(null == hfUser){
                    throw new UsernameNotFoundException(username);
                }
            }
        }catch (Exception e){
            // This also catches the UsernameNotFoundException thrown just above, so every failure
            // is logged and rethrown the same way.
            logger.error("loadUserByUsername",e);
            throw new UsernameNotFoundException(username);
        }
        AuthUserDetails userDetails = new AuthUserDetails();
        userDetails.setUsername(username);
        //Fabric用户ID由OrgName + "_" + 用户名拼接
        userDetails.setId(orgName.concat("_").concat(username));
        userDetails.setPassword(password);
        userDetails.setPeerServer(peerServer);
        userDetails.setOrgName(orgName);
        userDetails.setOrgMsp(orgMsp);
        Set<GrantedAuthority> authorities = new HashSet<GrantedAuthority>();
        // The "ROLE_" prefix lets a hasRole("BLOCKCHAIN") rule match this authority.
        authorities.add(new SimpleGrantedAuthority(ROLE_PERFIX + "BLOCKCHAIN"));
        userDetails.setAuthorities(authorities);
        return userDetails;
    }
}
