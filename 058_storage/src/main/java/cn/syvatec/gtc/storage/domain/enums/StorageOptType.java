/*
 * Lists the storage operation kinds, each pairing a lowercase type code, read through getType(),
 * with a Chinese description, read through getDesc().
 */
package cn.syvatec.gtc.storage.domain.enums;

/**
 * @description: 文件存储操作业务类型
 */
public enum StorageOptType {
    //create 创建文件夹，upload 上传
    CREATE("create", "创建文件夹"), UPLOAD("upload", "上传附件"),
    EDIT("edit", "编辑附件"), RENAME("rename", "重命名"),
    DELETE("delete", "删除附件");
    private String type;
    private String desc;
    StorageOptType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
