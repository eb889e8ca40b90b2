/*
 * Declares the RabbitMQ parts used for workflow statistics, and provides the listener container
 * factory for them. It creates one direct exchange and two durable queues, for process and task.
 * Each queue is bound to the exchange with its own routing key from StatisticsRabbitEnum. Every
 * element is declared eagerly through RabbitAdmin while its bean is created. The listener factory
 * sets manual acknowledgement, so consumers of these queues must ack each message themselves.
 */
package cn.syvatec.gtc.workflow.manage.config;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.workflow.enums.statistics.StatisticsRabbitEnum;

import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 自定义创建RabbitMQ队列及交换机
 */
@Configuration
@AutoConfigureAfter(RabbitMqConfig.class)
public class RabbitQueueConfig {
	/**
	 * The shared RabbitAdmin is used to declare every exchange, queue and binding on the broker
	 * straight away.
	 */
	@Autowired
	RabbitAdmin rabbitAdmin;

	/***********************************交换机*************************************/

	@Bean
	DirectExchange statisticsDirectExchange() {
		// Names come from StatisticsRabbitEnum, so producers and consumers that use the same enum
		// agree on them.
		DirectExchange contractDirectExchange = new DirectExchange(StatisticsRabbitEnum.ExchangeName.WORKFLOW_DIRECT_STATISTICS.getName());
		rabbitAdmin.declareExchange(contractDirectExchange);
		return contractDirectExchange;
	}

	/***********************************队列*************************************/

	/**
	 * 流程队列
	 * @return
	 */
	@Bean
	Queue processQueue() {
		// The arguments mean durable, not exclusive, not auto-deleted, with no extra arguments, so
		// the queue survives broker restarts and consumer disconnects.
		Queue queue = new Queue(StatisticsRabbitEnum.QueueName.PROCESS_QUEUE.getName(), true, false, false, null);
		rabbitAdmin.declareQueue(queue);
		return queue;
	}

	/**
	 * 任务队列
	 * @return
	 */
	@Bean
	Queue taskQueue() {
		Queue queue = new Queue(StatisticsRabbitEnum.QueueName.TASK_QUEUE.getName(), true, false, false, null);
		rabbitAdmin.declareQueue(queue);
		return queue;
	}

	/***********************************通道绑定*************************************/

	@Bean
	Binding bindingProcessQueue() {
		// Within a @Configuration class, calling processQueue() and statisticsDirectExchange()
		// returns the same singleton beans rather than new objects, so they are not declared
		// twice.
		Binding binding = BindingBuilder.bind(processQueue())
				.to(statisticsDirectExchange())
				/*Routing-Key*/
				.with(StatisticsRabbitEnum.QueueName.PROCESS_QUEUE.getRoutingKey());
		rabbitAdmin.declareBinding(binding);
		return binding;
	}

	@Bean
	Binding bindingTaskQueue() {
		// The task queue is bound to the same exchange, and only its routing key tells it apart
		// from the process queue.
		Binding binding = BindingBuilder.bind(taskQueue())
				.to(statisticsDirectExchange())
		 		/*Routing-Key*/
				.with(StatisticsRabbitEnum.QueueName.TASK_QUEUE.getRoutingKey());
		rabbitAdmin.declareBinding(binding);
		return binding;
	}

	/**
	 * spring消息队列消费工厂配置
	 * @param connectionFactory
	 * @return
	 */
	@Bean(value = "staticsRabbitListenerContainerFactory")
	@ConditionalOnMissingBean
	public SimpleRabbitListenerContainerFactory messageRabbitListenerContainerFactory(ConnectionFactory connectionFactory){
		SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
		factory.setConnectionFactory(connectionFactory);
		// Under MANUAL acknowledgement, a message that is never acked stays unacknowledged on the
		// channel and is redelivered once that channel closes.
		factory.setAcknowledgeMode(AcknowledgeMode.MANUAL);
		return factory;
	}

}
