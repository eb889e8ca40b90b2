/*
 * Serves REST endpoints under rest/twyzx that compare table areas with graph areas for each item
 * of an index system and record whether each comparison passed. The read endpoints fetch relation
 * items through MaeIdxSystemClient, match them by relation id against stored OrUniformity rows
 * from TwCheckService, and return merged OrUniformityDTO rows with a pass label and an area
 * difference. When every row is judged, initData and initYtflData also write an overall pass or
 * fail code onto the OrCkResult identified by crId. The save endpoints turn pass labels back into
 * the codes "0", "1" or "2" before batch saving. The land-use variants keep separate ghjqn and
 * ghmbn row sets that share a relation id.
 */
package cn.syvatec.gtc.landplan.examine.web.twyzx;

import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrUniformityDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.entity.OrUniformity;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.TwCheckService;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.DictCkRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * @description: 图文一致性
 */

@RestController
@CrossOrigin
@RequestMapping(value = "rest/twyzx")
@Api(value = "TwCheckController", tags = "图文一致性检查")
public class TwCheckController{
	/**
	 * Logs every caught exception in the endpoints below with its stack trace.
	 */
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Reads and writes the per-item OrUniformity check rows, looked up by crId or by the CR_ID
	 * column.
	 */
	@Autowired
	private TwCheckService twCheckService;

	/**
	 * Holds the overall OrCkResult record whose pass code and opinion the endpoints update.
	 */
	@Autowired
	private OrCkResultService orCkResultService;


	/**
	 * Supplies the relation items of an index system, which decide which rows the read endpoints
	 * return and in what order.
	 */
	@Autowired
	private MaeIdxSystemClient maeIdxSystemClient;


	/**
	 * Used only by showData to list dictionary relations for a ciId.
	 */
	@Autowired
	private DictClient dictClient;

