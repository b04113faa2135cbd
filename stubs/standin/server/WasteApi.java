/*
 * Stand-in for the app's back end (not available) and for the regional label and cloud-printer
 * services the app calls by fixed address: offline reference data (facilities, temp stores, badge
 * users, waste config), offline package upload, waste stock statistics, manifest and batch-code
 * look-ups for reprinting labels, and cloud printing. See StandinServer.
 */
package standin.server;

import static standin.server.StandinServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers request handlers (by resource code, exact path, path prefix or suffix) that read and
 * write the shared in-memory `db` through `find`, `where` and `arr`, and reply with list, page,
 * ok, fail or raw JSON envelopes. `savePackage` checks the temp store, facility, quantity and
 * users in that order. A repeated package number with the same tenant, waste and quantity returns
 * the stored package; a new one is appended to `packages`. The statistics handlers select a
 * tenant's packages as produced in a period, in stock, or gone out as SELF or TRANSFER. `sum` then
 * adds weighed quantities in tonnes and piece quantities as counts. `label` builds the fields that
 * `printInfo` re-maps. `cloudPrint` compares a lower-case MD5 of member code, device number,
 * request time and key before storing the job.
 */
final class WasteApi {
    private WasteApi() {
    }

    static void register() {
        res("HLELEC04_049", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : where("facilities", "tenantId", s(r.jp(), "tenantId"))) {
                JsonArray wastes = new JsonArray();
                for (JsonElement id : f.getAsJsonArray("wasteIds")) {
                    JsonObject w = waste(id.getAsString());
                    wastes.add(obj("id", s(w, "wasteId"), "wasteId", s(w, "wasteId"), "wasteCode", s(w, "wasteCode"), "wasteName", s(w, "wasteName"),
                            "rootWasteName", s(w, "rootWasteName"), "valuationMode", s(w, "valuationMode"), "remark", s(w, "remark")));
                }
                rows.add(obj("id", s(f, "id"), "produceCode", s(f, "produceCode"), "produceName", s(f, "produceName"), "wasteList", wastes));
            }
            return list(rows);
        });
        on("/eleczbhl/hlTempStock/page", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : where("tempStores", "tenantId", s(r.session(), "rootOrgId"))) {
                if (empty(r.p("busiStatus")) || r.p("busiStatus").equals(s(t, "busiStatus"))) {
                    rows.add(obj("code", s(t, "code"), "name", s(t, "name")));
                }
            }
            return page(rows, r.p("current"), r.p("size"));
        });
        res("HLELEC01_020", r -> {
            JsonObject root = AccountApi.org(s(r.jp(), "tenantId"));
            JsonObject config = root == null ? null : root.getAsJsonObject("wasteConfig");
            return list(config == null || !"1".equals(s(r.jp(), "busiType")) ? new JsonArray() : toArray(List.of(obj("configData", GSON.toJson(config)))));
        });
        res("BACKSTAGE04_013", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : where("badges", "tenantId", s(r.jp(), "tenantId"))) {
                JsonObject u = find("users", "userId", s(b, "userId"));
                List<JsonObject> depts = AccountApi.memberships(u, s(b, "tenantId"));
                if ("BADGE".equals(s(r.jp(), "thirdType")) && !depts.isEmpty()) {
                    rows.add(AccountApi.userInfo(u, depts.get(0), null));
                }
            }
            return list(rows);
        });
        prefix("/eleczbhl/enterprise/enterpriseProducePackage/saveProdPkgByOfflineTag/", WasteApi::savePackage);

        res("MELEC15_005", WasteApi::wasteCard);
        res("MELEC15_019", WasteApi::storageStats);
        for (String[] code : new String[][]{{"MELEC15_002", "in"}, {"MELEC15_020", "now"}, {"MELEC15_003", "SELF"}, {"MELEC15_004", "TRANSFER"}}) {
            res(code[0], r -> wasteTypeStats(r, code[1]));
        }

        on("/eleczb/inventory/inventoryPackage/listPackageInfoByNo", WasteApi::manifest);
        suffix("/config/getConfigByKeys", open(WasteApi::provinceConfig));
        res("APP888", open(WasteApi::printInfo));
        res("APP889", open(WasteApi::printInfo));
        on("/apisc/sendMsg", open(WasteApi::cloudPrint));
    }

    static JsonObject waste(String wasteId) {
        return find("wastes", "wasteId", wasteId);
    }

    private static boolean piece(JsonObject pkg) {
        return "1".equals(s(waste(s(pkg, "wasteId")), "valuationMode"));
    }

    private static String unit(JsonObject pkg) {
        return piece(pkg) ? "只" : "千克";
    }

    // ---- offline packages ----

    /** Checks and stores a package registered offline; the same package sent again is accepted once. */
    private static Object savePackage(Req r) {
        JsonObject session = r.session();
        String tenant = s(session, "rootOrgId");
        JsonObject b = r.body();
        String store = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject temp = find("tempStores", "code", store);
        if (temp == null || !tenant.equals(s(temp, "tenantId")) || !"0".equals(s(temp, "busiStatus")) || !store.equals(s(b, "tempStockId"))) {
            return fail("暂存库不存在：" + store);
        }
        JsonObject facility = null;
        for (JsonObject f : where("facilities", "tenantId", tenant)) {
            facility = s(f, "produceCode").equals(s(b, "produceId")) ? f : facility;
        }
        if (facility == null || !has(facility, "wasteIds", s(b, "wasteId"))) {
            return fail(facility == null ? "产废设施不存在" : "该设施不产生此废物");
        }
        if (empty(s(b, "packageNo")) || empty(s(b, "qty")) || d(b, "qty") <= 0) {
            return fail("包装编号或数量无效");
        }
        for (String userKey : new String[]{"createBy", "operatorId"}) {
            JsonObject u = empty(s(b, userKey)) ? null : find("users", "userId", s(b, userKey));
            if (!empty(s(b, userKey)) && (u == null || AccountApi.memberships(u, tenant).isEmpty())) {
                return fail("人员不存在：" + s(b, userKey));
            }
        }
        JsonObject old = find("packages", "packageNo", s(b, "packageNo"));
        if (old != null) {
            boolean same = tenant.equals(s(old, "tenantId")) && s(old, "wasteId").equals(s(b, "wasteId")) && d(old, "qty") == d(b, "qty");
            return same ? ok(old) : fail("包装编号已存在：" + s(b, "packageNo"));
        }
        JsonObject pkg = obj("packageNo", s(b, "packageNo"), "tenantId", tenant, "wasteId", s(b, "wasteId"), "qty", d(b, "qty"),
                "produceCode", s(b, "produceId"), "tempStockId", store, "produceTime", s(b, "produceTime"), "status", "IN",
                "createBy", s(b, "createBy"), "operatorId", s(b, "operatorId"), "featuresType", s(b, "featuresType"),
                "receiverTime", s(b, "receiverTime"), "offlineSourceTag", s(b, "offlineSourceTag"), "uploadTime", now());
        arr("packages").add(pkg);
        return ok(pkg);
    }

    // ---- waste statistics ----

    private static JsonObject sum(List<JsonObject> pkgs) {
        double weigh = 0;
        double pieces = 0;
        int weighPkgs = 0;
        int piecePkgs = 0;
        for (JsonObject p : pkgs) {
            if (piece(p)) {
                pieces += d(p, "qty");
                piecePkgs++;
            } else {
                weigh += d(p, "qty");
                weighPkgs++;
            }
        }
        // packages weigh in kilograms; the app reads weighQty in tonnes
        return obj("weighQty", weigh / 1000, "pieceQty", pieces, "weighPkgNum", weighPkgs, "piecePkgNum", piecePkgs, "allPkgNum", pkgs.size());
    }

    /** Packages of the tenant: "in" = produced in the period, "now" = in stock, SELF/TRANSFER = gone out that way in the period. */
    private static List<JsonObject> packages(String tenant, String kind, String[] period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where("packages", "tenantId", tenant)) {
            boolean take = "in".equals(kind) ? inRange(s(p, "produceTime"), period[0], period[1])
                    : "now".equals(kind) ? "IN".equals(s(p, "status"))
                    : kind.equals(s(p, "status")) && inRange(s(p, "outTime"), period[0], period[1]);
            if (take) {
                out.add(p);
            }
        }
        return out;
    }

    private static Object wasteCard(Req r) {
        String tenant = s(r.jp(), "tenantId");
        String[] month = period("curMonth");
        String[][] rows = {{"stock", "当前库存", "now"}, {"produce", "本月产生", "in"}, {"produceYear", "本年产生", "in"},
                {"zxlyOut", "本月自行利用", "SELF"}, {"wylyOut", "本月委外利用", "TRANSFER"}};
        JsonArray out = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = sum(packages(tenant, row[2], "produceYear".equals(row[0]) ? period("year") : month));
            o.addProperty("type", row[0]);
            o.addProperty("typeName", row[1]);
            o.addProperty("countTotal", String.valueOf(o.get("allPkgNum").getAsInt()));
            out.add(o);
        }
        JsonObject root = AccountApi.org(tenant);
        JsonObject plan = root == null ? null : root.getAsJsonObject("wastePlan");
        if (plan != null) {
            out.add(obj("type", "planProduce", "typeName", "年度计划产生", "weighQty", d(plan, "weighQty") / 1000, "pieceQty", d(plan, "pieceQty")));
        }
        JsonObject reply = list(out);
        reply.add("obj", monthOverview(tenant, month));
        return reply;
    }

    /** The same card as one month overview (obj): produced and gone out this month, change against last month's produced
     * weight in %, today's disposal in tonnes (self-utilised / transferred), stock older than a year in tonnes. */
    private static JsonObject monthOverview(String tenant, String[] month) {
        JsonObject produce = sum(packages(tenant, "in", month));
        JsonObject self = sum(packages(tenant, "SELF", month));
        JsonObject transfer = sum(packages(tenant, "TRANSFER", month));
        LocalDate first = LocalDate.parse(month[0]);
        double last = d(sum(packages(tenant, "in", new String[]{first.minusMonths(1).toString(), first.minusDays(1).toString()})), "weighQty");
        double old = 0;
        for (JsonObject p : packages(tenant, "now", month)) {
            old += inRange(s(p, "produceTime"), null, day(-365)) ? d(p, "qty") / 1000 : 0;
        }
        String[] today = period("today");
        return obj("startTime", month[0], "endTime", month[1],
                "monthProducePieceQty", d(produce, "pieceQty"), "monthProduceWeighQty", d(produce, "weighQty"),
                "monthOutPieceQty", d(self, "pieceQty") + d(transfer, "pieceQty"), "monthOutWeighQty", d(self, "weighQty") + d(transfer, "weighQty"),
                "chainNum", last == 0 ? 0 : Math.round((d(produce, "weighQty") - last) * 1000 / last) / 10.0,
                "todayOneselfDisQty", d(sum(packages(tenant, "SELF", today)), "weighQty"),
                "todayOutsourceDisQty", d(sum(packages(tenant, "TRANSFER", today)), "weighQty"), "storageQty", old);
    }

    private static JsonObject byWasteRow(JsonObject w, List<JsonObject> pkgs) {
        JsonObject o = sum(pkgs);
        o.addProperty("wasteId", s(w, "wasteId"));
        o.addProperty("wasteName", s(w, "wasteName"));
        o.addProperty("valuationMode", s(w, "valuationMode"));
        return o;
    }

    private static JsonArray byWaste(List<JsonObject> pkgs) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : pkgs) {
            groups.computeIfAbsent(s(p, "wasteId"), k -> new ArrayList<>()).add(p);
        }
        JsonArray out = new JsonArray();
        groups.forEach((id, list) -> out.add(byWasteRow(waste(id), list)));
        return out;
    }

    private static Object wasteTypeStats(Req r, String kind) {
        return list(byWaste(packages(s(r.jp(), "tenantId"), kind, period(s(r.jp(), "dateType")))));
    }

    /** Per temp store: stock now, and this month's in, out (transferred) and use (self-utilised). */
    private static Object storageStats(Req r) {
        String tenant = s(r.jp(), "tenantId");
        String[] month = period("curMonth");
        JsonArray out = new JsonArray();
        for (JsonObject t : where("tempStores", "tenantId", tenant)) {
            JsonObject row = sum(inStore(packages(tenant, "now", month), t));
            row.addProperty("storageName", s(t, "name"));
            row.add("produce", toArray(List.of(sum(inStore(packages(tenant, "in", month), t)))));
            row.add("out", toArray(List.of(sum(inStore(packages(tenant, "TRANSFER", month), t)))));
            row.add("use", toArray(List.of(sum(inStore(packages(tenant, "SELF", month), t)))));
            out.add(row);
        }
        return list(out);
    }

    private static List<JsonObject> inStore(List<JsonObject> pkgs, JsonObject store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pkgs) {
            if (s(store, "code").equals(s(p, "tempStockId"))) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- labels and reprinting ----

    /** A package as the ComPackage JSON the label printer takes (H5 printLable). */
    static JsonObject label(JsonObject p) {
        JsonObject w = waste(s(p, "wasteId"));
        JsonObject root = AccountApi.org(s(p, "tenantId"));
        JsonObject contact = find("users", "userId", s(p, "createBy"));
        JsonObject line = find("facilities", "produceCode", s(p, "produceCode"));
        return obj("batchNumber", s(p, "packageNo"), "unit", unit(p), "wasteCode", s(w, "wasteCode"), "wasteName", s(w, "wasteName"),
                "packTime", s(p, "produceTime"), "entName", s(root, "orgName"), "contacts", s(contact, "userName"), "contactsPhone", s(contact, "phone"),
                "cantonCode", s(root, "canton"), "form", s(w, "form"), "basis", s(w, "mainComponents"), "features", s(w, "features"),
                "harmfulComponents", s(w, "harmfulComponents"), "emergencyEquipment", s(w, "emergencyEquipment"),
                "accidentPrevention", s(w, "emergencymeasure"), "produceLine", line == null ? null : s(line, "produceName"),
                "weight", d(p, "qty"), "quantity", d(p, "qty"), "remark", s(w, "remark"));
    }

    /** A manifest's packages grouped by waste (TransferWasteEntity), sent as a JSON string in obj. */
    private static Object manifest(Req r) {
        JsonObject session = r.session();
        JsonObject m = find("manifests", "manifestNo", r.p("manifestNo"));
        if (m == null || !s(session, "rootOrgId").equals(s(m, "tenantId")) || !inRange(s(m, "transDate"), r.p("startTime"), r.p("endTime"))) {
            return fail("未找到联单：" + r.p("manifestNo"));
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : where("packages", "manifestNo", s(m, "manifestNo"))) {
            groups.computeIfAbsent(s(p, "wasteId"), k -> new ArrayList<>()).add(p);
        }
        JsonArray wastes = new JsonArray();
        groups.forEach((id, pkgs) -> {
            JsonObject w = waste(id);
            JsonArray packs = new JsonArray();
            double total = 0;
            for (JsonObject p : pkgs) {
                total += d(p, "qty");
                packs.add(obj("batchCode", s(p, "packageNo"), "transferQuantity", d(p, "qty"), "storageTime", s(p, "produceTime"),
                        "generatedWasteId", id, "wasteId", id, "unit", unit(p), "wasteName", s(w, "wasteName"), "wasteCode", s(w, "wasteCode")));
            }
            wastes.add(obj("wasteId", id, "wasteName", s(w, "wasteName"), "wasteCode", s(w, "wasteCode"), "unit", unit(pkgs.get(0)),
                    "transferQuantity", total, "containerNum", String.valueOf(pkgs.size()), "packList", packs));
        });
        JsonObject entity = m.deepCopy();
        entity.remove("tenantId");
        entity.add("wasteList", wastes);
        JsonArray all = new JsonArray();
        all.add(entity);
        return ok(GSON.toJson(all));
    }

    /** The regional site's config (ProvinceWebConfig, not enveloped); its resource URL is on the same host. */
    private static Object provinceConfig(Req r) {
        JsonObject c = db.getAsJsonObject("printConfig").deepCopy();
        String sitePath = r.path.substring(0, r.path.length() - "/config/getConfigByKeys".length());
        c.addProperty("resourceUrl", "http://" + r.host() + sitePath + "/api");
        return raw("application/json;charset=UTF-8", GSON.toJson(c).getBytes(StandardCharsets.UTF_8));
    }

    /** A package by batch code (PackageInfo), for a caller with the site's certificate code. */
    private static Object printInfo(Req r) {
        if (!s(db.getAsJsonObject("printConfig"), "resourceCertCode").equals(r.p("certCode"))) {
            return fail("证书码无效");
        }
        JsonObject p = find("packages", "packageNo", s(r.jp(), "batchNo"));
        if (p == null) {
            JsonObject none = list(new JsonArray());
            none.addProperty("msg", "未找到包装信息：" + s(r.jp(), "batchNo"));
            return none;
        }
        JsonObject l = label(p);
        return list(toArray(List.of(obj("batchcode", s(p, "packageNo"), "wasteName", s(l, "wasteName"), "wasteCode", s(l, "wasteCode"),
                "quantity", d(p, "qty"), "currentquantity", s(p, "qty"), "unit", s(l, "unit"), "wasteId", s(p, "wasteId"),
                "cantonCode", s(l, "cantonCode"), "cfqymc", s(l, "entName"), "operTime1", s(p, "produceTime"), "lxr", s(l, "contacts"),
                "lxrsj", s(l, "contactsPhone"), "mainComponents", s(l, "basis"), "harmfulComponents", s(l, "harmfulComponents"),
                "emergencymeasure", s(l, "accidentPrevention"), "emergencyEquipment", s(l, "emergencyEquipment"), "wftx", s(l, "features"),
                "wfxt", s(l, "form")))));
    }

    /** The cloud printer service: checks member, signature and device, then keeps the job. */
    private static Object cloudPrint(Req r) {
        JsonObject c = db.getAsJsonObject("cloudPrinter");
        String sign = md5(s(c, "memberCode") + r.p("deviceNo") + r.p("reqTime") + s(c, "apiKey")).toLowerCase();
        String error = !s(c, "memberCode").equals(r.p("memberCode")) || !sign.equals(r.p("securityCode")) ? "签名错误"
                : !has(c, "devices", r.p("deviceNo")) ? "设备未注册" : empty(r.p("msgDetail")) ? "打印内容为空" : null;
        if (error == null) {
            if (!db.has("cloudPrints")) {
                db.add("cloudPrints", new JsonArray());
            }
            arr("cloudPrints").add(obj("deviceNo", r.p("deviceNo"), "mode", r.p("mode"), "msgDetail", r.p("msgDetail"), "time", now()));
        }
        JsonObject reply = obj("code", error == null ? 0 : 1, "msg", error == null ? "ok" : error);
        return raw("application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
