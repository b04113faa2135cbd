/*
 * Renders a warning row. The item's params JSON is parsed into MonitorInfo, and the tag string
 * "name@type" supplies the tag label and a type code from 1 to 5. The type picks the tag
 * background color. For rows whose base URL is not "IOT", the type also picks one of five helpers
 * that build an HTML body. IOT rows keep the raw content as plain text and also show a
 * creation-time footer. The helpers join lines with "\n", which convert turns into <br/> before
 * calling Html.fromHtml.
 */
package cc.alvavia.app.saas.main.v3.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;

public class HomeWarningAdapter extends BaseQuickAdapter<HomeWarningEntity, BaseViewHolder> {
    /**
     * One color per type code, 1 to 5; the type-4 grey doubles as the default for unknown types.
     */
    private int colorStatus1 = BaseApp.getInstance().getResources().getColor(R.color.colorF56C6C);
    private int colorStatus2 = BaseApp.getInstance().getResources().getColor(R.color.colorF5A33B);
    private int colorStatus3 = BaseApp.getInstance().getResources().getColor(R.color.color746DFD);
    private int colorStatus4 = BaseApp.getInstance().getResources().getColor(R.color.colorB5B5B5);
    private int colorStatus5 = BaseApp.getInstance().getResources().getColor(R.color.colorFD8A35);

