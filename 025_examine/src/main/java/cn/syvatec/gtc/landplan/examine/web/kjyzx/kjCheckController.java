/*
 * Exposes REST endpoints under rest/kjyzx for spatial consistency analysis results: chart rows for
 * a system, detail rows filtered by item, result id and pass state, a batch save of edited rows,
 * and a delete by result id. Every endpoint delegates to the injected OrSpaceService, which is the
 * only state the class holds. The read and save endpoints catch any exception, log it, and return
 * null or false instead of raising it.
 */
package cn.syvatec.gtc.landplan.examine.web.kjyzx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrSpaceItemDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrSpace;
import cn.syvatec.gtc.landplan.examine.service.interf.OrSpaceService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 空间一致性分析－接口
 *
 */
@Api(value = "kjCheckController",tags = "空间一致性")
@RestController
@CrossOrigin
@RequestMapping(value = "rest/kjyzx")
public class kjCheckController {

    private static final Logger log = LoggerFactory.getLogger(kjCheckController.class);

    @Autowired
    private OrSpaceService orSpaceService;

    /**
     * 通过分析结果获取审查图表信息
     *
     * @param sysId 系统ID
     * @param crId  输出ID
     * @return list
     */
    @ApiOperation(value = "获取空间一致性数据")
    @GetMapping(value = "getKjCheckDataList")
    public List<Map> getKjCheckDataList(@RequestParam("sysId")String sysId, @RequestParam("crId") String crId){
        try{
            // Only sysId is required. A blank or missing one returns null rather than an empty
            // list, while crId is passed on unchecked.
            if(!StringUtils.isNotBlank(sysId)){
                return null;
            }
            List<Map> checkDataList = orSpaceService.getKjCheckList(sysId,crId);
            for (Map map : checkDataList) {
                MapUtil.nullToZero(map);
            }
            return checkDataList;
        }catch (Exception e){
            // Any exception is logged with its stack trace, and the caller gets null, the same as
            // for a blank sysId.
            log.error(e.getMessage(), e);
        }

        return null;
    }

    /**
     * 通过分析结果获取图表表格信息
     *
     * @param itemId  检查项目编号
     * @param crId    输出ID
     * @param isPass  是否通过
     * @return list
     */
    @ApiOperation(value = "获取空间一致性数据明细表")
    @GetMapping(value = "getSpaceDetailsTable")
    public TableRequestList<OrSpaceItemDTO> getSpaceDetailsTable(@RequestParam("itemId") String itemId,  @RequestParam("crId") String crId, @RequestParam("isPass") String isPass){
        try{
            List<OrSpace> orSpaces = null;
            // Both itemId and crId must be non-blank, or null is returned without querying.
            if(!StringUtils.isNotBlank(itemId) || !StringUtils.isNotBlank(crId)){
                return null;
            }
            // A blank isPass, such as "" or "  ", selects rows whose IS_PASS column is NULL. Any
            // other value is matched exactly, so "1" gives IS_PASS = '1'.
            if(StringUtils.isBlank(isPass)){
                orSpaces = orSpaceService.list(new QueryWrapper<OrSpace>().eq("ITEM_ID" ,itemId).eq("CR_ID" ,crId).isNull("IS_PASS"));
            }
            else {
                orSpaces = orSpaceService.list(new QueryWrapper<OrSpace>().eq("ITEM_ID" ,itemId).eq("CR_ID" ,crId).eq("IS_PASS" ,isPass));
            }
            // The count is just the size of the full result list, so 12 matching rows give count
            // 12 and all 12 rows, with no paging applied.
            long counts = orSpaces.size();
            return new TableRequestList(counts,orSpaces);

        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return null;
    }

    @PostMapping(value = "saveExceptionList")
    public Boolean saveExceptionList(@RequestBody List<OrSpaceItemDTO> orSpaceItemDTOS){
        try{
            List<OrSpace> orSpaces = new ArrayList<>();
            // Spring BeanUtils copies each DTO into a new OrSpace by matching property names and
            // compatible types. Properties present on only one side are not copied.
            for (OrSpaceItemDTO orSpaceItemDTO : orSpaceItemDTOS) {
                OrSpace orSpace = new OrSpace();
                BeanUtils.copyProperties(orSpaceItemDTO,orSpace);
                orSpaces.add(orSpace);
            }
            // MyBatis-Plus saveOrUpdateBatch inserts or updates each entity, and its boolean
            // result is returned as is. An exception yields false.
            return orSpaceService.saveOrUpdateBatch(orSpaces);
        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 根据分析结果ID删除orSpace
     * @param ckResultId 分析结果ID
     * @return 是否删除成功
     */
    @PostMapping(value = "deleteKjSpaceList")
    Boolean deleteKjSpaceList(@RequestParam("ckResultId") String ckResultId){
        // A blank id is rejected with false before any delete is attempted.
        if(StringUtils.isBlank(ckResultId)){
            log.error("delete  failure,ckResultId is null");
            return false;
        }
        // Rows are removed by matching the CR_ID column against ckResultId. This endpoint has no
        // try block, so an exception here reaches the caller.
        return orSpaceService.deleteByForeignKey("CR_ID",ckResultId);
    }

}
