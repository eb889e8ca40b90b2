package cn.syvatec.gtc.common.http.result;

import java.util.Collections;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * One page of a result as services send it to each other: the items under "data", where the page
 * lies under "meta" ({@link ClassicMetaWrapper}).
 */
public class PageResult<T> {

    private List<T> data;

    private ClassicMetaWrapper meta;

    public static <T> PageResult<T> from(Page<T> page) {
        ClassicMetaWrapper.PageInfo info = new ClassicMetaWrapper.PageInfo();
        info.setNumber(page.getNumber());
        info.setSize(page.getSize());
        info.setTotalElements(page.getTotalElements());
        info.setTotalPages(page.getTotalPages());
        PageResult<T> result = new PageResult<>();
        result.setData(page.getContent());
        result.setMeta(new ClassicMetaWrapper(info));
        return result;
    }

    /**
     * The whole list as one page.
     */
    public static <T> PageResult<T> from(List<T> list) {
        return from(new PageImpl<>(list == null ? Collections.<T>emptyList() : list));
    }

    /**
     * Back to a Spring page; without meta the data is one unpaged page.
     */
    public Page<T> toPage() {
        List<T> content = data == null ? Collections.<T>emptyList() : data;
        ClassicMetaWrapper.PageInfo info = meta == null ? null : meta.getPage();
        if (info == null) {
            return new PageImpl<>(content);
        }
        Pageable pageable = info.getSize() == null || info.getSize() < 1 ? Pageable.unpaged()
                : PageRequest.of(info.getNumber() == null ? 0 : info.getNumber(), info.getSize());
        long total = info.getTotalElements() == null ? content.size() : info.getTotalElements();
        return new PageImpl<>(content, pageable, total);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public ClassicMetaWrapper getMeta() {
        return meta;
    }

    public void setMeta(ClassicMetaWrapper meta) {
        this.meta = meta;
    }
}
