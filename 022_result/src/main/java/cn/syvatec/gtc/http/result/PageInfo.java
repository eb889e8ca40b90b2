/*
 * Holds a Spring Data Page's paging counters as a plain Lombok bean. The Page constructor copies
 * number, size, total elements and total pages; the no-arg constructor leaves all four zero.
 */
package cn.syvatec.gtc.http.result;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.data.domain.Page;

/**
 * 分页元信息：页码（从 0 起）、每页条数、总条数、总页数
 */
@Data
@NoArgsConstructor
public class PageInfo {
    private int number;
    private int size;
    private long totalElements;
    private int totalPages;

    public PageInfo(Page<?> page) {
        this.number = page.getNumber();
        this.size = page.getSize();
        this.totalElements = page.getTotalElements();
        this.totalPages = page.getTotalPages();
    }
}
