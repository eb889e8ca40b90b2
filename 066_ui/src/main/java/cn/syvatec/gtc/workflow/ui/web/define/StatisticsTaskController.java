/*
 * Counts the logged-in user's active tasks by urgency for a notice badge, together with the number
 * of tasks the user can claim. getActiveByUserId fetches the tasks and the claim count through two
 * clients, then getNoticeInfo sorts tasks into super-urgent, urgent and common buckets. The
 * buckets use hour thresholds injected from app.EmerLevel configuration.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.statistics.TaskStatisticsClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.NoticeView;
import cn.syvatec.gtc.workflow.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: task
 */
@RestController
@RequestMapping("ui/v1/task-statistics")
public class StatisticsTaskController extends SessionUserUtils {
    /**
     * Hour thresholds: fewer hours than SuperNumber counts as super-urgent, and from SuperNumber
     * up to UrgentNumber inclusive counts as urgent.
     */
    @Value("${app.EmerLevel.Super}")
    private int SuperNumber;
    @Value("${app.EmerLevel.Urgent}")
    private int UrgentNumber;

    @Autowired
    protected TaskStatisticsClient satisticsTaskClient;

    @Autowired
    private ProcessTaskClient processTaskClient;

    @RequestMapping("/count")
    public NoticeView getActiveByUserId() {

        final FlowableUser user = (FlowableUser) getUser();
        List<StatisticsTaskDto> tasks = satisticsTaskClient.getActiveByUserId(user.getId());

        //认领任务
        Integer claimTaskNum = processTaskClient.claimTaskCount(user.getId());

        //返回视图结构
        NoticeView noticeView = getNoticeInfo(tasks, claimTaskNum);
        return noticeView;
    }

    /**
     * With thresholds 4 and 24, tasks whose DateUtils hour values are 2, 10 and 30, plus one with
     * no due date, give super 1, urgent 1 and common 2. Common is the remainder, so tasks without
     * a due date and tasks beyond UrgentNumber both land there.
     */
    protected NoticeView getNoticeInfo(List<StatisticsTaskDto> tasks, Integer claimTaskNum) {
        NoticeView noticeView = new NoticeView();
        int noticeSuperNum = 0;
        int noticeUrgentNum = 0;
        int noticeCommonNum = 0;
        // For a null task list the NoticeView is returned with none of its counts set, including
        // the claim count.
        if (tasks != null) {
            for (StatisticsTaskDto task : tasks) {
                // 无配置保障日期默认为普通任务
                if (task.getTaskDueDate() == null) {
                    continue;
                }
                int hours = DateUtils.getTimeDifferenceInHoursByDate(new Date(), task.getTaskDueDate());
                if (hours < SuperNumber) {
                    noticeSuperNum++;
                    continue;
                }
                if (hours >= SuperNumber && hours <= UrgentNumber) {
                    noticeUrgentNum++;
                    continue;
                }

            }
            noticeCommonNum = tasks.size() - noticeSuperNum - noticeUrgentNum;
            noticeView.setNoticeCommonNum(noticeCommonNum);
            noticeView.setNoticeSuperNum(noticeSuperNum);
            noticeView.setNoticeUrgentNum(noticeUrgentNum);
            noticeView.setClaimTaskNum(claimTaskNum);
            // The total adds claimable tasks to active ones; a null claim count throws
            // NullPointerException when unboxed.
            noticeView.setNoticeTotal(tasks.size() + claimTaskNum);
            return noticeView;
        }
        return noticeView;
    }
}
