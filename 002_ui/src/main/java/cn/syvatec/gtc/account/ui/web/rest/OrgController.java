/*
 * Exposes organisation management under /rest/org as thin REST endpoints, each handing its bound
 * parameters straight to the one injected OrganizationService. Lookup by id, tree search, user
 * paging, save, batch enable/disable/delete and a code check all work this way. Only the user
 * listing reshapes data: it turns the 1-based LayPageable request into a zero-based Spring
 * PageRequest, then turns the returned Page into a LayPage holding the total and the rows.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.OrganizationService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 组织机构管理RestController
 */
@RestController
@RequestMapping(value = "/rest/org")
public class OrgController {

    @Autowired
    private OrganizationService organizationService;

    /**
     * 依据ID查找单个组织机构
     */
    @GetMapping("/{id}")
    public OrganizationDto findOrgById(@PathVariable(name = "id") String id) {
        return organizationService.findOrgById(id);
    }

    /**
     * 通用用的右侧机构树
     *
     * @param pid 父级ID,为空时默认为根
     */
    @RequestMapping(value = "/commonSearch", method = {RequestMethod.GET, RequestMethod.POST})
    public List<OrganizationDto> commonSearch(@RequestParam(name = "pid", required = false) String pid) {
        return organizationService.commonSearch(pid);
    }

    @GetMapping("/{id}/users")
    LayPage<UserDto> findUsersByOrg(@PathVariable(name = "id") String id, LayPageable pageable) {
        // LayPageable pages start at 1 but PageRequest pages start at 0, so page=1, limit=20
        // becomes PageRequest(0, 20). A page of 0 or a limit below 1 makes PageRequest throw
        // IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        Page<UserDto> recordPage = organizationService.findUsersByOrg(id, pageRequest);
        // Only the total element count and the current page's rows go into the LayPage; the rest
        // of the Page metadata is dropped.
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * 保存组织
     */
    @PostMapping("/save")
    public OrganizationDto save(OrganizationDto orgRecord) {
        // There is no @RequestBody here, so the DTO is bound from form or query parameters, unlike
        // the batch endpoints below, which read a JSON array of ids.
        return organizationService.save(orgRecord);
    }

    /**
     * 禁用
     */
    @PostMapping("/disable")
    public void disabled(@RequestBody List<String> ids) {
        organizationService.disable(ids);
    }

    /**
     * 启用
     */
    @PostMapping("/enable")
    public void enable(@RequestBody List<String> ids) {
        organizationService.enable(ids);
    }

    /**
     * 删除
     */
    @PostMapping("/delete")
    public void delete(@RequestBody List<String> ids) {
        organizationService.delete(ids);
    }

    @GetMapping("/{code}/code-only")
    public boolean validOnlyCode(@RequestParam(name = "id", required = false) String id,
                                 @PathVariable(name = "code") String code) {
        return organizationService.validOnlyCode(id, code);
    }
}
