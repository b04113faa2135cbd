/*
 * Loads pages of environment problems and the counts for their four tabs. A problem's busiStatus
 * code is shown through a dictionary, which is fetched once and cached in typeMap. The first
 * getList call therefore detours through listDicByTypeCodes, and its onFinish calls getList again
 * once the map exists. Tab counts are labelled with codes 1 to 4, and getList maps those same
 * codes to the list resource codes. Each request wraps its JSON filters in the same envelope
 * format and reports to HomeProblemListView.
 */
package cc.alvavia.app.saas.main.v3.presenter;

import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.service.HomeService;
import cc.alvavia.app.saas.main.v3.model.entity.DicByTypeCodesEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemEntity;
import cc.alvavia.app.saas.main.v3.view.HomeProblemListView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeProblemListPresenter extends BasePresenter<HomeProblemListView> {


    /**
     * typeMap stays null until a dictionary request succeeds. After that it is non-null, possibly
     * empty, so later getList calls go straight to the list request.
     */
    private Map<String, String> typeMap;

    public void getList(int current, int size, String startDate, String endDate, String keyword, String typeCode) {

        // On the first call the arguments are carried through the dictionary request, so the same
        // page is still requested afterwards.
        if (typeMap == null) {
            listDicByTypeCodes(current, size, startDate, endDate, keyword, typeCode);
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>(10);
        paramsMap.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        if (!SPUtils.getInstance().getBoolean("SP_APP_HOME_IS_LEADER", false)) {
            paramsMap.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        }
        paramsMap.put("size", size);
        paramsMap.put("current", current);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("keyword", keyword);
        paramsMap.put("typeCode", typeCode);
        Map<String, Object> defStd = new HashMap<>();
        defStd.put("resVer", "1");
        defStd.put("resProjectId", "");
        String resCode;
        // typeCode must not be null, because a switch on a null String throws
        // NullPointerException. Codes "1" to "4" each select their own resource code, and any
        // other value sends "-".
        switch (typeCode) {
            case "1":
                resCode = "ENVIRONMENT05_024";
                break;
            case "2":
                resCode = "ENVIRONMENT05_025";
                break;
            case "3":
                resCode = "ENVIRONMENT05_026";
                break;
            case "4":
                resCode = "ENVIRONMENT05_027";
                break;
            default:
                resCode = "-";
        }
        defStd.put("resCode", resCode);
        defStd.put("certCode", "sc-res-18888888888");
        defStd.put("jsonParam", GsonUtils.toJson(paramsMap));
        addSubscription(apiClient.getService(HomeService.class).getHomeProblemList(defStd),
                new BaseEmptyCallback<BaseResponseEntity<HomeProblemEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeProblemEntity> data) {
                        // Each problem gets its display name from the dictionary; a status missing
                        // from typeMap gets a null name.
                        if (data.getData() != null && typeMap != null) {
                            for (HomeProblemEntity entity : data.getData()) {
                                entity.setBusiStatusName(typeMap.get(entity.getBusiStatus()));
                            }
                        }
                        // Unlike the action list, this passes the total along with the page.
                        mvpView.getListSuccess(data.getData(), data.getTotal());
                    }

                    @Override
                    public void onFailure(String message) {
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );

    }


    public void getTabCount(String startDate, String endDate) {
        Map<String, Object> paramsMap = new HashMap<>(10);
        paramsMap.put("entId", MyApp.getInstance().getUserInfo().getRootOrgId());
        if (!SPUtils.getInstance().getBoolean("SP_APP_HOME_IS_LEADER", false)) {
            paramsMap.put("userId", MyApp.getInstance().getUserInfo().getUserId());
        }
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        Map<String, Object> defStd = new HashMap<>();
        defStd.put("resVer", "1");
        defStd.put("resProjectId", "");
        defStd.put("resCode", "ENVIRONMENT05_023");
        defStd.put("certCode", "sc-res-18888888888");
        defStd.put("jsonParam", GsonUtils.toJson(paramsMap));
        addSubscription(apiClient.getService(HomeService.class).getHomeProblemCount(defStd),
                new BaseEmptyCallback<BaseResponseEntity<HomeProblemCountEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<HomeProblemCountEntity> data) {
                        // Labels are applied by position only when exactly four counts come back:
                        // 1 to be confirmed, 2 pending, 3 under review, 4 all. Any other size is
                        // forwarded without labels.
                        if (data.getData() != null && data.getData().size() == 4) {
                            setTypeTab(data.getData().get(0), "1", "待确认");
                            setTypeTab(data.getData().get(1), "2", "待处理");
                            setTypeTab(data.getData().get(2), "3", "待审核");
                            setTypeTab(data.getData().get(3), "4", "全部");

                        }
                        mvpView.getTabCountSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String message) {
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Calling this directly also triggers a list request afterwards whenever the dictionary loads.
     */
    public void listDicByTypeCodes(int current, int size, String startDate, String endDate, String keyword, String typeCode) {
        Map<String, Object> paramsMap = new HashMap<>(10);
        paramsMap.put("typeCodes", "QUESTION_LIST_STATE");
        addSubscription(apiClient.getService(HomeService.class).listDicByTypeCodes(paramsMap),
                new BaseEmptyCallback<BaseResponseEntity<DicByTypeCodesEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<DicByTypeCodesEntity> data) {
                        // The dictionary entries are read from getObj rather than getData, and
                        // each code maps to its value.
                        if (data.getObj().getQUESTION_LIST_STATE() != null) {
                            typeMap = new HashMap<>();
                            for (DicByTypeCodesEntity.TypeCode code : data.getObj().getQUESTION_LIST_STATE()) {
                                typeMap.put(code.getCode(), code.getValue());
                            }
                        } else {
                            // A response without this dictionary still yields an empty map. Names
                            // then come out null, but the dictionary is not requested again.
                            typeMap = new HashMap<>();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mvpView.onError(message);
                    }

                    @Override
                    public void onFinish() {
                        // 字典未加载成功时不再重试，避免请求死循环
                        if (typeMap != null) {
                            // Because typeMap is now set, this getList call goes to the list
                            // request instead of back to the dictionary. After a failure, onError
                            // has already been reported, and the next getList call fetches the
                            // dictionary afresh.
                            getList(current, size, startDate, endDate, keyword, typeCode);
                        }
                    }
                }
        );
    }

    /**
     * The count entity is changed in place, so the list passed to getTabCountSuccess carries the
     * labels.
     */
    private void setTypeTab(HomeProblemCountEntity bean, String code, String name) {
        bean.setTypeCode(code);
        bean.setTypeName(name);
    }
}
