/*
 * Wraps the index-manage service's rest/mae endpoints for MaeIdxValue records as Feign calls. It
 * covers full and paged lists, lookup by id, create, update, delete, a total count, dictionary
 * lookup by key and Excel import. Lookups by id send the parameter as Id with a capital I, so the
 * receiving side must read that exact name. saveFile sends the File under the parameter name
 * excelPath and carries a Hystrix timeout of 30000 ms, which is 30 seconds.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import com.netflix.hystrix.contrib.javanica.annotation.HystrixCommand;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixProperty;

import java.io.File;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Every path below is appended to rest/mae on the examine index-manage service.
 */
@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/mae")
public interface MaeIdxValueClient {
    /**
     * 获取所有MaeIdxValue数据
     * @return List<MaeIdxValue>
     */
    @GetMapping(value = "/getMaeIdxValueList")
    List<MaeIdxValue> getMaeIdxValueList();

    /**
     * Paged list sent as GET. page and limit are int and so are always sent. params is required
     * and travels as a single string that the caller builds.
     */
    @GetMapping(value = "/getMaeIdxValueList1")
    TableRequestList getMaeIdxValueList1(@RequestParam(name = "page", required = false) int page,
                                         @RequestParam(name = "limit", required = false) int limit,
                                         @RequestParam(name = "params") String params);

    /**
     * 根据id查找MaeIdxValue
     * @param id
     * @return MaeIdxValue
     */
    @RequestMapping(value = "/findMaeIdxValueById")
    MaeIdxValue findMaeIdxValueById(@RequestParam(value = "Id") String id);


    /**
     * Sends the same Id parameter as findMaeIdxValueById, but decodes the reply as a MaeIdxItem
     * rather than a MaeIdxValue.
     */
    @RequestMapping(value = "/findMaeItemNameById")
    MaeIdxItem findMaeItemNameById(@RequestParam(value = "Id") String id);

    /**
     * 新增MaeIdxValue
     * @param maeIdxValue
     */
    @PostMapping(value = "/addMaeIdxValue")
    String addMaeIdxValue(@RequestBody MaeIdxValue maeIdxValue);

    /**
     * 修改MaeIdxValue
     * @param maeIdxValue
     */
    @PostMapping(value = "/updateMaeIdxValue")
    String updateMaeIdxValue(@RequestBody MaeIdxValue maeIdxValue);

    /**
     * id is marked optional, and the service's reply is returned as a String.
     */
    @PostMapping(value = "/deleteMaeIdxValue")
    String deleteMaeIdxValue(@RequestParam(name = "id", required = false) String id);

    /**
     * No HTTP method is set, so the count is requested as GET and decoded into a boxed Integer.
     */
    @ResponseBody
    @RequestMapping(value = "/findTotalCount")
    Integer findTotalCount();

    /**
     * 单位、数据来源
     * @param key
     * @return
     */
    @RequestMapping(value = "/getDictList")
    List getDictList(@RequestParam(value = "key", required = false) String key);

    /**
     * 导入excel
     * @param excel only its path is sent: index-manage reads the file there, inside ${java.io.tmpdir}/zbz_excel
     * @return
     */
    @PostMapping(value = "/saveExcel")
    @HystrixCommand(commandProperties = {@HystrixProperty(name = "execution.isolation.thread.timeoutInMilliseconds", value = "30000")})
    String saveFile(@RequestParam(name = "excelPath") File excel);
}
