/*
 * Serves sharing by delegating to two clients. ShareClient covers the owner side: listing,
 * creating, fetching and deleting shares. SharePublicClient covers access by share id: secret
 * generation, password validation, owner lookup, path and folder browsing, and download counting.
 * Only validate keeps state, recording each password check in the HTTP session.
 */
package cn.syvatec.gtc.storage.ui.service.impl;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.clients.v1.ShareClient;
import cn.syvatec.gtc.storage.clients.v1.SharePublicClient;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.manager.UserManager;
import cn.syvatec.gtc.storage.ui.service.ShareService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ShareServiceImpl implements ShareService {

    @Autowired
    private ShareClient shareClient;
    @Autowired
    private SharePublicClient sharePublicClient;
    @Autowired
    private UserManager userManager;

    /**
     * 生成密码
     *
     * @param id
     * @return
     */
    @Override
    public String generateSecret(String id) {
        return sharePublicClient.generateSecret(id);
    }

    @Override
    public PageResult<ShareDto> listAllShareFiles(String clientId, String spaceId, PageRequest pageRequest, String name) {
        // The owner argument is always null in this listing.
        return shareClient.listOwnerShares(pageRequest, clientId, spaceId, null, name);
    }

    @Override
    public boolean deleteShares(List<String> ids) {
        // ids must not be null, since a for-each over null throws NullPointerException. The result
        // is always true.
        for (String id : ids) {
            shareClient.deleteShare(id);
        }
        return true;
    }

    /**
     * 创建分享
     *
     * @param clientId
     * @param spaceId    共享码/app/project_ins/pro
     * @param storageIds
     * @param time
     * @param opened
     * @return
     */
    @Override
    public ShareDto createShares(String clientId, String spaceId, List<String> storageIds, String time, int opened, String authority) {
        // The client takes storageIds first, so the argument order differs from this method's.
        return shareClient.createShares(storageIds, clientId, spaceId, time, opened, authority);
    }

    @Override
    public ShareDto getShare(String id) {
        return shareClient.getShare(id);
    }

    /**
     * 获取分享的文件信息
     *
     * @param id
     * @return
     */
    @Override
    public ShareDto getShareSafe(String id) {
        return sharePublicClient.getShareSafe(id);
    }

    /**
     * 分享的文件所属人
     *
     * @param id
     * @return
     */
    @Override
    public String getOwnerSafe(String id) {
        return sharePublicClient.getOwnerSafe(id);
    }

    @Override
    public ShareDto validate(HttpServletRequest request, String id, String password) {
        boolean flag = sharePublicClient.validate(id, password);
        // The session key is the share id plus the current millisecond time, so id "abc" at time
        // 123 gives "abc123". Each call adds a new attribute.
        String timeMillis = System.currentTimeMillis() + "";
        request.getSession().setAttribute(id + timeMillis, flag);

        ShareDto shareDto = new ShareDto();
        shareDto.setAuthorized(flag);
        // Returns the timestamp as the flag so the caller can rebuild the session key. The
        // returned ShareDto carries only authorized and flag.
        shareDto.setFlag(timeMillis);

        return shareDto;
    }

    /**
     * 共享文件目录路径
     *
     * @param id
     * @param nodeId
     * @return
     */
    @Override
    public List<StorageDto> getNodePath(String id, String nodeId) {
        // An empty nodeId returns an empty list without a client call, even when id is set.
        if (StringUtils.isEmpty(nodeId)) {
            return new ArrayList<>();
        }
        return sharePublicClient.getNodePath(id, nodeId);
    }

    @Override
    public PageResult<StorageDto> listSubsetStorages(PageRequest pageable, String nodeId) {
        return sharePublicClient.listSubsetStorages(pageable, nodeId);
    }

    @Override
    public ShareDto addDownloadCount(String id) {
        return sharePublicClient.addDownloadCount(id);
    }
}
