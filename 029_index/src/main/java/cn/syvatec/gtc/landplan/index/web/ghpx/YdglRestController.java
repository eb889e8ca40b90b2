/*
 * Serves REST endpoints under rest/ydgl for land-use planning projects, their compiling units and
 * their monthly reports, passing each call to one of three services. The get-by-id endpoints
 * return a DTO carrying an id even when nothing is stored, generating a UUID when none is given. A
 * form can be filled on that DTO and sent back to a save endpoint, whose saveOrUpdate inserts or
 * updates by id. Reports then move through review: declOrVerif records status, reviewer and time,
 * and saveTbxxOpinion records the review text.
 */
package cn.syvatec.gtc.landplan.index.web.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglYdgzTbxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghXmtbxxDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglYdgzTbxx;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghBzdwxx;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghXmtbxx;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglYdgzTbxxService;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghBzdwxxService;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghXmtbxxService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 月度管理（用地管理）controller: serves 030_common's YdglClient, which ghpx-ui (028_ui) calls.
 */
@RestController
@CrossOrigin
@RequestMapping("rest/ydgl")
@Api(value = "YdglRestController", tags = "月度管理接口")
public class YdglRestController {
    @Autowired
    YdglZtghXmtbxxService ydglZtghXmtbxxService;
    @Autowired
    YdglZtghBzdwxxService ydglZtghBzdwxxService;
    @Autowired
    YdglYdgzTbxxService ydglYdgzTbxxService;

