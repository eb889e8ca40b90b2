/*
 * Converts between Dictionary entities and DictionaryDTOs by copying same-named properties. On the
 * way out it flattens the parent entity into the parent code and id fields; on the way back it
 * attaches a parent supplied by the caller.
 */
package cn.syvatec.gtc.util.modules.dictionary.builder;

import cn.syvatec.gtc.util.modules.dictionary.bean.Dictionary;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * 对象复制器
 */
public class DictionaryBuilder {
    public static List<DictionaryDTO> buildList(Collection<Dictionary> dictionarys) {
        // A null or empty input yields an empty list, never null.
        List<DictionaryDTO> dtos = Lists.newLinkedList();
        if (!CollectionUtils.isEmpty(dictionarys)) {
            dictionarys.forEach((Dictionary dictionary) -> {
                dtos.add(DictionaryBuilder.build(dictionary));
            });
        }
        return dtos;
    }

    public static DictionaryDTO build(Dictionary dictionary) {
        DictionaryDTO dto = new DictionaryDTO();
        BeanUtils.copyProperties(dictionary, dto);
        // When there is no parent, the two parent fields keep whatever the property copy gave
        // them.
        Dictionary parent = dictionary.getParent();
        if (parent != null) {
            dto.setParentCode(parent.getCode());
            dto.setParentId(parent.getId());
        }
        return dto;
    }

    public static Dictionary reverseBuild(DictionaryDTO dto, Dictionary parent) {
        Dictionary dic = new Dictionary();
        BeanUtils.copyProperties(dto, dic);
        // The DTO's parent id is not resolved here; the caller must look up and pass the parent
        // entity, and passing null leaves the entry without a parent.
        dic.setParent(parent);
        return dic;
    }
}
