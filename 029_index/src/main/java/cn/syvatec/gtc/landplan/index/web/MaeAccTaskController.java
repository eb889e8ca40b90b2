/*
 * REST endpoints under rest/maeAccTask for assessment tasks: a paged list, a lookup by id, a
 * combined create-or-update, and a delete by id. The list endpoint takes raw row maps from
 * MaeAccTaskService, shortens the two date columns, and adds a region name looked up through
 * DictService from each row's XZQDM code. The create-or-update and delete endpoints catch every
 * exception and pass "success" or "false" to CommonUtil.returnMessage, so callers get a message
 * rather than an error.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeAccTaskDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeAccTask;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeAccTaskService;

import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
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
 *
 * @className MaeAccTaskController
 *
 * @description 评估任务
 */
@RestController
@CrossOrigin
@RequestMapping("rest/maeAccTask")
@Api(value = "MaeAccTaskController", tags = "评估任务接口")
public class MaeAccTaskController {

    /**
     * Only updateMaeAccTask writes to this logger, and it logs just the exception message.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private MaeAccTaskService maeAccTaskService;

    @Autowired
    private DictService dictService;

    /**
     * Map key for the region name added to each listed row; the list endpoint always sets it, to
     * an empty string when no title is found.
     */
    private static final String xzqName = "xzqName";

    /**
     *
     * @description 获取评估任务列表
     * @param [page, limit, params]
     * @return cn.syvatec.gtc.landplan.core.model.TableRequestList
     */
    @GetMapping("/getPageMaeAccTaskList")
    @ApiOperation(value = "获取评估任务列表")
    public TableRequestList  getPageMaeAccTaskList(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                                  @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                                  @RequestParam(name = "params") String params) {
        // When the page has no records, the list stays empty and the count stays 0, so the
        // response is TableRequestList(0, []).
        List<HashMap> list = new ArrayList<HashMap>();
        long counts = 0;
        IPage<HashMap> maeAccTaskList = maeAccTaskService.pageMaeAccTaskDataList(page,limit,params);
        if (maeAccTaskList.getRecords() != null && maeAccTaskList.getRecords().size() > 0) {
            // The count is the query's total across all pages, not the number of rows on this
            // page.
            counts = maeAccTaskList.getTotal();
            for (int i = 0; i < maeAccTaskList.getRecords().size(); i++) {
                String maeAccTaskId = maeAccTaskList.getRecords().get(i).get("ID").toString();

                if(maeAccTaskList.getRecords().get(i).get("XFRQ") != null){
                    // Keeps the first ten characters of the value's text, which is the yyyy-MM-dd
                    // part when the text starts with that pattern; text shorter than ten
                    // characters throws StringIndexOutOfBoundsException, and this method does not
                    // catch it.
                    String xfsj = maeAccTaskList.getRecords().get(i).get("XFRQ").toString().substring(0,10);
                    maeAccTaskList.getRecords().get(i).put("XFRQ",xfsj);
                }
                if(maeAccTaskList.getRecords().get(i).get("SBRQ") != null){
                    String sbsj = maeAccTaskList.getRecords().get(i).get("SBRQ").toString().substring(0,10);
                    maeAccTaskList.getRecords().get(i).put("SBRQ",sbsj);
                }

                //行政区编码转换成名称
                LspDict lspDict = dictService.findByDicKey(maeAccTaskList.getRecords().get(i).get("XZQDM").toString());
                // Both a missing dictionary entry and a blank title lead to an empty xzqName.
                if (null != lspDict) {
                    if (StringUtils.isNotBlank(lspDict.getTitle())) {
                        maeAccTaskList.getRecords().get(i).put(xzqName, lspDict.getTitle());
                    } else {
                        maeAccTaskList.getRecords().get(i).put(xzqName, "");
                    }
                } else {
                    maeAccTaskList.getRecords().get(i).put(xzqName, "");
                }
                // Index i always equals the current list size here, so this call just appends the
                // row.
                list.add(i, maeAccTaskList.getRecords().get(i));
            }
        }
        return new TableRequestList(counts, list);
    }

    /**
     *
     * @description 根据id查询评估任务
     * @param [id]
     * @return cn.syvatec.gtc.landplan.index.common.domain.dto.MaeAccTaskDTO
     */
    @GetMapping("/findMaeAccTaskById")
    @ApiOperation(value = "根据id查询评估任务")
    MaeAccTaskDTO findMaeAccTaskById(@RequestParam(name = "id", required = false) String id){
        // An empty DTO comes back, not null, when the id matches no task.
        MaeAccTaskDTO maeAccTaskDTO = new MaeAccTaskDTO();
        MaeAccTask maeAccTask = maeAccTaskService.getById(id);
        if(maeAccTask != null){
            // BeanUtils copies each readable entity property to the DTO property of the same name.
            BeanUtils.copyProperties(maeAccTaskService.getById(id),maeAccTaskDTO);
        }
        return maeAccTaskDTO;
    }

    /**
     *
     * @description 新增修改评估任务
     * @param [maeAccTaskDTO]
     * @return java.lang.String
     */
    @PostMapping("/updateMaeAccTask")
    @ApiOperation(value = "新增修改评估任务")
    public String updateMaeAccTask(@RequestBody MaeAccTaskDTO maeAccTaskDTO) {
        String result = "success";
        try {
            Boolean isPass = false;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over; the ParseException then reaches the catch block and the result is "false".
            sDateFormat.setLenient(false);
            if(!StringUtils.isBlank(maeAccTaskDTO.getSbrqStr())){
                    Date rq = sDateFormat.parse(maeAccTaskDTO.getSbrqStr());
                    maeAccTaskDTO.setSbrq(rq);
            }
            if(!StringUtils.isBlank(maeAccTaskDTO.getXfrqStr())){
                    Date rq = sDateFormat.parse(maeAccTaskDTO.getXfrqStr());
                    maeAccTaskDTO.setXfrq(rq);
            }
            // The entity is built only after the parsed dates are set on the DTO, so that sbrq and
            // xfrq carry over in the copy.
            MaeAccTask maeAccTask = new MaeAccTask();
            BeanUtils.copyProperties(maeAccTaskDTO,maeAccTask);
                if (StringUtils.isBlank(maeAccTask.getId())) {
                    // A blank id gets a new 32-character uppercase hexadecimal UUID, so
                    // saveOrUpdate inserts a new row; a non-blank id lets saveOrUpdate work on
                    // that id instead.
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    maeAccTask.setId(id);
                }
                isPass = maeAccTaskService.saveOrUpdate(maeAccTask);
                // A false return from saveOrUpdate gives "false" even though no exception was
                // thrown.
                if (!isPass) {
                    result = "false";
                }
        } catch (Exception e) {
            result = "false";
            logger.error(e.getMessage());
        }
        return CommonUtil.returnMessage(result);
    }

    /**
     *
     * @description 删除评估任务
     * @param [id]
     * @return java.lang.String
     */
    @PostMapping("/deleteMaeAccTask")
    @ApiOperation(value = "删除评估任务")
    public String deleteMaeAccTask(@RequestParam(name = "id", required = false) String id) {
        String result = "success";
        try {
            // Deletes by the ID column with the id as given, which may be null since the parameter
            // is optional; an exception gives "false" and is not logged.
            maeAccTaskService.deleteByForeignKey("ID",id);
        } catch (Exception e) {
            result = "false";
        }
        return CommonUtil.returnMessage(result);
    }
}
