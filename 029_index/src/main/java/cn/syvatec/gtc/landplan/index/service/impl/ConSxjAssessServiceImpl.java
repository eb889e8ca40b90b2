/*
 * Spring service that runs a paged ConSxjAssessVo query from a page number and size, then wraps
 * the rows with their total count.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.index.ConSxjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.mapper.ConSxjAssessMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ConSxjAssessService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ConSxjAssessServiceImpl extends BaseServiceImpl<ConSxjAssessMapper, ConSxjAssessVo> implements ConSxjAssessService {

    @Override
    public TableRequestList pageSxjAssessList(int page, int limit) {
        // The page number comes first and is counted from 1, so page 3 with limit 5 asks for rows
        // 11 to 15.
        IPage<ConSxjAssessVo> iPage=new Page<>(page, limit);
        //分页明细
        iPage=iPage.setRecords(baseMapper.pageSxjAssessList(iPage));
        List<ConSxjAssessVo> list=iPage.getRecords();
        // The total is filled in on this page object while the mapper query runs, so it is read
        // only after that call.
        long counts=iPage.getTotal();
        return new TableRequestList(counts, list);
    }

}
