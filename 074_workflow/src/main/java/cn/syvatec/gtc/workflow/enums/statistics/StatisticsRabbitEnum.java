package cn.syvatec.gtc.workflow.enums.statistics;

/**
 * Exchange and queues that carry statistics messages from bpm-manage to the statistics service.
 */
public interface StatisticsRabbitEnum {

    enum ExchangeName {
        WORKFLOW_DIRECT_STATISTICS("workflow.direct.statistics");

        private final String name;

        ExchangeName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    enum QueueName {
        PROCESS_QUEUE("workflow.statistics.process", "workflow.statistics.process"),
        TASK_QUEUE("workflow.statistics.task", "workflow.statistics.task");

        private final String name;
        private final String routingKey;

        QueueName(String name, String routingKey) {
            this.name = name;
            this.routingKey = routingKey;
        }

        public String getName() {
            return name;
        }

        public String getRoutingKey() {
            return routingKey;
        }
    }
}
