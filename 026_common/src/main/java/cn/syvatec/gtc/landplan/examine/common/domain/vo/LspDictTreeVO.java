/*
 * Serializable node of the dictionary tree that DicTreeConvert.dto2Vo builds for the page;
 * children nest the same type, so one root object carries its whole subtree.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 字典树节点
 */
@Data
public class LspDictTreeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 上级id */
    private String parentId;

    /** 名称 */
    private String title;

    /** 链接 */
    private String href;

    /** 图标 */
    private String icon;

    /** 是否展开 */
    private Boolean spread;

    /** 子节点 */
    private List<LspDictTreeVO> children;
}
