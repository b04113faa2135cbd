/*
 * View callbacks for a water monitoring screen: site states with a compliance count, a warning
 * count and a yearly schedule.
 */
package cc.alvavia.app.saas.main.mvp.view;

import cc.alvavia.app.baselib.mvp.base.BaseView;
import cc.alvavia.app.saas.main.model.entity.response.SiteStateResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterYearScheduleResponse;

import java.util.List;

public interface WaterView extends BaseView {
    /**
     * The compliance count arrives as a String together with the site list, not as a number.
     */
    void onGetSiteStateSuccess(List<SiteStateResponse> siteStateList, String complianceCount);

    void onGetSiteStateError(String error);

    /**
     * No error callback exists for the warning count, unlike site state and schedule.
     */
    void onGetWarningCountSuccess(String warningCount);

    void onGetScheduleSuccess(List<WaterYearScheduleResponse> yearScheduleList);

    void onGetScheduleError(String error);
}
