/*
 * Gateway route: the target uri, an order, and ordered lists of predicate and filter definitions.
 */
package cn.syvatec.gtc.gateway.domain.dto;

import lombok.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网关路由定义：转发到 uri，满足全部断言时生效，经过过滤器链，order 小者优先
 */
@Data
public class GatewayRouteDefinition {
    private String id;

    private String uri;

    private int order;

    /**
     * Both lists start empty rather than null, so callers can add to them directly, as
     * RouteExample does.
     */
    private List<Definition> predicates = new ArrayList<>();

    private List<Definition> filters = new ArrayList<>();

    /**
     * 断言或过滤器：名称及其参数，如 Path 与 {"pattern": "/api/**"}
     */
    @Data
    public static class Definition {
        private String name;

        /**
         * LinkedHashMap keeps the arguments in insertion order.
         */
        private Map<String, String> args = new LinkedHashMap<>();
    }
}
