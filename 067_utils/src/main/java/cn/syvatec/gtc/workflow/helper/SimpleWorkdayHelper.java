package cn.syvatec.gtc.workflow.helper;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;

import java.util.Calendar;
import java.util.List;

/**
 * Dates outside the calendar follow the week: Monday to Friday work, Saturday and Sunday rest.
 * Working days count round the clock; rest days are skipped whole.
 */
public class SimpleWorkdayHelper extends AbstractWorkdayHelper {

    public SimpleWorkdayHelper(List<WorkDay> workDays) {
        super(workDays);
    }

    @Override
    public boolean isWorkDay(Calendar calendar) {
        WorkDay workDay = entry(calendar);
        if (workDay != null) {
            return DAY_TYPE_WORK.equals(workDay.getDayType());
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY;
    }

    @Override
    protected boolean isWorkingMinute(Calendar minute) {
        return isWorkDay(minute);
    }
}
