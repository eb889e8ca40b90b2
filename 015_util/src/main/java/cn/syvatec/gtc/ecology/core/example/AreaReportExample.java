package cn.syvatec.gtc.ecology.core.example;

import cn.syvatec.gtc.ecology.core.util.CommonUtil;

/**
 * Example: report lines for areas by region, as a statistics page builds them with CommonUtil:
 * the row number in Chinese numerals, the region code cut to its level (province 2, city 4,
 * county 6 digits) and the area, read from text, to two places.
 */
public class AreaReportExample {

    public static String line(int row, String regionCode, String area) {
        return CommonUtil.paseChinaNum(row) + " " + CommonUtil.dealXzqdm(regionCode) + " "
                + CommonUtil.bigDecimalToString(CommonUtil.stringtoBigDecimal(area, 2), 2);
    }

    public static void main(String[] args) {
        String[][] rows = {{"320000", "1024.5"}, {"320500", "86.125"}, {"320581", ""}};
        for (int i = 0; i < rows.length; i++) {
            System.out.println(line(i + 1, rows[i][0], rows[i][1]));
        }
    }
}