	/**
	 * Builds one row per relation item of system id, then lays the stored check values for crId
	 * over it. It derives each row's label, the highest level and the area difference. The
	 * response map holds the rows under dictDataMap and the level under MAX_LEV. A blank id
	 * returns an empty map without any lookup or write.
	 */
	@GetMapping(value = "initData")
	@ApiOperation(value = "获取图文初始化数据")
	public HashMap initData(@RequestParam("id") String id,@RequestParam("crId") String crId) {
		// isPass clears when any row has failed and isNullPass clears when any row is still
		// unjudged. Together they decide whether, and with which code, the overall result is
		// written.
		Boolean isPass = true;
		Boolean isNullPass = true;
		HashMap hashMap = new HashMap(16);
		// Starts at 0, so MAX_LEV is 0 when no row carries a numeric level.
		int tempLev = 0;
		try {
			if (StringUtils.isNotBlank(id)) {
				List<OrUniformityDTO> orUniformityDTOS = new ArrayList<>();
				List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(id);
				if (!CollectionUtils.isEmpty(maeIdxSystemRelDTOS)) {
					List<OrUniformity> orUniformities = twCheckService.findTwCheckListByCrId(crId);
					for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS) {
						OrUniformityDTO orUniformityDTO = new OrUniformityDTO();
						BeanUtils.copyProperties(maeIdxSystemRelDTO, orUniformityDTO);
						// Only the first stored row whose relId equals the relation item's id is
						// used. An item with no stored row keeps only the values copied from the
						// relation item.
						for (OrUniformity orUniformity : orUniformities) {
							if(!StringUtils.equals(maeIdxSystemRelDTO.getId(),orUniformity.getRelId())){
								continue;
							}
							orUniformityDTO.setId(orUniformity.getId());
							orUniformityDTO.setTableArea(orUniformity.getTableArea());
							orUniformityDTO.setGraphArea(orUniformity.getGraphArea());
							orUniformityDTO.setTableProportion(orUniformity.getTableProportion());
							orUniformityDTO.setGraphProportion(orUniformity.getGraphProportion());
							orUniformityDTO.setType(orUniformity.getType());
							orUniformityDTO.setTypeId(orUniformity.getTypeId());
							orUniformityDTO.setCrId(orUniformity.getCrId());
							orUniformityDTO.setIspass(orUniformity.getIspass());
							break;
						}
						orUniformityDTOS.add(orUniformityDTO);
					}
				}
				// Stored status codes are "0" for not yet judged, "1" for passed and "2" for
				// failed. Any other non-numeric text makes parseInt throw. The catch below then
				// logs it and rethrows it to the caller.
				Integer ispassValue = 0;
				for(OrUniformityDTO orUniformityDTO : orUniformityDTOS){
					// A blank level is skipped. For example, levels "1", "3" and "2" give MAX_LEV
					// 3.
					if (StringUtils.isNotBlank(orUniformityDTO.getLev())&&Integer.parseInt(orUniformityDTO.getLev())>tempLev) {
						tempLev = Integer.parseInt(orUniformityDTO.getLev());
					}
					// A blank or "0" status marks the row unjudged, which blocks the overall write
					// further down.
					if(StringUtils.isBlank(orUniformityDTO.getIspass())|| "0".equals(orUniformityDTO.getIspass())) {
						ispassValue = 0 ;
						isNullPass = false;
					}else {
						ispassValue = Integer.parseInt(orUniformityDTO.getIspass());
					}
					if (ispassValue == 2) {
						orUniformityDTO.setPassVal("未通过");
						isPass = false;
					}else if (ispassValue == 1){
						orUniformityDTO.setPassVal("已通过");
					}else{
						orUniformityDTO.setPassVal("");
					}
					// Difference is table area minus graph area. For example, 12.50 and 12.30 give
					// 0.20, and the value turns negative when the graph area is larger. It stays
					// unset if either area is null.
					if (orUniformityDTO.getTableArea() != null && orUniformityDTO.getGraphArea() != null) {
						BigDecimal table_area = orUniformityDTO.getTableArea();
						BigDecimal graph_area = orUniformityDTO.getGraphArea();
						BigDecimal cz =table_area.subtract(graph_area);
						orUniformityDTO.setDifference(cz);
					}
				}
				hashMap.put("dictDataMap",orUniformityDTOS);
				hashMap.put("MAX_LEV",tempLev);
				// With no relation items the row list is empty and isNullPass stays true, so a
				// found result record is set to 1.
				if(isNullPass){
					OrCkResult orCkResult = orCkResultService.findByForeignId("ID", crId);
					// If no result record matches crId, nothing is written and the rows are still
					// returned.
					if(null != orCkResult){
						if(!isPass){
							orCkResult.setIspass(2);
						}else{
							orCkResult.setIspass(1);
						}
						orCkResultService.saveOrUpdate(orCkResult);
					}
				}
			}
		}catch (Exception e){
			// Errors are logged with their stack trace and passed on to the caller.
			logger.error("异常信息", e);
			throw new RuntimeException(e);
		}
		return hashMap;
	}

	/**
	 * Works like initData but reads the ghjqn and ghmbn row sets for crId. Each output row carries
	 * ghjqn values in its plain fields and ghmbn values in its Mbn fields, matched by the same
	 * relation id. An unjudged row here also clears isPass or isMbnPass. The write is already
	 * skipped in that case by the matching null-pass flag.
	 */
	@GetMapping(value = "initYtflData")
	@ApiOperation(value = "获取用途分类数据")
	HashMap initYtflData(@RequestParam("id") String id,@RequestParam("crId") String crId){
		Boolean isPass = true;
		Boolean isNullPass = true;
		Boolean isMbnNullPass = true;
		Boolean isMbnPass = true;
		HashMap hashMap = new HashMap();
		int tempLev = 0;
		try{
			if(StringUtils.isNotBlank(id)){
				List<OrUniformityDTO> orUniformityDTOS = new ArrayList<>();
				List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(id);
				if (!CollectionUtils.isEmpty(maeIdxSystemRelDTOS)) {
					List<OrUniformity> ghjqnOrUniformities = twCheckService.findYtflTwCheckListByCrId(crId, "ghjqn");
					List<OrUniformity> ghmbnOrUniformities = twCheckService.findYtflTwCheckListByCrId(crId, "ghmbn");
					for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS) {
						OrUniformityDTO orUniformityDTO = new OrUniformityDTO();
						BeanUtils.copyProperties(maeIdxSystemRelDTO, orUniformityDTO);
						// The ghjqn and ghmbn loops are independent, so a row can hold values from
						// one set, both sets or neither.
						for (OrUniformity ghjqnOrUniformity : ghjqnOrUniformities) {
							if(!StringUtils.equals(maeIdxSystemRelDTO.getId(),ghjqnOrUniformity.getRelId())){
								continue;
							}
							orUniformityDTO.setId(ghjqnOrUniformity.getId());
							orUniformityDTO.setTableArea(ghjqnOrUniformity.getTableArea());
							orUniformityDTO.setGraphArea(ghjqnOrUniformity.getGraphArea());
							orUniformityDTO.setTableProportion(ghjqnOrUniformity.getTableProportion());
							orUniformityDTO.setGraphProportion(ghjqnOrUniformity.getGraphProportion());
							orUniformityDTO.setType(ghjqnOrUniformity.getType());
							orUniformityDTO.setTypeId(ghjqnOrUniformity.getTypeId());
							orUniformityDTO.setCrId(ghjqnOrUniformity.getCrId());
							orUniformityDTO.setIspass(ghjqnOrUniformity.getIspass());
							break;
						}
						for (OrUniformity ghmbnOrUniformity: ghmbnOrUniformities) {
							if(!StringUtils.equals(maeIdxSystemRelDTO.getId(),ghmbnOrUniformity.getRelId())){
								continue;
							}
							orUniformityDTO.setMbnId(ghmbnOrUniformity.getId());
							orUniformityDTO.setMbnTableArea(ghmbnOrUniformity.getTableArea());
							orUniformityDTO.setMbnGraphArea(ghmbnOrUniformity.getGraphArea());
							orUniformityDTO.setMbnTableProportion(ghmbnOrUniformity.getTableProportion());
							orUniformityDTO.setMbnGraphProportion(ghmbnOrUniformity.getGraphProportion());
							orUniformityDTO.setMbnType(ghmbnOrUniformity.getType());
							orUniformityDTO.setMbnTypeId(ghmbnOrUniformity.getTypeId());
							orUniformityDTO.setMbnCrId(ghmbnOrUniformity.getCrId());
							orUniformityDTO.setMbnIspass(ghmbnOrUniformity.getIspass());
							break;
						}
						orUniformityDTOS.add(orUniformityDTO);
					}
				}
				// One variable serves both sets in turn. Every branch assigns it before it is
				// read, so the ghjqn code never carries over into the ghmbn check.
				Integer ispassValue = 0;
				for(OrUniformityDTO orUniformityDTO : orUniformityDTOS){
					if (StringUtils.isNotBlank(orUniformityDTO.getLev())&&Integer.parseInt(orUniformityDTO.getLev())>tempLev) {
						tempLev = Integer.parseInt(orUniformityDTO.getLev());
					}
					if(StringUtils.isBlank(orUniformityDTO.getIspass())|| "0".equals(orUniformityDTO.getIspass())) {
						ispassValue = 0 ;
						isNullPass = false;
					}else {
						ispassValue = Integer.parseInt(orUniformityDTO.getIspass());
					}
					if (ispassValue == 2) {
						orUniformityDTO.setPassVal("未通过");
						isPass = false;
					}else if (ispassValue == 1){
						orUniformityDTO.setPassVal("已通过");
					}else{
						orUniformityDTO.setPassVal("");
						isPass = false;
					}

					if(StringUtils.isBlank(orUniformityDTO.getMbnIspass())|| "0".equals(orUniformityDTO.getMbnIspass())) {
						ispassValue = 0 ;
						isMbnNullPass = false;
					}else {
						ispassValue = Integer.parseInt(orUniformityDTO.getMbnIspass());
					}
					if (ispassValue == 2) {
						orUniformityDTO.setMbnPassVal("未通过");
						isMbnPass = false;
					}else if (ispassValue == 1){
						orUniformityDTO.setMbnPassVal("已通过");
					}else{
						orUniformityDTO.setMbnPassVal("");
						isMbnPass = false;
					}

					if (orUniformityDTO.getTableArea() != null && orUniformityDTO.getGraphArea() != null) {
						BigDecimal table_area = orUniformityDTO.getTableArea();
						BigDecimal graph_area = orUniformityDTO.getGraphArea();
						BigDecimal cz =table_area.subtract(graph_area);
						orUniformityDTO.setDifference(cz);
					}

					// Same subtraction as above, applied to the ghmbn areas and stored as the Mbn
					// difference.
					if (orUniformityDTO.getMbnTableArea() != null && orUniformityDTO.getMbnGraphArea() != null) {
						BigDecimal table_area = orUniformityDTO.getMbnTableArea();
						BigDecimal graph_area = orUniformityDTO.getMbnGraphArea();
						BigDecimal cz =table_area.subtract(graph_area);
						orUniformityDTO.setMbnDifference(cz);
					}

				}
				hashMap.put("MAX_LEV",tempLev);
				hashMap.put("dictDataMap",orUniformityDTOS);
				// The result is written only when both the ghjqn and the ghmbn sets are fully
				// judged. It becomes 2 when either set contains a failed row, otherwise 1.
				if(isNullPass&&isMbnNullPass){
					OrCkResult orCkResult = orCkResultService.findByForeignId("ID", crId);
					if(null != orCkResult){
						if(!isPass||!isMbnPass){
							orCkResult.setIspass(2);
						}else{
							orCkResult.setIspass(1);
						}
						orCkResultService.saveOrUpdate(orCkResult);
					}
				}
			}
		}catch (Exception e){
			logger.error("异常信息", e);
			throw new RuntimeException(e);
		}
		return hashMap;
	}

	/**
	 * Returns only relation items that have a stored row in at least one of the two sets. The item
	 * name is filled in only when a ghjqn row matched. Pass status is not copied here. An
	 * exception is logged and the rows gathered so far are returned instead of being rethrown.
	 */
	@GetMapping(value = "getYtflOrUniformityList")
	@ApiOperation(value = "获取用途分类数据")
	List<OrUniformityDTO> getYtflOrUniformityList(@RequestParam("systemId") String systemId,@RequestParam("crId") String crId) {
		List<OrUniformityDTO> orUniformityDTOS = new ArrayList<>();
		try {
			if (StringUtils.isNotBlank(systemId)) {
				List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(systemId);
				if (!CollectionUtils.isEmpty(maeIdxSystemRelDTOS)) {
					List<OrUniformity> ghjqnOrUniformities = twCheckService.findYtflTwCheckListByCrId(crId, "ghjqn");
					List<OrUniformity> ghmbnOrUniformities = twCheckService.findYtflTwCheckListByCrId(crId, "ghmbn");
					for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS) {
						// Set when either set matched, so items with no stored rows are left out
						// of the result.
						Boolean addEntity = false;
						OrUniformityDTO orUniformityDTO = new OrUniformityDTO();
						for (OrUniformity ghjqnOrUniformity : ghjqnOrUniformities) {
							if(!StringUtils.equals(maeIdxSystemRelDTO.getId(),ghjqnOrUniformity.getRelId())){
								continue;
							}
							orUniformityDTO.setName(maeIdxSystemRelDTO.getName());
							orUniformityDTO.setId(ghjqnOrUniformity.getId());
							orUniformityDTO.setTableArea(ghjqnOrUniformity.getTableArea());
							orUniformityDTO.setGraphArea(ghjqnOrUniformity.getGraphArea());
							orUniformityDTO.setTableProportion(ghjqnOrUniformity.getTableProportion());
							orUniformityDTO.setGraphProportion(ghjqnOrUniformity.getGraphProportion());
							orUniformityDTO.setType(ghjqnOrUniformity.getType());
							orUniformityDTO.setTypeId(ghjqnOrUniformity.getTypeId());
							orUniformityDTO.setCrId(ghjqnOrUniformity.getCrId());
							addEntity = true;
							break;
						}
						for (OrUniformity ghmbnOrUniformity: ghmbnOrUniformities) {
							if(!StringUtils.equals(maeIdxSystemRelDTO.getId(),ghmbnOrUniformity.getRelId())){
								continue;
							}
							orUniformityDTO.setMbnId(ghmbnOrUniformity.getId());
							orUniformityDTO.setMbnTableArea(ghmbnOrUniformity.getTableArea());
							orUniformityDTO.setMbnGraphArea(ghmbnOrUniformity.getGraphArea());
							orUniformityDTO.setMbnTableProportion(ghmbnOrUniformity.getTableProportion());
							orUniformityDTO.setMbnGraphProportion(ghmbnOrUniformity.getGraphProportion());
							orUniformityDTO.setMbnType(ghmbnOrUniformity.getType());
							orUniformityDTO.setMbnTypeId(ghmbnOrUniformity.getTypeId());
							orUniformityDTO.setMbnCrId(ghmbnOrUniformity.getCrId());
							addEntity = true;
							break;
						}
						if(addEntity){
							orUniformityDTOS.add(orUniformityDTO);
						}
					}
				}
			}
		}catch (Exception e){
			logger.error("异常信息{}",e);
		}
		return orUniformityDTOS;
	}

	/**
	 * Returns every stored row whose CR_ID equals ckResultId, copied into DTOs by matching
	 * property names. A blank id returns null rather than an empty list.
	 */
	@GetMapping(value = "getOrUniformityList")
	List<OrUniformityDTO> getOrUniformityList(@RequestParam("ckResultId") String ckResultId) {
		if(StringUtils.isNotBlank(ckResultId)){
			List<OrUniformityDTO> orUniformityDTOS = new ArrayList<>();
			List<OrUniformity> orUniformities = twCheckService.list((Wrapper) new QueryWrapper().eq("CR_ID", ckResultId));
			for(OrUniformity orUniformity : orUniformities){
				OrUniformityDTO orUniformityDTO = new OrUniformityDTO();
				BeanUtils.copyProperties(orUniformity,orUniformityDTO);
				orUniformityDTOS.add(orUniformityDTO);
			}
			return orUniformityDTOS;
		}
		return null;
	}

	/**
	 * Each element of dataArray is a JSON OrUniformity. Each is bound to crId and its pass label
	 * is converted to a code, then all are batch saved. The opinion is then stored on the result
	 * found by crId. The reply is "success" only when both saves report true. A blank crId returns
	 * "fail" without writing. Any exception is logged and also yields "fail". fastjson encodes the
	 * reply, so the body is a quoted JSON string.
	 */
	@PostMapping(value = "twSave")
	@ApiOperation(value = "保存图文数据")
	public String twSave(String[] dataArray,String crId,String opinion) {
		String msg = "fail";
		List<OrUniformity> list = new ArrayList<>();
		try {
			if (StringUtils.isNotBlank(crId)) {
				for(int i = 0; i<dataArray.length;i++){
					OrUniformity orUniformity = JSON.parseObject(dataArray[i],OrUniformity.class);
					// A row without an id gets a newly generated one, so that new rows and edited
					// rows can go through the same batch save.
					if (StringUtils.isBlank(orUniformity.getId())) {
						orUniformity.setId(UUIDUtil.generate());
					}
					orUniformity.setCrId(crId);
					// The label sent by the client becomes its stored code: "未通过" gives "2", "已通过"
					// gives "1", and anything else, including null, gives "0".
					if("未通过".equals(orUniformity.getIspass())){
						orUniformity.setIspass("2");
					}else if("已通过".equals(orUniformity.getIspass())){
						orUniformity.setIspass("1");
					}else{
						orUniformity.setIspass("0");
					}
					list.add(orUniformity);
				}
				Boolean isSave = twCheckService.saveOrUpdateBatch(list);
	           OrCkResult  orCkResult =  orCkResultService.findOrCkResultById(crId);
				orCkResult.setOpinion(opinion);
				Boolean isOpinionSave = orCkResultService.saveOrUpdate(orCkResult);
			   if(isSave && isOpinionSave){
				   msg = "success";
			   }
			}
		}catch (Exception e){
			logger.error("异常信息{}",e);
		}
		return JSON.toJSONString(msg);
	}


	/**
	 * Element i of dataArray is the ghjqn row and element i of dataMbnArray is the ghmbn row of
	 * the same item. Their type fields are overwritten accordingly, so n pairs save 2n rows in one
	 * batch. If dataMbnArray is shorter, the index error is caught before any save and "fail" is
	 * returned. Unlike twSave, crId is not checked and no opinion is stored.
	 */
	@PostMapping(value = "twYtfqSave")
	@ApiOperation(value = "保存用途分类数据")
	public String twYtfqSave(String[] dataArray,String[] dataMbnArray,String crId) {
		String msg = "fail";
		List<OrUniformity> list = new ArrayList<>();
		try {
			for(int i = 0; i<dataArray.length;i++){
				OrUniformity orUniformityJqn = getOrUniformity(dataArray[i],crId);
				orUniformityJqn.setType("ghjqn");
				OrUniformity orUniformityMbn = getOrUniformity(dataMbnArray[i],crId);
				orUniformityMbn.setType("ghmbn");
				list.add(orUniformityJqn);
				list.add(orUniformityMbn);
			}
			Boolean isSave = twCheckService.saveOrUpdateBatch(list);
			if(isSave){
				msg = "success";
			}
		}catch (Exception e){
			logger.error("异常信息{}",e);
		}
		return JSON.toJSONString(msg);
	}

	/**
	 * Fills typeList only when dictId is blank; any other dictId returns an empty map.
	 */
	@GetMapping(value = "/showData")
	@ApiOperation(value = "该接口暂时不使用")
	public HashMap<String, Object> showData(@RequestParam(value = "ciId") String ciId,
												 @RequestParam(value = "dictId") String dictId) {
		HashMap<String, Object> hashMap = new HashMap<>();
		if (StringUtils.isBlank(dictId)) {
			List<DictCkRelDTO> list = dictClient.getDictCkRelListByCiId(ciId);
			hashMap.put("typeList", list);
		}
		HashMap<String,Object> resultMap = new HashMap<>();

		return hashMap;
	}

	/**
	 * Parses one JSON row, gives it a generated id when its id is blank, and binds it to crId. It
	 * then maps its pass label to a code with the same rule as twSave. twYtfqSave calls it for
	 * every row of both arrays.
	 */
	public OrUniformity getOrUniformity(String entityData,String crId){
		OrUniformity orUniformity = JSON.parseObject(entityData,OrUniformity.class);
		if (StringUtils.isBlank(orUniformity.getId())) {
			orUniformity.setId(UUIDUtil.generate());
		}
		orUniformity.setCrId(crId);
		if("未通过".equals(orUniformity.getIspass())){
			orUniformity.setIspass("2");
		}else if("已通过".equals(orUniformity.getIspass())){
			orUniformity.setIspass("1");
		}else{
			orUniformity.setIspass("0");
		}
		return orUniformity;
	}

	/**
	 * Copies the DTO onto a new entity by matching property names and saves or updates it. A null
	 * body returns false.
	 */
	@PostMapping(value = "twCheck/save")
	@ApiOperation(value = "保存图文数据通过实体类")
	public Boolean twCheckSave(@RequestBody OrUniformityDTO orUniformityDTO ) {
		if(orUniformityDTO != null){
			OrUniformity orUniformity = new OrUniformity();
			BeanUtils.copyProperties(orUniformityDTO,orUniformity);
			return twCheckService.saveOrUpdate(orUniformity);
		}
		return false;
	}

	/**
	 * Converts each DTO the same way as twCheckSave and hands all of them to a single batch save.
	 * The service's boolean is returned as is.
	 */
	@PostMapping(value = "twCheck/save/list")
	@ApiOperation(value = "批量保存图文数据通过实体类")
	public Boolean twCheckSaveList(@RequestBody List<OrUniformityDTO> orUniformityDTOS ) {
		List<OrUniformity> orUniformities = new ArrayList<>();
		for (OrUniformityDTO orUniformityDTO : orUniformityDTOS) {
			OrUniformity orUniformity = new OrUniformity();
			BeanUtils.copyProperties(orUniformityDTO,orUniformity);
			orUniformities.add(orUniformity);
		}
		return twCheckService.saveOrUpdateBatch(orUniformities);
	}



	/**
	 * Deletes every check row whose CR_ID column equals ckResultId. A blank id returns false
	 * without touching the store.
	 */
	@PostMapping(value = "twCheck/del")
	@ApiOperation(value = "删除图文数据")
	public Boolean twCheckDel(@RequestParam("ckResultId") String ckResultId) {
		if(StringUtils.isNotBlank(ckResultId) ){
			return twCheckService.deleteByForeignKey("CR_ID", ckResultId);
		}
		return false;
	}

}
