/*
 * Declares a Feign client to the bigScreen-manage service under rest/dict for reading and editing
 * ZhgkDict entries, which are sent as JSON request bodies and read back from responses. Node edits
 * return the server's reply as a raw String, while lookups return single dictionaries or lists.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkDict;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("rest/dict")
public interface DictClient {


    @PostMapping("/saveDict")
    boolean saveDict(@RequestBody ZhgkDict dict);


    /**
     * getDictList(String) further down overloads this method. The two map to different paths,
     * /getDictList here and /dict/list there, and return different list types, so the argument
     * list decides which endpoint is called.
     */
    @RequestMapping("/getDictList")
    List<ZhgkDict> getDictList();


    @PostMapping("/findRootDicts")
    List<ZhgkDict> findRootDicts();


    @PostMapping("/findDictByDicId")
    ZhgkDict findDictByDicId(@RequestParam("dicId") String dicId);


    @PostMapping("/addNode")
    String addNode(@RequestBody ZhgkDict dict, @RequestParam(name = "parentId", required = false) String parentId);


    @PostMapping("/updateNode")
    String updateNode(@RequestBody ZhgkDict dict);


    @PostMapping("/deleteNode")
    String deleteNode(@RequestParam(name = "id", required = false) String id,
                      @RequestParam(name = "parentId", required = false) String parentId,
                      @RequestParam(name = "sort", required = false) Integer sort);


    @PostMapping("getXzqDatalist")
    Map getXzqDatalist(@RequestParam(value = "xzqdm") String xzqdm, @RequestParam(value = "xzqdmSxq") String xzqdmSxq, @RequestParam(value = "xzqdmSq") String xzqdmSq,@RequestParam(value = "showType") String showType);

    @GetMapping("/dict/list")
    List getDictList(@RequestParam(value = "code", required = false) String code);


    /**
     * The Java parameter is named type, but it is sent under the query key code, which comes from
     * the annotation.
     */
    @GetMapping("/dict")
    ZhgkDict getDict(@RequestParam(value = "code", required = false) String type);

}
