/*
 * Groups four lists of per-date counts for one chosen time range: all, running, error and
 * completed process instances. One object can then carry every series a range query produces, each
 * as DateCountVo rows.
 */
package cn.syvatec.gtc.bpmnio.define.Vo;

import java.util.List;

public class ProcessInsDataRangeVo {

    //选定时间范围内全部数据
    private List<DateCountVo> allProcessIns;

    //选定时间范围内运行中实例
    private List<DateCountVo> runProcessIns;

    //选定时间范围内异常实例
    private List<DateCountVo> errorProcessIns;

    //选定时间范围内完成实例
    private List<DateCountVo> completedProcessIns;

    /**
     * Returns the stored list as is. It is null until the setter runs, because no field here is
     * initialized.
     */
    public List<DateCountVo> getAllProcessIns() {
        return allProcessIns;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setAllProcessIns(List<DateCountVo> allProcessIns) {
        this.allProcessIns = allProcessIns;
    }

    public List<DateCountVo> getRunProcessIns() {
        return runProcessIns;
    }

    public void setRunProcessIns(List<DateCountVo> runProcessIns) {
        this.runProcessIns = runProcessIns;
    }

    public List<DateCountVo> getErrorProcessIns() {
        return errorProcessIns;
    }

    public void setErrorProcessIns(List<DateCountVo> errorProcessIns) {
        this.errorProcessIns = errorProcessIns;
    }

    public List<DateCountVo> getCompletedProcessIns() {
        return completedProcessIns;
    }

    public void setCompletedProcessIns(List<DateCountVo> completedProcessIns) {
        this.completedProcessIns = completedProcessIns;
    }
}
