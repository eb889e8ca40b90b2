/*
 * Offers create, read, update and delete REST endpoints for receipts under define/v1, each a
 * one-line delegation to ReceiptService whose result becomes the response body. Single records use
 * the trailing-slash path /receipt/, and the HTTP method tells them apart: GET finds, POST adds,
 * PATCH updates and DELETE removes. The list and page queries take their criteria as one JSON
 * string in a query parameter rather than as separate fields, and they leave parsing to the
 * service.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.ReceiptService;
import cn.syvatec.gtc.workflow.domain.define.ReceiptDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收件单
 */
@RestController()
@RequestMapping("define/v1")
@Api(value = "ReceiptController-v1",tags = "收件单 v1.0")
public class ReceiptController {

    /**
     * Injected by Spring; every endpoint in this controller delegates to it.
     */
    @Autowired
    private ReceiptService receiptService;

    /**
     * 根据主键查询收件单
     *
     * @param id 收件单主键
     * @return {@link ReceiptDto} 返回收件单
     */
    @ApiOperation("根据主键查询收件单")
    @GetMapping("/receipt/")
    public ReceiptDto findOne(@RequestParam("id") String id) {
        // id comes from the query string, not the path, even though the URL ends in a slash.
        return receiptService.findOne(id);
    }

    /**
     * 根据条件查询收件单列表
     *
     * @param receiptDtoJsonStr 收件单实体（Json格式）
     * @return {@link ReceiptDto} 返回收件单列表
     */
    @ApiOperation("根据条件查询收件单列表")
    @GetMapping("/receipt/list")
    public List<ReceiptDto> findListByJsonStr(@RequestParam("receiptDtoJsonStr") String receiptDtoJsonStr) {
        // The criteria are a required query parameter holding raw JSON, and the service receives
        // them unparsed.
        return receiptService.findListByJsonStr(receiptDtoJsonStr);
    }

    /**
     * 根据条件查询收件单列表分页
     *
     * @param pageable          分页信息
     * @param receiptDtoJsonStr 收件单实体（Json格式）
     * @return {@link ReceiptDto} 返回收件单分页
     */
    @ApiOperation("根据条件查询收件单列表分页")
    @GetMapping("/receipt/page")
    public Page<ReceiptDto> findPageByJsonStr(Pageable pageable, String receiptDtoJsonStr) {
        // receiptDtoJsonStr has no annotation, so Spring binds it as an optional query parameter
        // of the same name; it is null when absent, unlike in the list endpoint.
        return receiptService.findPageByJsonStr(pageable, receiptDtoJsonStr);
    }

    /**
     * 新增收件单
     *
     * @param receiptDto 收件单dto
     * @return {@link ReceiptDto} 返回收件单
     */
    @ApiOperation("新增收件单")
    @PostMapping("/receipt/")
    public ReceiptDto addOne(@RequestBody ReceiptDto receiptDto) {
        // The service's returned receipt, not the request body, is sent back to the caller.
        return receiptService.addOne(receiptDto);
    }

    /**
     * 批量新增
     *
     * @param receiptDtoList 收件单dto列表
     * @return {@link ReceiptDto} 返回收件单列表
     */
    @ApiOperation("批量新增")
    @PostMapping("/receipt/batch")
    public List<ReceiptDto> batchAdd(@RequestBody List<ReceiptDto> receiptDtoList) {
        // The whole list goes to the service in one call, and the list it returns is the response.
        return receiptService.batchAdd(receiptDtoList);
    }

    /**
     * 根据条件更新收件单
     *
     * @param receiptDto 收件单dto
     * @return {@link ReceiptDto} 返回收件单
     */
    @ApiOperation("根据条件更新收件单")
    @PatchMapping("/receipt/")
    public ReceiptDto update(@RequestBody ReceiptDto receiptDto) {
        // No id appears in the path, so the service has to identify the record from the fields in
        // the body.
        return receiptService.update(receiptDto);
    }

    /**
     * 根据主键删除收件单
     *
     * @param id 收件单主键
     * @return 返回是否删除成功
     */
    @ApiOperation("根据主键删除收件单")
    @DeleteMapping("/receipt/")
    public boolean deleteOne(String id) {
        // id has no annotation, so it binds from a query parameter named id and is null when that
        // parameter is missing; the service's boolean becomes the response body.
        return receiptService.deleteOne(id);
    }
}
