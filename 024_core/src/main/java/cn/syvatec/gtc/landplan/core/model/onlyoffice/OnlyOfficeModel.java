package cn.syvatec.gtc.landplan.core.model.onlyoffice;

import lombok.Data;

/**
 * ONLYOFFICE 文件信息
 */
@Data
public class OnlyOfficeModel {
    /** 文件名 */
    private String fileName;
    /** 存放目录名 */
    private String folderName;
    /** 模板 zip 所在目录 */
    private String zipDic;
    /** 是否可编辑 */
    private Boolean canEdit;
}
