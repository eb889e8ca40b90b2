/*
 * Sends chaincode transactions and queries to a Hyperledger Fabric channel, keeping one HFClient
 * per "orgName_userId" key and one HFCAClient per CA URL in concurrent maps that all calls share.
 * invokeBlockChain and queryBlockChain both obtain their client through initClient/getHfClient.
 * That path takes connection settings from the request's ChainConnectDTO when present and
 * otherwise from configured properties. On first use it enrolls the user through the CA, and it
 * lazily creates and initializes the requested channel. Invokes endorse, merge peer payloads
 * through conventResponse and then submit to the orderer, while queries only merge payloads.
 * pageQuery turns a page request into query arguments, plus optional per-user connection settings,
 * before delegating to queryBlockChain.
 */
package cn.syvatec.gtc.chain.service.impl;

import cn.syvatec.gtc.bc.domain.dto.ChainConnectDTO;
import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;
import cn.syvatec.gtc.bc.domain.po.HFUser;
import cn.syvatec.gtc.bc.domain.qo.ChainPageable;
import cn.syvatec.gtc.chain.domain.AuthUserDetails;
import cn.syvatec.gtc.chain.exception.BlockChainException;
import cn.syvatec.gtc.chain.property.FabricAccountProperties;
import cn.syvatec.gtc.chain.property.FabricClientProperties;
import cn.syvatec.gtc.chain.property.FabricPeerInfo;
import cn.syvatec.gtc.chain.property.FabricPeerProperties;
import cn.syvatec.gtc.chain.service.FabricService;
import cn.syvatec.gtc.chain.service.XsdCheckService;
import cn.syvatec.gtc.chain.util.BaseUtils;
import cn.syvatec.gtc.chain.util.FabricUtils;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.hyperledger.fabric.sdk.ChaincodeID;
import org.hyperledger.fabric.sdk.ChaincodeResponse;
import org.hyperledger.fabric.sdk.Channel;
import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.HFClient;
import org.hyperledger.fabric.sdk.Orderer;
import org.hyperledger.fabric.sdk.Peer;
import org.hyperledger.fabric.sdk.ProposalResponse;
import org.hyperledger.fabric.sdk.QueryByChaincodeRequest;
import org.hyperledger.fabric.sdk.TransactionProposalRequest;
import org.hyperledger.fabric.sdk.exception.InvalidArgumentException;
import org.hyperledger.fabric.sdk.security.CryptoSuite;
import org.hyperledger.fabric_ca.sdk.HFCAClient;
import org.hyperledger.fabric_ca.sdk.RegistrationRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * @description 区块链基础服务
 */
@Service
public class FabricServiceImpl implements FabricService {
    private static final Logger logger = LoggerFactory.getLogger(FabricService.class);

    @Autowired
    private FabricAccountProperties accountProperties;

    @Autowired
    private FabricClientProperties clientProperties;

    @Autowired
    private FabricPeerProperties fabricPeerProperties;

    @Autowired
    private XsdCheckService xsdCheckService;

    /**
     * Cache of CA clients keyed by CA URL; entries are never removed, so each distinct URL reuses
     * one client for the life of the service.
     */
    private Map<String, HFCAClient> hfcaClientMap = new ConcurrentHashMap<>();

    /**
     * Cache of Fabric clients keyed by "orgName_userId"; a cached client also holds every channel
     * created on it, so later calls with the same key reuse both the enrolled identity and the
     * initialized channels.
     */
    private Map<String, HFClient> hfClientMap = new ConcurrentHashMap<>();

