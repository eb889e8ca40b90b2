package cn.syvatec.gtc.landplan.common.clients.examine;

import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;
import cn.syvatec.gtc.landplan.common.entity.examine.OrProjectDto;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 监测数据 Feign
 */
@FeignClient(value = "examine-manage")
@RequestMapping(value = "rest/examineManger")
public interface ExamineManageClient {

    /**
     * 获取行政区代码
     *
     * @param xzqdm
     * @return
     */
    @RequestMapping(value = "/parent-region-list")
    List<LspDict> getParentLspDicList(@RequestParam(value = "xzqdm", required = false) String xzqdm);

    /**
     * 获取下级行政区代码
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/region-list")
    List<LspDict> getLspDicList(@RequestParam(value = "id", required = false) String id);

    /**
     * 获取项目个数列表
     *
     * @return
     */
    @RequestMapping(value = "/orProject/count-list")
    List<HashMap> getOrProjectCountList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                        @RequestParam(value = "nf", required = false) String nf);

    /**
     * 获取已建设项目个数列表
     *
     * @return
     */
    @RequestMapping(value = "/orProject/zxCount-list")
    List<HashMap> getOrProjectZxCountList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf);

    /**
     * 获取项目用地面积列表
     *
     * @return
     */
    @RequestMapping(value = "/orProject/useArea-list")
    List<OrProjectDto> getOrProjectUseAreaList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                               @RequestParam(value = "nf", required = false) String nf,
                                               @RequestParam(value = "proName", required = false) String proName);

    /**
     * 获取项目规划类型列表
     *
     * @return
     */
    @RequestMapping(value = "/orProject/ghType-list")
    List<OrProjectDto> getOrProjectGhTypeList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                              @RequestParam(value = "nf", required = false) String nf);

    /**
     * 审批项目分区静态表单
     *
     * @return
     */
    @GetMapping(value = "/geoSpPartition/list")
    List<HashMap> getGeoSpPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                        @RequestParam(value = "fqdm", required = false) String fqdm,
                                        @RequestParam(value = "nf", required = false) String nf);

    /**
     * 项目分区-区县列表
     *
     * @return
     */
    @GetMapping(value = "/geoSpPartition/qx-list")
    List<HashMap> getGeoSpPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf);

    /**
     * 零星项目分区静态表单
     *
     * @return
     */
    @GetMapping(value = "/geoLbPartition/list")
    List<HashMap> getGeoLbPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                        @RequestParam(value = "fqdm", required = false) String fqdm,
                                        @RequestParam(value = "nf", required = false) String nf);

    /**
     * 零星项目分区区县列表
     *
     * @return
     */
    @GetMapping(value = "/geoLbPartition/qx-list")
    List<HashMap> getGeoLbPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf);
}
