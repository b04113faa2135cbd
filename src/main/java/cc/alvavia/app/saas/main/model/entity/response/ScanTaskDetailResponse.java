package cc.alvavia.app.saas.main.model.entity.response;

/**
 * 扫码任务详情（原样交给页面）
 */
public class ScanTaskDetailResponse {
}
