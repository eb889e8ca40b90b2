/*
 * Registers a Feign Encoder that wraps SpringEncoder in feign-form's SpringFormEncoder. Form and
 * multipart bodies, such as arrays of uploaded files, are encoded by the form encoder, and every
 * other body falls through to SpringEncoder.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.config;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Feign 编码：FileClient.multipartUpload 以 multipart/form-data 上传文件数组，其余请求照旧
 */
@Configuration
public class FeignMultipartConfig {

    /**
     * The converters come through an ObjectFactory, which SpringEncoder reads when it encodes a
     * body rather than when this bean is built.
     */
    @Bean
    public Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }
}
