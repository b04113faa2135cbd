/*
 * Presenter bound to the all-round scanner view; it declares no requests or logic of its own and
 * relies entirely on its base presenter.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.main.mvp.view.AllRoundScannerView;

/**
 * 全能扫
 */
public class AllRoundScannerPresenter extends BasePresenter<AllRoundScannerView> {

    public AllRoundScannerPresenter() {
    }

}
