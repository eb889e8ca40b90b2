/*
 * Imports index values from the first sheet of an uploaded workbook, one record for each row from
 * the fourth row on. Each record whose code starts with "C" is written to the table: it is
 * inserted when no row has the same DM and XZQMC, and the matched row is updated otherwise. After
 * all rows are stored, a second pass asks the mapper for base rows for each record. When exactly
 * two rows come back, calculateValue replaces the record's five index values with
 * numerator/denominator ratios. That pass changes only the objects in the returned list, because
 * the database writes finish before it starts.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplementAll;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeIdxImplementAllMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxImplementAllService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class MaeIdxImplementAllServiceImpl extends BaseServiceImpl<MaeIdxImplementAllMapper, MaeIdxImplementAll> implements MaeIdxImplementAllService {

    /**
     * Used only to log a failure of the ratio pass in excelData.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public List<MaeIdxImplementAll> excelData(Workbook workbook) {
        Sheet sheet = workbook.getSheetAt(0);
        // getLastRowNum is the zero-based index of the last row, which is why the loop below uses
        // <= to include it.
        int totalRow = sheet.getLastRowNum();// 获取总行数
        // The column count comes from the header row at index 2 and is applied to every data row,
        // so cells past it are ignored. Because column 10 is read below, the header needs at least
        // 11 cells.
        int totalCol = sheet.getRow(2).getPhysicalNumberOfCells();// 获取第三行的总列数，也就是指标表头数
        // Reused for every row. Each slot up to totalCol is overwritten per row, so no value
        // carries over from the previous row.
        String[] colTemp = new String[totalCol];// 数组定义表头数
        // Shared by every iteration of the ratio loop; both keys are overwritten before each
        // mapper call.
        Map params = new HashMap();
        List<MaeIdxImplementAll> maeIdxImplementAllList = new ArrayList<>();
        // 循环除去初始化数据啊，将数据装到list
        for (int i = 3; i <= totalRow; i++) {
            MaeIdxImplementAll maeIdxImplementAll = new MaeIdxImplementAll();
            Row row = sheet.getRow(i);
            for (int j = 0; j < totalCol; j++) {
                if (row.getCell(j) != null) {
                    // Each present cell is converted by FileUtil.handleExcleType and then turned
                    // into text; an absent cell becomes "".
                    colTemp[j] = FileUtil.handleExcleType(row.getCell(j)).toString();
                } else {
                    colTemp[j] = "";
                }
            }
            // The region name is the first six characters of the second "/"-separated piece of
            // column 0. For example, "x/123456abc" gives "123456". The cell therefore needs a "/"
            // followed by at least six characters.
            String[] arr = colTemp[0].split("/");
            maeIdxImplementAll.setXzqmc(arr[1].substring(0, 6));
            // Columns 1 and 2 are not read. Column 3 is the code, 4 the name, 5 to 9 the five
            // values and 10 the notes.
            maeIdxImplementAll.setDm(colTemp[3]);
            maeIdxImplementAll.setName(colTemp[4]);
            maeIdxImplementAll.setOneIdxvalue(colTemp[5]);
            maeIdxImplementAll.setTwoIdxvalue(colTemp[6]);
            maeIdxImplementAll.setThreeIdxvalue(colTemp[7]);
            maeIdxImplementAll.setFourIdxvalue(colTemp[8]);
            maeIdxImplementAll.setFiveIdxvalue(colTemp[9]);
            maeIdxImplementAll.setAppraisalnotes(colTemp[10]);

            // DM plus XZQMC is the key that decides between insert and update.
            List<MaeIdxImplementAll> maeList = baseMapper.selectList(new QueryWrapper<MaeIdxImplementAll>()
                    .eq("DM", maeIdxImplementAll.getDm())
                    .eq("XZQMC", maeIdxImplementAll.getXzqmc()));
            if (CollectionUtils.isEmpty(maeList)) {
                // The new id is set even when the row is not inserted, so every returned object
                // carries an id.
                maeIdxImplementAll.setId(UUIDUtil.generate());
                // Only codes beginning with "C" are stored. Other rows still appear in the
                // returned list.
                if ("C".equals(maeIdxImplementAll.getDm().substring(0, 1))) {
                    baseMapper.insert(maeIdxImplementAll);
                }
            } else {
                // Reusing the first match's id makes updateById overwrite that row; any further
                // matches are left as they are.
                maeIdxImplementAll.setId(maeList.get(0).getId());
                if ("C".equals(maeIdxImplementAll.getDm().substring(0, 1))) {
                    baseMapper.updateById(maeIdxImplementAll);
                }
            }
            maeIdxImplementAllList.add(maeIdxImplementAll);
        }
        // One try covers the whole loop. An exception on any record, such as non-numeric text
        // given to BigDecimal, stops the pass for the records after it. The list is still
        // returned, and earlier records keep their computed values.
        try {
            for (MaeIdxImplementAll maeIdxImplementAll : maeIdxImplementAllList) {
                params.put("itemDm", maeIdxImplementAll.getDm());
                params.put("xzqmc", maeIdxImplementAll.getXzqmc());
                List<Map<String, Object>> list = baseMapper.getBaseDataList(params);
                // Any other number of base rows leaves the sheet values in place.
                if (list.size() == 2) {
                    calculateValue(maeIdxImplementAll, list);
                }
            }
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return maeIdxImplementAllList;
    }

    @Override
    public List<HashMap> fillDataList(String xzq, String parentId) {
        HashMap params = new HashMap();
        params.put("xzq", xzq);
        params.put("parentId", parentId);
        return baseMapper.fillDataList(params);
    }

    /**
     * Needs two rows tagged IS_DENO "FZ" (numerator) and "FM" (denominator), in either order.
     * Otherwise the record is returned unchanged. Each of the five values becomes numerator /
     * denominator at scale 2 with rounding mode 4 (HALF_UP), e.g. 2 / 3 gives "0.67". If either
     * side is empty, or the denominator is zero, the sheet value is kept.
     */
    public MaeIdxImplementAll calculateValue(MaeIdxImplementAll maeIdxImplementAll, List<Map<String, Object>> list) {
        String oneVal = "";
        String twoVal = "";
        String threeVal = "";
        String fourVal = "";
        String fiveVal = "";
        // When the first row is "FZ", it is the numerator and the second row is the denominator,
        // so the zero check applies to list.get(1).
        if ("FZ".equals(list.get(0).get("IS_DENO")) && "FM".equals(list.get(1).get("IS_DENO"))) {
            // The emptiness checks must come first. isZero calls toString on the value, so a null
            // value reaching it would throw instead of falling back to the sheet value.
            if (!StringUtils.isEmpty(list.get(0).get("ONE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("ONE_IDXVALUE")) && !isZero(list.get(1).get("ONE_IDXVALUE"))) {
                oneVal = new BigDecimal(list.get(0).get("ONE_IDXVALUE").toString()).divide(new BigDecimal(list.get(1).get("ONE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                oneVal = maeIdxImplementAll.getOneIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("TWO_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("TWO_IDXVALUE")) && !isZero(list.get(1).get("TWO_IDXVALUE"))) {
                twoVal = new BigDecimal(list.get(0).get("TWO_IDXVALUE").toString()).divide(new BigDecimal(list.get(1).get("TWO_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                twoVal = maeIdxImplementAll.getTwoIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("THREE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("THREE_IDXVALUE")) && !isZero(list.get(1).get("THREE_IDXVALUE"))) {
                threeVal = new BigDecimal(list.get(0).get("THREE_IDXVALUE").toString()).divide(new BigDecimal(list.get(1).get("THREE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                threeVal = maeIdxImplementAll.getThreeIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("FOUR_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("FOUR_IDXVALUE")) && !isZero(list.get(1).get("FOUR_IDXVALUE"))) {
                fourVal = new BigDecimal(list.get(0).get("FOUR_IDXVALUE").toString()).divide(new BigDecimal(list.get(1).get("FOUR_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                fourVal = maeIdxImplementAll.getFourIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("FIVE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("FIVE_IDXVALUE")) && !isZero(list.get(1).get("FIVE_IDXVALUE"))) {
                fiveVal = new BigDecimal(list.get(0).get("FIVE_IDXVALUE").toString()).divide(new BigDecimal(list.get(1).get("FIVE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                fiveVal = maeIdxImplementAll.getFiveIdxvalue();
            }
        } else if ("FM".equals(list.get(0).get("IS_DENO")) && "FZ".equals(list.get(1).get("IS_DENO"))) {
            if (!StringUtils.isEmpty(list.get(0).get("ONE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("ONE_IDXVALUE")) && !isZero(list.get(0).get("ONE_IDXVALUE"))) {
                oneVal = new BigDecimal(list.get(1).get("ONE_IDXVALUE").toString()).divide(new BigDecimal(list.get(0).get("ONE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                oneVal = maeIdxImplementAll.getOneIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("TWO_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("TWO_IDXVALUE")) && !isZero(list.get(0).get("TWO_IDXVALUE"))) {
                twoVal = new BigDecimal(list.get(1).get("TWO_IDXVALUE").toString()).divide(new BigDecimal(list.get(0).get("TWO_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                twoVal = maeIdxImplementAll.getTwoIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("THREE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("THREE_IDXVALUE")) && !isZero(list.get(0).get("THREE_IDXVALUE"))) {
                threeVal = new BigDecimal(list.get(1).get("THREE_IDXVALUE").toString()).divide(new BigDecimal(list.get(0).get("THREE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                threeVal = maeIdxImplementAll.getThreeIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("FOUR_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("FOUR_IDXVALUE")) && !isZero(list.get(0).get("FOUR_IDXVALUE"))) {
                fourVal = new BigDecimal(list.get(1).get("FOUR_IDXVALUE").toString()).divide(new BigDecimal(list.get(0).get("FOUR_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                fourVal = maeIdxImplementAll.getFourIdxvalue();
            }
            if (!StringUtils.isEmpty(list.get(0).get("FIVE_IDXVALUE")) && !StringUtils.isEmpty(list.get(1).get("FIVE_IDXVALUE")) && !isZero(list.get(0).get("FIVE_IDXVALUE"))) {
                fiveVal = new BigDecimal(list.get(1).get("FIVE_IDXVALUE").toString()).divide(new BigDecimal(list.get(0).get("FIVE_IDXVALUE").toString()), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                fiveVal = maeIdxImplementAll.getFiveIdxvalue();
            }
        } else {
            return maeIdxImplementAll;
        }
        // Reached only after one of the two branches. Each field then holds either its ratio or
        // its previous value, never the initial "".
        maeIdxImplementAll.setOneIdxvalue(oneVal);
        maeIdxImplementAll.setTwoIdxvalue(twoVal);
        maeIdxImplementAll.setThreeIdxvalue(threeVal);
        maeIdxImplementAll.setFourIdxvalue(fourVal);
        maeIdxImplementAll.setFiveIdxvalue(fiveVal);
        return maeIdxImplementAll;
    }

    /**
     * signum compares numerically, so "0", "0.00" and "0E+3" all count as zero. The value must be
     * non-null numeric text.
     */
    private boolean isZero(Object value) {
        return new BigDecimal(value.toString()).signum() == 0;
    }
}