    /**
     * A project not stored yet comes back with the given id (a new one when blank) and ghxmlx.
     */
    @GetMapping("/ydglZtghXmtbxx")
    public YdglZtghXmtbxxDTO getYdglZtghXmtbxxById(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "ghxmlx", required = false) String ghxmlx) {
        // isBlank treats null, empty and whitespace alike. With a fresh UUID the lookup below
        // normally finds nothing, so the else branch returns that new id.
        if (StringUtils.isBlank(id)) {
            id = UUIDUtil.generate();
        }
        YdglZtghXmtbxxDTO ydglZtghXmtbxxDTO = new YdglZtghXmtbxxDTO();
        YdglZtghXmtbxx ydglZtghXmtbxx = ydglZtghXmtbxxService.getById(id);
        if (ydglZtghXmtbxx != null) {
            // Every same-named property is copied from the stored project, so the ghxmlx parameter
            // is ignored once the project exists.
            BeanUtils.copyProperties(ydglZtghXmtbxx, ydglZtghXmtbxxDTO);
        } else {
            ydglZtghXmtbxxDTO.setId(id);
            ydglZtghXmtbxxDTO.setGhxmlx(ghxmlx);
        }
        return ydglZtghXmtbxxDTO;
    }

    @GetMapping("/ydglZtghBzdwxx/list")
    public List<YdglZtghBzdwxxDTO> getYdglZtghBzdwxxListByXmId(@RequestParam(value = "xmId", required = false) String xmId) {
        return ydglZtghBzdwxxService.findYdglZtghBzdwxxListByXmId(xmId);
    }

    @GetMapping("/getXmxxAndBzdwById")
    public Map getXmxxAndBzdwById(@RequestParam(value = "xmId", required = false) String xmId) {
        return ydglZtghXmtbxxService.getXmxxAndBzdwById(xmId);
    }

    @GetMapping("/ydglZtghXmtbxxListPage")
    public TableRequestList getYdglZtghXmtbxxListPage(@RequestParam(value = "page") int page, @RequestParam(value = "limit") int limit,
                                                      @RequestParam(value = "params") String params) {
        IPage<YdglZtghXmtbxx> iPage = ydglZtghXmtbxxService.findYdglYdgzTbxxListPage(page, limit, params);
        // Wraps the page's total row count and its current records; the page and limit values are
        // passed through unchecked.
        return new TableRequestList(iPage.getTotal(), iPage.getRecords());
    }

    /**
     * Removes the project with its compiling units.
     */
    @GetMapping("/ydglZtghXmtbxx/delete")
    public String deleteYdglZtghXmtbxx(@RequestParam(value = "id") String id) {
        ydglZtghXmtbxxService.removeById(id);
        // Units are found through their XM_ID column, so this removes every unit whose project id
        // equals the deleted id.
        ydglZtghBzdwxxService.deleteByForeignKey("XM_ID", id);
        return "success";
    }

    /**
     * No HTTP method is given, so any method is accepted, unlike the project delete above, which
     * takes GET only.
     */
    @RequestMapping("/ydglZtghBzdwxx/delete")
    public String deleteYdglZtghBzdwxx(@RequestParam(value = "id") String id) {
        ydglZtghBzdwxxService.removeById(id);
        return "success";
    }

    /**
     * The project as a JSON object, its units as a JSON array; each unit is tied to the project.
     */
    @PutMapping("/save")
    public String save(@RequestParam(value = "ydglZtghXmtbxxStrs") String ydglZtghXmtbxxStrs, @RequestParam(value = "ydglZtghBzdwxxStrs") String ydglZtghBzdwxxStrs) {
        YdglZtghXmtbxx ydglZtghXmtbxx = JSON.parseObject(ydglZtghXmtbxxStrs, YdglZtghXmtbxx.class);
        ydglZtghXmtbxxService.saveOrUpdate(ydglZtghXmtbxx);
        // Only the units in the array are saved; stored units missing from it are left in place.
        // An empty array "[]" saves the project alone.
        for (YdglZtghBzdwxx ydglZtghBzdwxx : JSON.parseArray(ydglZtghBzdwxxStrs, YdglZtghBzdwxx.class)) {
            // The id is read after the project's save, so any id filled in during that save is the
            // one the units receive.
            ydglZtghBzdwxx.setXmId(ydglZtghXmtbxx.getId());
            // Units that arrive with a createat keep it; those without one get the current time.
            if (ydglZtghBzdwxx.getCreateat() == null) {
                ydglZtghBzdwxx.setCreateat(new Date());
            }
            ydglZtghBzdwxxService.saveOrUpdate(ydglZtghBzdwxx);
        }
        return "success";
    }

    /**
     * A report not stored yet comes back with the given id (a new one when blank) and xmId.
     */
    @GetMapping("/findYdglYdgzTbxxById")
    public YdglYdgzTbxxDTO findYdglYdgzTbxxById(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "xmId", required = false) String xmId) {
        YdglYdgzTbxxDTO ydglYdgzTbxxDTO = new YdglYdgzTbxxDTO();
        // A blank id skips the lookup entirely.
        YdglYdgzTbxx ydglYdgzTbxx = StringUtils.isBlank(id) ? null : ydglYdgzTbxxService.getById(id);
        if (ydglYdgzTbxx != null) {
            BeanUtils.copyProperties(ydglYdgzTbxx, ydglYdgzTbxxDTO);
        } else {
            // An id of "" gets a new UUID, while an unstored id such as "M9" is kept. xmId is set
            // only on such unsaved reports.
            ydglYdgzTbxxDTO.setId(StringUtils.isBlank(id) ? UUIDUtil.generate() : id);
            ydglYdgzTbxxDTO.setXmId(xmId);
        }
        return ydglYdgzTbxxDTO;
    }

    @GetMapping("/getYdglYdgzTbxxListPage")
    public TableRequestList getYdglYdgzTbxxListPage(@RequestParam(value = "params", required = false) String params, @RequestParam(value = "limit") int limit,
                                                    @RequestParam(value = "page") int page) {
        // The parameter order here is params, limit, page, unlike the project list's page, limit,
        // params.
        IPage<Map<String, Object>> iPage = ydglYdgzTbxxService.getYdglYdgzTbxxListPage(params, limit, page);
        return new TableRequestList(iPage.getTotal(), iPage.getRecords());
    }

    @GetMapping("/ydglYdgzTbxx/list")
    public List<Map<String, Object>> getYdglYdgzTbxxList(@RequestParam(value = "params", required = false) String params) {
        // The JSON-style params string is turned into a map by the project service before the
        // report query runs.
        return ydglYdgzTbxxService.findYdglYdgzTbxxList(ydglZtghXmtbxxService.stringToMap(params));
    }

    /**
     * true while no other report of the project holds that year and month.
     */
    @GetMapping("/checkYdglYdgzTbxxMonth")
    public Object checkYdglYdgzTbxxMonth(@RequestParam(value = "xmId") String xmId, @RequestParam(value = "id") String id,
                                         @RequestParam(value = "year") String year, @RequestParam(value = "month") String month) {
        // Counts reports of the same project with the same year and month, excluding this one.
        // Editing M1 when only M1 holds that month gives 0, so the result is true; if M2 already
        // holds that month the count is 1 and the result is false.
        return ydglYdgzTbxxService.count(new QueryWrapper<YdglYdgzTbxx>().eq("XM_ID", xmId).eq("YEAR", year).eq("MONTH", month).ne("ID", id)) == 0;
    }

    /**
     * The client sends the report as a body on GET (its HTTP client turns it into POST), so any method is taken.
     */
    @RequestMapping("/saveYdglYdgzTbxx")
    public boolean saveYdglYdgzTbxx(@RequestBody YdglYdgzTbxxDTO ydglYdgzTbxxDTO) {
        // The DTO's fields are copied onto a new entity, and the service's boolean is returned to
        // the caller.
        YdglYdgzTbxx ydglYdgzTbxx = new YdglYdgzTbxx();
        BeanUtils.copyProperties(ydglYdgzTbxxDTO, ydglYdgzTbxx);
        return ydglYdgzTbxxService.saveOrUpdate(ydglYdgzTbxx);
    }

    @GetMapping("/saveTbxxOpinion")
    public String saveTbxxOpinion(@RequestParam(value = "id") String id, @RequestParam(value = "opinion") String opinion) {
        YdglYdgzTbxx ydglYdgzTbxx = ydglYdgzTbxxService.getById(id);
        // An unknown id returns "fail" and nothing is written.
        if (ydglYdgzTbxx == null) {
            return "fail";
        }
        ydglYdgzTbxx.setOpinion(opinion);
        // The loaded entity is written back with only the opinion changed.
        ydglYdgzTbxxService.updateById(ydglYdgzTbxx);
        return "success";
    }

    @GetMapping("/deleteYdglYdgzTbxx")
    public String deleteYdglYdgzTbxx(@RequestParam(value = "id") String id) {
        ydglYdgzTbxxService.removeById(id);
        return "success";
    }

    @GetMapping("/getProjectNameList")
    public List<HashMap> getProjectNameList() {
        return ydglZtghXmtbxxService.getProjectNameList();
    }

    /**
     * Submits or reviews a report: type is its new status (a key of the ydgcglShzt dictionary),
     * recorded with the signed-in user and the time.
     */
    @GetMapping("/declOrVerif")
    public String declOrVerif(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "type", required = false) String type) {
        YdglYdgzTbxx ydglYdgzTbxx = StringUtils.isBlank(id) ? null : ydglYdgzTbxxService.getById(id);
        if (ydglYdgzTbxx == null) {
            return "fail";
        }
        // type is optional, so a request without it sets the status to null.
        ydglYdgzTbxx.setShzt(type);
        ydglYdgzTbxx.setShry(CommonUtil.getUsername());
        // A new SimpleDateFormat is built per call because the class is not thread-safe. The time
        // is rendered in the server's default zone on a 24-hour clock.
        ydglYdgzTbxx.setShsj(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        ydglYdgzTbxxService.updateById(ydglYdgzTbxx);
        return "success";
    }
}
