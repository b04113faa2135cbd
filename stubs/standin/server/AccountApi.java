/*
 * Stand-in for the app's back end (not available): start-up config, version check, sign-in
 * (password, badge, carrier one-tap, WeChat, SSO), organisations, password, badges, behaviour
 * reports and the QR login handshake. See StandinServer.
 */
package standin.server;

import static standin.server.StandinServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register() {
        on("/saas/fw/config/getConfigByKeys", open(AccountApi::webConfig));
        on("/region/weighbridge/api", open(AccountApi::checkUpdate));
        res("MELEC01_LOGIN_01", open(r -> list(toArray(List.of(obj("url", s(db, "ssoUrl")))))));
        on("/saas/auth/loginForApp", open(r -> passwordLogin(r.p("phoneNum"), r.p("password"), false)));
        on("/saas/third/sso/ssoForApp", open(r -> passwordLogin(r.p("phoneNum"), r.p("password"), true)));
        on("/saas/auth/loginForThird", open(AccountApi::loginForThird));
        on("/saas/webchat/common/getWeChatToken", open(AccountApi::loginByWeChatCode));
        on("/saas/webchat/common/loginForWeChat", open(AccountApi::loginForWeChat));
        prefix("/saas/third/sso/ssoForWeb/", open(AccountApi::ssoForWeb));
        on("/saas/auth/changeOrgForApp", AccountApi::changeOrg);
        on("/saas/system/user/updatepsw", AccountApi::changePassword);
        on("/saas/system/login/logout", r -> {
            sessions.remove(r.session().get("token").getAsString());
            return ok(null);
        });
        on("/saas/auth/stopAccount", AccountApi::stopAccount);
        on("/saas/webchat/common/saveForUnbinding", r -> {
            JsonObject u = user(r.session());
            if (!s(u, "userId").equals(r.p("userId"))) {
                return fail("只能解绑本人的微信");
            }
            u.remove("wxOpenId");
            return ok(null);
        });
        res("BASE01_025", r -> {
            JsonObject u = find("users", "userId", s(r.session(), "userId"));
            return list(toArray(List.of(obj("bindCount", u != null && s(u, "wxOpenId") != null ? 1 : 0))));
        });
        on("/saas/third/api/getUserThirdInfo", r -> {
            JsonObject badge = badgeOf(r.session());
            return ok(badge == null ? null : obj("thirdId", s(badge, "thirdId")));
        });
        on("/saas/third/api/bindForThirdApp", AccountApi::bindBadge);
        on("/saas/third/api/unbindForThirdApp", r -> {
            JsonObject badge = badgeOf(r.session());
            if (badge == null) {
                return fail("未绑定工牌");
            }
            arr("badges").remove(badge);
            return ok(null);
        });
        on("/behavior/api/login", AccountApi::behavior);
        on("/behavior/api/click", AccountApi::behavior);
        on("/saas/auth/getUserInfoForScanToken", AccountApi::qrScan);
        on("/saas/auth/loginForScan", AccountApi::qrConfirm);
    }

    // ---- start-up ----

    /** obj is the base64 of a JSON map of the configured keys the app asked for (by name or base64 name). */
    private static Object webConfig(Req r) {
        List<String> asked = List.of(String.valueOf(r.p("keys")).split(","));
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("webConfig").entrySet()) {
            String encoded = Base64.getEncoder().encodeToString(e.getKey().getBytes(StandardCharsets.UTF_8));
            if (asked.contains(e.getKey()) || asked.contains(encoded)) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return ok(Base64.getEncoder().encodeToString(GSON.toJson(out).getBytes(StandardCharsets.UTF_8)));
    }

    /** The version server's envelope: status "1" = found. */
    private static Object checkUpdate(Req r) {
        JsonObject body = r.body();
        JsonObject reply = new JsonObject();
        JsonObject msgBody = body.getAsJsonObject("msgBody");
        String id = msgBody == null ? null : s(msgBody, "appid");
        JsonObject app = null;
        for (JsonElement e : arr("appVersions")) {
            // an app is known under its appid and its aliases (the id the settings tab sends)
            JsonObject a = e.getAsJsonObject();
            app = String.valueOf(id).equals(s(a, "appid")) || has(a, "aliases", id) ? a : app;
        }
        if (!"sd_pw_appverion".equals(s(body, "msgType")) || app == null) {
            reply.addProperty("status", "0");
            reply.addProperty("msg", "未找到应用版本信息");
            return reply;
        }
        JsonObject data = app.deepCopy();
        data.remove("appid");
        data.remove("aliases");
        data.remove("fileId");
        data.addProperty("address", base + s(find("files", "id", s(app, "fileId")), "relativePath").substring(1));
        reply.addProperty("status", "1");
        reply.addProperty("msg", "查询成功");
        reply.add("data", data);
        return reply;
    }

    // ---- users, orgs, sessions ----

    static JsonObject org(String orgId) {
        return find("orgs", "orgId", orgId);
    }

    static JsonObject rootOf(JsonObject org) {
        while (s(org, "parentId") != null) {
            org = org(s(org, "parentId"));
        }
        return org;
    }

    static JsonObject user(JsonObject session) {
        return find("users", "userId", s(session, "userId"));
    }

    static String userName(String userId) {
        JsonObject u = find("users", "userId", userId);
        return u == null ? null : s(u, "userName");
    }

    /** The user's departments in tenants where the account is not stopped; tenantId null = all. */
    static List<JsonObject> memberships(JsonObject user, String tenantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("orgIds")) {
            JsonObject dept = org(id.getAsString());
            String root = s(rootOf(dept), "orgId");
            if ((tenantId == null || tenantId.equals(root)) && !has(user, "stoppedTenants", root)) {
                out.add(dept);
            }
        }
        return out;
    }

    static boolean inOrg(JsonObject user, String orgId) {
        for (JsonObject dept : memberships(user, null)) {
            for (JsonObject o = dept; o != null; o = s(o, "parentId") == null ? null : org(s(o, "parentId"))) {
                if (s(o, "orgId").equals(orgId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject badgeOf(JsonObject session) {
        for (JsonObject b : where("badges", "userId", s(session, "userId"))) {
            if (s(b, "tenantId").equals(s(session, "rootOrgId"))) {
                return b;
            }
        }
        return null;
    }

    /** UserInfoEntity of a user in one department. */
    static JsonObject userInfo(JsonObject user, JsonObject dept, String token) {
        JsonObject root = rootOf(dept);
        JsonArray orgs = new JsonArray();
        for (JsonObject d : memberships(user, s(root, "orgId"))) {
            orgs.add(obj("orgId", s(d, "orgId"), "orgCode", s(d, "orgCode"), "orgName", s(d, "orgName")));
        }
        JsonObject badge = badgeOf(obj("userId", s(user, "userId"), "rootOrgId", s(root, "orgId")));
        return obj("token", token, "userId", s(user, "userId"), "userName", s(user, "userName"), "loginName", s(user, "loginName"),
                "userType", s(user, "userType"), "thirdId", badge == null ? null : s(badge, "thirdId"), "areaCode", s(root, "areaCode"),
                "orgId", s(dept, "orgId"), "orgName", s(dept, "orgName"), "orgType", s(root, "orgType"), "rootOrgId", s(root, "orgId"),
                "rootOrgName", s(root, "orgName"), "rootOrgThirdCode", s(root, "thirdCode"), "orgs", orgs);
    }

    /** A new session in the user's first department; extend.orgList lists every department to choose from. */
    private static Object loginReply(JsonObject user, String tenantId) {
        List<JsonObject> depts = memberships(user, tenantId);
        if (depts.isEmpty()) {
            return fail("账号已停用或未分配组织");
        }
        String token = newId("ST-");
        JsonObject first = depts.get(0);
        sessions.put(token, obj("token", token, "userId", s(user, "userId"), "orgId", s(first, "orgId"), "rootOrgId", s(rootOf(first), "orgId")));
        JsonArray orgList = new JsonArray();
        for (JsonObject d : depts) {
            JsonObject root = rootOf(d);
            orgList.add(obj("orgId", s(d, "orgId"), "orgName", s(root, "orgName"), "rootOrgId", s(root, "orgId"), "rootOrgName", s(root, "orgName")));
        }
        JsonObject reply = ok(userInfo(user, first, token));
        reply.add("extend", obj("orgList", orgList, "checkRole", false));
        return reply;
    }

    private static JsonObject userByAccount(String account) {
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (s(u, "loginName").equals(account) || String.valueOf(account).equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** The stored password compared as the MD5 the app sends (or, for ssoForApp, as plain text). */
    private static boolean passwordMatches(JsonObject u, String sent, boolean plain) {
        String stored = u.has("pwdMd5") ? s(u, "pwdMd5") : md5(s(u, "password"));
        return sent != null && stored.equalsIgnoreCase(plain ? md5(sent) : sent);
    }

    private static Object passwordLogin(String account, String password, boolean plain) {
        JsonObject u = userByAccount(account);
        if (u == null || !passwordMatches(u, password, plain)) {
            return fail("用户名或密码错误");
        }
        return loginReply(u, null);
    }

    private static Object loginForThird(Req r) {
        String type = r.p("authType");
        if ("BADGE".equals(type)) {
            JsonObject badge = find("badges", "thirdId", r.p("authCode"));
            if (badge == null) {
                return fail("该工牌未绑定用户");
            }
            return loginReply(find("users", "userId", s(badge, "userId")), s(badge, "tenantId"));
        } else if ("GE_TUI".equals(type)) {
            String phone = s(db.getAsJsonObject("carrierTokens"), String.valueOf(r.p("token")));
            JsonObject u = phone == null ? null : find("users", "phone", phone);
            return u == null ? fail("本机号码未注册") : loginReply(u, null);
        }
        return fail("不支持的登录方式：" + type);
    }

    private static Object loginByWeChatCode(Req r) {
        JsonObject wx = find("wechat", "code", r.p("code"));
        if (wx == null) {
            return fail("微信授权失败");
        }
        JsonObject u = find("users", "wxOpenId", s(wx, "openId"));
        if (u != null) {
            return loginReply(u, null);
        }
        JsonObject reply = ok(null);
        reply.add("extend", obj("openId", s(wx, "openId"), "unionId", s(wx, "unionId")));
        return reply;
    }

    private static Object loginForWeChat(Req r) {
        JsonObject u = userByAccount(r.p("phoneNum"));
        if (u == null || !passwordMatches(u, r.p("password"), false)) {
            return fail("用户名或密码错误");
        }
        if (find("users", "wxOpenId", r.p("thirdId")) != null) {
            return fail("该微信已绑定其他账号");
        }
        u.addProperty("wxOpenId", r.p("thirdId"));
        return loginReply(u, null);
    }

    private static Object ssoForWeb(Req r) {
        String code = r.path.substring("/saas/third/sso/ssoForWeb/".length());
        String account = s(db.getAsJsonObject("ssoCodes"), code);
        return account == null ? fail("统一登录凭证无效") : loginReply(userByAccount(account), null);
    }

    private static Object changeOrg(Req r) {
        JsonObject session = r.session();
        JsonObject u = user(session);
        for (JsonObject d : memberships(u, r.p("rootOrgId"))) {
            if (s(d, "orgId").equals(r.p("orgId"))) {
                session.addProperty("orgId", s(d, "orgId"));
                session.addProperty("rootOrgId", s(rootOf(d), "orgId"));
                return ok(userInfo(u, d, s(session, "token")));
            }
        }
        return fail("无权切换到该组织");
    }

    private static Object changePassword(Req r) {
        JsonObject u = user(r.session());
        if (!passwordMatches(u, r.p("oldPassword"), false)) {
            return fail("原密码错误");
        }
        if (empty(r.p("password"))) {
            return fail("新密码不能为空");
        }
        u.addProperty("pwdMd5", r.p("password"));
        return ok(null);
    }

    /** busiStatus 0 stops the account in the tenant (its sessions there end), 1 enables it. */
    private static Object stopAccount(Req r) {
        JsonObject session = r.session();
        JsonObject u = user(session);
        if (!s(u, "userId").equals(r.p("userId"))) {
            return fail("只能操作本人账号");
        }
        String tenant = r.p("rootOrgId");
        JsonArray stopped = u.has("stoppedTenants") ? u.getAsJsonArray("stoppedTenants") : new JsonArray();
        u.add("stoppedTenants", stopped);
        if ("0".equals(r.p("busiStatus"))) {
            stopped.add(tenant);
            for (Iterator<JsonObject> it = sessions.values().iterator(); it.hasNext(); ) {
                JsonObject other = it.next();
                if (s(other, "userId").equals(s(u, "userId")) && s(other, "rootOrgId").equals(tenant)) {
                    it.remove();
                }
            }
        } else if ("1".equals(r.p("busiStatus"))) {
            stopped.remove(new JsonPrimitive(tenant));
        } else {
            return fail("busiStatus 无效");
        }
        return ok(null);
    }

    private static Object bindBadge(Req r) {
        JsonObject session = r.session();
        String thirdId = r.p("thirdId");
        if (empty(thirdId) || !"BADGE".equals(r.p("thirdType"))) {
            return fail("工牌号无效");
        }
        JsonObject other = find("badges", "thirdId", thirdId);
        if (other != null && !s(other, "userId").equals(s(session, "userId"))) {
            return fail("该工牌已被其他用户绑定");
        }
        JsonObject mine = badgeOf(session);
        if (mine != null) {
            arr("badges").remove(mine);
        }
        arr("badges").add(obj("thirdId", thirdId, "userId", s(session, "userId"), "tenantId", s(session, "rootOrgId")));
        JsonObject u = user(session);
        return ok(userInfo(u, org(s(session, "orgId")), s(session, "token")));
    }

    private static Object behavior(Req r) {
        if (!db.has("behaviorLog")) {
            db.add("behaviorLog", new JsonArray());
        }
        JsonObject entry = r.body().deepCopy();
        entry.addProperty("path", r.path);
        entry.addProperty("time", now());
        arr("behaviorLog").add(entry);
        return ok(null);
    }

    // ---- QR login: the web page shows a code; the app scans it, then confirms ----

    private static Object qrScan(Req r) {
        JsonObject session = r.session();
        JsonObject qr = find("qrCodes", "code", r.p("token"));
        if (qr == null || qr.has("expired") || "CONFIRMED".equals(s(qr, "status"))) {
            return fail("二维码已失效！");
        }
        qr.addProperty("status", "SCANNED");
        qr.addProperty("userId", s(session, "userId"));
        return ok(obj("userName", userName(s(session, "userId"))));
    }

    private static Object qrConfirm(Req r) {
        JsonObject session = r.session();
        JsonObject qr = find("qrCodes", "code", r.p("token"));
        if (qr == null || qr.has("expired") || !"SCANNED".equals(s(qr, "status")) || !s(session, "userId").equals(s(qr, "userId"))) {
            return fail("二维码已失效！");
        }
        String webToken = newId("ST-");
        sessions.put(webToken, obj("token", webToken, "userId", s(session, "userId"), "orgId", s(session, "orgId"), "rootOrgId", s(session, "rootOrgId")));
        qr.addProperty("status", "CONFIRMED");
        qr.addProperty("webToken", webToken);
        return ok(null);
    }
}
