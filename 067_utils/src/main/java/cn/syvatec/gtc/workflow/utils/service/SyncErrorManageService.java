/*
 * Declares paged retrieval of sync error records filtered by an integer type, using Spring Data
 * paging.
 */
package cn.syvatec.gtc.workflow.utils.service;

import cn.syvatec.gtc.workflow.utils.entity.SyncErrorInfo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SyncErrorManageService {
    Page<SyncErrorInfo> pageSyncErrorInfos(Integer type, Pageable pageable);
}
