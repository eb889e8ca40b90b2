package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.DictCkRel;
import cn.syvatec.gtc.landplan.index.entity.LspDict;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * The max-sort methods return a boxed Integer, which is null for an empty level, so callers must
 * handle null before adding one. findDirectDictListByDictKey is bound as #{key}.
 * getDictCkRelListByCiId reads OR_DICT_CK_REL, not the LspDict table, and maps its columns into
 * DictCkRel.
 */
public interface DictMapper extends BaseMapper<LspDict> {
    /**
     * @param id
     * @return java.lang.Integer
     * @description 根据父级id获取最大排序, 用于新增时的自动排序
     **/
    Integer findMaxSortByParentId(String id);

    /**
     * @return java.lang.Integer
     * @description 根级别的字典中，获取最大排序
     **/
    Integer findMaxSortRoot();
    /**
     * @param paramMap 参数必须包含key为parent的父级字典类的数据
     * @return
     * @description 查询分类号
     **/
    List findDyXh(Map paramMap);

    /**
     * 根据字典类别key查询字级字典
     * @param key 字典类别key
     * @return List<LspDict>
     */
    List<LspDict> findDirectDictListByDictKey(@Param("key")String key);

    /**
     * 根据父字典parentId获取子字典
     * @param paramMap 参数中必须包含字典父级dicKey和dicName字段
     * @return List<LspDict>
     */
    List<LspDict> findDirectDictListByParentId(Map<String,Object> paramMap);

    /**
     * 根据tod创建依据ciId 查询字典和创建依据的关联关系数据
     * @param ciId
     * @return
     */
    @Select("select t.* from OR_DICT_CK_REL t where t.ci_id = #{ciId}")
    List<DictCkRel> getDictCkRelListByCiId(String ciId);



    /**
     *@description:自定义sql 检查重复
     */
    List checkDict(Map paramMap);

    /**
     *@description: 检查此字典类别下，重复
     */
    List<LspDict> checkDictByDicKey(Map paramMap);

    /**
     *@description: 获取字典表中的根字典
     */
    List<LspDict> getRootList();

    /**
     *@description: 获取字典表中的默认数据
     */
    List<LspDict> getDefalutListByDicKey();

}
