/*
 * Type codes, each carrying a Chinese label and a prefix string; only HYSPYT and HYQTSPYT ("sp")
 * and HYQTJGYT ("jg") have a non-empty prefix.
 */
package cn.syvatec.gtc.control.common.enums;

public enum  TdytTypeEnum {

    YGFDKYT("ygfdkyt", "用地规划土地用途", ""),
    XGCMYT("xgcmyt", "乡村村民住宅土地用途", ""),
    XGGGYT("xgggyt", "乡村公共设施土地用途", ""),
    GGYTS("ggyt", "工程土地用途", ""),
    GGQTYT("ggqtyt", "工程其他土地用途", ""),
    HYSPYT("hyspyt", "核验审批土地用途", "sp"),
    HYGCYT("hygcyt", "核验工程土地用途", ""),
    HYQTSPYT("hyqtspyt", "核验其他审批土地用途", "sp"),
    HYQTJGYT("hyqtjgyt", "核验竣工土地用途", "jg");

    private String dm;
    private String mc;
    private String pre;

    TdytTypeEnum(String dm, String mc, String pre){
        this.dm=dm;
        this.mc=mc;
        this.pre=pre;
    }

    public String getDm(){
        return dm;
    }

    public String getMc(){
        return mc;
    }

    public String getPre(){return pre;}

    /**
     * Static overload looked up by code instead of read from a constant: "hyspyt" gives "sp",
     * "ggyt" gives "", and an unknown code gives null, so callers must tell empty from null.
     */
    public static String getPre(String index){
        for (TdytTypeEnum c : TdytTypeEnum.values()){
            if(c.getDm().equals(index)){
                return c.pre;
            }
        }
        return null;
    }

}
