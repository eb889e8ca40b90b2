package cn.syvatec.gtc.resource.clients.filecenter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文件中心client
 */
@FeignClient(name = "${app.services.resource-filecenter:resource-filecenter}")
@RequestMapping("/fileCenter")
public interface FileCenterClient {

    /**
     * 文件中心
     * 输入 文件夹、节点名称 获取文件夹列表或需要的内容
     *
     * @param name     名称
     * @param typeName 过滤项
     * @param level    节点层级 示例 1 二级节点 2 三级节点 3 四级节点 。。。
     * @return 文件夹列表或需要的内容
     */
    @GetMapping("/getFiles")
    List<Map<String, String>> getFileList(@RequestParam(name = "name") String name,
                                                 @RequestParam(name = "typeName", required = false) String typeName,
                                                 @RequestParam(name = "level") int level) throws IOException;

    /**
     * 获取xml的map数据
     * @param typeName
     * @return
     */
    @RequestMapping(value = "/getFileXmlData")
    List<Map> getFileXmlData(@RequestParam(name = "typeName", required = false) String typeName);

    /**
     * 扫描storage文件，保存被删、增的文件
     * @param username
     */
    @RequestMapping(value = "/scanStorageFiles")
    void scanStorageFiles(@RequestParam(name = "username") String username);

    /**
     * 扫描同步单个文件fullxml
     * @param username
     * @param id
     */
    @RequestMapping(value = "/scanStorageFileById")
    void scanStorageFileById(@RequestParam(name = "username") String username,@RequestParam(name = "id") String id);

    /**
     * 文件搜索
     * @param param
     * @return
     */
    @PostMapping("/searchFiles")
    List<String> searchFiles(@RequestBody Map param);

    /**
     * @param param 参数列表
     * @return java.util.List
     */
    @PostMapping(value = "/getFirstNodeDatas")
    @ResponseBody
    List<Map<String, String>> getFirstNodeDatas(@RequestBody Map param);
}
