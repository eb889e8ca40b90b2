package cn.syvatec.gtc.workflow.domain.common;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer: the rows and, where paged, the total.
 */
@Data
@NoArgsConstructor
public class ResultListData<T> implements Serializable {
    private List<T> data;
    private Long total;

    public ResultListData(List<T> data) {
        this.data = data;
        this.total = data == null ? 0L : (long) data.size();
    }
}
