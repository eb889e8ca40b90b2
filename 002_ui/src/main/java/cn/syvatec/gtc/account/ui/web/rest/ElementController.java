/*
 * Manages page element settings under /rest/elements by passing every call to ElementClient. The
 * list endpoint returns all matches for a module wrapped as a LayPage. Existence is checked by
 * fetching one element by module and code, and one POST serves both create and edit.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.clients.ElementClient;
import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 页面元素配置控制器
 */
@RestController
@RequestMapping(value = "/rest/elements")
public class ElementController {

    @Autowired
    private ElementClient elementClient;

    @ApiOperation(value = "列表查询页面元素")
    @GetMapping(value = "/list")
    public LayPage<ElementConfDto> list(@RequestParam(name = "moduleCode") String moduleCode,
                                        @RequestParam(name = "code", required = false) String code,
                                        @RequestParam(name = "description", required = false) String description) {
        // Nothing is paged here: the client returns every element matching moduleCode and the
        // optional code and description filters.
        List<ElementConfDto> dtos = elementClient.list(moduleCode, code, description);
        // The total is simply the list length, so 7 matching elements give a LayPage with count 7
        // and all 7 rows.
        return new LayPage<>(dtos.size(), dtos);
    }

    @ApiOperation(value = "查询")
    @GetMapping
    public ElementConfDto findById(@RequestParam(name = "id") String id) {
        return elementClient.findById(id);
    }

    @ApiOperation(value = "查询是否存在")
    @GetMapping(value = "/exist")
    public boolean isExist(@RequestParam(name = "moduleCode") String moduleCode,
                           @RequestParam(name = "code") String code) {
        // Existence means the lookup by module and code returned a non-null DTO; no other field is
        // checked.
        ElementConfDto dto = elementClient.findByModuleCode(moduleCode, code);
        return dto != null;
    }

    @ApiOperation(value = "创建/修改")
    @PostMapping
    public ElementConfDto save(@RequestBody ElementConfDto elementConfDto) {
        // The body is sent to ElementClient as received, and the saved DTO it returns becomes the
        // response.
        return elementClient.save(elementConfDto);
    }

    @ApiOperation(value = "删除")
    @DeleteMapping
    public void delete(@RequestParam(name = "ids") String ids) {
        // ids is one request-parameter string forwarded as is; any splitting into several ids is
        // left to ElementClient.
        elementClient.delete(ids);
    }
}
