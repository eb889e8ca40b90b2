/*
 * Exposes REST endpoints for managing chaincode: listing channels and chaincode, reading and
 * downloading chaincode source, uploading files, paging ledger records, and generating Go
 * chaincode from a submitted bean definition. Most endpoints pass straight through to
 * ShellManageService or FabricService. Code generation is done locally: it checks the name and
 * version, finds the primary bean and its primary-key field, and resolves references between
 * beans. It then renders FreeMarker templates into a .go file and a metainfo .json index file, and
 * finally writes an empty .status marker. All of these files go under directories built from the
 * chaincode name and version.
 */
package cn.syvatec.gtc.chain.web.rest.ui;

import cn.syvatec.gtc.bc.domain.enums.ChainCodeDeployStatus;
import cn.syvatec.gtc.bc.domain.qo.ChainPageable;
import cn.syvatec.gtc.bc.domain.vo.ChainCodeVO;
import cn.syvatec.gtc.bc.domain.vo.ChainPageVO;
import cn.syvatec.gtc.bc.domain.vo.LayPage;
import cn.syvatec.gtc.chain.generator.core.entity.ChaincodeDefinition;
import cn.syvatec.gtc.chain.generator.core.entity.GoBeanDefinition;
import cn.syvatec.gtc.chain.generator.core.entity.GoFieldDefinition;
import cn.syvatec.gtc.chain.generator.core.generatorConstant;
import cn.syvatec.gtc.chain.service.FabricService;
import cn.syvatec.gtc.chain.service.ShellManageService;
import cn.syvatec.gtc.chain.service.impl.ShellManageServiceImpl;
import cn.syvatec.gtc.chain.util.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 链码管理类
 */
@RestController
@RequestMapping(value = "/rest/ui/manage/chaincode")
@Api(value = "ChaincodeManageController", tags = "链码管理")
public class ChaincodeManageController {

    /**
     * Supplies channel and chaincode listings, file contents, uploads and downloads for the
     * pass-through endpoints.
     */
    @Autowired
    private ShellManageService shellManageService;

    /**
     * Runs the ledger page query whose JSON result pageChainCode reshapes.
     */
    @Autowired
    private FabricService fabricService;

    /**
     * FreeMarker configuration used to load the Go code template and the index template during
     * generation.
     */
    @Autowired
    Configuration configuration;

    /**
     * 获取频道列表
     *
     * @param authentication
     * @return
     */
    @ApiOperation(value = "获取频道列表")
    @PostMapping("/channels")
    public List<Map<String, Object>> listChannel(Authentication authentication) {
        // Each channel name becomes both the id and the name of an entry, so a one-element input
        // such as "mychannel" yields a single map with id and name both set to "mychannel".
        List<Map<String, Object>> result = Lists.newArrayList();
        List<String> list = shellManageService.listChannel(authentication);
        for (String item : list) {
            Map<String, Object> map = Maps.newHashMap();
            map.put("id", item);
            map.put("name", item);
            result.add(map);
        }
        return result;
    }

    /**
     * 获取远程智能合约
     *
     * @param authentication
     * @param channelName
     * @param chainCodeName
     * @return
     */
    @ApiOperation(value = "获取远程智能合约")
    @GetMapping
    public LayPage<ChainCodeVO> listRemoteChainCode(Authentication authentication,
                                              @RequestParam(name = "channelName", required = false) String channelName,
                                              @RequestParam(name = "chainCodeName", required = false) String chainCodeName) {
        // Both filters are optional and are passed on as given, null included; any filtering is
        // done by the service.
        List<ChainCodeVO> chainCodeVOList = shellManageService.listRemoteChainCode(authentication, channelName,
                chainCodeName);
        // The total count is the size of the returned list, so the whole list is reported as one
        // page.
        return new LayPage(chainCodeVOList.size(), chainCodeVOList);
    }

    /**
     * 获取本地智能合约
     *
     * @param authentication
     * @param channelName
     * @param chainCodeName
     * @return
     */
    @ApiOperation(value = "获取本地智能合约")
    @GetMapping(value = "/local")
    public LayPage<ChainCodeVO> listLocalChainCode(Authentication authentication,
                                              @RequestParam(name = "channelName", required = false) String channelName,
                                              @RequestParam(name = "chainCodeName", required = false) String chainCodeName) {
        // Mirrors the remote listing but reads chaincode stored locally; the total is likewise
        // just the list size.
        List<ChainCodeVO> chainCodeVOList = shellManageService.listLocalChainCode(authentication, channelName, chainCodeName);
        return new LayPage(chainCodeVOList.size(), chainCodeVOList);
    }

