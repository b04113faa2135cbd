/*
 * Marker view contract for the all-round scanner screen; it declares no callbacks.
 */
package cc.alvavia.app.saas.main.mvp.view;

public interface AllRoundScannerView {
}
