package cn.syvatec.gtc.workflow.manage.command;

/**
 * Moves a running task to the node with the given id: the task is removed and the process goes on
 * from that node ({@link JumpCmd} with its task ended).
 */
public class ArbitraryJumpCmd extends JumpCmd {

    public ArbitraryJumpCmd(String taskId, String targetNodeId) {
        super(taskId, targetNodeId, 0);
    }
}
