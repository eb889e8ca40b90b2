package cn.syvatec.gtc.storage.ui.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;

import org.springframework.data.domain.PageRequest;

/**
 * Recycle-bin operations over storage ids.
 */
public interface RecycleService {
    /**
     * Lists recycled items of one drive and space, paged by pageRequest and filtered by name.
     */
    PageResult<StorageDto> listRecyclesFiles(String clientId, String spaceId, PageRequest pageRequest, String name);

    boolean deleteStorages(List<String> ids);

    /**
     * The name mirrors FileService.disabledFiles.
     */
    boolean enabledFiles(List<String> ids);
}
