/*
 * Manages operations under /rest/operation, passing each request to OperationService: save, bulk
 * delete, detail by id, a code-uniqueness check and a full list. Its layout mirrors
 * ModuleTypeController, including parameter-bound saving and a list endpoint that accepts GET and
 * POST.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.OperationService;
import cn.syvatec.gtc.sso.domain.dto.OperationDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作控制
 *
 */
@RestController
@RequestMapping(value = "/rest/operation")
public class OperationController {

    @Autowired
    private OperationService operationService;

    /**
     * 保存操作
     *
     * @param operation
     * @return
     */
    @PostMapping(value = "/save")
    OperationDto saveOperation(OperationDto operation) {
        // There is no @RequestBody, so the OperationDto is bound from request parameters or form
        // fields.
        return operationService.saveOperation(operation);
    }

    /**
     * 删除操作
     *
     * @param ids
     *
     * @return
     */
    @DeleteMapping
    boolean deleteOperations(@RequestBody List<String> ids) {
        // The DELETE body is a JSON array of operation ids, passed whole to the service, and the
        // service's boolean becomes the response.
        return operationService.deleteOperations(ids);
    }

    /**
     * 获取操作详细信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    OperationDto findById(@PathVariable(name = "id") String id) {
        return operationService.findById(id);
    }

    /**
     * 验证code是否唯一
     *
     * @param id
     * @param code
     * @return
     */
    @GetMapping(value = "/{code}/code-only")
    boolean validOnlyCode(@RequestParam(name = "id", required = false) String id,
                          @PathVariable(name = "code") String code) {
        // id may be omitted and then arrives as null; code comes from the path segment before
        // /code-only.
        return operationService.validOnlyCode(id, code);
    }

    /**
     * 获取所有操作
     *
     * @return
     */
    @RequestMapping(value = "/commonSearch", method = {RequestMethod.GET, RequestMethod.POST})
    List<OperationDto> findAll() {
        // GET and POST on /commonSearch both return the full operation list, with no filter
        // parameters.
        return operationService.findAll();
    }
}
