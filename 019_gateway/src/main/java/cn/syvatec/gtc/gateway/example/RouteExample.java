/*
 * Shows a host program calling the gateway library's RouteClient. It boots a non-web Spring
 * context, builds a route with one Path predicate, posts the route, then reads it back by id and
 * prints its fields.
 */
package cn.syvatec.gtc.gateway.example;

import cn.syvatec.gtc.gateway.client.RouteClient;
import cn.syvatec.gtc.gateway.domain.dto.GatewayRouteDefinition;

import org.springframework.boot.Banner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

/**
 * Example: a host program enables the library's RouteClient, whose service api-gateway it finds
 * through Ribbon's server list (default here the stand-in in stubs/services-app;
 * --api-gateway.ribbon.listOfServers=... overrides it), adds a route and reads it back by its id.
 */
@Configuration
@EnableAutoConfiguration
@EnableFeignClients(clients = RouteClient.class)
public class RouteExample {

    public static void main(String[] args) {
        // try-with-resources closes the context, and with it the Feign client beans, after
        // printing. web(NONE) keeps Boot from starting a server.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(RouteExample.class)
                .web(WebApplicationType.NONE).bannerMode(Banner.Mode.OFF).logStartupInfo(false)
                .properties("api-gateway.ribbon.listOfServers=127.0.0.1:8099", "logging.level.root=error").run(args)) {
            // This bean exists only because @EnableFeignClients names RouteClient.
            RouteClient routes = context.getBean(RouteClient.class);
            GatewayRouteDefinition route = new GatewayRouteDefinition();
            route.setId("storage");
            route.setUri("lb://storage-app");
            route.setOrder(1);
            GatewayRouteDefinition.Definition path = new GatewayRouteDefinition.Definition();
            path.setName("Path");
            // getArgs() returns the map the DTO initialises, so put changes the definition in
            // place.
            path.getArgs().put("pattern", "/storage/**");
            route.getPredicates().add(path);
            System.out.println("added: " + routes.add(route));
            GatewayRouteDefinition read = routes.findOne("storage");
            // get(0) relies on the route coming back with the one predicate added above.
            System.out.println(read.getId() + " -> " + read.getUri() + " order " + read.getOrder() + ", "
                    + read.getPredicates().get(0).getName() + " " + read.getPredicates().get(0).getArgs());
        }
    }
}
