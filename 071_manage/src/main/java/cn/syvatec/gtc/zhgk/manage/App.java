/*
 * Starts the manage service as a Spring Boot application with transaction management turned on,
 * and registers its components, JPA-style entities and MyBatis mappers from fixed packages.
 */
package cn.syvatec.gtc.zhgk.manage;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SyvaTecSecCloudApplication
@EnableTransactionManagement
@ComponentScan({"cn.syvatec.gtc.zhgk.common.config", "cn.syvatec.gtc.zhgk.manage"})
@EntityScan(value = "cn.syvatec.gtc.zhgk.manage.entity")
@MapperScan(value = {"cn.syvatec.gtc.zhgk.manage.mapper"})
public class App {
    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