    /**
     * cat 远程代码文件内容
     *
     * @param authentication
     * @param path
     * @param chainCodeName
     * @return
     */
    @ApiOperation(value = "获取远程智能合约内容")
    @GetMapping(value = "/context/remote")
    public String catRemoteCode(Authentication authentication,
                                @RequestParam(name = "path") String path,
                                @RequestParam(name = "chainCodeName") String chainCodeName) {
        // The path and chain code name go to the service unchanged; this endpoint does no checking
        // of its own.
        return shellManageService.catRemoteCode(authentication, path, chainCodeName);
    }

    /**
     * cat 本地代码文件内容
     *
     * @param authentication
     * @param path
     * @param chainCodeName
     * @return
     */
    @ApiOperation(value = "获取远程智能合约内容")
    @GetMapping(value = "/context/local")
    public String catLocalCode(Authentication authentication,
                               @RequestParam(name = "path") String path,
                               @RequestParam(name = "chainCodeName") String chainCodeName) throws IOException {
        return shellManageService.catLocalCode(authentication, path, chainCodeName);
    }

    /**
     * 智能合约文件上传
     *
     * @param files
     * @param chainCodeName
     * @param version
     * @return
     */
    @PostMapping(value = "/upload")
    @ApiOperation(value = "上传文件")
    public boolean chainCodeUpload(@RequestParam("file") MultipartFile[] files,
                                   @RequestParam(name = "chainCodeName") String chainCodeName,
                                   @RequestParam(name = "version") String version) throws IOException {
        // All uploaded files are handed over together with the name and version, and the service's
        // boolean result is returned as the response body.
        return shellManageService.chainCodeUpload(chainCodeName, version, files);
    }

    /**
     * 智能合约结果文件下载
     *
     * @param path
     * @return
     */
    @GetMapping(value = "/download/local")
    @ApiOperation(value = "下载文件")
    public ResponseEntity localChainCodeDownload(@RequestParam("path") String path) throws IOException {
        // The service builds the whole response, headers and body included, from the given path.
        return shellManageService.localChainCodeDownload(path);
    }

