/*
 * Serves the REST endpoints for checking plan indexes against their rules. It reads and writes
 * saved check results and per-index conformity rows through two services. The main read path,
 * initZbDataNew, fetches a system's index definitions from a remote client and overlays each with
 * its saved conformity row. It then fills in display labels, the difference value and the highest
 * level. When every index has a verdict, that GET call also writes the overall pass state back to
 * the result. zbSave accepts the display labels from that read and turns them back into the codes
 * 2, 1 and 0 before saving.
 */
package cn.syvatec.gtc.landplan.examine.web.zbfhx;

import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.ZbCheckIdxDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.entity.OrConformity;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrConformityService;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("rest/zbfhx")
@Api(value = "ZbCheckController", tags = "指标符合性检查")
public class ZbCheckController {
    private static final Logger log = LoggerFactory.getLogger(ZbCheckController.class);
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private OrConformityService orConformityService;
    @Autowired
    private OrCkResultService orCkResultService;
    @Autowired
    private IdxCkClient idxCkClient;
    @Autowired
    private MaeIdxSystemClient maeIdxSystemClient;


    /**
     * Returns a list holding at most one DTO, copied from the first row the query yields for this
     * project and ci id; the list is empty when nothing matches.
     */
    @GetMapping("getCkResultId")
    @ApiOperation(value = "获取检查结果id")
    List<OrCkResultDTO> getCkResultId(@RequestParam("ciId") String ciId,@RequestParam("project_id") String project_id){
        List<OrCkResultDTO> orCkResultDTOS = new ArrayList<>();
        List<OrCkResult> orCkResults = orCkResultService.list(new QueryWrapper<OrCkResult>().eq("PRO_ID",project_id).eq("CI_ID",ciId));
        if (!CollectionUtils.isEmpty(orCkResults)){
            OrCkResultDTO orCkResultDTO = new OrCkResultDTO();
            BeanUtils.copyProperties(orCkResults.get(0),orCkResultDTO);
            orCkResultDTOS.add(orCkResultDTO);
        }
        return orCkResultDTOS;
    }



