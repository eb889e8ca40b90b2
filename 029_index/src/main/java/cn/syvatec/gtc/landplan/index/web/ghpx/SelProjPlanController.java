/*
 * Serves REST endpoints under rest/sele that read, page, save and delete plan-selection records
 * through SelProjPlanService, copying between SelProjPlan entities and SelProjPlanDTO objects with
 * Spring's BeanUtils. Lookup returns a DTO filled with defaults when no record is found. Paging
 * takes its total from the first row's counts field. Save chooses between insert and update by
 * checking whether the projId already exists. The controller holds no state of its own beyond the
 * injected service.
 */
package cn.syvatec.gtc.landplan.index.web.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.SelProjPlanDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.SelProjPlan;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.SelProjPlanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 规划评选 controller
 *
 */

@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/sele")
@Api(value = "SelProjPlanController", tags = "规划评选接口")
public class SelProjPlanController {
    @Autowired
    SelProjPlanService selProjPlanService;

    /**
     * Always returns a DTO. A blank id is replaced by a newly generated one, and any stored record
     * found is copied in. A missing projId or apprDate is then filled with the id and the current
     * time, so the result can prefill a form for a new record.
     */
    @GetMapping(value = "/findSelProjPlanById")
    public SelProjPlanDTO findSelProjPlanById(@RequestParam(name = "id", required = false) String id) {
        if (StringUtils.isBlank(id)) {
            id = UUIDUtil.generate();
        }
        SelProjPlanDTO selProjPlanDTO = new SelProjPlanDTO();
        SelProjPlan selProjPlan = selProjPlanService.getById(id);
        if (selProjPlan != null) {
            BeanUtils.copyProperties(selProjPlan, selProjPlanDTO);
        }
        // Applies only when nothing was found or the stored record had no projId; a found record
        // keeps its own.
        if (StringUtils.isBlank(selProjPlanDTO.getProjId())) {
            selProjPlanDTO.setProjId(id);
        }
        if (selProjPlanDTO.getApprDate() == null) {
            selProjPlanDTO.setApprDate(CalendarUtil.getNowTime());
        }
        return selProjPlanDTO;
    }

    @GetMapping("getSelProjPlanListPage")
    @ApiOperation("规划评选结果数据")
    public TableRequestList getSelProjPlanListPage(int page, int limit, String params) {
        // counts stays 0 when the list is empty or its first row has a blank counts value.
        long counts = 0L;
        if (StringUtils.isBlank(params)) {
            params = "";
        }
        List<SelProjPlanDTO> orProjectList = selProjPlanService.getSelProjPlanListPage(page, limit, params);
        // The total comes from the service on the first row. For example, a first row with counts
        // "42" gives a table total of 42 even if only 10 rows are on this page.
        if (CollectionUtils.isNotEmpty(orProjectList) && StringUtils.isNotBlank(orProjectList.get(0).getCounts())) {
            counts = Long.valueOf(orProjectList.get(0).getCounts());
        }
        return new TableRequestList(counts, orProjectList);
    }

    @PostMapping(value = "saveSelProjPlan")
    @ApiOperation("保存规划评选数据")
    public SelProjPlanDTO saveSelProjPlan(@RequestBody SelProjPlanDTO selProjPlanDTO) {
        SelProjPlanDTO result = null;
        if (selProjPlanDTO != null) {
            try {
                SelProjPlan selProjPlan = new SelProjPlan();
                BeanUtils.copyProperties(selProjPlanDTO, selProjPlan);
                // A blank projId means an insert under a fresh random UUID. A given id is looked
                // up first, so an id with no stored record is inserted under that id instead of
                // being updated.
                String id = selProjPlan.getProjId();
                if (StringUtils.isBlank(id)) {
                    selProjPlan.setProjId(UUID.randomUUID().toString());
                    selProjPlanService.save(selProjPlan);
                    // Copying the generated key back lets the caller learn the id of the new row.
                    selProjPlanDTO.setProjId(selProjPlan.getProjId());
                } else {
                    SelProjPlan selProjPlanById = selProjPlanService.getById(id);
                    if (selProjPlanById != null) {
                        selProjPlanService.updateById(selProjPlan);
                    } else {
                        selProjPlanService.save(selProjPlan);
                    }
                }
                // This is the request body, carrying any UUID generated above. Null is
                // returned for a null body.
                result = selProjPlanDTO;
            } catch (Exception e) {
                // Any failure during the copy, lookup or write is rethrown unchecked, wrapping the
                // original exception.
                throw new RuntimeException(e);
            }
        }
        return result;

    }

    /**
     * Rows are removed by PROJ_ID only when a record with this id exists. A blank id or a deleted
     * record returns "success"; an id with no record, or a failed lookup or delete, returns the other value.
     */
    @GetMapping(value = "deleteSelProjPlan")
    @ApiOperation("删除规划评选数据")
    public String deleteSelProjPlan(@RequestParam String id) {
        String result = "success";
        try {
            if (StringUtils.isNotBlank(id)) {
                SelProjPlan selProjPlan = selProjPlanService.getById(id);
                if (selProjPlan != null) {
                    // The delete matches on the PROJ_ID column rather than calling a by-id
                    // removal.
                    selProjPlanService.deleteByForeignKey("PROJ_ID", id);
                } else {
                    result = "fasle";
                }
            }
        } catch (Exception e) {
            result = "fasle";
        }
        return result;
    }
}
