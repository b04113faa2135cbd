/*
 * Looks up packaging records for a scanned code on a worker thread and hands the results to the
 * view through a Handler created with the presenter. getPrintInfo picks one of two paths by code
 * length. Short codes are treated as manifest numbers: their transfer record is fetched and
 * expanded into one PackageInfo per pack, each copied from a batch lookup. Longer codes are looked
 * up directly as a single batch. getPackageInfo does that batch lookup, first resolving a per-area
 * web config that it caches in configMap and then calling the resource endpoint. Results reach the
 * view only as Messages whose what code (0 error, 1 package list, 2 transfer record) myHandler
 * dispatches.
 */
package cc.alvavia.app.saas.module.reprint.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import cc.alvavia.app.baselib.model.entity.ProvinceWebConfig;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;
import cc.alvavia.app.saas.module.reprint.model.entity.TransferWasteEntity;
import cc.alvavia.app.saas.module.reprint.model.net.ReprintService;
import cc.alvavia.app.saas.module.reprint.mvp.view.PackagePrintView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.alvavia.hardware.setting.entity.DeviceSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class PackagePrintPresenter extends BasePresenter<PackagePrintView> {


    private ReprintService apiService;

    /**
     * Per-area web config cache, read and filled only by getPackageInfo, so repeated lookups in
     * the same area skip the config request; it is touched from the worker threads started by
     * getPrintInfo.
     */
    private Map<String, ProvinceWebConfig> configMap = new HashMap<>();
    /**
     * Read once when the presenter is built, with a fixed fallback when the user has no area code.
     * Its prefix later decides the extra manifest types, the resCode and the quantity override.
     */
    private String areaCode = MyApp.getInstance().getUserInfo().getAreaCode() == null ? "150000"
            : MyApp.getInstance().getUserInfo().getAreaCode();

    public PackagePrintPresenter() {
        apiService = ApiCenter.getInstance().getService(ReprintService.class);
    }

    /**
     * Only the empty-code check runs on the caller's thread and calls the view directly; every
     * later outcome is posted through myHandler from the worker thread.
     */
    public void getPrintInfo(final String qrCode) {
        if (StringUtils.isEmpty(qrCode)) {
            mvpView.onError("二维码错误内容，请确认");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // Codes shorter than 30 characters take the manifest path; codes of 30 or more
                    // are looked up as one batch in the else branch.
                    if (qrCode.length() < 30) {
                        //如果小于30位，那就是批次号，那就用转移联单号生成所谓的兼容字符串
                        Map<String, String> map = new HashMap<>();
                        map.put("manifestNo", qrCode);
                        // The query window runs from a fixed start date up to the current day,
                        // which is offset 0 from DateUtil.
                        map.put("startTime", "2023-01-01");
                        map.put("endTime", DateUtil.getNowDayOffset(0));
                        // Only areas whose code starts with 31 or 34 send the extra
                        // manifestTypeList.
                        if (areaCode != null && (areaCode.startsWith("31") || areaCode.startsWith("34"))) {
                            //增加历史数据类型
                            map.put("manifestTypeList", "MINIENT_TRANSFER,COLLECT_TRANSFER,EMERGE_TRANSFER,BATTERY_MANIFEST,WASTE_TRANSFER");
                        }
                        //电子联单请求地址合并在一个地址里，根据入参的单号进行区分
                        Response<BaseResponseEntity<String>> summaryRes = apiClient.getService(ReprintService.class).listPackageInfoByNo(
                                map).execute();
                        // HTTP-level failure is reported with the response status message, while
                        // the check below handles a well-formed reply whose business flag is
                        // false, reporting the server's msg.
                        if (!summaryRes.isSuccessful()) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = summaryRes.message();
                            myHandler.sendMessage(message);
                            return;
                        }

                        if (!summaryRes.body().isSuccess()) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = summaryRes.body().getMsg();
                            myHandler.sendMessage(message);
                            return;
                        }

                        //这里根据单号一顿查询
                        BaseResponseEntity<String> entity = summaryRes.body();
                        List<PackageInfo> packageInfoList = new ArrayList<>();

                        // An empty result posts an error to the view and ends the thread.
                        if (entity.getObj() == null || entity.getObj().length() <= 0) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "操作异常，没有找到包装信息";
                            myHandler.sendMessage(message);
                            return;
                        }

                        // The obj field holds a JSON string, not an object, so it is parsed here
                        // into a list of transfer records; only the first record is used.
                        List<TransferWasteEntity> transferWasteList = GsonUtils.fromJson(entity.getObj(), new TypeToken<List<TransferWasteEntity>>() {}.getType());
                        if (transferWasteList == null || transferWasteList.size() == 0) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "操作异常，没有找到包装信息";
                            myHandler.sendMessage(message);
                            return;
                        }

                        TransferWasteEntity transferWasteEntity = transferWasteList.get(0);
                        // Posted before any pack is processed, so the view gets the transfer
                        // record even when a later step posts an error instead of the package
                        // list.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = transferWasteEntity;
                        myHandler.sendMessage(message);

                        List<TransferWasteEntity.WasteListBeanX> wasteList = transferWasteEntity.getWasteList();
                        if (wasteList == null || wasteList.size() == 0) {
                            message = new Message();
                            message.what = 0;
                            message.obj = "操作异常，没有找到包装信息";
                            myHandler.sendMessage(message);
                            return;
                        }

                        // Waste entries with no packs are skipped. Each remaining entry makes one
                        // batch lookup, using its first pack's batch code, and that result serves
                        // as the template for every pack in the entry.
                        for (TransferWasteEntity.WasteListBeanX wasteListBeanX : wasteList) {
                            List<TransferWasteEntity.WasteListBeanX.PackListBean> packListBeans = wasteListBeanX.getPackList();
                            if (packListBeans == null || packListBeans.size() == 0) {
                                continue;
                            }
                            //根据站点的情况，在详情里添加对应的域名信息
                            PackageInfo packageInfo = getPackageInfo(packListBeans.get(0).getBatchCode());
                            // One failed lookup aborts the whole manifest: none of the packages
                            // built for earlier entries are posted.
                            if (packageInfo == null) {
                                message = new Message();
                                message.what = 0;
                                message.obj = "操作异常，没有找到包装信息";
                                myHandler.sendMessage(message);
                                return;
                            }
                            for (TransferWasteEntity.WasteListBeanX.PackListBean packListBean : packListBeans) {
                                // The Gson round trip gives each pack its own PackageInfo copy.
                                // Setting fields on the shared template instead would leave every
                                // list item with the last pack's values.
                                PackageInfo packageInfo1 = GsonUtils.fromJson(GsonUtils.toJson(packageInfo), PackageInfo.class);
                                //packageInfo是托盘
                                packageInfo1.setBatchcode(packListBean.getBatchCode());
                                //打印重量后面会具体做处理
                                packageInfo1.setQuantity(packListBean.getTransferQuantity());
                                //操作时间
                                packageInfo1.setOperTime1(packListBean.getStorageTime());
                                packageInfo1.setWasteId(packListBean.getGeneratedWasteId());
                                if (transferWasteEntity != null) {
                                    packageInfo1.setReceiveDate(transferWasteEntity.getReceiveDate());
                                    packageInfo1.setReceiveEnterpriseName(transferWasteEntity.getReceiveEnterpriseName());
                                }

                                //收货单位为新蒙西时，按托盘的数量计算，不是包装袋
                                if (transferWasteEntity.getReceiveEnterpriseName() != null && transferWasteEntity.getReceiveEnterpriseName().contains("新蒙西")) {
                                    // The size check spans all waste entries, so only the very
                                    // first package in the list gets a print count and a
                                    // per-container weight. Every later package is marked not
                                    // editable and not selected and keeps its pack's
                                    // transferQuantity.
                                    if (packageInfoList.size() > 0) {
                                        packageInfo1.setEdit(false);
                                        packageInfo1.setSelect(false);
                                    } else {
                                        int containerNum = 1;
                                        try {
                                            // A missing or non-numeric container count falls back
                                            // to 1, which makes the whole transfer quantity a
                                            // single container.
                                            containerNum = Integer.parseInt(wasteListBeanX.getContainerNum());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            containerNum = 1;
                                        }
                                        packageInfo1.setPrintCount(containerNum);
                                        packageInfo1.setContainerNum(containerNum);

                                        //计算重量，一个托盘是一个重量
                                        String result = "";
                                        // With matching units the transfer quantity is simply
                                        // split across containers, e.g. 10 over 4 containers gives
                                        // 2.5 before formatting.
                                        if (wasteListBeanX.getUnit().equals(packListBean.getUnit())) {
                                            result = MyStringUtils.format((wasteListBeanX.getTransferQuantity() / containerNum));
                                        } else {
                                            //单位换算成千克
                                            double transferUnitToKg = 1;
                                            // Units other than the three listed keep a factor of
                                            // 1, so they are treated as kilograms.
                                            if ("吨".equals(wasteListBeanX.getUnit())) {
                                                transferUnitToKg = 1000;
                                            } else if ("千克".equals(wasteListBeanX.getUnit())) {
                                                transferUnitToKg = 1;
                                            } else if ("克".equals(wasteListBeanX.getUnit())){
                                                transferUnitToKg = 0.001;
                                            }
                                            double packUnitToKg = 1;
                                            if ("吨".equals(packListBean.getUnit())) {
                                                packUnitToKg = 1000;
                                            } else if ("千克".equals(packListBean.getUnit())) {
                                                packUnitToKg = 1;
                                            } else if ("克".equals(packListBean.getUnit())){
                                                packUnitToKg = 0.001;
                                            }

                                            // Converts the per-container quantity into the pack's
                                            // unit. E.g. 2 吨 over 4 containers with packs in 千克:
                                            // transferUnitToKg is 1000 and packUnitToKg is 1, so 2
                                            // / 4 / (1 / 1000) = 500.
                                            result = MyStringUtils.format((wasteListBeanX.getTransferQuantity() / containerNum / (packUnitToKg / transferUnitToKg)));
                                        }

                                        // The formatted string is parsed back to a double, so
                                        // MyStringUtils.format must produce text that
                                        // Double.parseDouble accepts.
                                        packageInfo1.setQuantity(Double.parseDouble(result));
                                    }
                                }

                                packageInfoList.add(packageInfo1);
                            }
                        }

                        // The package list is posted only after every waste entry has been
                        // processed.
                        message = new Message();
                        message.what = 1;
                        message.obj = packageInfoList;
                        myHandler.sendMessage(message);
                    } else {
                        // On the long-code path the code itself is the batch number, with no
                        // manifest lookup.
                        PackageInfo packageInfo = getPackageInfo(qrCode);
                        if (packageInfo == null) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "操作异常，没有找到包装信息";
                            myHandler.sendMessage(message);
                            return;
                        }

                        List<PackageInfo> packageInfoList = new ArrayList<>();
                        packageInfoList.add(packageInfo);

                        // The single-item list is posted first, then showTransferInfo is called
                        // with null because this path has no transfer record.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = packageInfoList;
                        myHandler.sendMessage(message);

                        message = new Message();
                        message.what = 2;
                        message.obj = null;
                        myHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "获取包装信息失败，请稍后重试";
                    myHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "获取包装信息失败，请稍后重试";
                    myHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Runs on the worker thread and blocks on up to two requests. It returns null on failure: HTTP
     * errors and empty data post their own error first, but a body whose success flag is false
     * posts nothing. The caller then posts its generic message as well.
     */
    private PackageInfo getPackageInfo(String qrCode) throws IOException {
        PackageInfo packageInfo = null;

        //FIXME 全国兼容的话，不能这么写，应该是由设备配置来的
        ProvinceWebConfig webConfig = null;
        // A cached config for the current area skips the config request entirely.
        if (!StringUtils.isEmpty(areaCode) && configMap.size() > 0 && configMap.containsKey(areaCode)) {
            webConfig = configMap.get(areaCode);
        }

        if (webConfig == null) {
            // The config base is everything before the first "/main/" in the tracking URL plus a
            // slash, e.g. "x/main/y" gives "x/". Without "/main/", the whole URL is used.
            String url = DeviceSetting.getInstance().getTrackingUrl(areaCode) + qrCode;
            String[] urls = url.split("/main/");

            String key = urls[0] + "/";
            //直接拼接配置接口地址
            Response<ProvinceWebConfig> configRes = apiClient.getService(ReprintService.class)
                    .getWebConfig(key + "config/getConfigByKeys", "YmF0Y2hDb2RlUmVwbGFjZSxuZWVkR2V0Qml0TWF0cml4RnJvbUNvdW50cnkscmVzb3VyY2VVcmwsYXJlYUNvZGUscmVzb3VyY2VDZXJ0Q29kZQ==")
                    .execute();
            if (!configRes.isSuccessful()) {
                Message message = new Message();
                message.what = 0;
                message.obj = configRes.message();
                myHandler.sendMessage(message);
                return null;
            }
            webConfig = configRes.body();
            // With no area code the entry is keyed by the area code the server returns.
            if (StringUtils.isEmpty(areaCode)) {
                //没有地区编码时，按返回的地区编码缓存
                configMap.put(webConfig.getAreaCode(), configRes.body());
            } else {
                configMap.put(areaCode, webConfig);
            }
        }

        // The resource endpoint takes form fields, with the batch query itself nested as a JSON
        // string asking for page 1 of size 10.
        Map<String, String> map = new HashMap<>();
        Map<String, String> jsonParam = new HashMap<>();
        jsonParam.put("batchNo", qrCode);
        jsonParam.put("size", "10");
        jsonParam.put("current", "1");
        map.put("jsonParam", GsonUtils.toJson(jsonParam));
        map.put("resVer", "1");

        // Areas starting with 31 use a different resource code from all other areas.
        if (areaCode.startsWith("31")) {
            map.put("resCode", "APP888");
        } else {
            map.put("resCode", "APP889");
        }

        map.put("certCode", webConfig.getResourceCertCode());
        String resourceUrl = webConfig.getResourceUrl();
        // A resource URL without "resource" in it is taken as a base, so the list path is appended
        // to it.
        if (!resourceUrl.contains("resource")) {
            resourceUrl += "/system/resource/listByDynamicParam";
        }
        Response<BaseResponseEntity<PackageInfo>> infoRes = apiClient.getService(ReprintService.class).getPrintInfo(
                resourceUrl, map).execute();
        if (!infoRes.isSuccessful()) {
            Message message = new Message();
            message.what = 0;
            message.obj = infoRes.message();
            myHandler.sendMessage(message);
            return null;
        }
        // Only the first returned record is used, and it is stamped with the presenter's area
        // code.
        if (infoRes.body().isSuccess()) {
            if (infoRes.body().getData() != null && infoRes.body().getData().size() > 0) {
                packageInfo = infoRes.body().getData().get(0);
                packageInfo.setCantonCode(areaCode);
                // For areas starting with 31, a non-empty currentquantity replaces the printed
                // quantity.
                if (areaCode.startsWith("31") && !StringUtils.isEmpty(packageInfo.getCurrentquantity())) {
                    //打印重量改为返回的当前数量
                    packageInfo.setQuantity(Double.parseDouble(packageInfo.getCurrentquantity()));
                }
            } else {
                Message message = new Message();
                message.what = 0;
                message.obj = infoRes.body().getMsg();
                myHandler.sendMessage(message);
            }
        }
        return packageInfo;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * view callbacks run there and not on the worker thread. It must exist before any worker
     * posts, which the field initializer ensures.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 carries an error string, 1 a List of PackageInfo, 2 a
            // TransferWasteEntity or null. Other codes are ignored.
            switch (msg.what) {
                case 0:
                    mvpView.onError((String) msg.obj);
                    break;
                case 1:
                    mvpView.showPackageList((List<PackageInfo>) msg.obj);
                    break;
                case 2:
                    mvpView.showTransferInfo((TransferWasteEntity) msg.obj);
                    break;
            }
        }
    };
}
