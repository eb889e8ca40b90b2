/*
 * Declares a paged search of notices by one condition string, plus fetching, inserting, updating
 * and deleting single notices by id.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.NoticeBean;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface NoticeService {
    Page<NoticeBean> queryNoticesPage(String condition, Pageable pageable);

    NoticeBean getNotice(String id);

    void InsertNotice(NoticeBean notice);

    void updateNotice(NoticeBean notice);

    void delNotice(String id);
}
