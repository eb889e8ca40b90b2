/*
 * Declares a Feign client for the rest/maeidxsystem endpoints of the service named by
 * app.services.index-manage, or index-manage by default. It covers index systems (MaeIdxSystemDTO)
 * and their links to items (MaeIdxSystemRelDTO). It offers node add, update and delete, tree and
 * list queries by parent id and show value, basic-indicator lists for a system, and lookups from
 * relation ids or item ids. Each method maps to one synchronous HTTP call. Parameters marked
 * required = false may be null, while the primitive int show and the required ywbs, relId and ciId
 * must be supplied.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The interface-level mapping puts rest/maeidxsystem in front of every method path, so
 * findMaeIdxSystemById with id 7 becomes GET rest/maeidxsystem/findMaeIdxSystemById?id=7 on the
 * resolved service.
 */
@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/maeidxsystem")
public interface MaeIdxSystemClient {


        /**
         * Takes no parameters and decodes the reply into typed MaeIdxSystemDTO objects.
         */
        @GetMapping("/getMaeIdxSystemList")
        List<MaeIdxSystemDTO> getMaeIdxSystemList ();

        /**
         * Raw List: the element types follow the decoded JSON, so callers must cast.
         */
        @GetMapping("/getSystemDataList")
        List getSystemDataList();

        /**
         * id is a required query parameter.
         */
        @GetMapping("/findMaeIdxSystemById")
        MaeIdxSystemDTO findMaeIdxSystemById(@RequestParam("id") String id);

        /**
         * The DTO is sent as the JSON body and parentId as an optional query parameter.
         */
        @PostMapping("/addSystemNode")
        String addSystemNode(@RequestBody MaeIdxSystemDTO maeIdxSystemDTO, @RequestParam(name = "parentId",required = false) String parentId);

        /**
         * linkeds is an optional string query parameter sent alongside the JSON body, and its
         * format is set by the server.
         */
        @PostMapping("/updateSystemNode")
        String updateSystemNode(@RequestBody MaeIdxSystemDTO maeIdxSystemDTO,@RequestParam(name = "linkeds",required = false) String linkeds);

        /**
         * Unlike the item and dictionary clients, sort here is a boxed Long; all three parameters
         * are optional and may be null.
         */
        @PostMapping("/deleteSystemNode")
        String deleteSystemNode(@RequestParam(name = "id",required = false) String id,
                                @RequestParam(name = "parentId",required = false) String parentId,
                                @RequestParam(name = "sort",required = false) Long sort);

        /**
         * nodes is sent as one query-string value rather than as a request body, and sysid is
         * optional.
         */
        @PostMapping("/saveSystemCkNode")
        String saveSystemCkNode(@RequestParam(name = "sysid",required = false) String sysid,
                                @RequestParam(name = "nodes",required = false) String nodes);

        /**
         * Raw List result for an optional sysid, so callers must cast the elements.
         */
        @GetMapping("/getIdxListDataBysysid")
        List getIdxListDataBysysid(@RequestParam(name = "sysid",required = false) String sysid);

        /**
         * 获取更目录下的一级目录
         * @param parentId
         * @return
         */
        @GetMapping("getDirectChildrenIndexSystemByParentId")
        List<MaeIdxSystemDTO> getDirectChildrenIndexSystemByParentId(@RequestParam(name = "parentId",required = false) String parentId);


        /**
         * 使用父级id去获取他底下的指标列表
         *
         * @param parentId
         * @return
         */
        @GetMapping("/getMaeIdxSystemsRelItemsBySysId")
        List<MaeIdxSystemRelDTO> getMaeIdxSystemsRelItemsBySysId(@RequestParam(name = "parentId",required = false) String parentId);


        /**
         * 初始化二级问题根节点
         * @return
         */
        @GetMapping("initSecRootData")
        List<MaeIdxSystemDTO> initSecRootData(@RequestParam(value = "ciId") String ciId);

