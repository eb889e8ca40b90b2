/*
 * Serves a land-plan monitoring module's statistics tables over REST, each table backed by its own
 * injected service. Read endpoints call a service and return its rows; any exception is logged and
 * an empty list is returned instead. Save endpoints take a JSON array string, bind each element to
 * an entity, give a generated id to rows lacking a usable one, and pass the whole list to that
 * service's saveOrUpdateBatch. They answer with the JSON string "success" or "fail". The Excel
 * import opens a workbook from a file, lets the fill-data service turn it into entities, and
 * batch-saves them the same way.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;
import cn.syvatec.gtc.landplan.common.entity.monitor.ImpleStaiistical;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplement;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplementAll;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxImplementAllService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxImplementService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeSystemService;
import cn.syvatec.gtc.landplan.monitor.service.interf.StaTableService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/staTable")
public class StaTableController {

  /**
   * getClass() names the logger after the runtime class, so a subclass logs under its own name.
   */
  protected final Logger logger = LoggerFactory.getLogger(getClass());

  @Autowired
  private StaTableService staTableService;

  @Autowired
  private MaeSystemService maeSystemService;

  @Autowired
  private MaeIdxImplementService maeIdxImplementService;

  @Autowired
  private MaeIdxImplementAllService maeIdxImplementAllService;
  /**
    * @description  1-目录汇总表
  */
  @RequestMapping("staTableDataList")
  public List<HashMap> staTableDataList(){
    // Starting with an empty list means a failed service call still returns [] rather than null.
    List<HashMap> tableList = new ArrayList<>();
    try {
      tableList = staTableService.staTableDataList();
    } catch (Exception e){
      // Only the exception message is logged; the caller cannot tell a failure from a table with
      // no rows.
      logger.error(e.getMessage());
    }
    return tableList;
  }

  @RequestMapping("staTableSave")
  public String staTableSave(@RequestParam(name = "list", required = false) String list){
    // Stays "fail" unless the batch save reports true.
    String msg = "fail";
    List<ImpleStaiistical> imList  = new ArrayList<>();
    JSONArray jArray = JSON.parseArray(list);
    // Each array element must be a JSON object, or the cast below throws.
    Iterator it = jArray.iterator();
    while (it.hasNext()){
      JSONObject obj = (JSONObject)it.next();
      // Re-serialising the element and parsing it binds JSON keys to the entity's properties by
      // name.
      ImpleStaiistical impleStaiistical = JSON.parseObject(obj.toString(), ImpleStaiistical.class);
      // Rows whose id is null, empty, whitespace-only or the literal text "null" get a fresh id
      // before saving; rows that already carry an id keep it.
      if(StringUtils.isBlank(impleStaiistical.getId()) || StringUtils.isEmpty(impleStaiistical.getId())
              || impleStaiistical.getId().equals("null")){
        impleStaiistical.setId(UUIDUtil.generate());
      }
      imList.add(impleStaiistical);
    }
    Boolean isSave = staTableService.saveOrUpdateBatch(imList);
    if(isSave) msg = "success";
    // Serialising the plain string yields a quoted JSON string, e.g. "success" with its quotes.
    return JSON.toJSONString(msg);
  }
  /**
    * @description  2-分值汇总表
  */
  @RequestMapping("indicatorDataList")
  public List<HashMap> indicatorDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "nd") String nd){
    List<HashMap> tableList = new ArrayList<>();
    // The counter rises only on ZDTYPE "1" rows, so for rows typed 1, 2, 1 the codes are A-01,
    // none, A-02; other rows keep whatever DM the service returned.
    int i = 0;
    try {
      tableList = maeIdxImplementService.indicatorDataList(xzq,nd);
      if(!tableList.isEmpty()){
        // ZDTYPE 为 1 的行依次编号 A-01、A-02 ...
        for(HashMap map:tableList){
          // A ZDTYPE that is not a String throws here; the catch then returns the list with only
          // the earlier rows numbered.
          String strt = (String) map.get("ZDTYPE");
          if("1".equals(strt)){
            i ++;
            // Zero-padding covers only 1 to 9: the tenth row gets A-10 and the hundredth A-100.
            if(i < 10){
              map.put("DM","A-0"+i);
            } else {
              map.put("DM","A-"+i);
            }
          }
        }
      }
    } catch (Exception e){
      logger.error(e.getMessage());
    }
    return tableList;
  }

  @RequestMapping("indicatorDataSave")
  public String indicatorDataSave(@RequestParam(name = "list", required = false) String list){
    String msg = "fail";
    List<MaeIdxImplement> imList  = new ArrayList<>();
    JSONArray jArray = JSON.parseArray(list);
    Iterator it = jArray.iterator();
    while (it.hasNext()){
      JSONObject obj = (JSONObject)it.next();
      MaeIdxImplement maeIdxImplement = JSON.parseObject(obj.toString(), MaeIdxImplement.class);
      if(StringUtils.isBlank(maeIdxImplement.getId()) || StringUtils.isEmpty(maeIdxImplement.getId())
              || maeIdxImplement.getId().equals("null")){
        maeIdxImplement.setId(UUIDUtil.generate());
      }
      imList.add(maeIdxImplement);
    }
    Boolean isSave = maeIdxImplementService.saveOrUpdateBatch(imList);
    if(isSave) msg = "success";
    return JSON.toJSONString(msg);
  }

  /**
    * @description  区县、年度的指标实施数据（目标完成情况一览）
  */
  @GetMapping("getMaeIdxImplementListByParam")
  public List<MaeIdxImplementDTO> getMaeIdxImplementListByParam(@RequestParam(name = "xzqdm") String xzqdm, @RequestParam(name = "year") String year){
    return maeIdxImplementService.getMaeIdxImplementListByParam(xzqdm, year);
  }

  /**
    * @description  按名称、区县与年度集合查询指标实施数据（评估列表）
  */
  @PostMapping("getMaeIdxImplementListByNameAndNf")
  public List<Map<String,Object>> getMaeIdxImplementListByNameAndNf(@RequestBody Map<String,Object> requestMap){
    // The request body map is passed to the service unchanged, so its keys are whatever that query
    // expects.
    return maeIdxImplementService.getMaeIdxImplementListByNameAndNf(requestMap);
  }

  /**
    * @description  3-填报数据表
  */
  @RequestMapping("getFillDataList")
  public List<HashMap> getFillDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "parentId") String parentId){
    List<HashMap> tableList = new ArrayList<>();
    try {
      // Rows are selected by the district code and the parent id given in the request.
      tableList = maeIdxImplementAllService.fillDataList(xzq,parentId);
    } catch (Exception e){
      logger.error(e.getMessage());
    }
    return tableList;
  }

  @PostMapping("fillDataListSave")
  public String fillDataListSave(@RequestParam(name = "list", required = false) String list){
    String msg = "fail";
    List<MaeIdxImplementAll> imList  = new ArrayList<>();
    JSONArray jArray = JSON.parseArray(list);
    Iterator it = jArray.iterator();
    while (it.hasNext()){
      JSONObject obj = (JSONObject)it.next();
      MaeIdxImplementAll maeIdxImplementAll = JSON.parseObject(obj.toString(), MaeIdxImplementAll.class);
      if(StringUtils.isBlank(maeIdxImplementAll.getId()) || StringUtils.isEmpty(maeIdxImplementAll.getId())
              || maeIdxImplementAll.getId().equals("null")){
        maeIdxImplementAll.setId(UUIDUtil.generate());
      }
      imList.add(maeIdxImplementAll);
    }
    Boolean isSave = maeIdxImplementAllService.saveOrUpdateBatch(imList);
    if(isSave) msg = "success";
    return JSON.toJSONString(msg);
  }

  @RequestMapping("saveExcelFile")
  public String saveExcelFile(@RequestParam(name = "excel") File excel){
    // The response starts as the failure message with result false and changes only when the batch
    // save succeeds.
    HashMap<String,Object> param = new HashMap<>(12);
    param.put("msg","操作失败,请检查Excel文件数据是否合法！");
    param.put("result",false);
    InputStream inputStream = null;
    try {
      // The file is read only if it exists and FileUtil.isInDir accepts it for "dir_excel";
      // otherwise the failure response is returned untouched.
      if(excel != null && excel.exists() && FileUtil.isInDir(excel, "dir_excel")){
        inputStream = new FileInputStream(excel);
        Workbook workbook;
        // The format is chosen by name only: names ending in "xlsx" are read by XSSF, and anything
        // else is read as a legacy OLE2 workbook through POIFS and HSSF, which throws on other
        // content.
        if (excel.getName().endsWith("xlsx")) {
          workbook = new XSSFWorkbook(inputStream);
          XSSFDataFormat dataFormat = (XSSFDataFormat) workbook.createDataFormat();
          CellStyle cellStyle = workbook.createCellStyle();
          cellStyle.setDataFormat(dataFormat.getFormat("@"));
        } else {
          POIFSFileSystem fs = new POIFSFileSystem(inputStream);
          workbook = new HSSFWorkbook(fs);
          HSSFDataFormat dataFormat = (HSSFDataFormat) workbook.createDataFormat();
          CellStyle cellStyle = workbook.createCellStyle();
          cellStyle.setDataFormat(dataFormat.getFormat("@"));
        }
        // The service turns sheet rows into entities; whatever it returns is saved as-is with
        // saveOrUpdateBatch.
        List<MaeIdxImplementAll> maeIdxImplementAllList = maeIdxImplementAllService.excelData(workbook);
        Boolean bolean = maeIdxImplementAllService.saveOrUpdateBatch(maeIdxImplementAllList);
        if(bolean) {
          param.put("msg","导入成功！");
          param.put("result",true);
        }
      }
    } catch (Exception e){
      // Any parse or save exception leaves the default failure response in place.
      logger.error(e.getMessage());
    } finally {
      // The stream is closed even after a failure, and an error while closing is ignored.
      if(inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {}
      }
    }
    // The reply is a JSON object with msg and result fields.
    return JSON.toJSONString(param);
  }

  @RequestMapping("getFillTabDataList")
  public List<MaeIdxSystem> getFillTabDataList(){
    // Fixed parent id whose direct children are the tabs returned.
    String rootSysId = "57DA8243757646F28056E147CB556CCB";
    List<MaeIdxSystem> maeIdxSystemList = new ArrayList<>();
    try {
      // The QueryWrapper adds the condition PARENT_ID = rootSysId, so only the immediate children
      // of that node are listed, not deeper descendants.
      maeIdxSystemList = maeSystemService.list(new QueryWrapper<MaeIdxSystem>().eq("PARENT_ID",rootSysId));
    } catch (Exception e){
      logger.error(e.getMessage());
    }
    return maeIdxSystemList;
  }

}
