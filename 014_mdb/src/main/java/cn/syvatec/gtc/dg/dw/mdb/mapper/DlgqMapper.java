/*
 * MyBatis mapper with two SQL statements on a public-schema table named at call time. One sums
 * geo_area for each value of a chosen column under a caller-given condition. The other writes
 * CCCHANGE from NEWCC_1 and NEWCC joined by a hyphen. Each ${} placeholder is pasted in as raw SQL
 * text rather than bound, so callers must pass a real table name, a real column name and a
 * complete predicate.
 */
package cn.syvatec.gtc.dg.dw.mdb.mapper;

import cn.syvatec.gtc.dg.dw.mdb.entity.Dlgq;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.apache.ibatis.type.JdbcType;

/** 
 * @description 功能描述：国土地面积统计分析
 */
@Mapper
public interface DlgqMapper {

    /**
     * 统计地类图斑面积
     * @param tblName
     * @param groupField
     * @param whereExpr
     * @return
     */
    @Select("select sum(\"geo_area\") as area,\"${groupField}\" from public.\"${tblName}\" where ${whereExpr} group by \"${groupField}\"")
    @Results({
            // Only a column labelled NEWCC is mapped explicitly into newcc, so with groupField
            // NEWCC each row pairs a summed area with its NEWCC value.
            @Result(property = "area", column = "area", jdbcType = JdbcType.FLOAT),
            @Result(property = "newcc", column = "NEWCC", jdbcType = JdbcType.VARCHAR)
    })
    List<Dlgq> findAreaGroupByCc(@Param("tblName") String tblName, @Param("groupField") String groupField, @Param("whereExpr") String whereExpr);


    /**
     * 将newcc_1和newcc拼接到统计表ccchange字段
     * @param tblName
     * @return
     */
    @Update("UPDATE \"public\".\"${tblName}\" SET \"CCCHANGE\" = CONCAT(\"NEWCC_1\",'-',\"NEWCC\")")
    boolean dealCcchange(@Param("tblName") String tblName);
}
