/*
 * Service side of OperationMapper: the same operations, except that writes return a String rather
 * than a row count, and the two paged reads take a page number, a size and one filter string.
 */
package cn.syvatec.gtc.zhgk.manage.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface OpreationService {
    Map<String, Object> getDataById(HashMap params);

    String insertNewData(HashMap params);

    String updataNewData(HashMap params);

    String deleteData(HashMap params);

    List getTableList(HashMap params);

    IPage<Map> getTableData(int pageCurrent, int pageSize, String param);

    List getTableCols(HashMap params);

    IPage<Map> getDataDetails(int pageCurrent, int pageSize, String param);

    Map<String, Object> getMapServers(HashMap params);
}
