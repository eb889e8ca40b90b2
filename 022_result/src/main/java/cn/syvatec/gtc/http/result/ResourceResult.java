/*
 * Wraps a GET response body as data plus optional named links and metadata maps, assembled through
 * a builder. Each builder holds one result instance, and its link and meta methods create
 * insertion-ordered maps only on first use, so unused sections stay null. fromPage passes a Spring
 * Data page's content and page info through that builder.
 */
package cn.syvatec.gtc.http.result;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.data.domain.Page;

/**
 * HTTP GET 方法返回的资源结构
 * @param <T> 数据类型
 */
@Data
public class ResourceResult<T> {
    /**
     * 链接
     */
    private Map<String, ResourceLink> links;
    /**
     * 返回数据
     */
    private T data;
    /**
     * 分页等元信息
     */
    private Map<String, Object> meta;

    public static <R> ResourceResultBuilder<R> builder() {
        return new ResourceResultBuilder<>();
    }

    /**
     * A null page yields an empty result with data, links and meta all null, not a wrapped empty
     * list.
     */
    public static <R> ResourceResult<List<R>> fromPage(Page<R> page) {
        if (page == null) {
            return new ResourceResult<>();
        }

        return ResourceResult.<List<R>>builder()
                .data(page.getContent())
                .pageMeta(new PageInfo(page))
                .build();
    }

    public static class ResourceResultBuilder<R> {
        /**
         * Every setter call changes this single instance, and build returns it as is, so further
         * calls after build also change the returned result.
         */
        ResourceResult<R> resourceResult = new ResourceResult<>();

        public ResourceResultBuilder<R> data(R data) {
            this.resourceResult.setData(data);

            return this;
        }

        public ResourceResultBuilder<R> selfLink(String href) {
            initLinks();
            // Link keys are fixed, so calling selfLink twice replaces the earlier href.
            this.resourceResult.getLinks().put("self", new ResourceLink(href));

            return this;
        }

        public ResourceResultBuilder<R> nextLink(String href) {
            initLinks();
            this.resourceResult.getLinks().put("next", new ResourceLink(href));

            return this;
        }

        public ResourceResultBuilder<R> prevLink(String href) {
            initLinks();
            this.resourceResult.getLinks().put("prev", new ResourceLink(href));

            return this;
        }

        public ResourceResultBuilder<R> pageMeta(PageInfo pageInfo) {
            initMeta();
            // Stored under the fixed key "page"; a second call replaces it.
            this.resourceResult.getMeta().put("page", pageInfo);

            return this;
        }

        public ResourceResult<R> build() {
            return this.resourceResult;
        }

        /**
         * Links are created only on first use, and LinkedHashMap keeps them in call order.
         */
        private void initLinks() {
            if (this.resourceResult.getLinks() == null) {
                this.resourceResult.setLinks(new LinkedHashMap<>());
            }
        }

        private void initMeta() {
            if (this.resourceResult.getMeta() == null) {
                this.resourceResult.setMeta(new LinkedHashMap<>());
            }
        }
    }
}
