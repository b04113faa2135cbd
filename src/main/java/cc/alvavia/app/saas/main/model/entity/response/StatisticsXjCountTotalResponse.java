package cc.alvavia.app.saas.main.model.entity.response;

/**
 * 巡检总数，只用到 countTotal，字段同 StatisticsXjCountYwResponse。
 */
public class StatisticsXjCountTotalResponse extends StatisticsXjCountYwResponse {
}
