/*
 * Returns paged assessment records: a JSON filter string is parsed into a map and handed, together
 * with a MyBatis-Plus Page built from the page number and size, to a custom mapper query that
 * fills and returns the page.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.model.enums.ErrorCodeEnum;
import cn.syvatec.gtc.landplan.core.utils.MapperUtils;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeDtpgDTO;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.MaeDtpg;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeDtpgMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeDtpgService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 单体评估(业务逻辑实现类)
 *
 */
@Service
public class MaeDtpgServiceImpl extends BaseServiceImpl<MaeDtpgMapper, MaeDtpg> implements  MaeDtpgService {

    private static final Logger log = LoggerFactory.getLogger(MaeDtpgServiceImpl.class);

    /**
     * 单体评估数据
     */
    @Override
    public IPage<MaeDtpgDTO> pageMeaDtpgList(int page, int limit, String params) {
        // If non-blank JSON cannot be parsed, the error is logged and an empty page is returned
        // without running the query. Blank params run the query with no filters.
        Map<String, Object> paramMap = new HashMap<>(4);
        try {
            paramMap = MapperUtils.json2map(params);
        } catch (Exception e) {
            // The message of error code B0000 is logged with the exception text appended.
            log.error(ErrorCodeEnum.B0000.getMsg() + "{}", e.getLocalizedMessage());
            if (StringUtils.isNotBlank(params)) {
                return new Page<>(page, limit);
            }
        }
        // The page number is passed to Page unchanged, and MyBatis-Plus numbers pages from one.
        IPage<MaeDtpgDTO> maeDtpgIPage = new Page<>(page, limit);
        return baseMapper.pageMeaDtpgDataList(maeDtpgIPage, paramMap);
    }
    /**
     * Splits a comma-separated string into a fixed-size list backed by the split array, and gives
     * null for blank or null input. For example, "a,b" gives [a, b]; a trailing comma adds no
     * empty element, because split drops trailing empty strings.
     */
    public List<Object> paramlist(String value) {
        if (StringUtils.isNotBlank(value)) {
            return Arrays.asList(value.split(","));
        }
        return null;
    }
}
