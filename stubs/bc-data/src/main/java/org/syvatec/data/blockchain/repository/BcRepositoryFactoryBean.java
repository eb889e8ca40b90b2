package org.syvatec.data.blockchain.repository;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

/**
 * Stand-in (org.syvatec.data.*): makes the proxy of one repository interface. A call of method m
 * with arguments a1..an runs chaincode function m with those arguments (as text) through the chain
 * service's query handler (POST {url}/rest/v1/chain/query) on the channel and chaincode set by
 * blockchain.repository.channel / .chaincode; the chain's answer is returned as text.
 */
public class BcRepositoryFactoryBean implements FactoryBean<Object>, EnvironmentAware {

    private final Class<?> repositoryInterface;

    private final RestTemplate restTemplate = new RestTemplate();

    private final ObjectMapper mapper = new ObjectMapper();

    private Environment env;

    public BcRepositoryFactoryBean(Class<?> repositoryInterface) {
        this.repositoryInterface = repositoryInterface;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.env = environment;
    }

    @Override
    public Object getObject() {
        return Proxy.newProxyInstance(repositoryInterface.getClassLoader(), new Class<?>[]{repositoryInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args);
                });
    }

    private Object call(Method method, Object[] args) throws Exception {
        List<String> chainArgs = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                chainArgs.add(arg instanceof String ? (String) arg : mapper.writeValueAsString(arg));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("channelId", env.getRequiredProperty("blockchain.repository.channel"));
        body.put("chainCodeId", env.getRequiredProperty("blockchain.repository.chaincode"));
        body.put("funcName", method.getName());
        body.put("args", chainArgs);
        String url = env.getProperty("blockchain.repository.url", "http://127.0.0.1:8007");
        JsonNode result = mapper.readTree(restTemplate.postForObject(url + "/rest/v1/chain/query", body, String.class));
        if (result.path("code").asInt() != 0) {
            throw new IllegalStateException(result.path("msg").asText());
        }
        String data = result.path("data").isNull() ? null : result.path("data").asText();
        if (data == null || method.getReturnType() == String.class || method.getReturnType() == Object.class) {
            return data;
        }
        return mapper.readValue(data, method.getReturnType());
    }

    @Override
    public Class<?> getObjectType() {
        return repositoryInterface;
    }
}