    /**
     * Turns the raw JSON page from FabricService into flat rows. A sample input is
     * {"Bookmark":"b","Records":[{"Key":"k1","Record":{"a":"1"}}]}, which gives bookmark b, keys
     * [a] and data [{chainCodeKey:k1, a:1}].
     */
    @ApiOperation(value = "分页获取智能合约数据")
    @PostMapping(value = "/data/page")
    public ChainPageVO pageChainCode(Authentication authentication, @RequestBody ChainPageable chainPageable) throws Exception {
        String res = fabricService.pageQuery(authentication, chainPageable);
        ChainPageVO vo = new ChainPageVO();
        JSONObject object = JSON.parseObject(res);
        // The bookmark is copied only when present, so a response without one leaves it unset on
        // the VO.
        if (object.containsKey("Bookmark")) {
            vo.setBookmark(object.getString("Bookmark"));
        }
        // Data is always set, and it stays an empty list when Records is missing or empty.
        List<Map<String, String>> data = Lists.newLinkedList();
        if (object.containsKey("Records")) {
            JSONArray array = object.getJSONArray("Records");
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    Map<String, String> m = Maps.newHashMap();
                    JSONObject o = array.getJSONObject(i);
                    // The ledger key is stored under chainCodeKey before the record fields, so a
                    // record field with that exact name would overwrite it.
                    m.put("chainCodeKey", o.getString("Key"));
                    JSONObject record = o.getJSONObject("Record");
                    Set<String> keys = record.keySet();
                    // Column keys come from the first record only; later records still put all of
                    // their own fields into their rows even if those differ.
                    if (vo.getKeys() == null) {
                        vo.setKeys(new LinkedList<>(keys));
                    }
                    keys.stream().forEach(s -> {
                        // Each field value is read as a string, so nested objects or numbers in a
                        // record end up as their string form.
                        m.put(s, record.getString(s));
                    });
                    data.add(m);
                }
            }
        }
        vo.setData(data);
        return vo;
    }

    /**
     * 生成链码文件
     *
     * @param chaincodeDefinition 链码实体定义
     */
    @ApiOperation("生成链码文件")
    @PostMapping(value = "/generateCodeFile")
    public void generateCodeFile(@RequestBody ChaincodeDefinition chaincodeDefinition) throws Exception {
        // Name and version are used as single directory and file name parts in the output paths,
        // so both are checked before anything is written.
        checkPathSegment(chaincodeDefinition.getChainCodeName());
        checkPathSegment(chaincodeDefinition.getVersion());
        List<GoBeanDefinition> beanDefinitionList = chaincodeDefinition.getBeanDefinitionList();
        // With an empty or null bean list nothing is generated and the request succeeds without
        // writing any files.
        if (!CollectionUtils.isEmpty(beanDefinitionList)) {
            //获取主键名称
            String primaryKey = getPrimaryKeyFileName(beanDefinitionList);
            if (StringUtils.isBlank(primaryKey)) {
                // The primary key has to be the name of a field flagged as primary key inside a
                // bean flagged as primary; otherwise generation stops here with no files written.
                throw new RuntimeException("必须设置主键");
            }
            //获取主键对象
            GoBeanDefinition primaryBean = getPrimaryBean(beanDefinitionList);
            //转换定义对象的关联对象
            initRefBean(beanDefinitionList);
            //生成go文件
            generateGoFile(chaincodeDefinition, primaryKey, primaryBean);
            //生成metainfo文件
            generateIndexFile(chaincodeDefinition, primaryBean);
            //生成status文件
            generateStatusFile(chaincodeDefinition);
        }
    }

    /**
     * 校验作为单级目录或文件名使用的参数
     *
     * @param value 参数值
     */
    private void checkPathSegment(String value) {
        // A null value passes, as does a value with dots inside it such as "v1.0". Any slash or
        // backslash is rejected, as are the exact values "." and "..", so "a/b" or ".." throws
        // before the path is built.
        if (value != null && (value.contains("/") || value.contains("\\")
                || ".".equals(value) || "..".equals(value))) {
            throw new RuntimeException("非法的链码名称或版本号: " + value);
        }
    }

    /**
     * 生成status文件
     *
     * @param chaincodeDefinition 链码文件
     * @throws IOException IO异常
     */
    private void generateStatusFile(@RequestBody ChaincodeDefinition chaincodeDefinition) throws IOException {
        // This uses the same directory as the .go file, so the status marker sits next to the
        // generated code.
        String fileDirPath = String.format(ShellManageServiceImpl.LOCAL_GO_FILE_PATH,
                chaincodeDefinition.getChainCodeName(),
                chaincodeDefinition.getVersion());
        Path location = Paths.get(fileDirPath);
        FileUtils.createDir(location);
        // The marker file is named after the ENCODE deploy status value with a .status suffix, and
        // its name alone carries the state.
        String filePath = fileDirPath.concat("/").concat(ChainCodeDeployStatus.ENCODE.value()).concat(".status");
        File file = new File(filePath);
        if (file.exists()) {
            // Deleting first and then creating means the marker is always a fresh empty file, even
            // if it already existed.
            file.delete();
        }
        file.createNewFile();
    }

    /**
     * 生成索引文件
     *
     * @param chaincodeDefinition 链码对象
     * @param primaryBean         主映射对象
     * @throws IOException       IOException
     * @throws TemplateException TemplateException
     */
    private void generateIndexFile(@RequestBody ChaincodeDefinition chaincodeDefinition, GoBeanDefinition primaryBean) throws IOException, TemplateException {
        // The index directory comes from the metainfo path format rather than the Go source path,
        // so the JSON file is written to a separate directory.
        Template template = configuration.getTemplate(generatorConstant.GO_INDEX_CODE_TEMPLATE_FILE);
        String fileDirPath = String.format(ShellManageServiceImpl.LOCAL_GO_MATE_INFO_FULL_PATH,
                chaincodeDefinition.getChainCodeName(),
                chaincodeDefinition.getVersion());
        Path location = Paths.get(fileDirPath);
        FileUtils.createDir(location);
        // The file is named after the chaincode, e.g. name "asset" gives asset.json.
        String filePath = fileDirPath.concat("/").concat(chaincodeDefinition.getChainCodeName()).concat(".json");
        File file = new File(filePath);
        // An existing file is removed so that a shorter output can never leave old content behind.
        if (file.exists()) {
            file.delete();
        }
        try (Writer out = new FileWriter(file)) {
            Map<String, Object> map = new HashMap<>();
            // Only the primary bean's indexed fields go to the template; other beans add nothing
            // to the index file.
            List<GoFieldDefinition> indexFieldDefinitionList = getIndexFieldList(primaryBean);
            //处理模板数据
            map.put("indexFieldDefinitionList", indexFieldDefinitionList);
            //处理
            template.process(map, out);
            // Flushing before the try block closes the writer makes sure the rendered output is on
            // disk before the method returns.
            out.flush();
        }
    }

    /**
     * 从主实体对象中获取去索引字段
     *
     * @param primaryBean 主实体对象
     * @return 索引字段定义集合
     */
    private List<GoFieldDefinition> getIndexFieldList(GoBeanDefinition primaryBean) {
        // Fields are kept only when getIsIndex() is 1; a bean with no fields gives null rather
        // than an empty list, and that null is what the template receives.
        List<GoFieldDefinition> goFieldDefinitionList = primaryBean.getGoFieldDefinitionList();
        if (!CollectionUtils.isEmpty(goFieldDefinitionList)) {
            return goFieldDefinitionList.stream().filter(goFieldDefinition -> {
                return goFieldDefinition.getIsIndex() == 1;
            }).collect(Collectors.toList());
        }
        return null;
    }

    /**
     * 生成go文件
     *
     * @param chaincodeDefinition 链码对象
     * @param primaryKey          主键名称
     * @param primaryBean         主映射对象
     * @throws IOException       IOException
     * @throws TemplateException TemplateException
     */
    private void generateGoFile(@RequestBody ChaincodeDefinition chaincodeDefinition, String primaryKey,
                                GoBeanDefinition primaryBean) throws IOException, TemplateException {
        // The whole bean list is passed to the template, and its field references have already
        // been replaced by initRefBean by this point.
        List<GoBeanDefinition> beanDefinitionList = chaincodeDefinition.getBeanDefinitionList();
        //加载go模板
        Template template = configuration.getTemplate(generatorConstant.GO_CODE_TEMPLATE_FILE);
        String fileDirPath = String.format(ShellManageServiceImpl.LOCAL_GO_FILE_PATH,
                chaincodeDefinition.getChainCodeName(),
                chaincodeDefinition.getVersion());
        Path location = Paths.get(fileDirPath);
        FileUtils.createDir(location);
        // The output file is named after the chaincode, e.g. name "asset" gives asset.go in the
        // versioned directory.
        String filePath = fileDirPath.concat("/").concat(chaincodeDefinition.getChainCodeName()).concat(".go");
        File file = new File(filePath);
        // Any earlier file is removed before writing, so regenerating the same name and version
        // replaces the old output.
        if (file.exists()) {
            file.delete();
        }
        try (Writer out = new FileWriter(file)) {
            Map<String, Object> map = new HashMap<>();
            //处理模板数据
            map.put("beanDefinitionList", beanDefinitionList);
            map.put("primaryKey", primaryKey);
            // The template gets the primary bean's name and primary-key field name as separate
            // values next to the full list.
            map.put("primaryBeanName", primaryBean.getBeanName());
            //处理go模板
            template.process(map, out);
            out.flush();
        }
    }

    /**
     * 初始化关联对象属性
     *
     * @param beanDefinitionList 定义对象集合
     */
    private void initRefBean(List<GoBeanDefinition> beanDefinitionList) {
        // Groups beans by name so a reference can be found by name; if two beans share a name, the
        // first one in list order is used.
        Map<String, List<GoBeanDefinition>> beanDefinitionMap = beanDefinitionList.stream().collect(Collectors.groupingBy(GoBeanDefinition::getBeanName));
        beanDefinitionList.stream().forEach(goBeanDefinition -> {
            List<GoFieldDefinition> goFieldDefinitionList = goBeanDefinition.getGoFieldDefinitionList();
            goFieldDefinitionList.stream().forEach(goFieldDefinition -> {
                // Only references with a non-blank bean name are resolved; a null reference or one
                // with a blank name is left as it is.
                if (goFieldDefinition.getRefBean() != null && StringUtils.isNotBlank(goFieldDefinition.getRefBean().getBeanName())) {
                    // Replaces the reference with the full definition that has the same name, so
                    // the template can read the referenced bean's fields and not just its name.
                    goFieldDefinition.setRefBean(beanDefinitionMap.get(goFieldDefinition.getRefBean().getBeanName()).get(0));
                }
            });
        });
    }

    /**
     * 获取主键实体对象
     *
     * @param beanDefinitionList 实体对象集合
     * @return 主键实体对象
     */
    private GoBeanDefinition getPrimaryBean(List<GoBeanDefinition> beanDefinitionList) {
        // Returns the first bean whose isPrimary flag is 1, or null when there is none.
        for (GoBeanDefinition beanDefinition : beanDefinitionList) {
            if (beanDefinition.getIsPrimary() == 1) {
                return beanDefinition;
            }
        }
        return null;
    }

    /**
     * 获取指定主键列名称
     *
     * @param beanDefinitionList 实体集合
     * @return 主键列名
     */
    private String getPrimaryKeyFileName(List<GoBeanDefinition> beanDefinitionList) {
        // Scans beans in list order and returns the name of the first field with isPrimaryKey
        // equal to 1 in any primary bean. Beans without fields are skipped, and the result is null
        // if no such field exists.
        for (GoBeanDefinition beanDefinition : beanDefinitionList) {
            if (beanDefinition.getIsPrimary() == 1) {
                List<GoFieldDefinition> goFieldDefinitionList = beanDefinition.getGoFieldDefinitionList();
                if (!CollectionUtils.isEmpty(goFieldDefinitionList)) {
                    for (GoFieldDefinition goFieldDefinition : goFieldDefinitionList) {
                        if (goFieldDefinition.getIsPrimaryKey() == 1) {
                            return goFieldDefinition.getFieldName();
                        }
                    }
                }
            }
        }
        return null;
    }
}
