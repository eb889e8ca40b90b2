/*
 * Manages per-application URL access rules under /rest/urls by forwarding list, save and delete
 * calls to UrlAccessCfgClient. The detail endpoint is the only one that adds data. It fetches the
 * rule from the client, copies it into a UrlAccessConfigVo and splits its comma-separated access
 * ids into a list. Then, depending on the rule's access type, it attaches every role from
 * RoleService or the first page of scopes from ScopeService as candidates.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.RoleService;
import cn.syvatec.gtc.account.ui.service.ScopeService;
import cn.syvatec.gtc.account.ui.vo.UrlAccessConfigVo;
import cn.syvatec.gtc.clients.UrlAccessCfgClient;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "UrlAccessCfgController", tags = {"应用Url访问限制管理"})
@RestController
@RequestMapping(value = "/rest/urls")
public class UrlAccessCfgController {

    @Autowired
    private UrlAccessCfgClient urlAccessCfgClient;
    @Autowired
    private ScopeService scopeService;
    @Autowired
    private RoleService roleService;

    @ApiOperation("列表查询限制列表")
    @GetMapping("/list")
    public List<UrlAccessConfigDto> listByClient(@RequestParam(name = "clientId") String clientId, @RequestParam(name = "accessType", required = false) String accessType) {
        return urlAccessCfgClient.listByClient(clientId, accessType);
    }

    @ApiOperation("新建/更新限制规则")
    @PostMapping
    public UrlAccessConfigDto save(@RequestBody UrlAccessConfigDto dto) {
        return urlAccessCfgClient.save(dto);
    }

    @ApiOperation("删除限制规则")
    @DeleteMapping
    public void delete(@RequestParam(name = "ids") String ids) {
        urlAccessCfgClient.delete(ids);
    }

    @ApiOperation("查询规则详情")
    @GetMapping("/detail")
    public UrlAccessConfigVo queryById(@RequestParam(name = "id") String id){
        UrlAccessConfigDto urlAccessConfigDto = urlAccessCfgClient.queryById(id);
        return transToUrlAccessConfigVo(urlAccessConfigDto);
    }

    private UrlAccessConfigVo transToUrlAccessConfigVo(UrlAccessConfigDto dto) {
        UrlAccessConfigVo vo = new UrlAccessConfigVo();
        // Properties with matching names and compatible types are copied from the DTO onto the VO
        // before the extra fields are filled.
        BeanUtils.copyProperties(dto, vo);
        if (vo.getAccessIds() != null) {
            // An accessIds of "r1,r2" becomes ["r1", "r2"]. A null value leaves selectAccessIds
            // unset, while an empty string yields a one-element list holding an empty string.
            vo.setSelectAccessIds(Arrays.asList(vo.getAccessIds().split(",")));
        }
        // equals is called on the enum value, so a null or unrecognised access type matches no
        // branch and the VO is returned with no candidate lists.
        if (UrlAccessEnum.AccessType.HAS_ROLE.getValue().equals(dto.getAccessType())) {
            vo.setAllRoles(roleService.listAllRoles());
        } else if (UrlAccessEnum.AccessType.HAS_SCOPE.getValue().equals(dto.getAccessType())) {
            // As in ScopeController's full list, only one unfiltered page of up to 10000 scopes is
            // loaded as candidates.
            PageRequest pageable = new PageRequest(0, 10000);
            Page<ScopeDto> scopeRecordPage = scopeService.listScopes(pageable, null, null);
            vo.setAllScopes(scopeRecordPage.getContent());
        } else if (UrlAccessEnum.AccessType.HAS_USER.getValue().equals(dto.getAccessType())) {
            // 用户类型不加载候选数据
        }
        return vo;
    }

}
