/*
 * Holds five Integer counts as a plain mutable holder, with one getter and setter per field and no
 * logic between them. Callers fill each field with a setter and read it back with the matching
 * getter.
 */
package cn.syvatec.gtc.workflow.ui.vo;

public class NoticeView {
    /**
     * Every field is a boxed Integer and starts as null until its setter runs, so code that
     * unboxes a count it never set throws.
     */
    private Integer noticeSuperNum;
    private Integer noticeUrgentNum;
    private Integer noticeCommonNum;
    private Integer claimTaskNum;
    /**
     * The total is stored as given; nothing here sums the other four counts into it.
     */
    private Integer noticeTotal;

    public Integer getNoticeSuperNum() {
        return noticeSuperNum;
    }

    public void setNoticeSuperNum(Integer noticeSuperNum) {
        this.noticeSuperNum = noticeSuperNum;
    }

    public Integer getNoticeUrgentNum() {
        return noticeUrgentNum;
    }

    public void setNoticeUrgentNum(Integer noticeUrgentNum) {
        this.noticeUrgentNum = noticeUrgentNum;
    }

    public Integer getNoticeCommonNum() {
        return noticeCommonNum;
    }

    public void setNoticeCommonNum(Integer noticeCommonNum) {
        this.noticeCommonNum = noticeCommonNum;
    }

    public Integer getClaimTaskNum() {
        return claimTaskNum;
    }

    public void setClaimTaskNum(Integer claimTaskNum) {
        this.claimTaskNum = claimTaskNum;
    }

    public Integer getNoticeTotal() {
        return noticeTotal;
    }

    public void setNoticeTotal(Integer noticeTotal) {
        this.noticeTotal = noticeTotal;
    }
}
