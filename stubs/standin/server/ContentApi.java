/*
 * Stand-in for the app's back end (not available): notices and adverts, laws and waste classes,
 * file upload/download (uploads are kept in memory) and the simple H5 pages that menus name; the
 * pages call the JS bridge objects android / scAbj that WebViewActivity registers. See
 * StandinServer.
 */
package standin.server;

import static standin.server.StandinServer.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ContentApi {
    /** Bytes of uploaded files by file id (data files carry "text" instead). */
    private static final Map<String, byte[]> uploads = new HashMap<>();

    private ContentApi() {
    }

    static void register() {
        res("BASE02_005", ContentApi::notices);
        on("/saas/notice/noticeReadMark/update", r -> {
            JsonObject n = find("notices", "id", r.p("id"));
            if (n == null) {
                return fail("公告不存在");
            }
            MessageApi.markRead(n, s(r.session(), "userId"));
            return ok(null);
        });
        res("BASE02_014", r -> page(arr("adverts"), s(r.jp(), "current"), s(r.jp(), "size")));
        on("/saas/notice/advertingInfo/getOneApp", r -> {
            JsonObject ad = find("adverts", "id", r.p("id"));
            return ad == null ? fail("未找到公告详细") : ok(ad);
        });
        on("/law/common/queryEntInfo", r -> {
            JsonObject root = AccountApi.org(s(r.session(), "rootOrgId"));
            return ok(obj("cantonList", s(root, "canton"), "industryList", s(root, "industry")));
        });
        res("LAW_ENTERPRISE_01_001", ContentApi::laws);
        res("LAW_ENTERPRISE_01_002", r -> {
            JsonObject law = find("laws", "id", s(r.jp(), "id"));
            if (law == null) {
                return list(new JsonArray());
            }
            JsonArray details = new JsonArray();
            for (JsonElement d : law.getAsJsonArray("details")) {
                details.add(obj("content", d.getAsString()));
            }
            return list(toArray(List.of(obj("title", s(law, "title"), "details", details))));
        });
        res("BASE0501_024", r -> {
            JsonObject q = r.jp();
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr("wasteClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (contains(s(c, "code") + s(c, "name"), s(q, "name"))) {
                    rows.add(c);
                }
            }
            return page(rows, s(q, "current"), s(q, "size"));
        });

        on("/saas-file/upload/systemFile/uploadSpring", ContentApi::upload);
        on("/saas_file/upload/systemFile/uploadSpring", ContentApi::upload);
        on("/saas/upload/systemFile/deleteBusiFile", r -> {
            String code = r.p("businessCode");
            for (JsonObject f : where("files", "businessCode", code)) {
                if (s(r.session(), "rootOrgId").equals(s(f, "tenantId"))) {
                    arr("files").remove(f);
                    uploads.remove(s(f, "id"));
                }
            }
            return ok(null);
        });
        on("/saas/upload/systemFile/deleteRow", r -> {
            JsonObject f = find("files", "id", r.p("id"));
            if (f == null || !s(r.session(), "rootOrgId").equals(s(f, "tenantId"))) {
                return fail("文件不存在");
            }
            arr("files").remove(f);
            uploads.remove(s(f, "id"));
            return ok(null);
        });
        on("/saas-file/upload/systemFile/download", open(r -> file(find("files", "id", r.p("fileId")))));
        prefix("/files/", open(r -> file(r.p("fileId") != null ? find("files", "id", r.p("fileId"))
                : find("files", "relativePath", r.path.substring("/files/".length())))));
        prefix("/saas-lawFile-view/", open(r -> file(find("files", "relativePath", r.path.substring("/saas-lawFile-view".length())))));
        prefix("/download/", open(r -> file(find("files", "relativePath", r.path))));
    }

    // ---- notices, laws ----

    private static Object notices(Req r) {
        JsonObject q = r.jp();
        String user = s(q, "userId");
        List<JsonObject> found = where("notices", "tenantId", s(q, "rootOrgId"));
        found.sort(Comparator.comparing((JsonObject n) -> s(n, "createTime")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject n : found) {
            JsonObject row = n.deepCopy();
            row.remove("tenantId");
            row.remove("readBy");
            row.addProperty("read", MessageApi.isRead(n, user) ? "1" : "0");
            rows.add(row);
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    private static boolean applies(JsonObject law, String key, String wanted) {
        JsonArray scope = law.getAsJsonArray(key);
        if (scope.size() == 0) {
            return true;
        }
        for (String w : String.valueOf(wanted).split(",")) {
            if (has(law, key, w)) {
                return true;
            }
        }
        return false;
    }

    /** Laws for the enterprise's canton and industry, by keyword; recommended first, then by potency. */
    private static Object laws(Req r) {
        JsonObject q = r.jp();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr("laws")) {
            JsonObject law = e.getAsJsonObject();
            if (contains(s(law, "title"), s(q, "keyword")) && applies(law, "cantons", s(q, "cantonList")) && applies(law, "industries", s(q, "industryList"))) {
                found.add(law);
            }
        }
        found.sort(Comparator.comparing((JsonObject l) -> s(l, "recommendStatus")).reversed()
                .thenComparing(l -> Integer.parseInt(s(l, "potencyLevelOrderNo"))));
        JsonArray rows = new JsonArray();
        for (JsonObject law : found) {
            JsonObject row = law.deepCopy();
            row.remove("cantons");
            row.remove("industries");
            row.remove("details");
            rows.add(row);
        }
        return page(rows, s(q, "current"), s(q, "size"));
    }

    // ---- files ----

    private static Object upload(Req r) {
        JsonObject session = r.session();
        Object[] part = r.parts.get("file");
        if (part == null || ((byte[]) part[1]).length == 0) {
            return fail("上传文件为空");
        }
        String id = newId("f-");
        String name = (String) part[0];
        String relative = "upload/" + id + "/" + name;
        String url = base + "saas-file/upload/systemFile/download?fileId=" + id;
        uploads.put(id, (byte[]) part[1]);
        arr("files").add(obj("id", id, "fileName", name, "relativePath", relative, "tenantId", s(session, "rootOrgId"),
                "businessCode", r.p("businessCode"), "catalogId", r.p("catalogId"), "dicPath", r.p("dicPath"), "uploadBy", s(session, "userId")));
        JsonObject message = obj("id", id, "fileName", name, "relativePath", relative, "filePath", url);
        JsonObject reply = message.deepCopy();
        reply.add("message", message);
        return ok(reply);
    }

    private static Object file(JsonObject f) {
        if (f == null) {
            return new Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = uploads.containsKey(s(f, "id")) ? uploads.get(s(f, "id")) : s(f, "text").getBytes(StandardCharsets.UTF_8);
        return raw(s(f, "type") == null ? "application/octet-stream" : s(f, "type"), bytes);
    }

    // ---- H5 pages ----

    /** A page for each H5 root in data.json: title, the signed-in user, bridge calls and, for waste pages, labels to print. */
    static Object h5Page(Req r) {
        String[] segments = r.path.split("/");
        JsonObject h5 = segments.length > 1 ? db.getAsJsonObject("h5").getAsJsonObject(segments[1]) : null;
        if (h5 == null) {
            return new Raw(404, "application/json;charset=UTF-8", GSON.toJson(fail("接口不存在：" + r.path)).getBytes(StandardCharsets.UTF_8));
        }
        String title = empty(r.params.get("title")) || "null".equals(r.params.get("title")) ? s(h5, "title") : r.params.get("title");
        JsonObject session = sessions.get(String.valueOf(r.params.get("ticketId")));
        JsonObject user = session == null ? null : AccountApi.user(session);
        JsonArray labels = new JsonArray();
        if (session != null && h5.has("packages")) {
            for (JsonObject p : where("packages", "tenantId", s(session, "rootOrgId"))) {
                if ("IN".equals(s(p, "status"))) {
                    labels.add(WasteApi.label(p));
                }
            }
        }
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            JsonObject l = labels.get(i).getAsJsonObject();
            list.append("<li>").append(esc(s(l, "wasteName"))).append(' ').append(s(l, "weight")).append(esc(s(l, "unit")))
                    .append(" <button onclick=\"printLabel(").append(i).append(")\">打印标签</button></li>");
        }
        String who = user == null ? "未登录" : esc(s(user, "userName")) + "（" + esc(s(AccountApi.org(s(session, "rootOrgId")), "orgName")) + "）";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>"
                + "<h3 id=\"title\">" + esc(title) + "</h3><p id=\"user\">" + who + "</p>"
                + "<p>" + String.join(" ", Arrays.asList(
                button("扫码", "bridge.scanCode('onResult')"), button("拍照", "bridge.takePhoto('onResult')"),
                button("称重", "bridge.startWeight('onResult')"), button("播报", "bridge.speech(document.title)"),
                button("存储", "bridge.setStorage('h5', document.title); bridge.getStorage('h5', 'onResult')"),
                button("关闭", "bridge.closeWindow()"), button("退出登录", "bridge.loginOut()"))) + "</p>"
                + (labels.size() > 0 ? "<h4>在库包装</h4><ul id=\"labels\">" + list + "</ul>" : "")
                + "<pre id=\"out\"></pre><script>"
                // the app appends ticketId etc. after a "#/route" part, which the browser keeps from the server: resend them as a query
                + "var q = location.hash.indexOf('?');"
                + "if (!location.search && q > 0) { location.replace(location.pathname + location.hash.substring(q) + location.hash.substring(0, q)); }"
                + "var bridge = window.android || window.scAbj; var labels = " + new Gson().toJson(labels) + ";"
                + "function onResult(v) { document.getElementById('out').textContent = String(v); }"
                + "function printLabel(i) { bridge.printLable(JSON.stringify(labels[i])); }"
                + "if (bridge) { bridge.setTitle(" + new Gson().toJson(title) + "); }"
                + "</script></body></html>";
        return raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String button(String label, String js) {
        return "<button onclick=\"" + js + "\">" + label + "</button>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