    /**
     * @param ckResultId 检查结果id
     * @description: 初始化指标检查表数据
     * @return: java.util.HashMap<java.lang.String, java.lang.Object>
     */
    @GetMapping("initZbData-new")
    @ApiOperation(value = "获取指标数据")
    HashMap initZbDataNew(@RequestParam("ckResultId") String ckResultId,@RequestParam("system_id") String system_id){
        // isPass turns false once any index is coded "2". isNullPass turns false once any index
        // has no verdict. tempLev keeps the largest numeric lev seen.
        Boolean isPass = true;
        Boolean isNullPass = true;
        int tempLev = 0;
        HashMap<String,Object> hashMap = new HashMap<>();
        try {
            // A blank ckResultId skips all work and returns an empty map.
            if (StringUtils.isNotBlank(ckResultId)){
                List<ZbCheckIdxDTO> zbCheckIdxDTOS = new ArrayList<>();
                // If the system has no definitions, the list stays empty and isNullPass stays
                // true. The result row, if found, is then marked as passed (1).
                List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(system_id);
                if (!CollectionUtils.isEmpty(maeIdxSystemRelDTOS)){
                    List<OrConformity> orConformities = orConformityService.findZbCheckIdxList(ckResultId);
                    for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS ) {
                        ZbCheckIdxDTO zbCheckIdxDTO = new ZbCheckIdxDTO();
                        // The DTO starts with the definition's fields. On a match, id is replaced
                        // by the saved conformity row's id and relId holds the definition id;
                        // without a match, id stays the definition id.
                        BeanUtils.copyProperties(maeIdxSystemRelDTO,zbCheckIdxDTO);
                        // Scans the saved rows for each definition, and the first row whose relId
                        // equals the definition id wins.
                        for (OrConformity orConformity : orConformities) {
                            //取本指标已保存的检查结果
                            if (StringUtils.equals(maeIdxSystemRelDTO.getId(), orConformity.getRelId())){
                                zbCheckIdxDTO.setId(orConformity.getId());
                                zbCheckIdxDTO.setSubmitvalue(orConformity.getSubmitvalue());
                                zbCheckIdxDTO.setSendvalue(orConformity.getSendvalue());
                                zbCheckIdxDTO.setDiffvalue(orConformity.getDiffvalue());
                                zbCheckIdxDTO.setDictId(orConformity.getDictId());
                                zbCheckIdxDTO.setRelId(orConformity.getRelId());
                                zbCheckIdxDTO.setIspass(orConformity.getIspass());
                                zbCheckIdxDTO.setCrId(orConformity.getCrId());
                                break;
                            }
                        }
                        zbCheckIdxDTOS.add(zbCheckIdxDTO);
                    }
                }
                String ispassValue = "";
                if (zbCheckIdxDTOS!=null){
                    for (ZbCheckIdxDTO zbCheckIdxDTO : zbCheckIdxDTOS) {
                        if (StringUtils.isNotBlank(zbCheckIdxDTO.getLev())){
                            // A non-numeric lev throws NumberFormatException here. The outer catch
                            // then logs it and rethrows it to the caller.
                            if (Integer.parseInt(String.valueOf(zbCheckIdxDTO.getLev()))>tempLev){//获取检查结果最后一项目前审查最大审查流程数
                                tempLev = Integer.parseInt(zbCheckIdxDTO.getLev());
                            }
                        }
                        // Rewritten on every pass, so the final value is the maximum: levs "1",
                        // "3", "2" leave MAX_LEV at 3. The key is absent when the list is empty.
                        hashMap.put("MAX_LEV",tempLev);
                        // A null or "0" verdict counts as not yet filled. It gets a blank label
                        // and stops the overall result from being recomputed below.
                        if (zbCheckIdxDTO.getIspass() == null || "0".equals(zbCheckIdxDTO.getIspass())){
                            ispassValue = "0";
                            isNullPass = false;
                        }else {
                            ispassValue = zbCheckIdxDTO.getIspass().toString();
                        }
                        // Code "2" gives the failed label and fails the overall result, "1" gives
                        // the passed label, and anything else gives an empty label.
                        if (ispassValue.equals("2")) {
                            zbCheckIdxDTO.setPassVal("未通过");
                            isPass = false;
                        } else if (ispassValue.equals("1")){
                            zbCheckIdxDTO.setPassVal("已通过");
                        }else {
                            zbCheckIdxDTO.setPassVal("");
                        }

                        // When both values exist, the difference is recomputed as submitted minus
                        // sent, replacing the saved one; 12.5 submitted and 10 sent gives 2.5.
                        // Otherwise the saved diffvalue is kept.
                        if (zbCheckIdxDTO.getSubmitvalue() != null && zbCheckIdxDTO.getSendvalue() != null) {
                            BigDecimal submitvalue = zbCheckIdxDTO.getSubmitvalue();
                            BigDecimal sendvalue = zbCheckIdxDTO.getSendvalue();
                            BigDecimal cz = submitvalue.subtract(sendvalue);
                            zbCheckIdxDTO.setDiffvalue(cz);
                        }
                        // The rule code "xxkz" becomes the lower-limit label; any other non-blank
                        // code becomes the upper-limit label.
                        if (StringUtils.isNotBlank(zbCheckIdxDTO.getCheckrule())){
                            if ("xxkz".equals(zbCheckIdxDTO.getCheckrule())){
                                zbCheckIdxDTO.setCheckrule("下线控制");
                            }else {
                                zbCheckIdxDTO.setCheckrule("上线控制");
                            }
                        }
                    }
                }
                hashMap.put("dictDataMap",zbCheckIdxDTOS);
                // Runs only when every index has a non-null verdict other than "0". It stores 2 if
                // any index failed and 1 otherwise; a missing result row is skipped.
                if (isNullPass){ //如果指标都填写完毕，计算是否全部通过
                    OrCkResult orCkResult = orCkResultService.getById(ckResultId);
                    if (null != orCkResult) {
                        if (!isPass){
                            orCkResult.setIspass(2);
                        }else {
                            orCkResult.setIspass(1);
                        }
                        orCkResultService.saveOrUpdate(orCkResult);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged with their stack trace and passed on to the caller.
            logger.error("异常信息", e);
            throw new RuntimeException(e);
        }
        return hashMap;
    }


    /**
     * Returns the saved conformity rows for a result as plain DTO copies, without merging
     * definition data or labels.
     */
    @GetMapping("getOrConformityList")
    List<ZbCheckIdxDTO> getOrConformityList(@RequestParam("ckResultId") String ckResultId){
        List<ZbCheckIdxDTO> zbCheckIdxDTOS = new ArrayList<>();
        List<OrConformity> orConformities = orConformityService.findZbCheckIdxList(ckResultId);
        for (OrConformity orConformity : orConformities) {
            ZbCheckIdxDTO zbCheckIdxDTO = new ZbCheckIdxDTO();
            BeanUtils.copyProperties(orConformity,zbCheckIdxDTO);
            zbCheckIdxDTOS.add(zbCheckIdxDTO);
        }
        return zbCheckIdxDTOS;
    }


    /**
     * @param request,crId,opinion
     * @description: 保存指标检查表的数据
     * @return: java.lang.String
     */
    @PostMapping("zbSave")
    @ApiOperation(value = "保存指标数据")
    public String zbSave(HttpServletRequest request,String crId,String opinion){
        // The reply is a JSON-encoded string, "success" or "fail", and stays "fail" unless both
        // saves below report true.
        String msg = "fail";
        List<OrConformity> orConformityList = new ArrayList<>();
        // dataArray is a JSON array of objects, one per index, as sent by the form.
        String list = request.getParameter("dataArray");
        JSONArray jArray= JSON.parseArray(list);
        for(Iterator it = jArray.iterator(); it.hasNext();){
            JSONObject obj = (JSONObject)it.next();
            //重新将中文转换的ispass id 替换成0、1、2
            if ("未通过".equals(obj.get("ispass"))) {
                obj.put("ispass","2");
            }else  if("已通过".equals(obj.get("ispass"))){
                obj.put("ispass","1");
            }else {
                obj.put("ispass","0");
            }
            // The edited JSON object is parsed again so the coded ispass reaches the entity.
            OrConformity orConformity = JSON.parseObject(obj.toString(),OrConformity.class);
            // A blank id gets a fresh UUID, so the row is added as new rather than matched to an
            // existing one.
            if (StringUtils.isBlank(orConformity.getId())){
                orConformity.setId(UUIDUtil.generate());
            }
            // The index's link comes from the "idx_id" key and overrides any relId parsed from the
            // object.
            orConformity.setRelId((String)obj.get("idx_id"));
            // Every row is tied to the result named by crId.
            orConformity.setCrId(crId);
            orConformityList.add(orConformity);
        }
        // crId must name an existing result; otherwise nothing is saved and "fail" is returned.
        OrCkResult orCkResult = orCkResultService.findOrCkResultById(crId);
        if (orCkResult == null) {
            return JSON.toJSONString(msg);
        }
        // The conformity rows are saved before the opinion is written onto the result row.
        Boolean isSave = orConformityService.saveOrUpdateBatch(orConformityList);
        orCkResult.setOpinion(opinion);
        Boolean isOpinionSave = orCkResultService.saveOrUpdate(orCkResult);
        if(isSave && isOpinionSave){
            msg = "success";
        }
        return JSON.toJSONString(msg);
    }

    @PostMapping("zbCheck/save")
    @ApiOperation(value = "保存指标数据通过实体类")
    public Boolean zbCheckSave(@RequestBody ZbCheckIdxDTO zbCheckIdxDTO){
        // A null body returns false without touching the service. Otherwise the DTO's fields are
        // copied onto a new entity and saved or updated.
        if (zbCheckIdxDTO != null){
            OrConformity orConformity = new OrConformity();
            BeanUtils.copyProperties(zbCheckIdxDTO,orConformity);
            return orConformityService.saveOrUpdate(orConformity);
        }
        return false;
    }

    @PostMapping("zbCheck/save/list")
    @ApiOperation(value = "批量保存指标数据通过实体类")
    public Boolean zbCheckSaveList(@RequestBody List<ZbCheckIdxDTO> zbCheckIdxDTOS){
        // Unlike zbSave, this does not generate ids, map labels to codes or set crId, so fields
        // are saved as sent.
        List<OrConformity> orConformities = new ArrayList<>();
        for (ZbCheckIdxDTO zbCheckIdxDTO : zbCheckIdxDTOS) {
            OrConformity orConformity = new OrConformity();
            BeanUtils.copyProperties(zbCheckIdxDTO,orConformity);
            orConformities.add(orConformity);
        }
        return orConformityService.saveOrUpdateBatch(orConformities);

    }

    /**
     * @param ckResultId
     * @description: 根据 ckResultId   Orckresult中的id 删除 OrConformity 表的对应数据
     * @return: java.lang.Boolean
     */
    @PostMapping("zbCheck/del")
    @ApiOperation(value = "删除指标数据")
    public Boolean zbCheckDel(@RequestParam("ckResultId") String ckResultId){
        // Deletes every conformity row whose CR_ID equals the given result id. A blank id returns
        // false and nothing is deleted.
        if (StringUtils.isNotBlank(ckResultId)){
            return orConformityService.deleteByForeignKey("CR_ID",ckResultId);
        }
       return false;
    }
}
