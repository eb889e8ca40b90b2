/*
 * Converts Sign entities into SignDTO objects for the service layer. buildList maps each entity
 * through build in iteration order and returns an empty list for a null or empty collection. build
 * copies properties that match by name and type, using Spring BeanUtils.
 */
package cn.syvatec.gtc.util.modules.sign.builder;

import cn.syvatec.gtc.util.modules.sign.bean.Sign;
import cn.syvatec.gtc.utilclient.common.dto.SignDTO;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * 签名构建
 */
public class SignBuilder {
    public static List<SignDTO> buildList(Collection<Sign> signs) {
        List<SignDTO> dtos = Lists.newLinkedList();
        if (!CollectionUtils.isEmpty(signs)) {
            signs.forEach(sign -> dtos.add(SignBuilder.build(sign)));
        }
        return dtos;
    }

    public static SignDTO build(Sign sign) {
        SignDTO dto = new SignDTO();
        BeanUtils.copyProperties(sign, dto);
        return dto;
    }
}
