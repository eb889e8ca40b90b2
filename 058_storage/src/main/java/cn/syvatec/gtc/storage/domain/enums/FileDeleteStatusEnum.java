/*
 * Maps the single delete state REAL_DELETE to its stored integer code 9, which intValue() reads.
 */
package cn.syvatec.gtc.storage.domain.enums;

public enum FileDeleteStatusEnum {
    REAL_DELETE(9);
    int status;

    FileDeleteStatusEnum(int status){
        this.status=status;
    }

    public int intValue(){
        return this.status;
    }
}
