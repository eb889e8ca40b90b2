/*
 * Turns entity lists into DTO lists. Every public method hands its list and a DTO constructor to
 * one shared copy loop.
 */
package cn.syvatec.gtc.landplan.index.util;

import cn.syvatec.gtc.landplan.index.common.domain.dto.CollectionDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeModelDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxMenu;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;
import cn.syvatec.gtc.landplan.index.entity.MaeModel;
import cn.syvatec.gtc.landplan.index.entity.UserCollection;
import org.springframework.beans.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * 实体列表转为DTO列表（同名属性逐个复制）
 */
public class EntityTransf {

    /**
     * A null list yields an empty list, never null. Each element gets a fresh DTO from the
     * supplier, and Spring's BeanUtils copies every readable property into a same-named writable
     * one whose type accepts it. The copy is shallow: a Date, for example, is the same object in
     * entity and DTO. A null element makes copyProperties throw, since it rejects a null source.
     */
    private static <S, D> List<D> copyList(List<S> list, Supplier<D> dto) {
        List<D> result = new ArrayList<>();
        if (list != null) {
            for (S s : list) {
                D d = dto.get();
                // childrenList is skipped, so a tree node's children are never carried into its
                // DTO; each DTO holds the node's own fields only.
                BeanUtils.copyProperties(s, d, "childrenList");
                result.add(d);
            }
        }
        return result;
    }

    public static List<LspDictDTO> getLspDictList(List<LspDict> list) {
        return copyList(list, LspDictDTO::new);
    }

    public static List<MaeIdxItemDTO> getMaeIdxItemList(List<MaeIdxItem> list) {
        return copyList(list, MaeIdxItemDTO::new);
    }

    public static List<MaeIdxSystemDTO> getMaeIdxSystemList(List<MaeIdxSystem> list) {
        return copyList(list, MaeIdxSystemDTO::new);
    }

    public static List<MaeIdxValueDTO> getMaeIdxValueList(List<MaeIdxValue> list) {
        return copyList(list, MaeIdxValueDTO::new);
    }

    public static List<MaeModelDTO> getMaeModelList(List<MaeModel> list) {
        return copyList(list, MaeModelDTO::new);
    }

    public static List<MaeIdxMenuDTO> getMaeIdxMenuList(List<MaeIdxMenu> list) {
        return copyList(list, MaeIdxMenuDTO::new);
    }

    /**
     * Same copy as the others: each UserCollection becomes a CollectionDTO.
     */
    public static List<CollectionDTO> getColloctionList(List<UserCollection> list) {
        return copyList(list, CollectionDTO::new);
    }
}
