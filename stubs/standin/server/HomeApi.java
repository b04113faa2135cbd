/*
 * Stand-in for the app's back end (not available): menus and menu functions, quick menus, home
 * counters and the statistics cards (pollution sources, inspection, maintenance), computed from
 * data.json. See StandinServer.
 */
package standin.server;

import static standin.server.StandinServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register() {
        on("/saas/system/menu/listMenuByUserEncrypt", r -> list(menus(r.p("parentMenuCode"), s(r.session(), "rootOrgId"))));
        on("/saas/system/menu/listMenuByUser", r -> list(menus(r.p("parentMenuCode"), s(r.session(), "rootOrgId"))));
        on("/saas/system/rightfunc/listMenuFuncByUser", r -> {
            // a user's own switches (users[].menuFuncs) take the place of the defaults
            JsonObject user = find("users", "userId", s(r.session(), "userId"));
            JsonObject own = user != null && user.has("menuFuncs") ? user.getAsJsonObject("menuFuncs") : new JsonObject();
            JsonObject funcs = (own.has(r.p("menuCode")) ? own : db.getAsJsonObject("menuFuncs")).getAsJsonObject(r.p("menuCode"));
            return ok(funcs == null ? new JsonObject() : funcs);
        });
        on("/saas/enterprise/menu-quick-function/listUserApp", HomeApi::quickMenus);
        on("/saas/enterprise/menu-quick-function/saveAppQuick", r -> editQuick(r, true));
        on("/saas/enterprise/menu-quick-function/removeAppQuick", r -> editQuick(r, false));
        on("/saas/enterprise/homePage/listAppHomeCount", HomeApi::homeCount);

        res("BASE01_011", r -> {
            JsonObject root = AccountApi.org(s(r.jp(), "rootOrgId"));
            return list(root == null || s(root, "spCode") == null ? new JsonArray() : toArray(List.of(obj("spCode", s(root, "spCode")))));
        });
        on("/pollution/service/iotwry/listSiteState", r -> {
            // in the app's convention: onlineState "1" = offline, singularState as the badge's text
            JsonArray out = toArray(sites(r.p("spCode"), r.p("monitorType")));
            for (JsonElement e : out) {
                JsonObject site = e.getAsJsonObject();
                site.addProperty("onlineState", "1".equals(s(site, "onlineState")) ? "0" : "1");
                site.addProperty("singularState", "1".equals(s(site, "singularState")) ? "异常" : "正常");
            }
            return list(out);
        });
        on("/pollution/service/iotwry/warningData/getHomeCardStatistics", HomeApi::wryCard);
        res("HOMEPAGE04_002", HomeApi::wryCountV3);
        res("HOMEPAGE04_004", r -> list(toArray(List.of(obj("warningCount",
                String.valueOf(siteWarnings(s(r.jp(), "spCode"), s(r.jp(), "monitorType"), day(0)).size()))))));
        res("WATERANDAIR03_006", r -> {
            JsonObject flow = flow(s(r.jp(), "spCode"));
            return list(flow == null ? new JsonArray() : toArray(List.of(obj("flowValue", s(flow, "yearPlan")))));
        });
        on("/pollution/pollution/discharge-flow/getWaterTotalFlow", r -> {
            JsonObject flow = flow(r.p("spCode"));
            if (flow == null) {
                return ok(null);
            }
            double now = d(flow, "current");
            double last = d(flow, "lastYear");
            return ok(obj("thisYearTotalValue", s(flow, "current"), "lastYearTotalValue", s(flow, "lastYear"),
                    "changePercent", last == 0 ? "-" : String.format("%.2f", (now - last) / last * 100)));
        });
        on("/pollution/pollution/discharge-amount-setting/listTotalDischargeAmount", HomeApi::dischargeAmount);

        on("/inspection/check/checkTask/getAppTaskCardInfo", HomeApi::xjCard);
        on("/inspection/check/checkTask/getWebTaskInfo", HomeApi::xjTaskInfo);
        on("/inspection/check/checkSingular/sign", HomeApi::signSingular);
        res("ENVIRONMENT05_021", r -> {
            int open = 0;
            for (JsonObject p : where("problems", "tenantId", s(r.jp(), "entId"))) {
                open += "4".equals(s(p, "busiStatus")) ? 0 : 1;
            }
            return list(toArray(List.of(obj("countTotal", String.valueOf(open)))));
        });
        on("/saas/check/checkSite/scanQC", r -> ok(task(r.session(), r.p("id"))));
        on("/saas/check/checkSite/getSingularDetail", r -> ok(task(r.session(), r.p("id"))));
        on("/saas/check/checkSite/saveSite", HomeApi::saveSite);

        res("MAINTENANCE01_007", r -> {
            int pending = 0;
            int all = 0;
            for (JsonObject t : MessageApi.todosOf(s(r.jp(), "userId"), s(r.jp(), "tenantId"))) {
                if ("TODO_YW".equals(s(t, "typeCode"))) {
                    all++;
                    pending += "1".equals(s(t, "busiStatus")) ? 1 : 0;
                }
            }
            return list(toArray(List.of(obj("count", String.valueOf(pending), "countTotal", String.valueOf(all)))));
        });
        res("WATERANDAIR01_004", r -> {
            JsonObject root = AccountApi.org(s(r.jp(), "tenantId"));
            String id = root == null ? null : s(root, "maintenanceTenantId");
            return list(id == null ? new JsonArray() : toArray(List.of(obj("saasTenantId", id))));
        });
        res("EQUIP05_017", r -> {
            int[] c = maintenanceCounts(maintenanceThisMonth(s(r.jp(), "entId"), null));
            return list(toArray(List.of(obj("total", String.valueOf(c[0]), "hasDoneCount", String.valueOf(c[1]), "problemNum", String.valueOf(c[4])))));
        });
        res("EQUIP05_015", r -> {
            int[] c = maintenanceCounts(maintenanceThisMonth(s(r.jp(), "entId"), null));
            return list(toArray(List.of(ywRow("合计", c))));
        });
        res("EQUIP05_016", r -> {
            Map<String, List<JsonObject>> byInstrument = new LinkedHashMap<>();
            for (JsonObject o : maintenanceThisMonth(s(r.jp(), "entId"), null)) {
                byInstrument.computeIfAbsent(s(o, "instrumentName"), k -> new ArrayList<>()).add(o);
            }
            List<JsonObject> rows = new ArrayList<>();
            byInstrument.forEach((name, orders) -> rows.add(ywRow(name, maintenanceCounts(orders))));
            return list(toArray(rows));
        });
    }

    // ---- menus ----

    /** The menu tree under a parent code, limited to entries open to the tenant. */
    static JsonArray menus(String parent, String tenant) {
        JsonArray all = db.getAsJsonObject("menus").getAsJsonArray(parent);
        return all == null ? new JsonArray() : visible(all, tenant);
    }

    private static JsonArray visible(JsonArray menus, String tenant) {
        JsonArray out = new JsonArray();
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (m.has("tenants") && !has(m, "tenants", tenant)) {
                continue;
            }
            m.remove("tenants");
            if (!m.has("menuName")) {
                m.addProperty("menuName", s(m, "name"));
            }
            if (!m.has("appName")) {
                m.addProperty("appName", s(m, "name"));
            }
            if (m.has("children")) {
                m.add("children", visible(m.getAsJsonArray("children"), tenant));
            }
            out.add(m);
        }
        return out;
    }

    private static JsonArray quickCodes(String userId) {
        JsonObject all = db.getAsJsonObject("quickMenus");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static Object quickMenus(Req r) {
        JsonObject session = r.session();
        JsonArray out = new JsonArray();
        for (JsonElement code : quickCodes(s(session, "userId"))) {
            for (JsonElement group : menus("APP_ALL", s(session, "rootOrgId"))) {
                for (JsonElement m : group.getAsJsonObject().getAsJsonArray("children")) {
                    if (code.getAsString().equals(s(m.getAsJsonObject(), "menuCode"))) {
                        out.add(m);
                    }
                }
            }
        }
        return list(out);
    }

    private static Object editQuick(Req r, boolean add) {
        JsonArray codes = quickCodes(s(r.session(), "userId"));
        JsonPrimitive code = new JsonPrimitive(String.valueOf(r.p("menuCode")));
        if (empty(r.p("menuCode"))) {
            return fail("menuCode 不能为空");
        }
        codes.remove(code);
        if (add) {
            codes.add(code);
        }
        return ok(null);
    }

    /** Home tiles: today's and all actions, open problems, today's and all warnings of the user. */
    private static Object homeCount(Req r) {
        JsonObject session = r.session();
        String user = s(session, "userId");
        String tenant = s(session, "rootOrgId");
        String today = day(0);
        int actionToday = 0;
        int actionTotal = 0;
        for (JsonObject a : where("actions", "tenantId", tenant)) {
            if (user.equals(s(a, "userId"))) {
                actionTotal++;
                actionToday += s(a, "startDate").compareTo(today) <= 0 && s(a, "endDate").compareTo(today) >= 0 ? 1 : 0;
            }
        }
        int problems = 0;
        for (JsonObject p : MessageApi.problemsOf(tenant, user)) {
            problems += "4".equals(s(p, "busiStatus")) ? 0 : 1;
        }
        int warningToday = 0;
        List<JsonObject> warnings = MessageApi.messagesOf(user, tenant, "WARNING");
        for (JsonObject w : warnings) {
            warningToday += s(w, "createTime").startsWith(today) ? 1 : 0;
        }
        return ok(obj("action", obj("today", String.valueOf(actionToday), "total", String.valueOf(actionTotal)),
                "problem", obj("total", String.valueOf(problems)),
                "warning", obj("today", String.valueOf(warningToday), "total", String.valueOf(warnings.size()))));
    }

    // ---- pollution sources ----

    static List<JsonObject> sites(String spCode, String monitorType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : where("sites", "spCode", spCode)) {
            if (empty(monitorType) || monitorType.equals(s(site, "monitorType"))) {
                JsonObject copy = site.deepCopy();
                copy.remove("limit");
                out.add(copy);
            }
        }
        return out;
    }

    /** Warnings raised for the source's sites, optionally for one monitor type and since a time. */
    private static List<JsonObject> siteWarnings(String spCode, String monitorType, String since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : where("messages", "msgLevel", "WARNING")) {
            JsonObject mon = m.getAsJsonObject("monitor");
            if (String.valueOf(spCode).equals(s(mon, "spCode")) && (empty(monitorType) || monitorType.equals(s(mon, "monitorType")))
                    && (since == null || s(m, "createTime").compareTo(since) >= 0)) {
                out.add(m);
            }
        }
        return out;
    }

    private static String hoursAgo(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    private static Object wryCard(Req r) {
        String spCode = r.p("spCode");
        List<JsonObject> sites = where("sites", "spCode", spCode);
        JsonArray over = new JsonArray();
        List<String> factors = new ArrayList<>();
        int offline = 0;
        String since = hoursAgo(24);
        for (JsonObject site : sites) {
            if (!factors.contains(s(site, "igCode"))) {
                factors.add(s(site, "igCode"));
            }
            offline += "0".equals(s(site, "onlineState")) ? 1 : 0;
            if (!empty(s(site, "monitorValue")) && d(site, "monitorValue") > d(site, "limit")) {
                int count = 0;
                for (JsonObject w : siteWarnings(spCode, null, since)) {
                    count += s(site, "monitorSiteCode").equals(s(w.getAsJsonObject("monitor"), "monitorSiteCode")) ? 1 : 0;
                }
                over.add(obj("monitorPollutant", s(site, "igName"), "monitorSiteName", s(site, "monitorSiteName"),
                        "monitorValue", s(site, "monitorValue"), "twentyFourHourAgoWarningCount", String.valueOf(count)));
            }
        }
        return ok(obj("siteCount", sites.size(), "overCount", over.size(), "factorCount", factors.size(),
                "twentyFourHourAgoWarningCount", siteWarnings(spCode, null, since).size(), "twentyFourHourAgoMissingCount", offline,
                "overList", over));
    }

    private static Object wryCountV3(Req r) {
        String spCode = s(r.jp(), "spCode");
        JsonObject row = obj("warningCount", String.valueOf(siteWarnings(spCode, null, null).size()), "spCode", spCode);
        for (String type : new String[]{"air", "water"}) {
            int normal = 0;
            int exception = 0;
            int offline = 0;
            String latest = null;
            List<JsonObject> sites = sites(spCode, type);
            for (JsonObject site : sites) {
                if ("0".equals(s(site, "onlineState"))) {
                    offline++;
                } else if ("1".equals(s(site, "singularState"))) {
                    exception++;
                } else {
                    normal++;
                }
                latest = latest == null || s(site, "monitorTime").compareTo(latest) > 0 ? s(site, "monitorTime") : latest;
            }
            row.add(type + "Site", toArray(List.of(obj("total", sites.size(), "normalCount", normal, "exceptionCount", exception,
                    "offlineCount", offline, "latestTime", latest))));
            int today = 0;
            int yesterday = 0;
            for (JsonObject w : siteWarnings(spCode, type, null)) {
                today += s(w, "createTime").startsWith(day(0)) ? 1 : 0;
                yesterday += s(w, "createTime").startsWith(day(-1)) ? 1 : 0;
            }
            row.add(type + "Today", toArray(List.of(obj("warningCount", today))));
            row.add(type + "Yesterday", toArray(List.of(obj("warningCount", yesterday))));
        }
        return list(toArray(List.of(row)));
    }

    private static JsonObject flow(String spCode) {
        for (JsonObject f : where("discharge", "spCode", spCode)) {
            if ("w00000".equals(s(f, "igCode"))) {
                return f;
            }
        }
        return null;
    }

    /** Year-to-date discharge per factor against the yearly allowance (flow is sent separately). */
    private static Object dischargeAmount(Req r) {
        JsonArray out = new JsonArray();
        double yearShare = 100.0 * java.time.LocalDate.now().getDayOfYear() / java.time.LocalDate.now().lengthOfYear();
        for (JsonObject f : where("discharge", "spCode", r.p("spCode"))) {
            if ("w00000".equals(s(f, "igCode")) || !String.valueOf(r.p("monitorType")).equals(s(f, "monitorType"))) {
                continue;
            }
            double percent = d(f, "yearPlan") == 0 ? 0 : d(f, "current") / d(f, "yearPlan") * 100;
            int warnings = 0;
            for (JsonObject w : siteWarnings(r.p("spCode"), r.p("monitorType"), null)) {
                warnings += s(f, "igCode").equals(s(w.getAsJsonObject("monitor"), "igCode")) ? 1 : 0;
            }
            out.add(obj("igCode", s(f, "igCode"), "igName", s(f, "igName"), "yearPlanCou", s(f, "yearPlan"), "existRealData", "1",
                    "currentRealCou", s(f, "current"), "currentRealPercent", String.format("%.2f", percent),
                    "currentRealProgress", String.format("%.2f", percent), "currentPlanCou", String.format("%.2f", d(f, "yearPlan") * yearShare / 100),
                    "currentPlanPercent", String.format("%.2f", yearShare), "existChangeData", "0", "warningCount", String.valueOf(warnings)));
        }
        return list(out);
    }

    // ---- inspection ----

    private static List<JsonObject> tasksIn(String tenant, String[] period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : where("checkTasks", "tenantId", tenant)) {
            if (inRange(s(t, "startTime"), period[0], period[1])) {
                out.add(t);
            }
        }
        return out;
    }

    private static int openSingulars(JsonObject task) {
        int n = 0;
        for (JsonElement sg : task.getAsJsonArray("singular")) {
            n += sg.getAsJsonObject().get("signed").getAsBoolean() ? 0 : 1;
        }
        return n;
    }

    /** completed / expired / waiting tasks and open abnormal points: [completed, expire, singular, wait]. */
    private static int[] taskCounts(List<JsonObject> tasks) {
        int[] c = new int[4];
        for (JsonObject t : tasks) {
            String st = s(t, "status");
            c["completed".equals(st) ? 0 : "expired".equals(st) ? 1 : 3]++;
            c[2] += openSingulars(t);
        }
        return c;
    }

    private static Object xjCard(Req r) {
        List<JsonObject> tasks = tasksIn(s(r.session(), "rootOrgId"), period("today"));
        int[] c = taskCounts(tasks);
        JsonArray waiting = new JsonArray();
        for (JsonObject t : tasks) {
            if ("wait".equals(s(t, "status"))) {
                waiting.add(obj("id", s(t, "taskId"), "siteName", s(t, "siteName"), "taskEndTime", s(t, "endTime"), "taskName", s(t, "taskName")));
            }
        }
        return ok(obj("completeSumCount", c[0], "expireSumCount", c[1], "waitSumCount", c[3], "waitCheckList", waiting,
                "startTime", day(0), "endTime", day(0)));
    }

    private static JsonObject sumCount(int[] c) {
        return obj("completedCount", String.valueOf(c[0]), "expireCount", String.valueOf(c[1]), "singularCount", String.valueOf(c[2]),
                "waitCount", String.valueOf(c[3]));
    }

    private static Object xjTaskInfo(Req r) {
        String tenant = r.p("tenantId") == null ? s(r.session(), "rootOrgId") : r.p("tenantId");
        List<JsonObject> tasks = tasksIn(tenant, period(r.p("dataType")));
        JsonArray taskList = new JsonArray();
        for (JsonObject t : tasks) {
            JsonObject row = sumCount(taskCounts(List.of(t)));
            row.addProperty("taskId", s(t, "taskId"));
            row.addProperty("taskName", s(t, "taskName"));
            row.addProperty("taskSingular", String.valueOf(openSingulars(t)));
            taskList.add(row);
        }
        return ok(obj("sumCount", sumCount(taskCounts(tasks)), "taskList", taskList));
    }

    private static Object signSingular(Req r) {
        JsonObject session = r.session();
        for (JsonObject t : where("checkTasks", "tenantId", s(session, "rootOrgId"))) {
            for (JsonElement e : t.getAsJsonArray("singular")) {
                JsonObject sg = e.getAsJsonObject();
                if (s(sg, "id").equals(r.p("id")) || s(t, "taskId").equals(r.p("id")) && !sg.get("signed").getAsBoolean()) {
                    sg.addProperty("signed", true);
                    sg.addProperty("signValue", r.p("value"));
                    sg.addProperty("signUserId", s(session, "userId"));
                    return ok(null);
                }
            }
            if (s(t, "taskId").equals(r.p("id")) && "expired".equals(s(t, "status"))) {
                // an expired task: the overdue reason is registered and its to-dos are done
                t.addProperty("overdueReason", r.p("value"));
                for (JsonObject td : where("todos", "businessId", s(t, "taskId"))) {
                    td.addProperty("busiStatus", "3");
                }
                return ok(null);
            }
        }
        return fail("未找到待签收的异常");
    }

    private static JsonObject task(JsonObject session, String id) {
        for (JsonObject t : where("checkTasks", "tenantId", s(session, "rootOrgId"))) {
            if (s(t, "taskId").equals(id)) {
                return t;
            }
            for (JsonElement sg : t.getAsJsonArray("singular")) {
                if (s(sg.getAsJsonObject(), "id").equals(id)) {
                    return sg.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object saveSite(Req r) {
        JsonObject session = r.session();
        JsonObject t = task(session, r.p("id"));
        if (t == null) {
            return fail("巡检任务不存在");
        }
        t.add("record", r.body());
        t.addProperty("status", "completed");
        return ok(null);
    }

    // ---- maintenance ----

    private static List<JsonObject> maintenanceThisMonth(String saasTenantId, String instrument) {
        String[] month = period("curMonth");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("maintenance", "saasTenantId", saasTenantId)) {
            if (inRange(s(o, "time"), month[0], month[1]) && (instrument == null || instrument.equals(s(o, "instrumentName")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** [total, done, wait, delay, with problem]. */
    private static int[] maintenanceCounts(List<JsonObject> orders) {
        int[] c = new int[5];
        for (JsonObject o : orders) {
            c[0]++;
            String st = s(o, "status");
            c["done".equals(st) ? 1 : "delay".equals(st) ? 3 : 2]++;
            c[4] += o.get("problem").getAsBoolean() ? 1 : 0;
        }
        return c;
    }

    private static JsonObject ywRow(String name, int[] c) {
        return obj("instrumentName", name, "hasDoneCount", String.valueOf(c[1]), "waitDoneCount", String.valueOf(c[2]), "delayCount", String.valueOf(c[3]));
    }
}
