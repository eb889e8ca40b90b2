/*
 * Supplies the Feign encoder for clients that name this class in their configuration. A Pageable
 * argument is written into the query string, and every other argument is encoded by a
 * SpringEncoder delegate built from the application's message converters.
 */
package cn.syvatec.gtc.clients.config;

import feign.RequestTemplate;
import feign.codec.EncodeException;
import feign.codec.Encoder;

import java.lang.reflect.Type;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.Pageable;

/**
 * Feign 配置（账号服务各客户端）：分页参数 Pageable 作为 page、size、sort 查询参数发送，
 * 与服务端 Spring MVC 读取 Pageable 的方式一致；其余请求体照常编码。
 */
public class PageableEncoderConfiguration {

    @Bean
    public Encoder feignEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        Encoder delegate = new SpringEncoder(messageConverters);
        return new Encoder() {
            @Override
            public void encode(Object object, Type bodyType, RequestTemplate template) throws EncodeException {
                if (object instanceof Pageable) {
                    Pageable pageable = (Pageable) object;
                    // An unpaged Pageable skips page and size. For example, PageRequest.of(2, 20)
                    // adds page=2 and size=20.
                    if (pageable.isPaged()) {
                        template.query("page", String.valueOf(pageable.getPageNumber()));
                        template.query("size", String.valueOf(pageable.getPageSize()));
                    }
                    // Runs even when the Pageable is unpaged. Each order becomes its own sort
                    // parameter, such as sort=alias,DESC, and an unsorted Pageable adds none; no
                    // body is set for a Pageable.
                    pageable.getSort().forEach(order -> template.query("sort", order.getProperty() + "," + order.getDirection()));
                } else {
                    delegate.encode(object, bodyType, template);
                }
            }
        };
    }
}