    public HomeWarningAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWarningEntity item) {
        // These defaults stand when the type matches no case: a grey tag and the item's original
        // content.
        int color = colorStatus4;
        String content = item.getContent();

        RTextView rtTag = helper.getView(R.id.rtTag);
        TextView tvEndTime = helper.getView(R.id.tvEndTime);
        View tvLine = helper.getView(R.id.tvLine);
        TextView tvEndTimeTitle = helper.getView(R.id.tvEndTimeTitle);

        // If parsing yields null, an empty MonitorInfo is used so the getters below can still be
        // called.
        HomeWarningEntity.MonitorInfo monitorInfo = GsonUtils.fromJson(item.getParams(), HomeWarningEntity.MonitorInfo.class);
        if (monitorInfo == null) monitorInfo = new HomeWarningEntity.MonitorInfo();

        String type = "";
        String name = "";
        // "SiteA@1" gives name "SiteA" and type "1". For "SiteA@", split drops the trailing empty
        // part, so type stays "" and no case matches. A null or empty tag leaves both name and
        // type empty.
        if (!StringUtils.isEmpty(item.getTag())) {
            String[] split = item.getTag().split("@");
            if (split.length > 0) name = split[0];
            if (split.length > 1) type = split[1];
        }
        helper.setText(R.id.rtTag, name);
        // Concatenating with "" turns a null site name into the text "null".
        helper.setText(R.id.tvTitle, "" + monitorInfo.getMonitorSiteName());

        //IOT 类型：底部展示创建时间，内容直接展示原文
        boolean isIotType = "IOT".equals(item.getBaseUrl());
        // The footer views are set in both branches because recycled rows may come from the other
        // kind of item.
        if (isIotType) {
            tvEndTime.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
            tvEndTimeTitle.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvEndTime, DateUtil.getDateSimplifiedMin(item.getCreateTime()));
        } else {
            tvEndTime.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            tvEndTimeTitle.setVisibility(View.GONE);
        }
        switch (type) {
            case "1":
                color = colorStatus1;
                if (!isIotType) content = getOutStandardText(item, monitorInfo);
                break;
            case "2":
                color = colorStatus2;
                if (!isIotType) content = getForecastText(item, monitorInfo);
                break;
            case "3":
                color = colorStatus3;
                if (!isIotType) content = getOffLineText(item, monitorInfo);
                break;
            case "4":
                color = colorStatus4;
                if (!isIotType) content = getConstantText(item, monitorInfo);
                break;
            case "5":
                color = colorStatus5;
                if (!isIotType) content = getErrorText(item, monitorInfo);
                break;
        }
        rtTag.setBackgroundColorNormal(color);
        // Non-IOT bodies are HTML, where raw newlines collapse, so each "\n" becomes <br/> first.
        if (isIotType) {
            helper.setText(R.id.tvContent, content);
        } else {
            helper.setText(R.id.tvContent, Html.fromHtml(content.replace("\n", "<br/>")));
        }
    }

    //类型【1】 设备数据超标告警
    private String getOutStandardText(HomeWarningEntity item, HomeWarningEntity.MonitorInfo monitorInfo) {
        // A null getMonitorValue() adds no entries.
        String content = "预警时间：" + DateUtil.getDateSimplifiedMin(item.getCreateTime());
        content += "\n超标因子：" + monitorInfo.getIgName() + "（" + monitorInfo.getMonitorFlag() + "）";
        content += "\n监测值：";
        // The value is split on "、" into entries, and each entry is split on "(". "12.5(mg/L)"
        // renders as red "12.5" followed by "(mg/L)". An entry with no "(", such as "PM10",
        // renders as a red "--" then "：PM10". Text after a second "(" is dropped. Each entry ends
        // with two non-breaking spaces.
        String[] monitorValueArr = monitorInfo.getMonitorValue() == null ? null : monitorInfo.getMonitorValue().split("、");
        if (monitorValueArr != null) for (String s : monitorValueArr) {
            String[] split = s.split("\\(");
            if (split.length == 1)
                content += "<font color='red'>" + "--" + "</font>" + "：" + split[0];
            else
                content += "<font color='red'>" + split[0] + "</font>" + "(" + split[1];
            content += "&nbsp;&nbsp;";
        }
        return content;
    }

    //类型【2】 设备数据预测告警
    private String getForecastText(HomeWarningEntity item, HomeWarningEntity.MonitorInfo monitorInfo) {
        // Unlike the other types, this one shows no time line and prints the average value unsplit
        // and uncolored.
        String content = "预测因子：" + monitorInfo.getIgName() + "（" + monitorInfo.getMonitorFlag() + "）";
        content += "\n平均值：" + monitorInfo.getMonitorValue();
        // "小时预测" is checked before "日预测", and any other text gives the generic wording. A null
        // warning type adds no trend line.
        if (monitorInfo.getWarningType() != null) {
            if (monitorInfo.getWarningType().contains("小时预测")) {
                content += "\n预测趋势：<font color='red'>按此趋势小时数据将会超标</font>";
            } else if (monitorInfo.getWarningType().contains("日预测")) {
                content += "\n预测趋势：<font color='red'>按此趋势日数据将会超标</font>";
            } else {
                content += "\n预测趋势：<font color='red'>按此趋势数据将会超标</font>";
            }
        }
        return content;
    }

    //类型【3】 设备离线告警
    private String getOffLineText(HomeWarningEntity item, HomeWarningEntity.MonitorInfo monitorInfo) {
        // The whole monitor value is shown in red as one piece, without splitting it into entries.
        String content = "监测时间：" + DateUtil.getDateSimplifiedMin(item.getCreateTime());
        content += "\n预测因子：" + monitorInfo.getIgName() + "（" + monitorInfo.getMonitorFlag() + "）";
        content += "\n监测值：" + "<font color='red'>" + monitorInfo.getMonitorValue() + "</font>";
        return content;
    }

    //类型【4】 设备数据恒定告警
    private String getConstantText(HomeWarningEntity item, HomeWarningEntity.MonitorInfo monitorInfo) {
        String content = "监测时间：" + DateUtil.getDateSimplifiedMin(item.getCreateTime());
        // A null or empty factor name prints as nothing, while the flag is printed as it is.
        content += "\n预测因子：" + (StringUtils.isEmpty(monitorInfo.getIgName()) ? "" : monitorInfo.getIgName()) + "（" + monitorInfo.getMonitorFlag() + "）";
        content += "\n监测值：";
        // An empty or null value gets a "-" placeholder. Otherwise entries use the same "("
        // formatting as type 1.
        if (!StringUtils.isEmpty(monitorInfo.getMonitorValue())) {
            String[] monitorValueArr = monitorInfo.getMonitorValue().split("、");
            if (monitorValueArr != null) for (String s : monitorValueArr) {
                String[] split = s.split("\\(");
                if (split.length == 1)
                    content += "<font color='red'>" + "--" + "</font>" + "：" + split[0];
                else
                    content += "<font color='red'>" + split[0] + "</font>" + "(" + split[1];
                content += "&nbsp;&nbsp;";
            }
        } else
            content += "-&nbsp;&nbsp;";
        return content;
    }

    //类型【5】 异常告警
    private String getErrorText(HomeWarningEntity item, HomeWarningEntity.MonitorInfo monitorInfo) {
        String content = "监测时间：" + DateUtil.getDateSimplifiedMin(item.getCreateTime());
        // This type shows no monitor flag, and, as with type 1, a null monitor value adds no
        // entries.
        content += "\n监测因子：" + monitorInfo.getIgName();
        content += "\n监测值：";
        // Entries are formatted exactly as in getOutStandardText: a red value, then the text from
        // the first "(", or a red "--" when no "(" is present.
        String[] monitorValueArr = monitorInfo.getMonitorValue() == null ? null : monitorInfo.getMonitorValue().split("、");
        if (monitorValueArr != null) for (String s : monitorValueArr) {
            String[] split = s.split("\\(");
            if (split.length == 1)
                content += "<font color='red'>" + "--" + "</font>" + "：" + split[0];
            else
                content += "<font color='red'>" + split[0] + "</font>" + "(" + split[1];
            content += "&nbsp;&nbsp;";
        }
        return content;
    }

}
