/*
 * Exposes client registration as JSON endpoints under /rest/client. Each request goes to
 * ClientService for creation, detail reads, existence checks, updates, scope assignment, deletion,
 * enabling or disabling. The two list endpoints adapt paging. listClients converts LayPageable's
 * 1-based page number into a zero-based Spring Data PageRequest and wraps the result as a LayPage
 * of total count and rows. allClients asks for one fixed page with no filters.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ClientService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 客户端
 *
 */
@RestController
@RequestMapping(value = "/rest/client")
public class ClientController {
    @Autowired
    private ClientService clientService;

    /**
     * 新建客户端
     *
     * @param clientDto
     * @return
     */
    @PostMapping(value = "/add")
    ClientDto createClient(@RequestBody ClientDto clientDto) {
        return clientService.createClient(clientDto);
    }

    /**
     * 获取客户端信息
     *
     * @param id
     *
     * @return
     */
    @GetMapping(value = "/{id}/detail")
    ClientDto getClientDetail(@PathVariable(name = "id") String id) {
        return clientService.getClientDetail(id);
    }

    /**
     * 检查client是否存在
     *
     * @param clientId
     * @return
     */
    @GetMapping("/exist")
    Boolean checkExist(@RequestParam(name = "clientId") String clientId) {
        // Takes clientId as a query parameter, whereas the other handlers here take id from the
        // path.
        return clientService.checkExist(clientId);
    }

    /**
     * 更新客户端
     *
     * @param id
     * @param clientDto
     * @return
     */
    @PostMapping(value = "/{id}/update")
    ClientDto updateClientDetail(@PathVariable(name = "id") String id,
                                 @RequestBody ClientDto clientDto) {
        return clientService.updateClientDetail(id,clientDto);
    }

    /**
     * 更新客户端权限
     *
     * @param id
     * @param scopeIds 权限id列表
     * @return
     */
    @PostMapping(value = "/{id}/scopes/update")
    Boolean updateClientScopes(@PathVariable(name = "id") String id,
                               @RequestBody List<String> scopeIds) {
        // The body is the list of scope ids for the client; whether it replaces or adds to the
        // current scopes is decided by ClientService.
        return clientService.updateClientScopes(id,scopeIds);
    }

    /**
     * 获取client关联的权限列表
     *
     * @return
     */
    @GetMapping(value = "/{id}/scope/list")
    List<ScopeDto> listClientScopes(@PathVariable(name = "id") String id) {
        return clientService.listClientScopes(id);
    }

    /**
     * 删除一个client
     * @return
     */
    @DeleteMapping(value = "/{id}/delete")
    Boolean deleteClient(@PathVariable(name = "id") String id) {
        return clientService.deleteClient(id);
    }

    /**
     * 获取client列表
     *
     * @param pageable
     * @param clientId
     * @param name
     *
     * @return
     */
    @GetMapping(value = "/list")
    LayPage<ClientDto> listClients(LayPageable pageable,
                                   @RequestParam(name = "clientId", required = false) String clientId,
                                   @RequestParam(name = "name", required = false) String name) {
        // LayPageable pages start at 1 and Spring Data pages at 0, so page 1 with limit 10 becomes
        // PageRequest(0, 10), the first ten rows; page 0 gives index -1, which PageRequest rejects
        // with IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        // clientId and name are optional filters and reach the service as null when absent.
        Page<ClientDto> recordPage = clientService.listClients(pageRequest, clientId, name);
        // The LayPage total is the full match count across all pages, not the size of this page,
        // so the table can draw its pager.
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * 获取所有客户端列表
     *
     * @return
     */
    @GetMapping(value = "/all")
    List<ClientDto> allClients() {
        // A single page of 1000 rows with no filters, so at most 1000 clients are returned and any
        // beyond that are left out.
        PageRequest pageRequest = new PageRequest(0, 1000);
        Page<ClientDto> recordPage = clientService.listClients(pageRequest, null, null);
        return recordPage.getContent();
    }

    /**
     * 启用client
     * @param id clientId
     * @return
     */
    @PostMapping(value = "/{id}/enable")
    public Boolean enabled(@PathVariable("id") String id){
        // enabled and disabled take the same id path variable, and each returns the service's
        // Boolean result.
        return clientService.enabled(id);
    }

    /**
     * 禁用client
     * @param id clientId
     * @return
     */
    @PostMapping(value = "/{id}/disable")
    public Boolean disabled(@PathVariable("id") String id){
        return clientService.disabled(id);
    }
}
