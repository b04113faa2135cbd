/*
 * Builds a label-printing command string for a cloud label printer and sends it in a signed HTTP
 * form post, then reports the outcome through the PrintCallBackAction. The constructor reads the
 * device number and print model from DeviceSetting. print() asks getPrintCmd for the command text,
 * which picks one of two layouts by print model. The blank-paper layout draws a dashed frame, a
 * feature image, text rows and a QR code; the other layout fills only text, a QR code and check
 * marks. Both layouts use the same line-wrapping helpers, and the image path also uses a
 * bit-packing and run-length encoding step.
 */
package com.alvavia.hardware.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.utils.MyStringUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintModel;
import com.alvavia.hardware.print.utils.ImageUtils;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc:佳博云打印机
 */

public class JiaBoPrinter extends BasePrinter {

    /**
     * Character budget per text line in the blank-paper layout; getPrintLines compares byte length
     * against three times this value and splits lines at this character count.
     */
    private final int LINE_MAX_COUNT = 19;    //每一行最多可以容纳的字数

    /**
     * Joined with the device number, request time and apiKey to form the MD5 securityCode in
     * print().
     */
    String memberCode = "YOUR_MEMBER_CODE";

    String apiKey = "YOUR_API_KEY";

    /**
     * Replaced in the constructor by the configured device number, so the initial value is never
     * sent when construction succeeds.
     */
    String labelDeviceNo = "YOUR_DEVICE_NO";

    private static final int COUNT_2 = 2;
    private static final int COUNT_3 = 3;
    private static final int COUNT_4 = 4;
    private static final int COUNT_12 = 12;
    /**
     * Bitmap dimensions (height 100 or 200, width 130 or 230) that printWithBlankPaper maps to
     * fixed square scales before embedding.
     */
    private static final int COUNT_100 = 100;
    private static final int COUNT_130 = 130;
    private static final int COUNT_200 = 200;
    private static final int COUNT_230 = 230;

    public JiaBoPrinter(PrintCallBackAction callBack, Context context) {
        this.callBack = callBack;
        this.mContext = context;
        // If the device number is empty, the error is reported at construction time, but the
        // object is still created and print() can still be called.
        labelDeviceNo = DeviceSetting.getInstance().getCloudServiceDeviceNo();
        printModel = DeviceSetting.getInstance().getPrintModel();
        if (TextUtils.isEmpty(labelDeviceNo)) {
            this.callBack.error("云打印机设备编码未配置，请在【设备设置】中设置");
            return;
        }
    }

    @Override
    public void pairBtDevice() {
        // Reports a connection right away without any device I/O, because printing goes over HTTP
        // rather than a local link.
        callBack.connectSuccess();
    }

