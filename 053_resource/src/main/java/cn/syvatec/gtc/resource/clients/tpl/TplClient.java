/*
 * Declares a Feign client for Tpl records under /rest/tpl. It covers single and bulk reads
 * (including ExceptContent variants), saving, paging, deleting, and reading or linking
 * template-to-role references keyed by tpl id, role id, region code or sr.
 */
package cn.syvatec.gtc.resource.clients.tpl;

import cn.syvatec.gtc.resource.domain.resource.dto.tpl.Tpl;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Resolves the service name from the app.services.resource-tpl-app property, with the text after
 * the colon as the default when the property is unset.
 */
@FeignClient(name = "${app.services.resource-tpl-app:resource-tpl-app}")
@RequestMapping("/rest/tpl")
public interface TplClient {

    /**
     * 查询单个服务
     *
     * @param id
     * @return
     */
    @GetMapping("/find/{id}")
    Tpl getOne(@PathVariable("id") String id);

    @GetMapping("/queryTplByIdExceptContent")
    Tpl queryTplByIdExceptContent(@RequestParam("id") String id);

    /**
     * 保存
     * @param tpl
     * @return
     */
    @PostMapping("/save")
    Tpl saveTplConfig(@RequestBody Tpl tpl);

    /**
     * 所有
     * @return
     */
    @GetMapping("/all")
    List<Tpl> fetchAll();

    /**
     * 所有
     * @return
     */
    @GetMapping("/allExceptContent")
    List<Tpl> fetchAllExceptContent();

    /**
     * 分页
     * @param page
     * @return
     */
    @RequestMapping("/page")
    Page<Tpl> getPage(Pageable page);

    /**
     * Delete is mapped to a GET request with the id in the path, and the boolean is whatever the
     * service sends back.
     */
    @GetMapping("/delete/{id}")
    boolean delete(@PathVariable("id") String id);

    /**
     * 根据regionCode查询
     * @param regionCode
     * @return
     */
    @PostMapping("/queryTplListByRegionCode")
    List<Tpl> queryTplListByRegionCode(@RequestParam(name = "regionCode", required = false) String regionCode);

    /**
     * 根据tplId查询
     * @param tplId
     * @return
     */
    @PostMapping("/query/queryTplRoleRefsByTplId")
    List<String> queryTplRoleRefsByTplId(@RequestParam(name = "tplId") String tplId);

    /**
     * 根据roleId查询
     * @param roleId
     * @return
     */
    @PostMapping("/query/queryTplRoleRefsByRoleId")
    List<String> queryTplRoleRefsByRoleId(@RequestParam(name = "roleId") String roleId);

    /**
     * roleIds is one string rather than a list, and it may be left out because it is not required.
     */
    @PostMapping("/associate/associateTplAndRoles")
    String associateTplAndRoles(@RequestParam(name = "tplId") String tplId, @RequestParam(name = "roleIds", required = false) String roleIds);

    /**
     * Both values are path segments here, while queryTplbyRoleIdAndSr below sends the same two as
     * query parameters and gets a String instead of a list.
     */
    @PostMapping("/queryTplbyId/{roleId}/{sr}")
    List<Tpl> queryTplbyId(@PathVariable(name = "roleId") String roleId, @PathVariable(name = "sr") String sr);

    @PostMapping("/queryTplbyRoleIdAndSr")
    String queryTplbyRoleIdAndSr(@RequestParam(name = "roleId") String roleId, @RequestParam(name = "sr") String sr);

    @GetMapping("/queryTplsByIdExceptContent")
    List<Tpl> queryTplsByIdExceptContent(@RequestParam("ids") List<String> ids);
}
