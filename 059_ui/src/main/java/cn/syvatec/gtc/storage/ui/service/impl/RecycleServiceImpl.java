/*
 * Backs the recycle view: it lists entries whose status is disabled, restores them by switching
 * their status back to enabled, or removes them through the storage client's deleteStorages.
 * Restoring undoes what FileServiceImpl.disabledFiles does.
 */
package cn.syvatec.gtc.storage.ui.service.impl;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.manager.UserManager;
import cn.syvatec.gtc.storage.ui.service.RecycleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RecycleServiceImpl implements RecycleService {

    @Autowired
    private StorageClient storageClient;
    @Autowired
    private UserManager userManager;

    /**
     * 已删除
     *
     * @param clientId
     * @param spaceId
     * @param pageRequest
     * @param name
     */
    @Override
    public PageResult<StorageDto> listRecyclesFiles(String clientId, String spaceId, PageRequest pageRequest, String name) {
        // Passes the DISABLED status with a null owner and a null type, so entries of every type
        // are listed.
        return storageClient.listMimeStorages(pageRequest, clientId, spaceId, null, name, EnableStatusEnum.DISABLED.intValue(), null);
    }

    @Override
    public boolean deleteStorages(List<String> ids) {
        return storageClient.deleteStorages(ids);
    }

    /**
     * 还原文件
     *
     * @param ids
     */
    @Override
    public boolean enabledFiles(List<String> ids) {
        // A null or empty list is a no-op, and the result is always true whatever each client call
        // returns.
        if (!CollectionUtils.isEmpty(ids)) {
            for (String id : ids) {
                storageClient.changeStatus(id, EnableStatusEnum.ENABLED.intValue());
            }
        }
        return true;
    }
}
