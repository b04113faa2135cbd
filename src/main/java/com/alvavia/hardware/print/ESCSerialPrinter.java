/*
 * Prints a waste package label through the shared PrinterInstance. drawContent sets up the page
 * and hands off to printLabelV3. That method places each text field at an absolute dot position,
 * marks features whose names match in a grid, and adds a QR code, which drawPicture turns into
 * 24-dot bit-image bands. All bytes go out through the two sendCmd overloads to the static
 * PrinterInstance.mPrinter, so every method relies on that instance already being set. Layout
 * offsets come from DeviceSetting, and each finished label is reported to the callback with an
 * updated count.
 */
package com.alvavia.hardware.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cc.alvavia.app.baselib.model.entity.sugar.ComPackage;
import cc.alvavia.app.baselib.utils.MyStringUtils;

import com.blankj.utilcode.util.StringUtils;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.alvavia.hardware.print.entity.BasePrinter;
import com.alvavia.hardware.print.protocol.PrintCallBackAction;
import com.alvavia.hardware.print.protocol.PrintProtocol;
import com.alvavia.hardware.print.utils.ImageUtils;
import com.alvavia.hardware.scan.zxing.core.CodeUtils;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ESCSerialPrinter extends BasePrinter implements PrintProtocol {
    public final String TAG = "ESCPrinter";
    /**
     * A single line-feed byte, the same 0x0A that drawPicture writes at the end of each image
     * band.
     */
    private final byte[] newLineCmd = new byte[]{0x0A};   //新行command

    /**
     * callBack is assigned before init() runs, so an overriding init can already use it.
     */
    public ESCSerialPrinter(PrintCallBackAction callBack) {
        this.callBack = callBack;
        init();
    }

    @Override
    public void drawContent(ComPackage comPackage) throws Exception {
        PrinterInstance mInstance = PrinterInstance.mPrinter;
        // Sets the 100 mm label paper type and page size on the shared printer before any layout
        // bytes are sent. printLabelV3 then defines its own print area with setupPage.
        mInstance.pageSetup(PrinterConstants.LablePaperType.Size_100mm, 770, 780);
        mInstance.setPaperWidth(770);
        printLabelV3(comPackage, mInstance);
    }

    public void printLabelV3(ComPackage comPackage, PrinterInstance printer) throws Exception {

        initPrinter();
        // Settings offsets are multiplied by 8 to get dots. For example, a vertical offset of 2
        // gives 16, so initV_h becomes 56 instead of 40.
        int verticalOffset = DeviceSetting.getInstance().getPrintVerticalOffset() * 8;
        int horizentalOffset = DeviceSetting.getInstance().getPrintHorizontalOffset() * 8;

        int initV_h = 40 + verticalOffset;
        int initH = 96 + horizentalOffset;

        // Defines a 1600 by 1540 area in little-endian low/high byte pairs. For example, 1540 is
        // sent as 4 then 6, since 6*256+4 = 1540.
        setupPage(0, 0, 1600, 1540);
        sendCmd(new byte[]{});
        //废物名称
        printText(initH + 0, initV_h + 208, comPackage.getWasteName() + "");
        // 国标名称
        DeviceSetting deviceSet = DeviceSetting.getInstance();
        // Looks up the standard name from the settings by waste code. The form field is printed
        // 536 dots to the right on the same row as the code.
        printText(initH + 0, initV_h + 320, deviceSet.getWasteHwName(comPackage.getWasteCode()) + "");
        printText(initH + 0, initV_h + 424, comPackage.getWasteCode() + "");
        printText(initH + 536, initV_h + 424, (comPackage.getForm() == null ? "" : comPackage.getForm()) + "");

        // A null basis or null harmful-components value becomes an empty string, so
        // printMultiLines returns without printing anything for it.
        printMultiLines(initH, initV_h + 512, (comPackage.getBasis() == null ? "" : comPackage.getBasis()) + "");
        printMultiLines(initH, initV_h + 688, (comPackage.getHarmfulComponents() == null ? "" : comPackage.getHarmfulComponents()) + "");
        // Accident prevention wraps at 28 characters instead of the default 20.
        printMultiLines(initH, initV_h + 864, comPackage.getAccidentPrevention() + "", 28);
        printText(initH, initV_h + 1056, comPackage.getBatchNumber() + "");
        printText(initH, initV_h + 1168, "产生/收集单位：" + comPackage.getEntName());
        printText(initH, initV_h + 1272, "联系人和联系方式：" + comPackage.getContacts() + "  " + comPackage.getContactsPhone());
        // A "prepare" status leaves both the pack date and the net weight (printed next, 536 dots
        // right) blank. Only packed labels show them.
        printText(initH, initV_h + 1384, "" + ("prepare".equals(comPackage.getStatus()) ? "" : MyStringUtils.getSimDate(comPackage.getPackTime())));
        // 净重
        printText(initH + 536, initV_h + 1384, (!"prepare".equals(comPackage.getStatus()) ? comPackage.getFormatQuantity() + comPackage.getUnit() : "") + "");

        setTextSize(3, 3);
        // Feature names are split on commas. A name with no position in the V3 grid is skipped,
        // and each matched one is drawn at its cell after setTextSize enlarges the text.
        if (null !=comPackage.getFeatures() && null != comPackage.getFeatures() ) {
            String[] features = comPackage.getFeatures().split(",");
            for (String feature : features) {
                int[] point = getPositionByFeatureNameV3(feature);
                if (null == point) {
                    continue;
                }
                setXY(initH + point[0], initV_h + point[1]);
                sendCmd("");
            }
        }

        // Moves the origin to the QR code corner. With zero offsets that is x = 96+1176 = 1272 and
        // y = 40+1216 = 1256.
        initH = initH + 960 + 216;
        initV_h = initV_h + 1176 + 40;


        setXY(initH, initV_h);
        // 二维码
        Bitmap bitmap = createQRCodeBitmap(comPackage);
        // Only x is passed, because drawPicture re-sends the horizontal position for every band.
        // The vertical start comes from the setXY just above.
        drawPicture(bitmap, initH);

        // 结束打印
        printPage();
        // The count is incremented before the call, so the callback receives the total that
        // includes this label.
        callBack.onPrintSuccess(++printSuccessFileCount, comPackage);
    }

    protected void initPrinter() {
        initPrinter(true);
    }

    /**
     * Sends the fixed setup sequence. When isescpos is true, one more command is appended; the
     * no-argument overload always passes true.
     */
    protected void initPrinter(boolean isescpos) {
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});

        if (isescpos) {
            sendCmd(new byte[]{});
        }
    }

    protected void printPage() {
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
        sendCmd(new byte[]{});
    }

    protected Bitmap createQRCodeBitmap(ComPackage comPackage) throws UnsupportedEncodingException {
        // The QR content is the tracking URL for the package's canton code followed by the batch
        // number, URL-encoded as UTF-8. It is rendered at 240x240 and then passed through
        // ImageUtils.compressImage.
        Bitmap image = CodeUtils.createImage(
                DeviceSetting.getInstance().getTrackingUrl(comPackage.getCantonCode())
                        + URLEncoder.encode(comPackage.getBatchNumber(), "UTF-8"),
                240,
                240);
        return ImageUtils.compressImage(image);
    }

    public void setupPage(int vSpace, int hSpace, int labelWidth, int labelHeight) {
        // Each value is split into low byte (value % 256) and high byte (value / 256), so values
        // must stay below 65536 to be sent correctly.
        sendCmd(new byte[]{0x1B, 0x57, (byte) (vSpace % 256), (byte) (vSpace / 256), (byte) (hSpace % 256), (byte) (hSpace / 256), (byte) (labelWidth % 256), (byte) (labelWidth / 256), (byte) (labelHeight % 256), (byte) (labelHeight / 256)});
        sendCmd(new byte[]{});
    }

    protected void setXY(int x, int y) {
        // Sets the horizontal position with ESC $ and the vertical with GS $, both low byte first.
        // For example, x = 1272 is sent as 248, 4.
        sendCmd(new byte[]{0x1B, 0x24, (byte) (x % 256), (byte) (x / 256)});
        sendCmd(new byte[]{0x1D, 0x24, (byte) (y % 256), (byte) (y / 256)});
    }

    public void setTextSize(int width, int height) {
        byte[] temp = new byte[]{};
        temp[2] = (byte) (((width - 1) << 4) | 0x00 | (height - 1));
        sendCmd(temp);
    }

    /**
     * Every text field is placed absolutely, so the order of printText calls does not affect where
     * a field lands.
     */
    private void printText(int x, int y, String word) {
        setXY(x, y);
        sendCmd(word);
    }

    /**
     * Text shorter than length prints on one line. Otherwise the first length characters go on
     * line one and the rest goes 56 dots lower. If that rest is still length characters or longer,
     * it is cut to length-1 characters plus "...". Example with 20: 45 characters print as 20 on
     * the first line, then 19 plus "..." on the second. Exactly 20 characters print in full on
     * line one, with an empty second line.
     */
    protected void printMultiLines(int x, int y, String str, int length) {
        if (StringUtils.isEmpty(str)) {
            return;
        }
        if (str.length() < length) {
            printText(x, y, str);
        } else {
            String first = str.substring(0, length);
            String second = str.substring(length);
            printText(x, y, first);
            second = ((second.length() >= length) ? (second.substring(0, length - 1) + "...") : second);
            printText(x, y + 56, second);
        }
    }

    protected void printMultiLines(int x, int y, String str) {
        printMultiLines(x, y, str, 20);
    }

    protected void alignCenter() {
        sendCmd(new byte[]{});
        // 750 is sent as low byte 238 and high byte 2.
        setXPosition(750);
    }


    protected void setXPosition(int x) {
        int hightPosition = x / 256;
        int lowPosition = x % 256;
        sendCmd(new byte[]{0x1B, 0x24, (byte) lowPosition, (byte) hightPosition});
    }

    // 打印图片
    public void drawPicture(Bitmap bitmap, int x) {
        sendCmd(new byte[]{});
        int v0 = x % 256;
        int vH = x / 256;

        // The buffer holds one bit per pixel plus 1000 spare bytes for headers. For a 240x240
        // image that is 7200+1000 = 8200 bytes. Each of its 10 bands uses 9 header bytes, 240*3
        // data bytes and 1 newline, so 7300 bytes are used in total.
        byte[] bt = new byte[bitmap.getWidth() * bitmap.getHeight() / 8 + 1000];
        int byteIndex = 0;
        // Comparing against height/24f rounds the band count up, so a final partial band is still
        // printed. px2Byte pads it with 0 (blank) below the image.
        for (int gap = 0; gap < bitmap.getHeight() / 24f; gap++) {
            bt[byteIndex++] = 0x1B;
            bt[byteIndex++] = 0x24;
            bt[byteIndex++] = (byte) v0;
            bt[byteIndex++] = (byte) vH;
            bt[byteIndex++] = 0x1B;
            // ESC * with mode 0x21 is a 24-dot double-density bit image. Its width follows as low
            // byte then high byte.
            bt[byteIndex++] = 0x2A;
            bt[byteIndex++] = 0x21;
            bt[byteIndex++] = (byte) (bitmap.getWidth() % 256); // 宽度低位
            bt[byteIndex++] = (byte) (bitmap.getWidth() / 256); // 宽度高位

            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < 3; j++) {
                    for (int k = 0; k < 8; k++) {
                        byte b = px2Byte(i, gap * 24 + j * 8 + k, bitmap);
                        // This equals bt = 2*bt + b. It shifts the byte left and adds the new dot,
                        // so the top pixel of each 8-pixel group ends up in the most significant
                        // bit.
                        bt[byteIndex] += bt[byteIndex] + b;
                    }
                    byteIndex++;
                }
            }
            bt[byteIndex++] = 0x0A; // 换行
        }

        // Only the filled bytes are copied out, so the spare capacity is never sent.
        byte[] codecontent = new byte[byteIndex];
        System.arraycopy(bt, 0, codecontent, 0, byteIndex);
        sendCmd(codecontent);
    }

    /**
     * Coordinates outside the bitmap return 0, meaning no dot. Inside, a gray value below 128
     * returns 1, meaning a printed dot.
     */
    public byte px2Byte(int x, int y, Bitmap bit) {
        if (x < bit.getWidth() && y < bit.getHeight()) {
            byte b;
            int pixel = bit.getPixel(x, y);
            int red = (pixel & 0x00ff0000) >> 16; // 取高两位
            int green = (pixel & 0x0000ff00) >> 8; // 取中两位
            int blue = pixel & 0x000000ff; // 取低两位
            int gray = rgb2Gray(red, green, blue);
            if (gray < 128) {
                b = 1;
            } else {
                b = 0;
            }
            return b;
        }
        return 0;
    }

    /**
     * 灰度值计算
     *
     * @param red   红色对应的色值
     * @param green 绿色对应的色值
     * @param blue  蓝色对应的色值
     * @return 灰度值
     */
    protected int rgb2Gray(int red, int green, int blue) {
        // Pure red (255,0,0) gives (int) 76.245 = 76, which is below 128 and therefore prints as a
        // dot.
        return (int) (0.29900 * red + 0.58700 * green + 0.11400 * blue); // 灰度转化公式
    }

    // 放大一倍
    protected Bitmap zoomPicture(Bitmap bitMap) {
        // Doubles both dimensions, so 240x240 becomes 480x480. The white fill beneath the scaled
        // image keeps transparent pixels white after conversion.
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = width * 2;
        int newHeight = height * 2;
        // 创建一个放大以后大小的位图
        Bitmap newbitMap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbitMap);
        canvas.drawColor(Color.WHITE);
        //srcRect源图像的矩形，dstRect 目标画布的矩形坐标
        canvas.drawBitmap(bitMap, new Rect(0, 0, width, height), new Rect(0, 0, newWidth, newHeight), null);
        return newbitMap;
    }

    /**
     * 特性标签的中块标签位置： 2列4行
     * x 取 980 / 1290，y 取 395 / 610 / 825 / 1040
     *
     * @param name 特性名称
     * @return {x, y}
     */
    protected int[] getPositionByFeatureName(String name) {
        // Conditions are tested in order and the first match wins. A name that satisfies several
        // tests gets the earliest position, and a name that matches none returns null.
        int x, y;
        if (name.equals("")) {
            x = 980;
            y = 395;
        } else if (name.contains("")) {
            x = 1290;
            y = 395;
        } else if (name.contains("")) {
            x = 980;
            y = 610;
        } else if (name.equals("")) {
            x = 1290;
            y = 610;
        } else if (name.equals("")) {
            x = 980;
            y = 825;
        } else if (name.equals("")) {
            x = 1290;
            y = 825;
        } else if (name.equals("")) {
            x = 980;
            y = 1040;
        } else if (name.equals("")) {
            x = 1290;
            y = 1040;
        } else {
            return null;
        }
        return new int[]{x, y};
    }

    /**
     * 状态标签的中块标签位置
     *
     * @param name 特性名称
     * @return x，未匹配时为 0
     */
    protected int getPositionByFormV2(String name) {
        // The first matching branch decides x. When nothing matches, 0 is returned rather than
        // null.
        int x = 0;
        if (name.contains("")) {
            x = 320;
        } else if (name.equals("")) {
            x = 552;
        } else if (name.equals("")) {
            x = 760;
        } else if (name.contains("")) {
            x = 1008;
        }
        return x;
    }

    /**
     * 属性标签位置
     *
     * @param name 特性名称
     * @return y，未匹配时为 0
     */
    protected int getPositionByFeatureNameV2(String name) {
        // As in getPositionByFormV2, branch order decides the result, and 0 means no match.
        int y = 0;
        if (name.contains("")) {
            y = 328;
        } else if (name.contains("")) {
            y = 560;
        } else if (name.contains("")) {
            y = 784;
        } else if (name.contains("")) {
            y = 1032;
        } else if (name.contains("")) {
            y = 1232;
        }
        return y;
    }

    /**
     * 特性标签的中块标签位置： 2列2行
     * x 取 1176 / 1416，y 取 496 / 736
     *
     * @param name 特性名称
     * @return {x, y}
     */
    protected int[] getPositionByFeatureNameV3(String name) {
        // These are offsets from the label origin, which printLabelV3 adds to initH and initV_h.
        // No match returns null, so the caller skips that feature.
        int x, y;
        if (name.equals("")) {
            x = 1176;
            y = 496;
        } else if (name.contains("")) {
            x = 1416;
            y = 496;
        } else if (name.contains("")) {
            x = 1176;
            y = 736;
        } else if (name.equals("")) {
            x = 1416;
            y = 736;
        } else {
            return null;
        }
        return new int[]{x, y};
    }

    /**
     * 特性标签的中块标签位置： 2列2行
     * x 取 880 / 1016，y 取 376 / 552
     *
     * @param name 特性名称
     * @return {x, y}
     */
    protected int[] getPositionByFeatureNameV3For15cm(String name) {
        // This is the same 2x2 lookup as getPositionByFeatureNameV3, with smaller spacing.
        int x, y;
        if (name.equals("")) {
            x = 880;
            y = 376;
        } else if (name.contains("")) {
            x = 1016;
            y = 376;
        } else if (name.contains("")) {
            x = 880;
            y = 552;
        } else if (name.equals("")) {
            x = 1016;
            y = 552;
        } else {
            return null;
        }
        return new int[]{x, y};
    }


    @Override
    public void sendCmd(byte[] cmd) {
        // Every byte command goes straight to the static printer instance.
        PrinterInstance.mPrinter.sendBytesData(cmd);
    }

    @Override
    public void sendCmd(String text) {
        // Any exception while encoding or sending is printed and swallowed. Printing then
        // continues with the next command and no error reaches the caller.
        try {
            PrinterInstance.mPrinter.sendBytesData(text.getBytes(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the end of the constructor; it does nothing in this class.
     */
    protected void init() {

    }
}
