/*
 * Feign calls to the index-manage service's rest/model endpoints for MaeModel records. They list
 * and count models, look one up by the Id parameter, and create, update and delete models.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/model")
public interface ModelClient {

    /**
     * POST with no parameters; the reply is decoded into a List<MaeModel>.
     */
    @PostMapping(value = "/getModelList")
    List<MaeModel> getModelList();

    /**
     * Unlike the other TableRequestList calls, this one takes no page or limit and posts to
     * /getModelList1.
     */
    @PostMapping(value = "/getModelList1")
    TableRequestList getModelList1();


    /**
     * No HTTP method is set, so the count is requested as GET and decoded into an Integer.
     */
    @ResponseBody
    @RequestMapping(value = "/findTotalRecord")
    Integer findTotalRecord();

    /**
     * 根据id查找MaeModel
     * @param id
     * @return MaeModel
     */
    @RequestMapping(value = "/findModelById")
    MaeModel findModelById(@RequestParam(value = "Id") String id);

    /**
     * 新增MaeModel
     * @param maeModel
     */
    @PostMapping(value = "/addModel")
    String addModel(@RequestBody MaeModel maeModel);

    /**
     * 修改MaeModel
     * @param maeModel
     */
    @PostMapping(value = "/updateModel")
    String updateModel(@RequestBody MaeModel maeModel);

    /**
     * id is marked optional, and the service's reply comes back as a String.
     */
    @PostMapping(value = "/deleteModel")
    String deleteModel(@RequestParam(name = "id", required = false) String id);

}
