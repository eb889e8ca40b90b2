/*
 * Stores notices through a generic MyBatis mapper, with one paged, name-filtered list query and
 * plain by-id reads, inserts, updates and deletes. Inserts and updates fill in an id and
 * timestamps only where the caller left them empty, and every method runs in a transaction that
 * rolls back on any exception.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.NoticeMapper;
import cn.syvatec.gtc.workflow.define.entity.NoticeBean;
import cn.syvatec.gtc.workflow.define.service.NoticeService;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 通知服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class NoticeServiceImpl implements NoticeService {

    @Autowired
    private NoticeMapper noticeMapper;

    @Override
    public Page<NoticeBean> queryNoticesPage(String condition, Pageable pageable) {
        Example example = new Example(NoticeBean.class);
        if (StringUtils.isNotBlank(condition)) {
            // The condition is matched anywhere in the name, so "rep" finds "Monthly report"; a
            // blank condition lists every notice.
            example.createCriteria().andLike("name", "%" + condition + "%");
        }
        example.orderBy("createTime").desc();
        // Pageable pages start at 0 and PageHelper's at 1, so page 0 of size 10 asks for
        // PageHelper page 1; the call pages only the next query on this thread, so it must stay
        // right before selectByExample.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<NoticeBean> notices = noticeMapper.selectByExample(example);
        return new PageImpl<>(notices, pageable, new PageInfo<>(notices).getTotal());
    }

    @Override
    public NoticeBean getNotice(String id) {
        return noticeMapper.selectByPrimaryKey(id);
    }

    @Override
    public void InsertNotice(NoticeBean notice) {
        if (StringUtils.isBlank(notice.getId())) {
            notice.setId(UUID.randomUUID().toString());
        }
        // A creation time set by the caller is kept.
        if (notice.getCreateTime() == null) {
            notice.setCreateTime(new Date());
        }
        noticeMapper.insertSelective(notice);
    }

    @Override
    public void updateNotice(NoticeBean notice) {
        if (notice.getLastUpdateTime() == null) {
            notice.setLastUpdateTime(new Date());
        }
        // Selective update: fields left null in the notice keep their stored values.
        noticeMapper.updateByPrimaryKeySelective(notice);
    }

    @Override
    public void delNotice(String id) {
        noticeMapper.deleteByPrimaryKey(id);
    }
}
