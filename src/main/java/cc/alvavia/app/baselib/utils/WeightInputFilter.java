/*
 * Limits weight input in an EditText to at most 8 digits before the decimal point and 4 after,
 * following the InputFilter contract: returning null accepts the edit, "" rejects the inserted
 * text, and other text replaces it.
 */
package cc.alvavia.app.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;

// 自定义EditText的重量输入要求
// 小数点前最多八位，小数点后最多四位
public class WeightInputFilter implements InputFilter {

    private static final int NUMBUER_DIGITS = 8;//整数部分最大长度
    private static final int DECIMAL_DIGITS = 4;//小数点后数字长度
    private static final int COUNT_2 = 2;
    private static final String POINT = ".";

    public WeightInputFilter() {

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //如果第一位是小数点，自动补0
        if(dest.length()==0&&source.toString().equals(".")){
            return  "0.";
        }

        //分割小数点
        String[] strs = dest.toString().split("\\.");
        // No point yet: at 8 integer digits only "." or input after a trailing point is accepted.
        // split drops a trailing empty part, so "12345678." also lands here and passes through the
        // endsWith check.
        if (strs.length == 1) {   // 不存在小数点
            if (strs[0].length() == NUMBUER_DIGITS) {// 整数点前面长度达到8位
                if (source.toString().equals(POINT)) {//输入点，返回点符号
                    return POINT;
                }
                //如果最后一个字符是‘.’，直接返回输入，不用做限制
                if (dest.toString().endsWith(".")) {
                    return source;
                } else{//否则拒绝输入
                    return "";
                }
            }

        } else if (strs.length == COUNT_2) {//存在小数点
            String integerPart = strs[0];//整数部分
            String decimalPart = strs[1];//小数部分
            // A dstart at or before the point's index counts as the integer side, e.g. in
            // "12345678.1" more digits before the point are rejected, while in "1.2345" any
            // insertion after the point is rejected.
            if (dstart <= integerPart.length()){
                if (integerPart.length() >= NUMBUER_DIGITS){
                    return "";// 取消所有点前面操作
                }
            }else {
                if (decimalPart.length() >= DECIMAL_DIGITS) {
                    return "";// 取消所有点后面的操作
                }
            }
            return source;
        }

        // Null accepts source unchanged: this covers a point-free value under 8 digits and any
        // dest that splits into three or more parts.
        return null;

    }
}
