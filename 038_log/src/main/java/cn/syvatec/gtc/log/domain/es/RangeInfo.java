/*
 * Range condition on one field. The constructor sets key, begin and end once, only getters are
 * exposed, and both bounds are held as Strings.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * @ Description：es 范围查询信息：key 字段，begin 起始值，end 结束值
 */
public class RangeInfo {
    private String key;
    private String begin;
    private String end;

    public RangeInfo(String key, String begin, String end) {
        this.key = key;
        this.begin = begin;
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }
}
