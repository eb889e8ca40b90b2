/*
 * Groups the RabbitMQ exchange and queue names used by the message service as nested enums. The
 * produce exchange name, queue name and routing key feed both the declarations and the producer's
 * send, so renaming one here changes both at once.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息中心使用的RabbitMQ交换机与队列
 */
public class MessageRabbitEnum {

    public enum ExchangeName {
        /**
         * 消息生产（direct）
         */
        UAC_MESSAGE_PRODUCE("uac.message.produce"),
        /**
         * 消息处理结果通知（fanout）
         */
        UAC_MESSAGE_NOTIFY("uac.message.notify");

        private final String name;

        ExchangeName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum QueueName {
        /**
         * The queue is bound with routing key produce, the same key the producer sends with.
         * NOTIFY_QUEUE has an empty key, and its name ends in a dot so that a clientId can be
         * appended, e.g. uac.message.notify.queue.app1.
         */
        PRODUCE_QUEUE("uac.message.produce.queue", "produce"),
        /**
         * 通知队列名前缀，后接应用的clientId
         */
        NOTIFY_QUEUE("uac.message.notify.queue.", "");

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
