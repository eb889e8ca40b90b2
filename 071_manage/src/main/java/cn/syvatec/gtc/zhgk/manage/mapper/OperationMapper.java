/*
 * Generic table operations driven by a parameter map: get, insert, update and delete a row, list
 * tables and their columns, page through table data and details, and read map server entries.
 */
package cn.syvatec.gtc.zhgk.manage.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperationMapper {
    Map<String, Object> getDataById(HashMap params);

    void insertNewData(HashMap params);

    /**
     * As with any MyBatis update or delete statement, the int result is the number of affected
     * rows.
     */
    int updataNewData(HashMap params);

    int deleteData(HashMap params);

    List<Map> getTableList(HashMap params);

    List<Map> getTableData(IPage<Map> pages, @Param(value = "param") Map<String, Object> param);

    List<Map> getTableCols(HashMap params);

    List<Map> getDataDetails(IPage<Map> pages, @Param(value = "param") Map<String, Object> param);

    List<Map<String, Object>> getMapServers(HashMap params);
}
