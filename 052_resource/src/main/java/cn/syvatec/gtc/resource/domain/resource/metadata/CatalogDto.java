/*
 * Carries a Catalog together with a Long total; it is not an entity, and total may be null.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

public class CatalogDto {
    private Catalog catalog;
    private Long total;

    public Catalog getCatalog() {
        return catalog;
    }

    public Long getTotal() {
        return total;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
