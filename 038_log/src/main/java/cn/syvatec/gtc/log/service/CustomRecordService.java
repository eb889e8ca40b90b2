/*
 * Operations on an index-based document store: a paged search of one value across several fields,
 * writes, deletes and lookups of single documents by index and id, applying a queued save or
 * delete message, and counting records per field within a timestamp range and extra conditions.
 */
package cn.syvatec.gtc.log.service;

import cn.syvatec.gtc.msg.domain.dto.EsMsgDto;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CustomRecordService {
    /**
     * es pageMultiMath
     * @param pageable
     * @param index
     * @param value
     * @param keys
     * @return
     */
    Page<Map<String, Object>> pageMultiWildcard(Pageable pageable, String index, String value, Collection<String> keys);

    /**
     * Stores data as the whole document under the id, creating or replacing it; I/O failures reach
     * the caller.
     */
    void saveOrUpdate(String index, String id, Map<String, Object> data) throws IOException;

    void delete(String index, String id) throws IOException;

    Map<String, Object> findById(String index, String id);

    void saveProduceMsgAsync(EsMsgDto msgDto) throws IOException;

    /**
     * 按字段统计 index 中的记录数（timestamp 在 begin、end 之间，且满足 conditions）
     */
    List<LogStatisticResDto> statisticLog(String index, String statisticKey, Long begin, Long end, List<QueryLogCondition> conditions);
}