        /**
         * 返回当前指标体系下基础指标列表
         *
         * @param sysId
         * @return
         */
        @GetMapping("/getCurrentBasicIndicator")
        List<MaeIdxSystemRelDTO> getCurrentBasicIndicator(@RequestParam(name = "sysId",required = false) String sysId);


        /**
         * 全体系检查使用
         * 返回当前指标体系下基础指标列表
         *
         * @param parentId
         * @return
         */
        @GetMapping("/getCurrentBasicIndicatorByParentId")
        List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorByParentId(@RequestParam(name = "parentId",required = false) String parentId);



        /**
         * parentId is an optional query parameter, and the reply is decoded into MaeIdxSystemDTO
         * objects in the order the server returns them.
         */
        @GetMapping("/findShowIndexSystemSortByParentId")
        List<MaeIdxSystemDTO> findShowIndexSystemSortByParentId(@RequestParam(name = "parentId",required = false) String parentId);

        /**
         * 树结构，
         * 通过父级id和解析次序获取指标体系(可搜索)，查询下级
         * @param parentId
         * @param show
         * @param ywbs
         * @return
         */
        @GetMapping("findIndexSystemTreeByPidAndShow")
        List<MaeIdxSystemDTO> findIndexSystemTreeByPidAndShow(@RequestParam(name = "parentId",required = false) String parentId,@RequestParam(name = "show") int show,@RequestParam(name = "ywbs") String ywbs);


        /**
         * 通过父级id和解析次序获取指标体系(可搜索)，查询当前以及下级所有层级的指标体系
         * @param parentId
         * @param show
         * @return
         */
        @GetMapping("findAllIndexSystemListByPidAndShow")
        List<MaeIdxSystemDTO> findAllIndexSystemListByPidAndShow(@RequestParam(name = "parentId",required = false) String parentId,@RequestParam(name = "show") int show);


        /**
         *
         * 通过父级id和解析次序获取指标体系(可搜索)，返回列表结构，以及多级层次序号，返回所有非叶子节点
         *
         * @param parentId
         * @param show
         * @return
         */
        @GetMapping("findIndexSystemListTreeByPidAndShow")
        List<MaeIdxSystemDTO> findIndexSystemListTreeByPidAndShow(@RequestParam(name = "parentId",required = false) String parentId,@RequestParam(name = "show") int show);

        /**
         *  通过父级id和解析次序获取该目录层级结构下所有的指标体系ind_system (可搜索)，返回所有叶子节点
         * @param parentId
         * @param show
         * @return
         */
        @GetMapping("findAllLeafNodeByPidAndShow")
        List<MaeIdxSystemDTO> findAllLeafNodeByPidAndShow(@RequestParam(name = "parentId",required = false) String parentId,@RequestParam(name = "show") int show);



        /**
         * 获取该指标体系下的基础指标树结构列表
         *
         * @param sysId
         * @return
         */
        @GetMapping("getCurrentBasicIndicatorTree")
        List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorTree(@RequestParam(name = "sysId",required = false) String sysId);


        /**
         * 加工过后的指标数据
         *
         * @param sysId
         * @return
         */
        @GetMapping("processedIndicatorDataList")
        List<MaeIdxSystemRelDTO>  processedIndicatorDataList(@RequestParam(name = "sysId",required = false) String sysId,
                                                             @RequestParam(name = "basicIndexSystemId",required = false) String basicIndexSystemId,
                                                             @RequestParam(name = "recommendIndexSystemId",required = false) String recommendIndexSystemId);

        /**
         * 根据关联id查询对应指标id
         * @param relId
         * @return
         */
        @GetMapping("getIdxByIdxRelId")
        String getIdxByIdxRelId(@RequestParam(name = "relId") String relId);

        /**
         * 根据指标id集合获取其关联指标体系树及叶子节点id
         * @param itemIds
         * @return
         */
        @PostMapping("getMaeIdxSystemRelDTOByItemIds")
        List<MaeIdxSystemRelDTO> getMaeIdxSystemRelDTOByItemIds(
                @RequestBody List<String> itemIds
        );

}
