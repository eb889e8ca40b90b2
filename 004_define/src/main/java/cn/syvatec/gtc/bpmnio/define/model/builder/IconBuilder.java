/*
 * Converts icons between the Icon entity and IconDto by copying same-named bean properties, singly
 * or as lists.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.IconDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Icon;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @description: 图标转换类
 **/
public class IconBuilder {

    /**
     * Spring's copyProperties matches properties by name and assignable type. A null icon makes
     * the copy fail.
     */
    public static IconDto build(Icon icon) {
        IconDto iconDto = new IconDto();
        BeanUtils.copyProperties(icon, iconDto);
        return iconDto;
    }

    public static Icon reverse(IconDto iconDto) {
        Icon icon = new Icon();
        BeanUtils.copyProperties(iconDto, icon);
        return icon;
    }

    /**
     * The method is spelled bulidList, and callers use that spelling. The input must not be null,
     * since forEach is called on it directly.
     */
    public static List<IconDto> bulidList(List<Icon> iconList) {
        List<IconDto> iconDtoList = new ArrayList<>();
        iconList.forEach(icon -> {
            IconDto iconDto = build(icon);
            iconDtoList.add(iconDto);
        });
        return iconDtoList;
    }

    /**
     * Each DTO becomes a new Icon in the same order.
     */
    public static List<Icon> reverseList(List<IconDto> iconDtoList) {
        List<Icon> iconList = new ArrayList<>();
        iconDtoList.forEach(iconDto -> {
            Icon icon = reverse(iconDto);
            iconList.add(icon);
        });
        return iconList;
    }
}
