/*
 * Static helpers that flatten a map into its keys or its values, and that read an Apache POI cell
 * into a Java value chosen by the cell's type.
 */
package cn.syvatec.gtc.zhgk.common.utils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公共工具
 */
public class publicUtils {

    /**
     * 取 map 的键（keys 为 true）或值，两者顺序一致
     */
    public static List<Object> getListByMap(Map<String, Object> map, boolean keys) {
        List<Object> list = new ArrayList<>();
        // An empty map gives an empty list.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            list.add(keys ? entry.getKey() : entry.getValue());
        }
        return list;
    }

    /**
     * 按单元格类型取值：数值去掉多余的 0，日期为 Date，公式取计算结果，空单元格为 ""
     */
    public static Object handleExcleType(Cell cell) {
        if (cell == null) {
            return "";
        }
        // A formula cell is judged by its cached result type, so it yields the last computed value
        // and is not evaluated again.
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return cell.getDateCellValue();
                }
                // 3701.0 becomes 3701 and 4.250 becomes 4.25, so whole numbers lose the decimal
                // part that POI stores.
                return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros();
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                // Booleans come back as the text true or false.
                return String.valueOf(cell.getBooleanCellValue());
            // Blank cells, error cells and any other type give an empty string.
            default:
                return "";
        }
    }
}