    @Override
    public String invokeBlockChain(ChainOptionDTO hfRequestBody) throws Exception {
        try{
            xsdCheckService.dataXsdCheck(hfRequestBody);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns a cached or newly enrolled client; when a channel id is set, the channel is also
        // created and initialized here, so the getChannel call below finds it.
        HFClient hfClient = initClient(hfRequestBody);
        Channel channel = hfClient.getChannel(hfRequestBody.getChannelId());
        TransactionProposalRequest req = hfClient.newTransactionProposalRequest();
        ChaincodeID cid = ChaincodeID.newBuilder().setName(hfRequestBody.getChainCodeId()).build();
        req.setChaincodeID(cid);
        req.setFcn(hfRequestBody.getFuncName());
        req.setChaincodeVersion(hfRequestBody.getChainCodeVersion());
        // Args are set only for a non-empty list; toArray fills the presized array. An empty list
        // leaves the request's args unset.
        if(hfRequestBody.getArgs().size()>0) {
            String[] strings = new String[hfRequestBody.getArgs().size()];
            req.setArgs(hfRequestBody.getArgs().toArray(strings));
        }

        Collection<ProposalResponse> resps = channel.sendTransactionProposal(req);
        // Payloads are checked before ordering, so if any peer answers with a non-SUCCESS status,
        // BlockChainException is thrown and the transaction is never sent to the orderer.
        String result = conventResponse(resps);
        // get() blocks until the ordering future completes or fails; the value returned is the
        // endorsement payload, not anything from ordering.
        channel.sendTransaction(resps).get();

        return result;
    }

    /**
     * Concatenates the payloads of all responses in iteration order with no separator, so peers
     * answering "a" and "b" give "ab", and an empty collection gives "". The first non-SUCCESS
     * response throws BlockChainException carrying that peer's message, discarding any payloads
     * gathered so far.
     */
    private String conventResponse(Collection<ProposalResponse> resps) throws InvalidArgumentException {
        StringBuffer stringBuffer = new StringBuffer();
        for (ProposalResponse resp : resps) {
            if (resp.getStatus() == ChaincodeResponse.Status.SUCCESS) {
                String payload = new String(resp.getChaincodeActionResponsePayload());
                logger.debug(String.format("[√] Got success response from peer %s => payload: %s", resp.getPeer().getName(), payload));
                stringBuffer.append(payload);
            } else {
                String status = resp.getStatus().toString();
                String msg = resp.getMessage();
                logger.warn(String.format("[×] Got failed response from peer %s => %s: %s ", resp.getPeer().getName(), status, msg));
                throw new BlockChainException(msg);
            }
        }
        return stringBuffer.toString();
    }


    @Override
    public String queryBlockChain(ChainOptionDTO hfRequestBody) throws Exception {
        HFClient hfClient = initClient(hfRequestBody);
        Channel channel = hfClient.getChannel(hfRequestBody.getChannelId());
        QueryByChaincodeRequest qpr = hfClient.newQueryProposalRequest();

        ChaincodeID cid = ChaincodeID.newBuilder().setName(hfRequestBody.getChainCodeId()).build();
        qpr.setChaincodeID(cid);
        qpr.setFcn(hfRequestBody.getFuncName());
        qpr.setChaincodeVersion(hfRequestBody.getChainCodeVersion());
        if(hfRequestBody.getArgs().size()>0) {
            String[] strings = new String[hfRequestBody.getArgs().size()];
            qpr.setArgs(hfRequestBody.getArgs().toArray(strings));
        }
        Collection<ProposalResponse> ress = channel.queryByChaincode(qpr);
        return conventResponse(ress);
    }

    @Override
    public String pageQuery(Authentication authentication, ChainPageable chainPageable) throws Exception {
        ChainOptionDTO hfRequestBody = new ChainOptionDTO();
        BeanUtils.copyProperties(chainPageable, hfRequestBody);
        // The query arguments are three strings in fixed order: selector, page size and bookmark.
        // For example, a null size and null bookmark give [selector, "10", ""].
        List<String> args = Lists.newArrayList();
        args.add(chainPageable.getSelector());
        if (chainPageable.getSize() == null) {
            args.add("10");
        } else {
            args.add(chainPageable.getSize().toString());
        }
        if (chainPageable.getBookmark() == null) {
            args.add("");
        } else {
            args.add(chainPageable.getBookmark());
        }
        hfRequestBody.setArgs(args);
        FabricPeerInfo fabricPeerInfo = BaseUtils.getFabricPeerInfo(fabricPeerProperties, authentication);
        // Per-user connection settings are built only when the user maps to a peer and the request
        // carries none. They start from the client properties and replace peer, user id, secret,
        // org name and MSP with values from the principal, which must be an AuthUserDetails or the
        // cast throws.
        if (fabricPeerInfo != null && hfRequestBody.getChainConnectDTO() == null) {
            ChainConnectDTO connectDTO = new ChainConnectDTO();
            BeanUtils.copyProperties(clientProperties, connectDTO);
            AuthUserDetails userDetails = (AuthUserDetails) authentication.getPrincipal();
            connectDTO.setPeerName(fabricPeerInfo.getName())
                    .setPeerServer(fabricPeerInfo.getUrl())
                    .setUserId(userDetails.getUsername())
                    .setSecret(userDetails.getPassword())
                    .setOrgName(userDetails.getOrgName())
                    .setOrgMsp(userDetails.getOrgMsp());
            hfRequestBody.setChainConnectDTO(connectDTO);
        }
        // A blank function name falls back to the paginated rich-query chaincode function.
        if (StringUtils.isEmpty(hfRequestBody.getFuncName()))
            hfRequestBody.setFuncName("richQueryWithPagination");
        return queryBlockChain(hfRequestBody);
    }

    private HFClient initClient(ChainOptionDTO hfRequestBody) throws Exception {
        return getHfClient(hfRequestBody);
    }

    /**
     * Configured account and client properties are the defaults. A present ChainConnectDTO
     * replaces all nine values, including any of its fields that are null. The cache key joins org
     * and user, so org "org1" and user "admin" give "org1_admin".
     */
    private HFClient getHfClient(ChainOptionDTO hfRequestBody) throws Exception {
        String userId = accountProperties.getUserId();
        String userPwd = accountProperties.getUserPwd();
        String orgName = accountProperties.getOrgName();
        String orgMsp = accountProperties.getOrgMsp();
        String caServer = clientProperties.getCaServer();
        String peerName = clientProperties.getPeerName();
        String peerServer = clientProperties.getPeerServer();
        String ordererName = clientProperties.getOrdererName();
        String ordererServer = clientProperties.getOrdererServer();
        if (hfRequestBody.getChainConnectDTO() != null) {
            caServer = hfRequestBody.getChainConnectDTO().getCaServer();
            userId = hfRequestBody.getChainConnectDTO().getUserId();
            userPwd = hfRequestBody.getChainConnectDTO().getSecret();
            orgName = hfRequestBody.getChainConnectDTO().getOrgName();
            orgMsp = hfRequestBody.getChainConnectDTO().getOrgMsp();
            peerName = hfRequestBody.getChainConnectDTO().getPeerName();
            peerServer = hfRequestBody.getChainConnectDTO().getPeerServer();
            ordererName = hfRequestBody.getChainConnectDTO().getOrdererName();
            ordererServer = hfRequestBody.getChainConnectDTO().getOrdererServer();
        }
        String clientKey = orgName.concat("_").concat(userId);
        HFClient hfClient = hfClientMap.get(clientKey);
        // A new client gets the default crypto suite and a user context enrolled at caServer. It
        // is put in the cache only after enrollment succeeds, so a failed enrollment leaves no
        // entry.
        if(null==hfClient) {
            CryptoSuite cryptoSuite = CryptoSuite.Factory.getCryptoSuite();
            hfClient = HFClient.createNewInstance();
            hfClient.setCryptoSuite(cryptoSuite);
            HFCAClient caClient = getHfCaClient(caServer, null);
            hfClient.setUserContext(getAdmin(caClient,userId,userPwd,orgName,orgMsp));
            hfClientMap.put(clientKey,hfClient);
        }
        if (!StringUtils.isEmpty(hfRequestBody.getChannelId())) {
            // Locking on the cached client lets only one thread at a time check for and create a
            // channel on that client, so concurrent requests for the same channel id create it
            // once.
            synchronized (hfClient) {
                Channel channel = hfClient.getChannel(hfRequestBody.getChannelId());
                if (null == channel) {
                    channel = hfClient.newChannel(hfRequestBody.getChannelId());
                    // Node names get the channel id appended, so peer "peer0" on channel
                    // "mychannel" becomes "peer0mychannel", keeping names distinct per channel on
                    // a shared client. The peer and orderer are added before initialize().
                    Peer peer = hfClient.newPeer(peerName+hfRequestBody.getChannelId(), peerServer);
                    Orderer orderer = hfClient.newOrderer(ordererName+hfRequestBody.getChannelId(), ordererServer);
                    channel.addPeer(peer);
                    channel.addOrderer(orderer);
                    channel.initialize();
                }
            }
        }
        return hfClient;
    }

    /**
     * Loads a stored user by id when one deserializes. Otherwise it registers the id with the CA
     * under registrar, enrolls with the returned secret and stores the result. Org name and MSP
     * come from accountProperties, not from the caller.
     */
    private HFUser getUser(HFCAClient caClient,HFUser registrar, String userId) throws Exception {
        HFUser hfUser = FabricUtils.tryDeserialize(userId,accountProperties.getFileSuffixName());
        if (hfUser == null) {
            RegistrationRequest rr = new RegistrationRequest(userId, accountProperties.getOrgName());
            String enrollmentSecret = caClient.register(rr, registrar);
            Enrollment enrollment = caClient.enroll(userId, enrollmentSecret);
            hfUser = new HFUser(userId, accountProperties.getOrgName(), accountProperties.getOrgMsp(), enrollment);
            FabricUtils.serialize(hfUser,accountProperties.getFileSuffixName());
        }
        return hfUser;
    }
    @Override
    public HFUser getAdmin(HFCAClient caClient, String userId, String userPwd, String orgName, String orgMsp) throws Exception {
        HFUser admin = FabricUtils.tryDeserialize(userId,accountProperties.getFileSuffixName());
        if (admin == null) {
            final Enrollment adminEnrollment = caClient.enroll(userId, userPwd);
            admin = new HFUser(userId, orgName, orgMsp, adminEnrollment);
            FabricUtils.serialize(admin,accountProperties.getFileSuffixName());
        } else {
            caClient.enroll(userId, userPwd);
        }
        return admin;
    }

    @Override
    public HFCAClient getHfCaClient(String caUrl, Properties caClientProperties) throws Exception {
        HFCAClient hfcaClient = hfcaClientMap.get(caUrl);
        if(null==hfcaClient){
            CryptoSuite cryptoSuite = CryptoSuite.Factory.getCryptoSuite();
            hfcaClient = HFCAClient.createNewInstance(caUrl, caClientProperties);
            hfcaClient.setCryptoSuite(cryptoSuite);
            hfcaClientMap.put(caUrl,hfcaClient);
            return hfcaClient;
        }else
            return hfcaClient;
    }
}
