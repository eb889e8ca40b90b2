package cn.syvatec.gtc.dg.dw.mdb.support;

import lombok.Data;

/**
 * 时间条件：时间字段在起止时间之间
 */
@Data
public class Dtg {
    /**
     * 时间字段名称
     */
    private String filedName = "dtg";
    private String startTime;
    private String endTime;

    /**
     * The condition as ECQL: the field between the two times.
     */
    public String getDtgQueryString() {
        return String.format(" \"%s\" BETWEEN '%s' AND '%s' ", filedName.replace("\"", "\"\""),
                startTime.replace("'", "''"), endTime.replace("'", "''"));
    }
}
