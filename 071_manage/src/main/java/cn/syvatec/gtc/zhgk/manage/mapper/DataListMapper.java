/*
 * Declares sixteen paged list queries, one per statistics topic, all with the same shape: an IPage
 * holding the page number and size, plus a filter map bound under the name param.
 */
package cn.syvatec.gtc.zhgk.manage.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DataListMapper {
    List<Map> xzzbDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> jsydgmDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> kczyDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> lyzyDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> jsydysDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> jsydbpDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> gdxmDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> xmjgDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> jsydzsDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> jbntDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> gbzntDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> gdhbzyDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> tdlyjhDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> tdzzxmDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> gkjbxxDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);

    List<Map> gdmjqkDataList(IPage<Map> pages, @Param(("param")) Map<String, Object> param);




}
