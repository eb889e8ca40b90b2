package cn.syvatec.gtc.workflow.manage.exception;

/**
 * A failure while reckoning the handling or overdue time of a process or task.
 */
public class StatisticsException extends RuntimeException {

    public StatisticsException(String message) {
        super(message);
    }
}
