/*
 * Serves paged queries over whitelist configuration rows. The JSON filter string is parsed into a
 * map and passed, together with the page number and page size, to the mapper's paged query. The
 * total count and the records of the current page are then copied into a LayPage for the caller.
 */
package cn.syvatec.gtc.control.common.service.impl.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteList;
import cn.syvatec.gtc.control.common.mapper.Twhite.TWhiteListMapper;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TWhiteListService;
import cn.syvatec.gtc.control.core.model.LayPage;
import cn.syvatec.gtc.control.core.model.LayPageable;
import cn.syvatec.gtc.control.core.service.BaseServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.MapUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 白名单配置 服务实现类
 * </p>
 */
@Slf4j
@Service
public class TWhiteListServiceImpl extends BaseServiceImpl<TWhiteListMapper, TWhiteList> implements TWhiteListService {

    @Override
    public LayPage<TWhiteList> getWhiteListPage(LayPageable pageable, String params) {
        LayPage<TWhiteList> page = new LayPage<>();
        Map<String, Object> param = JSON.parseObject(params);
        String xzqDm = MapUtils.getString(param, "xzqDm");
        /**
         * 根据分页参数获取对应数据
         */
        IPage<TWhiteList> iPage = this.baseMapper.getWhiteListPage(new Page(pageable.getPage(), pageable.getLimit()), param);
        // The count is the total across all pages, not the number of records on this page, so the
        // client can work out how many pages exist.
        page.setCount(iPage.getTotal());
        page.setData(iPage.getRecords());
        return page;
    }
}
