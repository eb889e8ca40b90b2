package cn.syvatec.gtc.workflow.enums.statistics;

/**
 * Exchange and queues that carry statistics messages of bpm-manage to its consumers (TaskConsumer,
 * ProcessConsumer: queue names and routing keys as they bind them).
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
        PROCESS_QUEUE("process.statistics.queue", "process"),
        TASK_QUEUE("task.statistics.queue", "task");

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
