/*
 * Declares work on receipt DTOs. Records can be fetched by id, listed or paged by a JSON string of
 * query conditions, added singly or in batch, updated and deleted by id.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.define.ReceiptDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReceiptService {

    ReceiptDto findOne(String id);

    /**
     * 根据查询条件获得原生独立附件详情集合
     * @param jsonStr json格式参数集合
     * @return List<ReceiptDto>
     */
    List<ReceiptDto> findListByJsonStr(String jsonStr);

    /**
     * 根据查询条件获得原生独立附件详情集合
     * @param pageable 分页参数
     * @param jsonStr json格式参数集合
     * @return Page<ReceiptDto>
     */
    Page<ReceiptDto> findPageByJsonStr(Pageable pageable, String jsonStr);

    /**
     * Returns a ReceiptDto rather than void, so the caller gets the added record back as a result.
     */
    ReceiptDto addOne(ReceiptDto receiptDto);

    List<ReceiptDto> batchAdd(List<ReceiptDto> receiptDto);

    ReceiptDto update(ReceiptDto receiptDto);

    /**
     * Reports the delete outcome as a boolean instead of void.
     */
    boolean deleteOne(String id);
}
