/*
 * Describes one search-index change as a serializable bean: the save or delete named in operate
 * applies to the record id in index, with jsonData as the saved content.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;

/**
 * es 记录消息：operate 为 save（保存 jsonData）或 delete，作用于 index 中 id 所指的记录
 */
public class EsMsgDto implements Serializable {
    //索引
    private String index;
    //记录id
    private String id;
    //操作：save、delete
    private String operate;
    //记录内容（json）
    private String jsonData;

    public String getIndex() {
        return index;
    }

    /**
     * Setters return this instead of void so a message can be built in one chain, e.g. new
     * EsMsgDto().setIndex(i).setId(id).setOperate("save").
     */
    public EsMsgDto setIndex(String index) {
        this.index = index;
        return this;
    }

    public String getId() {
        return id;
    }

    public EsMsgDto setId(String id) {
        this.id = id;
        return this;
    }

    public String getOperate() {
        return operate;
    }

    public EsMsgDto setOperate(String operate) {
        this.operate = operate;
        return this;
    }

    public String getJsonData() {
        return jsonData;
    }

    public EsMsgDto setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this;
    }
}
