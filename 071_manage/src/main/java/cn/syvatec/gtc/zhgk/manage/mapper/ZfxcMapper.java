/*
 * Three read queries that share one parameter map: two return row lists, and getWptbZjData returns
 * a single row as a map.
 */
package cn.syvatec.gtc.zhgk.manage.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ZfxcMapper {

    List<Map<String, Object>> getWptbNdData(HashMap params);

    List<Map<String, Object>> getWptbXzqData(HashMap params);

    Map<String, Object> getWptbZjData(HashMap params);
}
