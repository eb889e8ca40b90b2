/*
 * Converts storage DTOs into view objects by copying matching bean properties and attaching each
 * DTO's file count, looked up by id in a map.
 */
package cn.syvatec.gtc.storage.ui.vo.builder;

import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.vo.StorageVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class StorageVoBuilder {


    public static List<StorageVo> buildVoList(List<StorageDto> dtos, Map<String, Long> counts){
        List<StorageVo> vos = new ArrayList<>();
        // An id with no entry in counts gives null, so that view keeps fileCounts 0; a null DTO in
        // the list yields a null element.
        dtos.stream().forEach(dto -> vos.add(buildVo(dto, counts.get(dto.getId()))));
        return vos;
    }

    public static StorageVo buildVo(StorageDto dto, Long count){

        if (null != dto) {
            StorageVo vo = new StorageVo();
            BeanUtils.copyProperties(dto, vo);
            // The count is unboxed only when present, because calling longValue on a missing count
            // would throw.
            if (null != count) {
                vo.setFileCounts(count.longValue());
            }
            return vo;
        }
        return null;

    }

}
