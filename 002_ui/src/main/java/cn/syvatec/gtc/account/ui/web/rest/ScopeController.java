/*
 * Serves scope records under /rest/scope through ScopeService: create via PUT with a JSON body, a
 * filtered paged list, an unpaged full list and delete by id. The paged list converts the 1-based
 * LayPageable into a zero-based PageRequest and wraps the returned Page in a LayPage of total and
 * rows.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ScopeService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 功能权限管理RestController
 */
@RestController
@RequestMapping(value = "/rest/scope")
public class ScopeController {

    @Autowired
    private ScopeService scopeService;

    /**
     * 添加Scope
     */
    @PutMapping("/add")
    ScopeDto createNewScope(@RequestBody ScopeDto scopeRecord){
        return scopeService.createNewScope(scopeRecord);
    }

    /**
     * 列出所有scope
     * @return Page
     */
    @GetMapping("/list")
    LayPage<ScopeDto> listScopes(LayPageable pageable,
                                    @RequestParam(name = "name", required = false) String name,
                                    @RequestParam(name = "alias", required = false) String alias){
        // page=2, limit=10 becomes PageRequest(1, 10), which is rows 11 to 20 of the filtered
        // result.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        Page<ScopeDto> recordPage = scopeService.listScopes(pageRequest, name, alias);
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    @GetMapping("/all")
    List<ScopeDto> allScopes(){
        // Fetches a single page of up to 10000 scopes with no name or alias filter, so if more
        // scopes exist, only the first 10000 are returned.
        PageRequest pageable = new PageRequest(0,10000);
        Page<ScopeDto> scopeRecordPage = scopeService.listScopes(pageable,null,null);
        return  scopeRecordPage.getContent();
    }

    @DeleteMapping("/{id}/delete")
    Boolean deleteScope(@PathVariable(name = "id") String id){
        return scopeService.deleteScope(id);
    }
}
