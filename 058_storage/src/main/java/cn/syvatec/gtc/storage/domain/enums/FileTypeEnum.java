package cn.syvatec.gtc.storage.domain.enums;

/**
 * Type of a storage entry. As a filter, FILE stands for every entry that is not a folder.
 */
public enum FileTypeEnum {
    FOLDER(0), FILE(1), PICTURE(2), DOC(3), VIDEO(4), MUSIC(5), OTHER(6);

    int type;

    FileTypeEnum(int type) {
        this.type = type;
    }

    public int intValue() {
        return this.type;
    }
}
