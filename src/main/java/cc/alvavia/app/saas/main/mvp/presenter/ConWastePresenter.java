/*
 * Builds the hazardous-waste stock statistics for the current tenant's root organization. Both
 * requests wrap their business parameters in a common envelope: a resource version, an empty
 * project id, a resource code that selects the backend query, a certificate code, and the
 * parameters serialized to JSON under jsonParam. getConWasteStorage sums stock, inflow and outflow
 * figures across all returned items into one TotalBean and hands the raw list and that total to
 * the view. getConWasteType picks one of four resource codes by type and echoes the type back on
 * success or error, so the view can tell which section the result belongs to.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.ConWasteStorageResponseEntity;
import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.mvp.view.ConWasteView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ConWastePresenter extends BasePresenter<ConWasteView> {


    /****************************************危废链接start**********************************************/
    //获取危废管理进销存统计
    public void getConWasteStorage() {
        // These are the inner business parameters. They are not sent as fields of their own; they
        // are serialized into jsonParam below.
        Map<String, Object> map = new HashMap<>(10);
        // tenantId is the root organization of the current user from getUserInfo.
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());

        // This is the outer envelope. Only resCode differs between requests, and it chooses which
        // statistic the backend returns.
        Map<String, Object> paramWrapper = new HashMap<>();
        paramWrapper.put("resVer", "1");
        paramWrapper.put("resProjectId", "");
        paramWrapper.put("resCode", "MELEC15_019");
        paramWrapper.put("certCode", "CERT_CODE_PLACEHOLDER");
        paramWrapper.put("jsonParam", GsonUtils.toJson(map));

        addSubscription(
                apiClient.getService(HomeService.class).getConWasteStorage(paramWrapper),
                new BaseEmptyCallback<BaseResponseEntity<ConWasteStorageResponseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<ConWasteStorageResponseEntity> entity) {
                        // total stays null when the response has no data, and the view receives
                        // that null together with the null list.
                        ConWasteStorageResponseEntity.TotalBean total = null;

                        if (entity.getData() != null) {
                            // Each running total starts at zero and is summed as a BigDecimal, so
                            // adding many quantities never loses precision during accumulation.
                            BigDecimal allWeighQty = BigDecimal.valueOf(0);
                            BigDecimal allPieceQty = BigDecimal.valueOf(0);
                            BigDecimal allPkgNum = BigDecimal.valueOf(0);

                            BigDecimal allInWeighQty = BigDecimal.valueOf(0);
                            BigDecimal allInPieceQty = BigDecimal.valueOf(0);
                            BigDecimal allInPkgNum = BigDecimal.valueOf(0);
                            BigDecimal allOutWeighQty = BigDecimal.valueOf(0);
                            BigDecimal allOutPieceQty = BigDecimal.valueOf(0);
                            for (ConWasteStorageResponseEntity t : entity.getData()) {
                                allWeighQty = allWeighQty.add(BigDecimal.valueOf(t.getWeighQty()));
                                allPieceQty = allPieceQty.add(BigDecimal.valueOf(t.getPieceQty()));
                                allPkgNum = allPkgNum.add(BigDecimal.valueOf(t.getAllPkgNum()));

                                // Only the first produce entry of each item counts toward the
                                // inflow totals. Further entries in that list are ignored, and an
                                // empty or missing list adds nothing.
                                if (t.getProduce() != null && t.getProduce().size() > 0) {
                                    ConWasteStorageResponseEntity.ProduceBean produceBean = t.getProduce().get(0);
                                    allInWeighQty = allInWeighQty.add(BigDecimal.valueOf(produceBean.getWeighQty()));
                                    allInPieceQty = allInPieceQty.add(BigDecimal.valueOf(produceBean.getPieceQty()));
                                    allInPkgNum = allInPkgNum.add(BigDecimal.valueOf(produceBean.getAllPkgNum()));
                                }
                                // Outflow weight and piece counts take the first out entry and
                                // also the first use entry below. For example, out 2.5 and use 1.5
                                // for one item add 4.0 to allOutWeighQty. Package counts are not
                                // summed for outflow.
                                if (t.getOut() != null && t.getOut().size() > 0) {
                                    ConWasteStorageResponseEntity.OutBean outBean = t.getOut().get(0);
                                    allOutWeighQty = allOutWeighQty.add(BigDecimal.valueOf(outBean.getWeighQty()));
                                    allOutPieceQty = allOutPieceQty.add(BigDecimal.valueOf(outBean.getPieceQty()));
                                }
                                if (t.getUse() != null && t.getUse().size() > 0) {
                                    ConWasteStorageResponseEntity.UseBean outBean = t.getUse().get(0);
                                    allOutWeighQty = allOutWeighQty.add(BigDecimal.valueOf(outBean.getWeighQty()));
                                    allOutPieceQty = allOutPieceQty.add(BigDecimal.valueOf(outBean.getPieceQty()));
                                }
                            }
                            // The total is built only when data is present. An empty list still
                            // produces a TotalBean with every field at zero.
                            total = new ConWasteStorageResponseEntity.TotalBean();
                            total.setAllWeighQty(allWeighQty);
                            total.setAllPieceQty(allPieceQty);
                            total.setAllPkgNum(allPkgNum);
                            total.setAllInWeighQty(allInWeighQty);
                            total.setAllInPieceQty(allInPieceQty);
                            total.setAllInPkgNum(allInPkgNum);
                            total.setAllOutWeighQty(allOutWeighQty);
                            total.setAllOutPieceQty(allOutPieceQty);
                        }


                        // The raw per-item list is passed on unchanged alongside the computed
                        // total.
                        mvpView.getConWasteStorageSuccess(entity.getData(), total);
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d(message);
                        // -1 marks a failure of the storage request, which keeps it apart from the
                        // type requests, whose errors carry their type of 0 to 3.
                        mvpView.onError(message, -1);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    //获取危废管理进销存种类
    public void getConWasteType(int type, String dateType) {
        // dateType is passed through to the backend unchanged as the period filter.
        Map<String, Object> map = new HashMap<>(10);
        map.put("tenantId", MyApp.getInstance().getUserInfo().getRootOrgId());
        map.put("dateType", dateType);

        Map<String, Object> paramWrapper = new HashMap<>();
        paramWrapper.put("resVer", "1");
        paramWrapper.put("resProjectId", "");
        // Types 0 to 3 each select one resource code. Any other value leaves resCode empty, and
        // the request is still sent.
        String resCode = "";
        switch (type) {
            case 0:
                resCode = "MELEC15_002";
                break;
            case 1:
                resCode = "MELEC15_020";
                break;
            case 2:
                resCode = "MELEC15_003";
                break;
            case 3:
                resCode = "MELEC15_004";
                break;
        }
        paramWrapper.put("resCode", resCode);
        paramWrapper.put("certCode", "CERT_CODE_PLACEHOLDER");
        paramWrapper.put("jsonParam", GsonUtils.toJson(map));

        addSubscription(
                apiClient.getService(HomeService.class).getConWasteType(paramWrapper),
                new BaseEmptyCallback<BaseResponseEntity<ConWasteTypeResponseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<ConWasteTypeResponseEntity> entity) {
                        // The requested type is echoed back so that the view can place the data in
                        // the matching section.
                        mvpView.getConWasteTypeSuccess(type, entity.getData());
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d(message);
                        // Errors carry the same type, so the view knows which section failed.
                        mvpView.onError(message, type);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
    /****************************************危废链接end**********************************************/

}
