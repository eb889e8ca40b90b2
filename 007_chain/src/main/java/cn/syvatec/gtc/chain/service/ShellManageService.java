package cn.syvatec.gtc.chain.service;

import cn.syvatec.gtc.bc.domain.vo.ChainCodeVO;

import java.io.IOException;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.multipart.MultipartFile;

public interface ShellManageService {

    /**
     * 获取通道名称
     * @param authentication
     * @return
     */
    List<String> listChannel(Authentication authentication);

    /**
     * 查询远程链码
     *
     * @param authentication
     * @param channelId
     * @param chainCodeId
     * @return
     */
    List<ChainCodeVO> listRemoteChainCode(Authentication authentication, String channelId, String chainCodeId);

    /**
     * 查询本地链码
     *
     * @param authentication
     * @param channelId
     * @param chainCodeId
     * @return
     */
    List<ChainCodeVO> listLocalChainCode(Authentication authentication, String channelId, String chainCodeId);

    /**
     * 输出远程链码
     *
     * @param authentication
     * @param channelId
     * @param chainCodeName
     * @return
     */
    String catRemoteCode(Authentication authentication, String channelId, String chainCodeName);

    /**
     * 输出本地链码
     *
     * @param authentication
     * @param channelId
     * @param chainCodeName
     * @return
     * @throws IOException
     */
    String catLocalCode(Authentication authentication, String channelId, String chainCodeName) throws IOException;

    /**
     * 上传链码文件
     *
     * @param channelId
     * @param chainCodeName
     * @param files
     * @return
     * @throws IOException
     */
    boolean chainCodeUpload(String channelId, String chainCodeName, MultipartFile[] files) throws IOException;

    /**
     * 下载本地链码
     * @param chainCodeName
     * @return
     * @throws IOException
     */
    ResponseEntity localChainCodeDownload(String chainCodeName) throws IOException;

}
