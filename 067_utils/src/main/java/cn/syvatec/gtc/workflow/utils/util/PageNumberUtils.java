/*
 * Converts an item count into a page count, rounding up.
 */
package cn.syvatec.gtc.workflow.utils.util;

public class PageNumberUtils {

    public static int getDataPage(int totalNum, int size) {

        int result = totalNum / size;
        int dian = totalNum % size;
        // A nonzero remainder adds one partial last page: 20 items at 10 per page gives 2, while
        // 21 gives 3; a size of zero throws ArithmeticException.
        if (0 == dian) {
            return result;
        } else {
            return result + 1;
        }
    }
}
