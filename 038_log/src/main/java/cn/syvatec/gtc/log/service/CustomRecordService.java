package cn.syvatec.gtc.log.service;

import cn.syvatec.gtc.msg.domain.dto.EsMsgDto;

import java.io.IOException;
import java.util.Collection;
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

    void saveOrUpdate(String index, String id, Map<String, Object> data) throws IOException;

    void delete(String index, String id) throws IOException;

    Map<String, Object> findById(String index, String id);

    void saveProduceMsgAsync(EsMsgDto msgDto) throws IOException;
}
