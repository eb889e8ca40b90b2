/*
 * Serves REST endpoints under rest/model that list, read, add, update and delete model records
 * through ModelService, and runs the SQL statements stored for a model. getModelList maps entities
 * to DTOs, while getModelList1 pairs the raw list with a separate count. The add, update and
 * delete endpoints catch any service exception, log it, and report "false" instead of "success".
 * performSQL opens a JDBC connection through Db() using the injected datasource settings, runs
 * each stored statement on the shared Statement field, and closes both the statement and the
 * connection in its finally block.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeModel;
import cn.syvatec.gtc.landplan.index.entity.MaeModelPerform;
import cn.syvatec.gtc.landplan.index.service.interf.ModelService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
@RequestMapping("rest/model")
@Api(value = "MaeIdxSystemController", tags = "模型表接口")
public class ModelController {

    /**
     * 日志
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * These hold the connection and statement for a single performSQL run: Db() fills them and
     * performSQL's finally closes them. performSQL is synchronized, so two runs on this controller
     * never use them at the same time.
     */
    private Connection ct = null;
    private Statement st = null;

    @Value("${spring.datasource.driver-class-name}")
    private String className;
    @Value("${spring.datasource.url}")
    private String url;
    @Value("${spring.datasource.username}")
    private String username;
    @Value("${spring.datasource.password}")
    private String password;
    @Autowired
    private ModelService modelService;

    @GetMapping("/getModelList")
    @ApiOperation(value = "获取模型列表")
    List<MaeModelDTO> getModelList() {
        List<MaeModel> modelList = modelService.list();
        // EntityTransf converts the entities to DTOs, unlike getModelList1, which returns the
        // entities themselves.
        return EntityTransf.getMaeModelList(modelList);
    }

    /**
     * 模型列表
     */
    @GetMapping("/getModelList1")
    @ApiOperation(value = "获取模型列表")
    public TableRequestList getModelList1() {
        List<MaeModel> list = modelService.list();
        // The total comes from a separate count query, with the Integer widened to long, rather
        // than from list.size(); the list is not paged.
        long counts = findTotalRecord();
        return new TableRequestList(counts, list);
    }

    @GetMapping("/findModelById")
    @ApiOperation(value = "根据id获取数据")
    MaeModelDTO findModelById(@RequestParam("Id") String id) {
        MaeModelDTO maeModelDTO = new MaeModelDTO();
        // If no row has this id, getById gives null and BeanUtils.copyProperties rejects the null
        // source with an IllegalArgumentException.
        MaeModel maeModel = modelService.getById(id);
        BeanUtils.copyProperties(maeModel, maeModelDTO);
        return maeModelDTO;
    }

    @PostMapping("/addModel")
    @ApiOperation(value = "添加模型")
    public String addModel(@RequestBody MaeModelDTO maeModelDTO) throws Exception {
        String result = "success";
        MaeModel maeModel = new MaeModel();
        BeanUtils.copyProperties(maeModelDTO, maeModel);
        // Any id sent in the DTO is replaced by a 32-character uppercase hex key, i.e. a random
        // UUID with its four hyphens removed.
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        maeModel.setId(id);
        try {
            modelService.save(maeModel);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            // This endpoint returns the bare string "success" or "false", unlike update and
            // delete, which wrap it in JSON through returnMessage.
            result = "false";
        }
        return result;
    }

    @PostMapping("/updateModel")
    @ApiOperation(value = "修改模型")
    public String updateModel(@RequestBody MaeModelDTO maeModelDTO) {
        String result = "success";
        try {
            MaeModel maeModel = new MaeModel();
            // Every property is copied from the DTO, and updateById finds the row by the id
            // carried in the DTO.
            BeanUtils.copyProperties(maeModelDTO, maeModel);
            modelService.updateById(maeModel);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);
    }

    @PostMapping("/deleteModel")
    @ApiOperation(value = "删除模型")
    public String deleteModel(@RequestParam(name = "id", required = false) String id) {
        String result = "success";
        try {
            // The id parameter is optional, so a request without it passes null to removeById.
            modelService.removeById(id);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);
    }

    @GetMapping("/findTotalRecord")
    @ApiOperation(value = "获取数量")
    Integer findTotalRecord() {
        return modelService.count();
    }

    @RequestMapping("/evaluate/model")
    public Object getMaeModel(@RequestParam("toolName") String toolName) {

        // @RequestMapping without a method attribute accepts any HTTP verb on this path.
        return modelService.findMaeModelByToolName(toolName);
    }

    @PostMapping("/performSQL")
    @ApiOperation(value = "模型执行")
    synchronized Map performSQL(@RequestParam(name = "id", required = false) String id) {
        Integer successNums = 0;
        Integer failureNums = 0;
        Map resultMap = new HashMap();
        List<MaeModelPerform> maeModelPerforms = new ArrayList<>();
        // A blank or missing id skips the lookup, so the method returns an empty map at once, with
        // no database work and no pause.
        if (StringUtils.isNotBlank(id)) {
            maeModelPerforms = modelService.findPerformSql(id);
        }
        if (CollectionUtils.isNotEmpty(maeModelPerforms)) {
            try {
                // If the connection cannot be opened, every fetched record counts as a failure,
                // including records whose SQL is blank.
                if (Db()) {
                    for (MaeModelPerform maeModelPerform : maeModelPerforms) {
                        String sql = maeModelPerform.getPerformSql();
                        if (StringUtils.isNotBlank(sql)) {
                            // executeUpdate returns the affected row count, so a statement that
                            // changes no rows (0) counts as a failure, and blank SQL counts as
                            // neither.
                            int lineNum = st.executeUpdate(sql);
                            if (lineNum > 0) {
                                successNums++;
                            } else {
                                failureNums++;
                            }
                        }
                    }
                    resultMap.put("successNums", successNums);
                    resultMap.put("failureNums", failureNums);
                } else {
                    resultMap.put("successNums", successNums);
                    resultMap.put("failureNums", maeModelPerforms.size());
                }
            } catch (SQLException e) {
                // The first SQLException ends the loop, and the failing statement adds one
                // failure. Example: with 5 statements where the third throws, the result is
                // successNums 2 and failureNums 1, and the last two are never run.
                logger.error("模型执行异常信息{}", e);
                resultMap.put("successNums", successNums);
                resultMap.put("failureNums", failureNums + 1);
            } finally {
                // Both resources are closed after every run, but the fields still point to the
                // closed objects until the next Db() call replaces them.
                try {
                    if (st != null) {
                        st.close();
                    }
                    if (ct != null) {
                        ct.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The 8-second pause runs only when records were found, and it holds the
                // synchronized lock, so other performSQL calls wait through it.
                Thread.sleep(8000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultMap;
    }

    // 返回信息
    public String returnMessage(String result) {
        // Example: "success" becomes {"result":"success"}.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }

    /**
     * 加载数据库驱动
     */
    private Boolean Db() {
        // The driver class is loaded before the connection is requested. Any failure is logged and
        // yields false. If createStatement throws after the connection opened, ct stays set and
        // performSQL's finally still closes it.
        Boolean isDb = false;
        try {
            Class.forName(className);
            ct = DriverManager.getConnection(url, username, password);
            st = ct.createStatement();
            isDb = true;
        } catch (Exception e) {
            logger.error("加载数据库失败", e);
        }
        return isDb;
    }


}
