/*
 * Serializable Lombok node of a dictionary tree sent to the page. children holds the nested nodes
 * of the same type, and spread is a nullable Boolean.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 字典树节点
 */
@Data
public class LspDictTreeVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String parentId;
    private String title;
    private String href;
    private String icon;
    private Boolean spread;
    private List<LspDictTreeVO> children;
}
