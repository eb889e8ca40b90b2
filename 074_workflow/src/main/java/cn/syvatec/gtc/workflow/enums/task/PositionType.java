package cn.syvatec.gtc.workflow.enums.task;

/**
 * Direction of a node lookup.
 */
public enum PositionType {
    FORWARD,
    BACK;



    PositionType() {

    }


}
