package cn.syvatec.gtc.landplan.common.clients.examine;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 审查结果数据
 */
@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/examineManger")
public interface ExamineResultsClient {

    /**
     * 全部项目
     *
     * @return
     */
    @PostMapping(value = "dataExamine")
    TableRequestList dataExamine(@RequestParam(value = "page") int page, @RequestParam(value = "limit") int limit, @RequestParam(name = "params") String params);

    /**
     * 已超指标 图表
     *
     * @return
     */
    @PostMapping(value = "overDetailsData")
    List<HashMap> overDetailsData(@RequestParam(value = "regioncode", required = false) String regioncode,
                                  @RequestParam(value = "dict_id", required = false) String dictId);

    /**
     * ghcgSxgk 图表数据
     *
     * @return
     */
    @PostMapping(value = "ghcgSxgkData")
    List<HashMap> ghcgSxgkData(@RequestParam(value = "regioncode", required = false) String regioncode,
                               @RequestParam(value = "dict_id", required = false) String dictId);

    /**
     * ghcgGhqf 图表数据
     *
     * @return
     */
    @PostMapping(value = "ghcgGhqfData")
    List ghcgGhqfData(@RequestParam(value = "regioncode", required = false) String regioncode,
                      @RequestParam(value = "dict_id", required = false) String dictId);
}
