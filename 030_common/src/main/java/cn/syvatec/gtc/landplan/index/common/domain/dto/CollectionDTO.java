/*
 * Lombok data holder for one saved layer entry, which the collection endpoints store and then look
 * up by userid.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户收藏
 */
@Data
public class CollectionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 用户id */
    private String userid;

    /** 图层名 */
    private String layername;

    /** 图层信息 */
    private String layerinfo;
}
