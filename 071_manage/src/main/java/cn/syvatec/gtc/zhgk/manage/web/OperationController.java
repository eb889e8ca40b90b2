/*
 * Exposes generic table maintenance under manage/v1. The caller names the target table, and each
 * endpoint packs its inputs with a tableName entry into a map for OpreationService, which does the
 * reads and writes. Inserts and updates take the record as a JSON body, convert its RQ text to a
 * Date and stamp CRSJ with the current time before delegating. saveFile bulk-loads an Excel
 * workbook from the upload directory, sends each row through the same insert path and reports
 * success and failure counts. The listing endpoints return one page of records with the total
 * count in a TableRequestList.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.common.model.TableRequestList;
import cn.syvatec.gtc.zhgk.common.utils.publicUtils;
import cn.syvatec.gtc.zhgk.manage.service.OpreationService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixCommand;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixProperty;

import io.swagger.annotations.Api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "OperationController", tags = "运维中心")
@RestController
@RequestMapping("manage/v1")
public class OperationController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Every endpoint delegates its work to this service.
     */
    @Autowired
    public OpreationService opreationService;

    /**
     * 导入的 Excel 只从此目录读取
     */
    @Value("${upload.path}")
    private String uploadPath;

    /**
     * 根据id获取单条数据
     *
     * @param id
     * @param tableName
     * @return
     */
    @RequestMapping("/getDataById")
    public Map<String, Object> getDataById(String id, String tableName) {
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("tableName", tableName);
        return opreationService.getDataById(map);
    }

    /**
     * 新增数据
     *
     * @param mapData
     * @param tableName
     * @return
     */
    @RequestMapping("/insertNewData")
    public String insertNewData(@RequestBody Map<String, Object> mapData, String tableName) throws Exception {
        HashMap map = new HashMap();

        // The table name arrives as a request parameter, so any copy in the body is dropped to
        // keep it out of the inserted columns.
        mapData.remove("tableName");

        // RQ is required. A missing RQ throws NullPointerException, and text not in yyyy-MM-dd
        // HH:mm:ss throws ParseException; both propagate to the caller.
        String rq = mapData.get("RQ").toString();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateRq = sDateFormat.parse(rq);

        mapData.put("RQ", dateRq);
        mapData.put("CRSJ", new Date());

        // Both lists are built from the same map with nothing changed between the two calls. The
        // boolean flag is the only difference between them.
        List<Object> keyList = publicUtils.getListByMap(mapData, true);
        List<Object> valueList = publicUtils.getListByMap(mapData, false);

        map.put("keyList", keyList);
        map.put("valueList", valueList);
        map.put("tableName", tableName);
        return opreationService.insertNewData(map);
    }

    /**
     * 更新数据
     * @param mapData
     * @param tableName
     * @return
     * @throws Exception
     */
    @RequestMapping("/updataNewData")
    public String updataNewData(@RequestBody Map<String, Object> mapData, String tableName) throws Exception {
        HashMap map = new HashMap();

        mapData.remove("tableName");
        String rq = mapData.get("RQ").toString();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateRq = sDateFormat.parse(rq);
        mapData.put("RQ", dateRq);
        mapData.put("CRSJ", new Date());
        map.put("mapData", mapData);
        // The record key must be sent as Id in the body, or toString throws NullPointerException.
        // The whole body, including Id and the converted dates, goes to the service as mapData.
        map.put("id", mapData.get("Id").toString());
        map.put("tableName", tableName);

        return opreationService.updataNewData(map);
    }

    /**
     * 删除数据
     *
     * @param id
     * @param tableName
     * @return
     */
    @RequestMapping("/deleteData")
    public String deleteData(String id, String tableName) {
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("tableName", tableName);
        String result = opreationService.deleteData(map);

        // fastjson serializes the service result, so a plain string comes back as a quoted JSON
        // string.
        return JSON.toJSONString(result);
    }

    /**
     * 数据导入
     * @param excel
     * @param tableName
     * @return
     */
    @RequestMapping("/saveFile")
    @HystrixCommand(commandProperties = {
            @HystrixProperty(name = "execution.isolation.thread.timeoutInMilliseconds", value = "3000000")
    })
    public String saveFile(@RequestParam(name = "excel") File excel, String tableName) {
        // Inserts each data row of the workbook as a new record and returns {failCount,
        // successCount, errorList} as JSON. The Hystrix timeout of 3,000,000 ms (50 minutes) lets
        // long imports run without being cut off.
        HashMap map = new HashMap();
        HashMap<String, Object> param = new HashMap<>(12);

        List<Object> keyList = new ArrayList<>();
        List<List<Object>> valueLists = new ArrayList<>();
        InputStream inputStream = null;

        int totalCol = 4;

        int failCount = 0;
        int successCount = 0;

        //失败数据列表，暂未填充
        List<HashMap> errorList = new ArrayList<>();
        try {
            // The canonical-path check accepts only files that resolve inside uploadPath, so a
            // path that climbs out with ".." is refused. A refused or missing file skips the
            // import, and the method returns an empty JSON object.
            if (excel != null && excel.exists() && excel.getCanonicalFile().toPath().startsWith(new File(uploadPath).getCanonicalPath())) {
                inputStream = new FileInputStream(excel);
                Workbook workbook;

                //设置单元格格式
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

                // 遍历所有sheet
                for (int numSheet = 0; numSheet < workbook.getNumberOfSheets(); numSheet++) {

                    Sheet sheet = workbook.getSheetAt(numSheet);

                    int rowCount = sheet.getLastRowNum();
                    if (sheet != null) {
                        // Columns and rows are reset for each sheet, so every sheet is imported
                        // with its own header row.
                        keyList.clear();
                        valueLists.clear();
                        // 第三行是标题
                        Row row = sheet.getRow(2);
                        // 遍历所有title
                        for (int titleNum = 0; titleNum < row.getLastCellNum(); titleNum++) {
                            // Row index 2, the third row, supplies the column names. If a sheet
                            // lacks it, getRow returns null and the whole import ends in the catch
                            // below with the counts so far.
                            keyList.add(publicUtils.handleExcleType(row.getCell(titleNum)));
                        }
                        // Id and CRSJ are appended after the header columns to match the UUID and
                        // date that are appended, in the same order, to each value row.
                        keyList.add("Id");
                        keyList.add("CRSJ");
                        // 遍历标题之后所有的数据
                        for (int rowNum = 3; rowNum <= sheet.getLastRowNum(); rowNum++) {
                            List<Object> valueList = new ArrayList<>();
                            Row rowData = sheet.getRow(rowNum);
                            // Data rows start at index 3, just below the header, and run through
                            // getLastRowNum inclusive. Rows that POI returns as null are skipped.
                            if (rowData != null) {
                                // 取所有列的数据
                                for (int cellNum = 0; cellNum < rowData.getLastCellNum(); cellNum++) {
                                    Object value = publicUtils.handleExcleType(rowData.getCell(cellNum));
                                    // Text that looks like a plain decimal is stored as
                                    // BigDecimal: "-12.50" becomes -12.50. "007", "1e3" and "+3"
                                    // fail the pattern and stay strings.
                                    valueList.add(value instanceof String && ((String) value).matches("-?(0|[1-9]\\d*)(\\.\\d+)?") ? new BigDecimal((String) value) : value);
                                }
                                valueLists.add(valueList);
                            }
                        }

                        for (List<Object> values : valueLists) {
                            //设置id和crsj
                            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                            values.add(id);
                            values.add(new Date());

                            // One request map is reused, and its three entries are overwritten for
                            // each row, so each insert sees only the current row.
                            map.put("keyList", keyList);
                            map.put("valueList", values);
                            map.put("tableName", tableName);
                            String result = opreationService.insertNewData(map);
                            // Only the exact result "success" counts as a success, and any other
                            // string counts as a failure. A null result throws and ends the
                            // import.
                            if (result.equals("success")) {
                                ++successCount;
                            } else {
                                ++failCount;
                            }
                        }
                    }
                }
                param.put("failCount", failCount);
                param.put("successCount", successCount);
                param.put("errorList", errorList);
            }
        } catch (Exception e) {
            // An exception mid-import keeps the rows already inserted and reports the counts
            // reached so far.
            logger.error(e.getMessage(), e);
            param.put("failCount", failCount);
            param.put("successCount", successCount);
            param.put("errorList", errorList);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return JSON.toJSONString(param);
    }

    /**
     * 获取表集合
     * @return
     */
    @RequestMapping("/getTableList")
    public List getTableList(){
        HashMap map = new HashMap();
        // The service receives an empty map, so no filter is passed.
        return opreationService.getTableList(map);
    }

    /**
     * 根据表名获取表数据
     * @param page
     * @param limit
     * @param params
     * @return
     */
    @RequestMapping("/getTableData")
    public TableRequestList getTableData(
        @RequestParam(name = "page", required = false, defaultValue = "1") int page,
        @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
        @RequestParam(name = "params") String params) {

        List valueList = new ArrayList();
        // params is forwarded unparsed. page defaults to 1 and limit to 10, and the result pairs
        // this page's records with the total count across all pages.
        IPage<Map> valueIpage = opreationService.getTableData(page, limit, params);
        List<Map> maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();

        return new TableRequestList(counts, maps);
    }

    /**
     * 根据表名获取表属性
     * @param tableName
     * @return
     */
    @RequestMapping("/getTableCols")
    public List getTableCols(@RequestParam("tableName") String tableName){
        HashMap map = new HashMap();
        map.put("tableName", tableName);
        return opreationService.getTableCols(map);
    }

    /**
     * 根据参数条件获取数据
     * @param page
     * @param limit
     * @param params
     * @return
     */
    @RequestMapping("/getDataDetails")
    public TableRequestList getDataDetails(
        @RequestParam(name = "page", required = false, defaultValue = "1") int page,
        @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
        @RequestParam(name = "params") String params) {

        List valueList = new ArrayList();
        // Uses the same paging as getTableData, with params forwarded unparsed to a different
        // service query.
        IPage<Map> valueIpage = opreationService.getDataDetails(page, limit, params);
        List<Map> maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();

        return new TableRequestList(counts, maps);
    }

    /**
     * 获取地图服务
     * @param model
     * @param map
     * @return
     */
    @RequestMapping("/getMapServers")
    public Map<String, Object> getMapServers(Model model, @RequestParam HashMap<String, Object> map) {
        // @RequestParam on a map copies every request parameter into it, so the service receives
        // all of them by name.
        return opreationService.getMapServers(map);
    }
}