    @Override
    public void print(ComPackage comPackage) {

        // The same millisecond timestamp is sent as reqTime and hashed into securityCode, so both
        // must come from this one value.
        String nowtime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder form = new FormBody.Builder();
        form.add("reqTime", nowtime);
        // The digest covers memberCode + deviceNo + reqTime + apiKey in that order, and the hex is
        // lower-cased before sending.
        form.add("securityCode", EncryptUtils.encryptMD5ToString(memberCode + labelDeviceNo + nowtime + apiKey).toLowerCase());
        form.add("memberCode", memberCode);
        form.add("deviceNo", labelDeviceNo);
        form.add("mode", "2");
        form.add("charset", "4");
        // The whole label command text, including any embedded image data, travels in this one
        // form field.
        form.add("msgDetail", getPrintCmd(comPackage));
        Request request = new Request.Builder().url("http://api.poscom.cn/apisc/sendMsg").post(form.build()).build();
        Call call = client.newCall(request);
        // enqueue runs the request off the calling thread, and OkHttp invokes these callbacks on
        // its own background thread, so callBack methods are not called on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.error("打印失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {
                    callBack.error("打印失败");
                    return;
                }
                try {
                    JiaboNetResopnse result = GsonUtils.fromJson(response.body().string(), JiaboNetResopnse.class);
                    // A response code of 0 counts as success; the inherited counter is incremented
                    // before it is handed to the callback together with the printed package.
                    if (result.code == 0) {
                        printSuccessFileCount += 1;
                        callBack.onPrintSuccess(printSuccessFileCount, comPackage);
                    } else {
                        callBack.error(result.getMsg());
                    }
                } catch (Exception e) {
                    // Unreadable bodies and JSON that Gson cannot map both end here with a generic
                    // failure.
                    callBack.error("打印失败");
                }
            }
        });
    }

    /**
     * Gson target for the service reply: code 0 means accepted, and any other code carries a
     * message in msg that is passed to callBack.error.
     */
    static class JiaboNetResopnse {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    /**
     * Chooses the layout from printModel, which is read once in the constructor; every value other
     * than BLANK_PAPER uses the pre-printed-paper layout.
     */
    public String getPrintCmd(ComPackage cp) {
        String printCmd = "";
        if (printModel == PrintModel.BLANK_PAPER) {
            printCmd = printWithBlankPaper(cp);
        } else {
            printCmd = printWithParparePaper(cp);

        }

        return printCmd;
    }

    //空白纸打印模式
    private String printWithBlankPaper(ComPackage cp) {
        // The header sets an 800×800-dot page, a home offset of 20,0, print darkness, maps font 1
        // to a stored font file and selects the character encoding; every text field later refers
        // to font 1.
        StringBuffer strbf = new StringBuffer();
        //设置页面的宽和长
        strbf.append("^XA" + "^MNW" + "^PW800" + "^LL800" + "^LH20,0" + "^MD30" + "^CW1,E:SYHT.FNT" + "^FS"
                + "^CI28");

        //画标签
        if (cp != null) {
            Bitmap bitmap = getFeatureImageBP(cp.getFeatures());
            if (bitmap != null) {
                // Scaling cases: 130×100 becomes 180×180, 230×200 becomes 250×250, any other
                // landscape image becomes 250×125, and portrait or square images keep their size.
                if (bitmap.getHeight() == COUNT_100 && bitmap.getWidth() == COUNT_130) {
                    bitmap = ImageUtils.scale(bitmap, 180, 180);
                } else if (bitmap.getHeight() == COUNT_200 && bitmap.getWidth() == COUNT_230) {
                    bitmap = ImageUtils.scale(bitmap, 250, 250);
                } else if (bitmap.getHeight() < bitmap.getWidth()) {
                    bitmap = ImageUtils.scale(bitmap, 250, 125);
                }
                // The image is stored on the printer as GRAPHIC1 and then recalled with ^XG,
                // centred on x = 610; for example, a 250-wide image starts at 610 − 125 = 485.
                strbf.append("~DGGRAPHIC1," + getImageData(bitmap) + "^XA");
                strbf.append(String.format("^FO%s,120 ^XGGRAPHIC1",
                        610 - bitmap.getWidth() / 2));
            }

            // The bitmap is recycled once its hex data has been built, because the printer keeps
            // its own stored copy.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        // Dashed frame: the outer box spans x 0–760 and y 40–730, a divider runs at x = 470, two
        // short rules at y 215 and 305 sit left of the divider, and a full-width rule runs at y =
        // 405.
        drawLine(strbf, 0, 760, 40);
        drawVerticalLine(strbf, 40, 730, 0);
        drawVerticalLine(strbf, 40, 730, 760);
        drawLine(strbf, 0, 760, 730);
        drawVerticalLine(strbf, 40, 730, 470);
        drawLine(strbf, 0, 470, 215);
        drawLine(strbf, 0, 470, 305);
        drawLine(strbf, 0, 760, 405);

        // $fontSize is a placeholder that is replaced with 25 for the whole string just before
        // returning.
        strbf.append("^FO340,10 ^A1,$fontSize,$fontSize ^FD危险废物^FS");
        strbf.append("^FO560,65 ^A1,$fontSize,$fontSize ^FD危险类别^FS");
        String content = "主要成分：" + (cp.getBasis() == null ? "" : cp.getBasis());
        getPrintLines(strbf, content, 8, 65);

        content = "化学名称：" + cp.getWasteName();
        getPrintLines(strbf, content, 8, 120);

        content = "危废八位码：" + cp.getWasteCode();
        getPrintLines(strbf, content, 8, 180);

        content = "危险情况：" + (cp.getDangerousSituation() == null ? "" : cp.getDangerousSituation());
        getPrintLines(strbf, content, 8, 225);

        content = "安全措施：" + (cp.getAccidentPrevention() == null ? "" : cp.getAccidentPrevention());
        getPrintLines(strbf, content, 8, 315);

        content = "危废产生单位：" + cp.getEntName();
        getPrintLines(strbf, content, 8, 420);

        content = "地址：" + cp.getAddress();
        getPrintLines(strbf, content, 8, 475);

        content = "电话：" + cp.getContactsPhone() + "    联系人：" + cp.getContacts();
        getPrintLines(strbf, content, 8, 530);

        //批次
        content = "批次：" + cp.getBatchNumber();
        getPrintLines(strbf, content, 8, 585);
        content = null;

        //数量,备料标签显示不一样
        String status = cp.getStatus();
        // For status "prepare", the quantity is left blank with spaces and the production date is
        // left empty, so they can be filled in by hand; otherwise the formatted quantity and the
        // pack date are printed.
        if (!TextUtils.isEmpty(status) && status.equals("prepare")) {
            if (cp.getQuantity() >= 0) {
                content = "数量：" + "            " + cp.getUnit();
            }
            //产生日期
            strbf.append("^FO" + "8" + "," + "705" + " ^A1,$fontSize,$fontSize"
                    + " ^FD产生日期：" + "^FS");
        } else {
            if (cp.getQuantity() >= 0) {
                content = "数量：" + cp.getFormatQuantity() + cp.getUnit();
            }
            //产生日期
            strbf.append("^FO" + "8" + "," + "705" + " ^A1,$fontSize,$fontSize"
                    + " ^FD产生日期：" + MyStringUtils.getSimDate(cp.getPackTime()) + "^FS");
        }

        //入库人
        if (!TextUtils.isEmpty(cp.getCantonCode()) && cp.getCantonCode().startsWith("31")) {
            // For canton codes starting with "31", the operator name is appended on the same line
            // as the quantity.
            content = content + "    " + "入库人：" + cp.getOperatorName();
        }
        // If content is still null here, getPrintLines writes nothing for this row.
        getPrintLines(strbf, content, 8, 645);

        //二维码
        strbf.append(
                "^FO495,460" + " ^BQ,1,5,M,5" + " ^FDLA," + cp.getBatchNumber() + "^FS");

        // Requests a single copy and closes the label format.
        strbf.append("^PQ1,0,1,Y^XZ");

        return strbf.toString().replace("$fontSize", "25");
    }

    //备料标签打印格式
    private String printWithParparePaper(ComPackage cp) {
        // The layout has the same header as the blank-paper layout plus ^POI, which prints the
        // label in the inverted orientation.
        StringBuffer strbf = new StringBuffer();

        //设置页面的宽和长
        strbf.append("^XA" + "^POI" + "^MNW" + "^PW800" + "^LL800" + "^LH20,0" + "^MD30" + "^CW1,E:SYHT.FNT" + "^FS"
                + "^CI28");

        String content = "主要成分：" + (cp.getBasis() == null ? "" : cp.getBasis());
        // This layout uses the five-argument getPrintLines, with a character width per row (15,
        // 20, 25 or 30) chosen to fit the pre-printed boxes.
        getPrintLines(strbf, content, 1, 90, 15);
        content = "化学名称：" + cp.getWasteName();
        getPrintLines(strbf, content, 1, 150, 15);

        content = "危废八位码：" + cp.getWasteCode();
        getPrintLines(strbf, content, 1, 210, 20);

        content = "危险情况：" + (cp.getDangerousSituation() == null ? "" : cp.getDangerousSituation());
        getPrintLines(strbf, content, 1, 305, 15);

        content = "安全措施：" + (cp.getAccidentPrevention() == null ? "" : cp.getAccidentPrevention());
        getPrintLines(strbf, content, 1, 425, 15);

        content = "危废产生单位：" + cp.getEntName();
        getPrintLines(strbf, content, 1, 550, 25);

        content = "地址：" + cp.getAddress();
        getPrintLines(strbf, content, 1, 590, 25);

        content = "电话：" + cp.getContactsPhone() + "    联系人：" + cp.getContacts();
        getPrintLines(strbf, content, 1, 630, 25);

        //批次
        content = "批次：" + cp.getBatchNumber();
        getPrintLines(strbf, content, 1, 670, 30);
        content = null;

        //数量,备料标签显示不一样
        String status = cp.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("prepare")) {
            // In prepare status, the blank quantity line is printed even when the quantity is
            // negative, unlike the branch below.
            content = "数量：" + "            " + cp.getUnit();
            getPrintLines(strbf, content, 1, 710);

            //产生日期
            strbf.append("^FO" + "1" + "," + "750" + " ^A1,$fontSize,$fontSize"
                    + " ^FD产生日期：" + "^FS");
        } else {
            if (cp.getQuantity() >= 0) {
                content = "数量：" + cp.getFormatQuantity() + cp.getUnit();
            }
            getPrintLines(strbf, content, 1, 710);

            //产生日期
            strbf.append("^FO" + "1" + "," + "750" + " ^A1,$fontSize,$fontSize"
                    + " ^FD产生日期：" + MyStringUtils.getSimDate(cp.getPackTime()) + "^FS");
        }


        //二维码
        strbf.append(
                "^FO" + 600 + "," + 600 + " ^BQ,1,3,L,4" + " ^FDLA," + cp.getBatchNumber() + "^FS");

        //画特征符号
        if (cp.getFeatures() != null) {
            // Each comma-separated feature name that getPositionByFeatureName recognises gets a
            // large check mark; unrecognised names are skipped.
            String[] features = cp.getFeatures().split(",");
            for (String feature : features) {
                int[] positions = getPositionByFeatureName(feature);
                if (positions != null) {
                    strbf.append("^FO" + positions[0] + "," + positions[1] + " ^A1,75,75^FD✓^FS");
                }
            }
        }

        strbf.append("^PQ1,0,1,Y^XZ");

        return strbf.toString().replace("$fontSize", "25");
    }

    /**
     * 根据特征名称，获取特征的位置
     *
     * @param name 特征名称
     * @return 坐标
     */
    private int[] getPositionByFeatureName(final String name) {
        // Positions form a two-column grid (x 510 or 670) with four rows (y 140, 250, 355, 460).
        // Most names must match exactly, but the FEATURE_NAME_D and FEATURE_NAME_YS tests use
        // contains and come earlier, so a name containing one of those wins its slot. Returns null
        // for any other name.
        int[] result = new int[2];
        if ("爆炸性".equals(name)) {
            result[0] = 510;
            result[1] = 140;
        } else if (name.contains(FEATURE_NAME_D))
        {
            result[0] = 670;
            result[1] = 140;
        } else if (name.contains(FEATURE_NAME_YS)) {
            result[0] = 510;
            result[1] = 250;
        } else if ("有害".equals(name)) {
            result[0] = 670;
            result[1] = 250;
        } else if ("助燃".equals(name)) {
            result[0] = 510;
            result[1] = 355;
        } else if ("腐蚀性".equals(name)) {
            result[0] = 670;
            result[1] = 355;
        } else if ("刺激性".equals(name)) {
            result[0] = 510;
            result[1] = 460;
        } else if ("石棉".equals(name)) {
            result[0] = 670;
            result[1] = 460;
        } else {
            return null;
        }

        return result;
    }

    /**
     * 画标签-横线
     *
     * @param strbf  画标签字符串
     * @param startX 开始X坐标
     * @param endX   末尾X坐标
     * @param y      Y坐标
     */
    private void drawLine(StringBuffer strbf, int startX, int endX, int y) {
        // Draws a dashed rule of 6-dot segments every 12 dots; for example, 0 to 760 gives
        // segments at x = 0, 12, …, 756, which is 64 in all.
        for (int i = startX; i < endX; i = i + COUNT_12) {
            strbf.append("^FO" + i + "," + y + " ^GB6,0,2 ^FS");
        }
    }

    /**
     * 画标签-竖线
     *
     * @param strbf  画标签字符串
     * @param startY 开始Y坐标
     * @param endY   末尾Y坐标
     * @param x      X坐标
     */
    private void drawVerticalLine(StringBuffer strbf, int startY, int endY, int x) {
        // Same dash pattern as drawLine, with 6-dot vertical segments every 12 dots down from
        // startY.
        for (int i = startY; i < endY; i = i + COUNT_12) {
            strbf.append("^FO" + x + "," + i + " ^GB0,6,2 ^FS");
        }
    }


    /**
     * 把内容按行写入标签命令，超长时分两行，第二行再超长时截断。
     *
     * @param strbf   标签命令
     * @param content 内容
     * @param x0      X坐标
     * @param y0      Y坐标
     */
    private void getPrintLines(StringBuffer strbf, String content, int x0, int y0) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The fit test uses the byte count in the platform default charset, while the split below
        // counts characters. With 3-byte CJK characters, 57 bytes is about 19 characters.
        if (content.getBytes().length < LINE_MAX_COUNT * 3) {
            strbf.append("^FO" + x0 + "," + y0 + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + content + "^FS");

        } else {
            // Example: a 45-character string gives line1 = characters 0–18 and line2 = characters
            // 19–35 plus "...", because 45 is more than 38. A 30-character string gives line2 =
            // characters 19–29.
            String line1 = content.substring(0, LINE_MAX_COUNT);
            String line2 = "";
            if (content.length() <= 2 * LINE_MAX_COUNT) {
                line2 = content.substring(LINE_MAX_COUNT);
            } else {
                line2 = content.substring(LINE_MAX_COUNT, 2 * LINE_MAX_COUNT - 2) + "...";
            }
            strbf.append("^FO" + x0 + "," + y0 + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + line1 + "^FS");
            // The second line is placed 26 dots below the first, just above the 25-dot font
            // height.
            strbf.append("^FO" + x0 + "," + (y0 + 26) + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + line2 + "^FS");
        }
    }

    private void getPrintLines(StringBuffer strbf, String content, int x0, int y0, int lineCount) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The limit is measured in characters here. Content exactly lineCount long still takes the
        // split branch, with an empty second field; for example, with lineCount 15, a 20-character
        // string splits 15 + 5.
        if (content.length() < lineCount) {
            strbf.append("^FO" + x0 + "," + y0 + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + content + "^FS");

        } else {
            String line1 = content.substring(0, lineCount);
            String line2 = "";
            if (content.length() <= 2 * lineCount) {
                line2 = content.substring(lineCount);
            } else {
                line2 = content.substring(lineCount, 2 * lineCount - 2) + "...";
            }
            strbf.append("^FO" + x0 + "," + y0 + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + line1 + "^FS");
            strbf.append("^FO" + x0 + "," + (y0 + 26) + " ^A1,$fontSize,$fontSize"
                    + " ^FD" + line2 + "^FS");
        }
    }


    /**
     * 根据bitmap特征来获取数据源
     */
    private String getImageData(Bitmap bitmap) {
        // Converts the bitmap to 1-bit rows, with each row padded to a whole byte. The result is
        // "totalBytes,bytesPerRow,compressedHex", the form that ~DG expects after the graphic
        // name.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int add = 0;
        int less = 0;
        if ((width % 8) == 0) {
            add = 0;
        } else {
            // Example: width 250 leaves 250 % 8 = 2, so add = 6, each row is 256 bits, and
            // validByte = 32 bytes per row.
            add = 8 - (width % 8);
        }

        if ((height % 8) == 0) {
            less = 0;
        } else {
            // Height is also padded to a multiple of 8 with all-zero rows; for example, height 125
            // gets 3 extra rows, for 128.
            less = 8 - (height % 8);
        }

        int[] rgb = new int[3];
        int validByte = 0;
        validByte = (add + width) / 8;
        StringBuffer originalHex = new StringBuffer();
        // 灰度
        //不满8的时候，填充0
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color = bitmap.getPixel(j, i);
                rgb[0] = (color & 0xFF0000) >> 16;
                rgb[1] = (color & 0xFF00) >> 8;
                rgb[2] = color & 0xFF;
                // Alpha is ignored; a pixel whose mean RGB is below 200 prints as a black dot (1),
                // and lighter pixels stay blank (0).
                int colorLuminance = (rgb[0] + rgb[1] + rgb[2]) / 3;
                if (colorLuminance >= 200) {
                    originalHex.append(0 + "");
                } else {
                    originalHex.append(1 + "");
                }
            }

            for (int k = 0; k < add; k++) {
                originalHex.append(0 + "");
            }
        }

        // width增加填充位
        width = width + add;

        for (int k = 0; k < less; k++) {
            for (int j = 0; j < width; j++) {
                originalHex.append(0 + "");
            }
        }

        //pad 优化后的hex(每四位合并成一个)
        StringBuffer optimizedHex = new StringBuffer();
        String optimizedHexStr = "";
        String tmpHexStr = originalHex.toString();
        int tmpHexStrLen = tmpHexStr.length();

        // Because every row is a multiple of 8 bits, the bit string length is always a multiple of
        // 4, so each 4-bit slice becomes exactly one lowercase hex digit.
        for (int kk = 0; kk < tmpHexStrLen; kk = kk + 4) {
            String currentFourHexStr = tmpHexStr.substring(kk, kk + 4);
            int currentFourHexInt = Integer.parseInt(currentFourHexStr, 2);
            String currentOneHexStr = Integer.toString(currentFourHexInt, 16);
            optimizedHex.append(currentOneHexStr);
        }

        optimizedHexStr = optimizedHex.toString();

        // pad 总字节
        int totalBytes = optimizedHexStr.length() / 2;

        //pad src
        String printDataStr = optimizedHexStr;

        //collect all informations
        String imgDataENEStr = zebraCompress(printDataStr);

        //pad collected all informations
        String dataSource = totalBytes + "," + validByte + "," + imgDataENEStr;

        return dataSource;
    }

    /**
     * Run-length encodes a hex string: each run of one repeated character is written as a count
     * prefix followed by the character. A run of 1 has no prefix, runs of 2–19 use letters_table,
     * and longer runs combine a multiple-of-20 letter with a remainder letter.
     */
    public static String zebraCompress(String sourceStr) {
        String outStr = "";

        String[] letters_table =
                {
                        "",
                        "G",
                        "H",
                        "I",
                        "J",
                        "K",
                        "L",
                        "M",
                        "N",
                        "O",
                        "P",
                        "Q",
                        "R",
                        "S",
                        "T",
                        "U",
                        "V",
                        "W",
                        "X",
                        "Y"
                };

        // Only indexes that are multiples of 20 are filled; lookups below always round the count
        // down to such an index.
        String[] middle_letters_table = new String[381];

        middle_letters_table[0] = "";
        middle_letters_table[20] = "g";
        middle_letters_table[40] = "h";
        middle_letters_table[60] = "i";
        middle_letters_table[80] = "j";
        middle_letters_table[100] = "k";
        middle_letters_table[120] = "l";
        middle_letters_table[140] = "m";
        middle_letters_table[160] = "n";
        middle_letters_table[180] = "o";
        middle_letters_table[200] = "p";
        middle_letters_table[220] = "q";
        middle_letters_table[240] = "r";
        middle_letters_table[260] = "s";
        middle_letters_table[280] = "t";
        middle_letters_table[300] = "u";
        middle_letters_table[320] = "v";
        middle_letters_table[340] = "w";
        middle_letters_table[360] = "x";
        middle_letters_table[380] = "y";

        int totalLen = sourceStr.length();
        String lastChar = "";
        String currChar = "";
        String nextChar = "";

        String lastCounts = "";
        int counts = 0;

        // The loop runs to totalLen inclusive, so the last step sees nextChar = "" and flushes the
        // final run. At each step, currChar is the previous character and nextChar is the current
        // one.
        for (int i = 0; i <= totalLen; i++) {

            if (i == 0) {
                lastChar = sourceStr.substring(i, i + 1);
                counts = 1;
                continue;
            } else {
                currChar = sourceStr.substring(i - 1, i);
                nextChar = ((i + 1) <= totalLen) ? sourceStr.substring(i, i + 1) : "";
                if (currChar.equals(nextChar)) {
                    counts = counts + 1;
                } else {
                    lastCounts = "";

                    if (counts == 1) {
                        lastCounts = "";
                    } else if (counts <= 19) {
                        lastCounts = letters_table[counts];
                    } else if (counts <= 380) {

                        // Example: a run of 45 gives middle[40] = "h" plus letters[5] = "K",
                        // written as "hK". A run of 40 has remainder 0, so the index resolves to 0
                        // and only "h" is written.
                        lastCounts = middle_letters_table[(int) Math.floor(counts / 20) * 20]
                                + letters_table[(counts % 20) == 0
                                ? ((counts % 20) / 20) * 20
                                : (counts % 20)];
                    } else {
                        lastCounts = "";
                        // Each full 380 is written as "y" while more than 380 remain. Example: 800
                        // → "y" (420 left) → "y" (40 left) → "h", giving "yyh".
                        while (true) {
                            lastCounts = lastCounts + middle_letters_table[380];
                            counts -= 380;
                            if (counts > 380) {
                                continue;
                            } else {
                                break;
                            }
                        }
                        lastCounts = lastCounts
                                + middle_letters_table[(int) Math.floor(counts / 20) * 20]
                                + letters_table[(counts % 20) == 0
                                ? ((counts % 20) / 20) * 20
                                : (counts % 20)];
                    }

                    outStr = outStr + lastCounts + lastChar;

                    // The next run starts at the character that ended this one, with its count
                    // reset to 1.
                    lastChar = nextChar;
                    counts = 1;
                }
            }

        }
        return outStr;
    }
}
