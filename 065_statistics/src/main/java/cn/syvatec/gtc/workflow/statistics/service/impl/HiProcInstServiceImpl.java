/*
 * Returns pages of process history for two queries, instances the user started and instances the
 * user took part in. Each method starts PageHelper paging, runs the HiProcInstDao select, then
 * converts the PageHelper result into a Spring Data Page.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import cn.syvatec.gtc.workflow.statistics.dao.HiProcInstDao;
import cn.syvatec.gtc.workflow.statistics.service.HiProcInstService;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class HiProcInstServiceImpl extends BaseServiceImpl implements HiProcInstService {

    @Autowired
    private HiProcInstDao hiProcInstDao;

    @Override
    public Page<MyProcData> findMyProcInst(Map<String, Object> param, Pageable pageable) {
        // A Spring Pageable counts pages from 0 and PageHelper counts from 1, hence the +1: page 0
        // of size 20 becomes startPage(1, 20). PageHelper pages only the next query on this
        // thread, so the DAO call must follow directly.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<MyProcData> list = hiProcInstDao.selectMyHiProcInstList(param);
        PageInfo<MyProcData> pageInfo = new PageInfo<>(list);
        // The total comes from PageInfo, so it counts every matching row and not just this page.
        return new PageImpl(pageInfo.getList(), pageable, pageInfo.getTotal());
    }

    @Override
    public Page<MyProcData> findParticipantHiProcInst(Map<String, Object> param, Pageable pageable) {
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<MyProcData> list = hiProcInstDao.selectParticipantHiProcInstList(param);
        PageInfo<MyProcData> pageInfo = new PageInfo<>(list);
        return new PageImpl(pageInfo.getList(), pageable, pageInfo.getTotal());
    }
}
