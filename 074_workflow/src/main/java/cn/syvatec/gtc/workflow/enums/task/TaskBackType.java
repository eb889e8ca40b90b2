package cn.syvatec.gtc.workflow.enums.task;

/**
 * How a parallel task is sent back.
 */
public enum TaskBackType {
    PARALLEL_TO_ONE("parallelToOne"),
    PARALLEL_TO_ALL("parallelToAll");

    private final String value;

    TaskBackType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
