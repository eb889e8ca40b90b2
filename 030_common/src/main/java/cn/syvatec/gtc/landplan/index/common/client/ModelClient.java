/*
 * Declares a Feign HTTP client for the index-manage service, whose name comes from the
 * app.services.index-manage property and falls back to index-manage. Each method maps to one
 * endpoint under rest/model, and Spring Cloud OpenFeign builds the implementation and decodes each
 * JSON response into the declared return type.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.index-manage:index-manage}")
@RequestMapping("rest/model")
public interface ModelClient {

    @GetMapping(value = "/getModelList")
    List<MaeModelDTO> getModelList();


    @GetMapping(value = "/getModelList1")
    TableRequestList getModelList1();


    @GetMapping(value = "/findTotalRecord")
    Integer findTotalRecord();


    /**
     * The query parameter is sent as Id with a capital I, so the server has to read that exact,
     * case-sensitive name rather than id.
     */
    @GetMapping(value = "/findModelById")
    MaeModelDTO findModelById(@RequestParam(name = "Id") String modelId);


    @PostMapping(value = "/addModel")
    String addModel(@RequestBody MaeModelDTO modelDto);


    @PostMapping(value = "/updateModel")
    String updateModel(@RequestBody MaeModelDTO modelDto);


    @PostMapping(value = "/deleteModel")
    String deleteModel(@RequestParam(name = "id", required = false) String modelId);


    @PostMapping(value = "/performSQL")
    Map performSQL(@RequestParam(name = "id", required = false) String modelId);

    /**
     * No HTTP method is given, so Spring Cloud OpenFeign sends this request as a GET.
     */
    @RequestMapping(value = "/evaluate/model")
    Map getMaeModelList(@RequestParam(name = "toolName") String toolName);
}
