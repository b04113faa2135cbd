/*
 * Stand-in for the app's back end (not available): messages (v1 message centre, v3 list, warnings)
 * with read state per user, to-dos and approvals, to-dos made from messages, the org tree and its
 * users, problems (hidden dangers) and actions. See StandinServer.
 */
package standin.server;

import static standin.server.StandinServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageApi {
    private MessageApi() {
    }

    static void register() {
        on("/message-center/api/message-history/user/page", MessageApi::v1Page);
        on("/message-center/api/message-history/user/read", r -> {
            JsonObject m = find("messages", "id", r.p("groupId"));
            if (m == null || !has(m, "receivers", s(r.session(), "userId"))) {
                return msgFail("消息不存在");
            }
            markRead(m, s(r.session(), "userId"));
            return msgOk(null);
        });
        on("/message-center/api/message-history/user/read/all", r -> readAll(r, null));
        on("/message/api/receiver/read", r -> readAll(r, r.p("msgLevel")));
        prefix("/message/api/receiver/read-one/", MessageApi::readOne);
        res("HOMEPAGE02_005", r -> {
            int unread = 0;
            for (JsonObject m : messagesOf(s(r.jp(), "userId"), s(r.jp(), "tenantId"), "NORMAL")) {
                unread += isRead(m, s(r.jp(), "userId")) ? 0 : 1;
            }
            return list(toArray(List.of(obj("typeCode", "UNREAD", "typeCount", String.valueOf(unread)))));
        });
        res("HOMEPAGE02_007", MessageApi::v3Page);
        res("HOMEPAGE02_011", MessageApi::warningCounts);
        res("HOMEPAGE02_012", MessageApi::warningPage);
        on("/saas/enterprise/message-handle-record/saveOrUpdate", MessageApi::handleWarning);

        res("INDEX01_001", MessageApi::todoPage);
        res("HOMEPAGE01_004", MessageApi::todoPage);
        res("HOMEPAGE01_005", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : todosOf(s(r.jp(), "userId"), s(r.jp(), "tenantId"))) {
                if (!"1".equals(s(t, "busiStatus"))) {
                    continue;
                }
                JsonObject row = null;
                for (JsonObject x : rows) {
                    row = s(x, "typeCode").equals(s(t, "typeCode")) ? x : row;
                }
                if (row == null) {
                    row = obj("typeCode", s(t, "typeCode"), "typeName", s(t, "typeName"), "typeCount", "0");
                    rows.add(row);
                }
                row.addProperty("typeCount", String.valueOf(Integer.parseInt(s(row, "typeCount")) + 1));
            }
            return list(toArray(rows));
        });
        res("FLOW_001", MessageApi::approvals);
        on("/saas/todo/create", MessageApi::createTodo);

        on("/saas/system/org/listOrgTreeByLoginUser", r -> {
            JsonObject session = r.session();
            JsonObject tree = orgTree(AccountApi.org(s(session, "rootOrgId")));
            tree.addProperty("name", r.p("rootName") == null ? s(tree, "name") : r.p("rootName"));
            return ok(tree);
        });
        on("/saas/system/user/listUsersByOrgId", MessageApi::usersOfOrg);

        on("/saas/system/dictionary/listDicByTypeCodes", r -> {
            JsonObject out = new JsonObject();
            for (String code : String.valueOf(r.p("typeCodes")).split(",")) {
                JsonElement dic = db.getAsJsonObject("dictionaries").get(code);
                out.add(code, dic == null ? new JsonArray() : dic);
            }
            return ok(out);
        });
        res("ENVIRONMENT05_023", r -> {
            int[] c = new int[4];
            for (JsonObject p : problemsOf(s(r.jp(), "entId"), s(r.jp(), "userId"))) {
                if (inRange(s(p, "createTime"), s(r.jp(), "startDate"), s(r.jp(), "endDate"))) {
                    int st = Integer.parseInt(s(p, "busiStatus"));
                    c[3]++;
                    c[st - 1] += st < 4 ? 1 : 0;
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (int n : c) {
                rows.add(obj("countTotal", String.valueOf(n), "typeCount", String.valueOf(n)));
            }
            return list(toArray(rows));
        });
        for (String[] code : new String[][]{{"ENVIRONMENT05_024", "1"}, {"ENVIRONMENT05_025", "2"}, {"ENVIRONMENT05_026", "3"}, {"ENVIRONMENT05_027", ""}}) {
            res(code[0], r -> problemPage(r, code[1]));
        }
        on("/saas/enterprise/enterpriseProblem/saveOrUpdateProblem", MessageApi::saveProblem);
        res("HOMEPAGE04_008", MessageApi::actionPage);
    }

    private static JsonObject msgFail(String msg) {
        JsonObject o = msgOk(null);
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- messages ----

    /** Messages to the user in the tenant (level null = all), newest first. */
    static List<JsonObject> messagesOf(String userId, String tenant, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : where("messages", "tenantId", tenant)) {
            if (has(m, "receivers", userId) && (level == null || level.equals(s(m, "msgLevel")))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
        return out;
    }

    static boolean isRead(JsonObject m, String userId) {
        return has(m, "readBy", userId);
    }

    static void markRead(JsonObject m, String userId) {
        if (!m.has("readBy")) {
            m.add("readBy", new JsonArray());
        }
        if (!isRead(m, userId)) {
            m.getAsJsonArray("readBy").add(userId);
        }
    }

    private static Object v1Page(Req r) {
        JsonObject session = r.session();
        String user = s(session, "userId");
        String tenant = empty(r.p("entId")) ? s(session, "rootOrgId") : r.p("entId");
        JsonArray rows = new JsonArray();
        for (JsonObject m : messagesOf(user, tenant, null)) {
            String state = isRead(m, user) ? "3" : "0";
            if ((empty(r.p("readState")) || r.p("readState").equals(state)) && (empty(r.p("groupId")) || r.p("groupId").equals(s(m, "id")))) {
                rows.add(obj("groupId", s(m, "id"), "templateName", s(m, "templateName") == null ? s(m, "tag") : s(m, "templateName"),
                        "content", s(m, "content"), "params", s(m, "params"), "readState", state, "createTime", s(m, "createTime")));
            }
        }
        JsonObject page = page(rows, r.p("current"), r.p("size"));
        return msgOk(obj("data", page.get("data"), "total", page.get("total")));
    }

    private static Object readAll(Req r, String level) {
        JsonObject session = r.session();
        String tenant = empty(r.p("entId")) ? s(session, "rootOrgId") : r.p("entId");
        for (JsonObject m : messagesOf(s(session, "userId"), tenant, level)) {
            markRead(m, s(session, "userId"));
        }
        return msgOk(null);
    }

    /** The receiver's message id is "<message id>_<user id>". */
    private static Object readOne(Req r) {
        String messageId = r.path.substring("/message/api/receiver/read-one/".length());
        int cut = messageId.lastIndexOf('_');
        JsonObject m = cut < 0 ? null : find("messages", "id", messageId.substring(0, cut));
        String user = cut < 0 ? null : messageId.substring(cut + 1);
        if (m == null || !user.equals(s(r.session(), "userId")) || !has(m, "receivers", user)) {
            return msgFail("消息不存在");
        }
        markRead(m, user);
        return msgOk(null);
    }

    /** A message as MsgV3Entity / HomeWarningEntity for one user. */
    private static JsonObject v3Row(JsonObject m, String user) {
        StringBuilder ids = new StringBuilder();
        StringBuilder users = new StringBuilder();
        for (JsonElement u : m.getAsJsonArray("receivers")) {
            ids.append(ids.length() == 0 ? "" : ",").append(s(m, "id")).append('_').append(u.getAsString());
            users.append(users.length() == 0 ? "" : ",").append(u.getAsString());
        }
        boolean warning = "WARNING".equals(s(m, "msgLevel"));
        return obj("id", s(m, "id"), "tag", s(m, "tag"), "businessId", s(m, "businessId"), "content", s(m, "content"),
                "params", warning ? GSON.toJson(m.get("monitor")) : s(m, "params"), "msgLevel", s(m, "msgLevel"), "createTime", s(m, "createTime"),
                "baseUrl", s(m, "baseUrl"), "messageId", warning ? ids.toString() : s(m, "id") + "_" + user, "userId", warning ? users.toString() : user,
                "readStatus", isRead(m, user) ? "READ" : "UNREAD", "todoId", s(m, "todoId"));
    }

    private static Object v3Page(Req r) {
        JsonObject q = r.jp();
        String user = s(q, "userId");
        String status = s(q, "readStatus");
        JsonArray rows = new JsonArray();
        for (JsonObject m : messagesOf(user, s(q, "tenantId"), "NORMAL")) {
            JsonObject row = v3Row(m, user);
            if (empty(status) || "ALL".equals(status) || status.equals(s(row, "readStatus"))) {
                rows.add(row);
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    /** Warnings to the user (every user's when userId is absent: leaders), by date range and keyword. */
    private static List<JsonObject> warnings(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : where("messages", "tenantId", s(q, "tenantId"))) {
            if ("WARNING".equals(s(m, "msgLevel")) && (s(q, "userId") == null || has(m, "receivers", s(q, "userId")))
                    && inRange(s(m, "createTime"), s(q, "startTime"), s(q, "endTime")) && contains(s(m, "content") + s(m, "tag"), s(q, "keyword"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
        return out;
    }

    private static Object warningCounts(Req r) {
        List<JsonObject> found = warnings(r.jp());
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("warningTypes")) {
            int n = 0;
            for (JsonObject m : found) {
                n += s(e.getAsJsonObject(), "typeCode").equals(s(m, "typeCode")) ? 1 : 0;
            }
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("typeCount", String.valueOf(n));
            rows.add(row);
        }
        return list(rows);
    }

    private static Object warningPage(Req r) {
        JsonObject q = r.jp();
        JsonArray rows = new JsonArray();
        for (JsonObject m : warnings(q)) {
            if (empty(s(q, "typeCode")) || s(q, "typeCode").equals(s(m, "typeCode"))) {
                rows.add(v3Row(m, s(r.session(), "userId")));
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    private static Object handleWarning(Req r) {
        JsonObject session = r.session();
        String messageId = String.valueOf(r.p("messageId"));
        int cut = messageId.lastIndexOf('_');
        JsonObject m = cut < 0 ? null : find("messages", "id", messageId.substring(0, cut));
        if (m == null || !"WARNING".equals(s(m, "msgLevel")) || !messageId.endsWith("_" + s(session, "userId"))) {
            return fail("预警消息不存在");
        }
        if (empty(r.p("handleType"))) {
            return fail("请选择处理类型");
        }
        if (!m.has("handleRecords")) {
            m.add("handleRecords", new JsonArray());
        }
        m.getAsJsonArray("handleRecords").add(obj("userId", s(session, "userId"), "messageType", r.p("messageType"),
                "handleType", r.p("handleType"), "handleExplain", r.p("handleExplain"), "handleTime", now()));
        return ok(null);
    }

    // ---- to-dos ----

    static List<JsonObject> todosOf(String userId, String tenant) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : where("todos", "tenantId", tenant)) {
            for (JsonElement rc : t.getAsJsonArray("receivers")) {
                if (String.valueOf(userId).equals(s(rc.getAsJsonObject(), "receiverId"))) {
                    out.add(t);
                    break;
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject t) -> s(t, "startTime")).reversed());
        return out;
    }

    /** The user's to-dos: by busiStatus (v3 lists pending ones) and type, active in [startTime, endTime]. */
    private static Object todoPage(Req r) {
        JsonObject q = r.jp();
        String status = s(q, "busiStatus") == null ? "1" : s(q, "busiStatus");
        JsonArray rows = new JsonArray();
        for (JsonObject t : todosOf(s(q, "userId"), s(q, "tenantId"))) {
            boolean active = (s(q, "startTime") == null || s(t, "endTime").compareTo(s(q, "startTime")) >= 0)
                    && (s(q, "endTime") == null || s(t, "startTime").compareTo(s(q, "endTime")) <= 0);
            if (status.equals(s(t, "busiStatus")) && active && (empty(s(q, "typeCode")) || s(q, "typeCode").equals(s(t, "typeCode")))) {
                JsonObject row = t.deepCopy();
                row.remove("tenantId");
                rows.add(row);
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    /** Approvals waiting for the user (meLevel 1 = at the user's level). */
    private static Object approvals(Req r) {
        JsonObject q = r.jp();
        JsonArray rows = new JsonArray();
        for (JsonObject a : where("approvals", "tenantId", s(q, "tenantId"))) {
            if ("1".equals(s(a, "status")) && has(a, "approverIds", s(q, "userId"))) {
                rows.add(obj("id", s(a, "id"), "title", s(a, "title"), "content", s(a, "content"), "typeName", "审批",
                        "startTime", s(a, "startTime"), "endTime", s(a, "endTime")));
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    private static Object createTodo(Req r) {
        JsonObject session = r.session();
        JsonObject b = r.body();
        String type = s(db.getAsJsonObject("todoTags"), String.valueOf(s(b, "tag")));
        JsonArray receivers = b.getAsJsonArray("receivers");
        if (type == null || empty(s(b, "title")) || receivers == null || receivers.size() == 0) {
            return fail(type == null ? "不支持的待办类型" : "请填写标题并选择接收人");
        }
        JsonArray rc = new JsonArray();
        for (JsonElement e : receivers) {
            JsonObject u = find("users", "userId", s(e.getAsJsonObject(), "receiverId"));
            if (u == null || !AccountApi.inOrg(u, s(session, "rootOrgId"))) {
                return fail("接收人不在本单位");
            }
            rc.add(obj("receiverId", s(u, "userId"), "receiverName", s(u, "userName")));
        }
        StringBuilder content = new StringBuilder();
        if (b.has("templateParams") && !b.get("templateParams").isJsonNull()) {
            for (JsonElement p : b.getAsJsonArray("templateParams")) {
                content.append(content.length() == 0 ? "" : "，").append(p.getAsString());
            }
        }
        String id = newId("td-");
        String typeName = "TODO_HG".equals(type) ? "合规事项" : "日程管理";
        arr("todos").add(obj("id", id, "tenantId", s(session, "rootOrgId"), "typeCode", type, "typeName", typeName,
                "title", s(b, "title"), "content", content.length() == 0 ? s(b, "title") : content.toString(), "level", s(b, "level"),
                "businessId", s(b, "businessId"), "busiStatus", "1", "startTime", s(b, "startTime"), "endTime", s(b, "endTime"),
                "receivers", rc, "createBy", s(session, "userId"), "messageId", s(b, "messageId")));
        JsonObject m = find("messages", "id", s(b, "messageId"));
        if (m != null) {
            m.addProperty("todoId", id);
        }
        return ok(obj("id", id));
    }

    // ---- org tree and users ----

    private static JsonObject orgTree(JsonObject org) {
        JsonArray children = new JsonArray();
        for (JsonObject child : where("orgs", "parentId", s(org, "orgId"))) {
            children.add(orgTree(child));
        }
        return obj("orgId", s(org, "orgId"), "name", s(org, "orgName"), "children", children);
    }

    private static Object usersOfOrg(Req r) {
        JsonObject session = r.session();
        String orgId = empty(r.p("orgId")) ? s(session, "rootOrgId") : r.p("orgId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            List<JsonObject> depts = AccountApi.memberships(u, s(session, "rootOrgId"));
            if (!depts.isEmpty() && AccountApi.inOrg(u, orgId)) {
                rows.add(AccountApi.userInfo(u, depts.get(0), null));
            }
        }
        return page(rows, r.p("current"), r.p("size"));
    }

    // ---- problems and actions ----

    /** The tenant's problems the user confirms or handles (all of them when userId is null). */
    static List<JsonObject> problemsOf(String tenant, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where("problems", "tenantId", tenant)) {
            boolean handles = false;
            for (JsonElement h : p.getAsJsonArray("handleUserList")) {
                handles |= String.valueOf(userId).equals(s(h.getAsJsonObject(), "userId"));
            }
            if (userId == null || userId.equals(s(p, "confirmUserId")) || handles) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "createTime")).reversed());
        return out;
    }

    private static Object problemPage(Req r, String status) {
        JsonObject q = r.jp();
        JsonArray rows = new JsonArray();
        for (JsonObject p : problemsOf(s(q, "entId"), s(q, "userId"))) {
            if ((status.isEmpty() || status.equals(s(p, "busiStatus"))) && inRange(s(p, "createTime"), s(q, "startDate"), s(q, "endDate"))
                    && contains(s(p, "problemTitle"), s(q, "keyword"))) {
                JsonObject row = p.deepCopy();
                row.remove("tenantId");
                rows.add(row);
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    private static Object saveProblem(Req r) {
        JsonObject session = r.session();
        JsonObject info = r.body().getAsJsonObject("problemInfo");
        if (info == null || empty(s(info, "problemDesc"))) {
            return fail("请填写问题描述");
        }
        JsonObject p = obj("id", newId("pb-"), "tenantId", s(session, "rootOrgId"), "problemTitle", s(info, "problemDesc"),
                "problemSourceName", "APP上报", "severityName", "一般", "busiStatus", "1", "confirmUserId", s(session, "userId"),
                "handleUserList", new JsonArray(), "createTime", now(), "reformDeadline", day(7), "handleTime", "",
                "problemClass", s(info, "problemClass"), "remark", s(info, "remark"));
        arr("problems").add(p);
        return ok(obj("id", s(p, "id")));
    }

    private static Object actionPage(Req r) {
        JsonObject q = r.jp();
        JsonArray rows = new JsonArray();
        for (JsonObject a : where("actions", "tenantId", s(q, "tenantId"))) {
            boolean overlaps = (empty(s(q, "startDate")) || s(a, "endDate").compareTo(s(q, "startDate")) >= 0)
                    && (empty(s(q, "endDate")) || s(a, "startDate").compareTo(s(q, "endDate")) <= 0);
            if ((s(q, "userId") == null || s(q, "userId").equals(s(a, "userId"))) && overlaps
                    && contains(s(a, "actionTitle") + s(a, "measureDescription"), s(q, "keyword"))) {
                rows.add(obj("actionId", s(a, "actionId"), "actionTitle", s(a, "actionTitle"), "measureDescription", s(a, "measureDescription"),
                        "endDay", s(a, "endDate")));
            }
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }
}
