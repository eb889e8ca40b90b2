/*
 * Carries where a page lies in the whole result next to its items: one PageInfo whose four boxed
 * numbers PageResult.from fills from a Spring page and PageResult.toPage reads back.
 */
package cn.syvatec.gtc.common.http.result;

/**
 * The "meta" part of a {@link PageResult}: where the page lies in the whole result,
 * e.g. {"page":{"number":0,"size":10,"totalElements":25,"totalPages":3}}.
 */
public class ClassicMetaWrapper {

    /**
     * Null when the wrapper was built empty; PageResult.toPage then rebuilds one unpaged page from
     * the data alone.
     */
    private PageInfo page;

    public ClassicMetaWrapper() {
    }

    public ClassicMetaWrapper(PageInfo page) {
        this.page = page;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public static class PageInfo {
        private Integer number;
        private Integer size;
        /**
         * Boxed, so a value absent from the JSON stays null; totalPages follows from it, e.g. 25
         * elements at size 10 give 3 pages.
         */
        private Long totalElements;
        private Integer totalPages;

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Long getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(Long totalElements) {
            this.totalElements = totalElements;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }
    }
}
