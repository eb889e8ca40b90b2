/*
 * Holds one row of a date-bucketed count: a date label as text, the number counted for it, and a
 * numeric key.
 */
package cn.syvatec.gtc.bpmnio.define.Vo;

public class DateCountVo {


    private String queryDate;

    private Long queryCount;
    private Long queryKey;



    public String getQueryDate() {
        return queryDate;
    }

    /**
     * All three fields are set together, in the order date, count, key; callers must pass their
     * values in that order.
     */
    public DateCountVo(String queryDate, Long queryCount,Long queryKey) {
        this.queryDate = queryDate;
        this.queryCount = queryCount;
        this.queryKey = queryKey;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public Long getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(Long queryCount) {
        this.queryCount = queryCount;
    }

    public Long getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(Long queryKey) {
        this.queryKey = queryKey;
    }
}
