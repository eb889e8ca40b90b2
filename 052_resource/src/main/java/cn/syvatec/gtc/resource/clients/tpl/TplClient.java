/*
 * Feign interface for the "resource-tpl-app" service's /rest/tpl endpoints, through which callers
 * read, page, save and delete Tpl templates. Several lookups come in a variant that leaves out the
 * template content, for single IDs, lists of IDs and the full list. Links between templates and
 * roles are written with associateTplAndRoles and read back as string lists, keyed either by
 * template or by role. Each method is one HTTP call to the named service.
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
 * The service is found by name, and every path below is relative to /rest/tpl, so "/find/{id}" is
 * requested as /rest/tpl/find/{id}.
 */
@FeignClient("resource-tpl-app")
@RequestMapping(value = "/rest/tpl")
public interface TplClient {

    /**
     * 查找模板
     *
     * @param tplId
     * @return
     */
    @GetMapping("/find/{id}")
    Tpl getOne(@PathVariable("id") String tplId);


    /**
     * 根据ID查询模板(不含模板内容)
     * @param tplId
     * @return
     */
    @GetMapping(value = "/queryTplByIdExceptContent")
    Tpl queryTplByIdExceptContent(@RequestParam(name = "id") String tplId);

    /**
     * 保存
     *
     * @param tplConfig
     * @return
     */
    @PostMapping("/save")
    Tpl saveTplConfig(@RequestBody Tpl tplConfig);

    /**
     * 查询所有
     * @return
     */
    @GetMapping("/all")
    List<Tpl> fetchAll();

    /**
     * 查询所有(不含模板内容)
     * @return
     */
    @GetMapping("/allExceptContent")
    List<Tpl> fetchAllExceptContent();

    /**
     * 分页查询
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/page")
    Page<Tpl> getPage(Pageable pageable);

    /**
     * 模板删除
     * @param id
     * @return
     */
    @GetMapping ("/delete/{id}")
    boolean delete(@PathVariable("id") String id);

    /**
     * 根据行政区划获取模板信息
     * @param regionCode 行政区划编码
     * @return
     */
    @PostMapping(value = "/queryTplListByRegionCode")
    List<Tpl> queryTplListByRegionCode(@RequestParam(name = "regionCode", required = false) String regionCode);


    /**
     * POSTs the template ID as the tplId request parameter and returns the linked entries as plain
     * strings.
     */
    @PostMapping(value = "/query/queryTplRoleRefsByTplId")
    List<String> queryTplRoleRefsByTplId(@RequestParam(name = "tplId") String tplId);

    /**
     * Reverse of the lookup above: the key is a role ID, sent as roleId.
     */
    @PostMapping(value = "/query/queryTplRoleRefsByRoleId")
    List<String> queryTplRoleRefsByRoleId(@RequestParam(name = "roleId") String roleId);

    /**
     * 关联模板与角色
     * @param tplId
     * @param roleIds
     * @return 模板ID
     */
    @PostMapping(value = "/associate/associateTplAndRoles")
    String associateTplAndRoles(
            @RequestParam(name = "tplId") String tplId, @RequestParam(name = "roleIds[]", required = false) String[] roleIds);

    /**
     * Sends roleId and sr as URL path segments and expects a list of templates back.
     */
    @PostMapping(value = "/queryTplbyId/{roleId}/{sr}")
    List<Tpl> queryTplbyId(@PathVariable(name = "roleId") String roleId,@PathVariable(name = "sr") String sr);


    /**
     * Takes the same two inputs as queryTplbyId, but sends them as request parameters and returns
     * one String rather than a template list.
     */
    @PostMapping(value = "/queryTplbyRoleIdAndSr")
    String queryTplbyRoleIdAndSr(
            @RequestParam(name = "roleId") String roleId, @RequestParam(name = "sr") String sr);


 /**
     * 获取模版信息
     * @param ids
     * @return
     */
    @GetMapping(value = "/queryTplsByIdExceptContent")
    List<Tpl> queryTplsByIdExceptContent(@RequestParam(name = "ids") List<String> ids);

}
