// State and route work of the stand-in backend (see StandInServer): users and tokens, SMS codes,
// enterprises, skilled workers, posts, news, collects, views, chats, points and files, in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

final class Backend {
    static final String TIMEOUT = "登录超时，请重新登录";
    static final Gson GSON = new Gson();
    /** Top publish category per typeStyle 1 recruitment, 2 certificates, 3 business. */
    static final String[] PUBLISH_TOPS = {"5351e9bf-3a50-4f81-97ea-cb5ff489223b",
            "6da0bbea-709c-4b25-b7ef-7792c076f6eb", "941ca042-3096-4416-aac2-aff6e2f039e0"};
    private static final String[] TREES = {"EnterpriseTypes", "SkillTypes", "PublishTypes", "NewsClasses"};
    private static final String[] TYPE_IDS = {"EnterpriseBelongTypeIds", "SkillMenBelongTypeIds", "PublishBelongTypeIds", "NewsClassId"};
    private static final String[] TITLES = {"EnterpriseName", "LinkMenName", "PubTitle", "NewsTitle"};
    private static final String[] COUNTERS = {"CountForCollect", "CountForShare", "CountForView", "CountForCall", "CountForChat"};
    private static final String[] ENTERPRISE_FIELDS = {"EnterpriseName", "EnterpriseBelongTypeIds", "EnterpriseBelongTypeNames",
            "EnterpriseAvatar", "AreaProvince", "AreaCity", "AreaDistrict", "AddressDetail", "EnterpriseLocation", "LinkMenName",
            "LinkPhoneNum", "LinkTelNum", "MainBusiness", "EnterpriseIntroduce", "EnterpriseQRCode", "WebSiteLink"};
    private static final String[] WORKER_FIELDS = {"SkillMenBelongTypeIds", "SkillMenBelongTypeNames", "AreaProvince", "AreaCity",
            "AreaDistrict", "AddressDetail", "SkillMenLocation", "LinkMenName", "LinkPhoneNum", "LinkTelNum", "MainBusiness",
            "SkillMenIntroduce", "WorkYearFrom", "BestHome"};
    /** Routes that need a known X-Token. */
    private static final Set<String> LOCKED = new HashSet<>(Arrays.asList("app/changeusertype", "app/updateuserbaseinf",
            "app/getlastuserinfo", "app/getcurrentuserenterpriselist", "app/delenterpriseinfo", "app/getenterprisetemplatelist",
            "app/addenterpriseinfoforjsonparameter", "app/editenterpriseinfoforjsonparameter", "app/getrelevantenterpriselist",
            "app/getcurrentuserskillmeninfo", "app/editskillmeninfoforjsonparameter", "app/addpublishinfoforjsonparameter",
            "app/editpublishinfoforjsonparameter", "app/getcurrentuserpublishlist", "app/delpublishinfo",
            "app/getrecommendpublishlist", "app/getuserscorelist", "app/getusercommentlist", "app/getuserscanlist",
            "app/getmemberprice", "app/setcollectinfo", "app/cancelcollectinfo", "app/leavenewmessage",
            "app/querychatdetaildata", "app/getcurrentuserchatlist", "app/getcurrentusercollectlist", "upload/uploadpicforapp"));

    final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Map<String, JsonObject>> stores = new ArrayList<>();
    private final List<JsonObject> collects = new ArrayList<>(), scans = new ArrayList<>(), chats = new ArrayList<>(),
            messages = new ArrayList<>(), scores = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** One decoded request: query, form, JSON and multipart fields in one case-insensitive map. */
    static final class Req {
        final Map<String, JsonElement> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String token = "";
        byte[] file;
        String fileName = "";

        boolean has(String k) {
            return p.containsKey(k) && !p.get(k).isJsonNull();
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arr(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    /** One answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(JsonObject o) {
            return new Res(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    Backend(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
        for (String k : new String[]{"Enterprises", "SkillWorkers", "Publishes", "News"}) {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject o : list(seed.getAsJsonArray(k))) m.put(str(o, "Id"), o);
            stores.add(m);
        }
        for (JsonObject u : list(seed.getAsJsonArray("Users"))) users.put(str(u, "Id"), u);
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("Files").entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
    }

    // ---- test hooks ----

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    void setVip(String phoneOrUserId, boolean vip) {
        JsonObject u = users.containsKey(phoneOrUserId) ? users.get(phoneOrUserId) : userByPhone(phoneOrUserId);
        if (u == null) throw new IllegalArgumentException("no user " + phoneOrUserId);
        u.addProperty("IsVIP", vip);
        Calendar until = Calendar.getInstance();
        until.add(Calendar.YEAR, 1);
        u.addProperty("VIPLevel", vip ? str(list(seed.getAsJsonArray("MemberPrices")).get(0), "Name") : "");
        u.addProperty("ValueDateForVIP", vip ? new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(until.getTime()) : "");
    }

    void setLastVersion(int code, String apkLink) {
        seed.getAsJsonObject("Version").addProperty("LastVersionCode", code);
        seed.getAsJsonObject("Version").addProperty("LastAPKLink", apkLink);
    }

    // ---- routing ----

    Res handle(String path, Req r) {
        if (path.startsWith("files/")) {
            byte[] b = files.get(path.substring(6));
            return b == null ? new Res(404, "text/plain", new byte[0]) : new Res(200, contentType(path), b);
        }
        String route = path.toLowerCase(Locale.ROOT);
        JsonObject me = users.get(tokens.get(r.token));
        if (LOCKED.contains(route) && me == null) return Res.json(fail(TIMEOUT));
        JsonObject out = route(route, r, me);
        return out == null ? new Res(404, "application/json; charset=utf-8", "{}".getBytes()) : Res.json(out);
    }

    private JsonObject route(String route, Req r, JsonObject me) {
        switch (route) {
            case "app/sendmsgcode": return sendMsgCode(r);
            case "app/userregandlogin": return login(r);
            case "app/changeusertype": return changeUserType(r, me);
            case "app/updateuserbaseinf": return updateProfile(r, me);
            case "app/getlastuserinfo": return ok("", bean(me));
            case "app/getenterpriseinfotypejson": return ok("", tree(1));
            case "app/getskillmeninfotypejson": return ok("", tree(2));
            case "app/getpublishinfotypejson": return ok("", tree(3));
            case "app/getnewsinfotypejson": return ok("", tree(4));
            case "app/getareainfotypejson": return ok("", seed.get("Areas"));
            case "app/getmemberprice": return ok("", seed.get("MemberPrices"));
            case "app/getenterprisetemplatelist": return ok("", seed.get("Templates"));
            case "app/getlastversionwithlink": return version();
            case "app/getappindexdata": return index();
            case "app/getadshowforcooperation": return cooperation();
            case "app/getnewslist": return ok("", array(page(classItems(4, r.s("newsClassId"), true), r, 10)));
            case "app/getnewsfirstpage": return newsFirstPage(r);
            case "app/getnewsdetail": return detail(4, r.s("newsId"), me);
            case "app/getappclassdata": return classMenus(null, 0);
            case "app/getappclasssondata": return classMenus(r.s("classId"), r.i("menuType", 0));
            case "app/getappclassmoredata": return classMore(r);
            case "app/queryenterpriselistlimit": return queryList(1, r, me, "TopEnterpriseInfoList", "CommonEnterpriseInfoList");
            case "app/queryskillmenlistlimit": return queryList(2, r, me, "TopSkillMenInfoList", "CommonSkillMenInfoList");
            case "app/querypublishlistlimit": return queryList(3, r, me, null, "CommonPublishInfoList");
            case "app/getenterpriseinfo": return detail(1, r.s("enterpriseId"), me);
            case "app/getskillmeninfo": return detail(2, r.s("skillMenInfoId"), me);
            case "app/getpublishinfo": return detail(3, r.s("publishId"), me);
            case "app/addenterpriseinfoforjsonparameter": return saveEnterprise(r, me, false);
            case "app/editenterpriseinfoforjsonparameter": return saveEnterprise(r, me, true);
            case "app/addpublishinfoforjsonparameter": return savePublish(r, me, false);
            case "app/editpublishinfoforjsonparameter": return savePublish(r, me, true);
            case "app/editskillmeninfoforjsonparameter": return saveWorker(r, me);
            case "app/delenterpriseinfo": return delete(1, r.s("enterpriseId"), me);
            case "app/delpublishinfo": return delete(3, r.s("publishId"), me);
            case "app/getcurrentuserenterpriselist": return ok("", array(page(views(1, owned(1, id(me)), me), r, 20)));
            case "app/getcurrentuserpublishlist": return myPublishes(r, me);
            case "app/getcurrentuserskillmeninfo": return myWorker(me);
            case "app/getrecommendpublishlist": return recommend(r, me);
            case "app/getrelevantenterpriselist": return relevant(r, me);
            case "app/getuserindexdata": return userIndex(r, me);
            case "app/getuserscorelist": return scoreList(r, me);
            case "app/getusercommentlist": return comments(r, me);
            case "app/getuserscanlist": return scanList(r, me);
            case "app/setcollectinfo": return collect(r, me, true);
            case "app/cancelcollectinfo": return collect(r, me, false);
            case "app/updatecountforcall": return count(r, "CountForCall");
            case "app/updatecountforshare": return count(r, "CountForShare");
            case "app/getcurrentusercollectlist": return collectList(r, me);
            case "app/leavenewmessage": return leaveMessage(r, me);
            case "app/querychatdetaildata": return chatDetail(r, me);
            case "app/getcurrentuserchatlist": return chatList(r, me);
            case "upload/uploadpicforapp": return upload(r);
            default: return null;
        }
    }

    // ---- login and profile ----

    private JsonObject sendMsgCode(Req r) {
        String mobile = r.s("mobile").trim();
        if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String msgToken = UUID.randomUUID().toString();
        pendingCodes.put(mobile, new String[]{code, msgToken});
        lastCodes.put(mobile, code);
        System.out.println("[stand-in SMS] code for " + mobile + ": " + code);
        return ok("验证码已发送", msgToken);
    }

    private JsonObject login(Req r) {
        String mobile = r.s("mobile").trim();
        String[] pending = pendingCodes.get(mobile);
        if (pending == null || !pending[0].equals(r.s("msgCode").trim())) return fail("验证码错误");
        if (r.has("msgToken") && !pending[1].equals(r.s("msgToken"))) return fail("验证码已失效，请重新获取");
        pendingCodes.remove(mobile);
        JsonObject u = userByPhone(mobile);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("Id", UUID.randomUUID().toString());
            u.addProperty("MobilePhone", mobile);
            u.addProperty("UserType", 2);
            u.addProperty("CreateDate", now());
            users.put(str(u, "Id"), u);
            addScore(str(u, "Id"), 10, "注册奖励");
        }
        tokens.remove(str(u, "LoginToken"));
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("LoginToken", token);
        tokens.put(token, str(u, "Id"));
        return ok("登录成功", bean(u));
    }

    private JsonObject changeUserType(Req r, JsonObject me) {
        int type = r.i("userType", 0);
        if (type < 1 || type > 3) return fail("用户类型错误");
        me.addProperty("UserType", type);
        return ok("修改成功", bean(me));
    }

    private JsonObject updateProfile(Req r, JsonObject me) {
        for (String k : new String[]{"RealName", "UserAvatar", "UserBornDate"}) if (r.has(k)) me.addProperty(k, r.s(k).trim());
        String inviter = r.s("InviterPhoneNum").trim();
        if (str(me, "InviterPhoneNum").isEmpty() && !inviter.isEmpty()) {
            JsonObject from = userByPhone(inviter);
            if (from == null || from == me) return fail("邀请人手机号未注册");
            me.addProperty("InviterPhoneNum", inviter);
            addScore(str(from, "Id"), 20, "邀请好友注册");
        }
        return ok("保存成功", bean(me));
    }

    private JsonObject bean(JsonObject u) {
        String uid = id(u);
        JsonObject b = new JsonObject();
        for (String k : new String[]{"Id", "LoginToken", "MobilePhone", "RealName", "UserAvatar", "UserBornDate",
                "InviterPhoneNum", "VIPLevel", "ValueDateForVIP"}) b.addProperty(k, str(u, k));
        b.addProperty("UserType", num(u, "UserType"));
        int score = 0;
        for (JsonObject s : scores) if (uid.equals(str(s, "UserId"))) score += num(s, "ScoreCount");
        String level = "";
        int toNext = 0;
        for (JsonObject l : list(seed.getAsJsonArray("Levels"))) {
            if (score < num(l, "Score")) {
                toNext = num(l, "Score") - score;
                break;
            }
            level = str(l, "Name");
        }
        boolean vip = bool(u, "IsVIP");
        b.addProperty("MemberScore", score);
        b.addProperty("IsVIP", vip);
        b.addProperty("UserLevel", vip ? str(u, "VIPLevel") : level);
        b.addProperty("LastScoreToNext", toNext);
        // everything the user has published, companies included (the app gates "我的企业" on it)
        b.addProperty("UserPublicCount", owned(1, uid).size() + owned(3, uid).size());
        b.addProperty("UserEnterpriseCount", owned(1, uid).size());
        b.addProperty("UserFollowCount", collectsBy(uid).size());
        int unread = 0;
        for (JsonObject m : messages) if (uid.equals(str(m, "ToUserId")) && !bool(m, "IsRead")) unread++;
        b.addProperty("UserMessageCount", unread);
        b.addProperty("IsNewMessage", unread > 0);
        b.addProperty("IsNewFollow", followersOf(uid).size() > num(u, "SeenFollowers"));
        return b;
    }

    // ---- home, news, version, class pages ----

    private JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("state", "success");
        o.addProperty("message", "");
        o.add("data", seed.get("Version"));
        return o;
    }

    private JsonObject index() {
        JsonObject h = new JsonObject();
        h.add("AdInfoListForSite01", ads("01"));
        h.add("AdInfoListForSite28", ads("28"));
        h.add("VideoList", seed.get("Videos"));
        h.add("PolicyList", sections(4, "b1011096-f6d1-4d3f-b3cb-5be062ccdacf"));
        h.add("BiddingList", sections(4, "aa733f60-93a7-493f-9ad0-fcc1516e6ac6"));
        h.add("ProjectList", sections(4, str(list(seed.getAsJsonArray("ClassMenus")).get(10), "Id")));
        h.add("BusinessList", sections(3, PUBLISH_TOPS[2]));
        h.add("ExpertList", sections(3, PUBLISH_TOPS[1]));
        return ok("", h);
    }

    /** One tab per child class of the top node, each with its newest items. */
    private JsonArray sections(int kind, String topId) {
        JsonArray out = new JsonArray();
        JsonObject top = find(list(tree(kind)), topId);
        if (top == null) return out;
        for (JsonObject child : kids(top)) {
            JsonArray items = new JsonArray();
            for (JsonObject e : page(classItems(kind, str(child, "Id"), false), 1, 4)) {
                JsonObject d = new JsonObject();
                d.addProperty("Id", str(e, "Id"));
                if (kind == 3 && topId.equals(PUBLISH_TOPS[2])) {
                    d.addProperty("CoverImage", cover(3, e));
                    d.addProperty("PubTitle", str(e, "PubTitle"));
                    d.addProperty("PublicInfoTypeName", typeNames(3, e));
                    d.addProperty("CountForCollect", num(e, "CountForCollect"));
                    d.addProperty("CountForView", num(e, "CountForView"));
                    d.addProperty("CreateDate", str(e, "CreateDate"));
                } else {
                    d.addProperty("NewsPic", cover(kind, e));
                    d.addProperty("NewsTitle", title(kind, e));
                    d.addProperty("NewsSummary", kind == 4 ? str(e, "NewsSummary") : str(e, "PubContent"));
                    d.addProperty("PublicTime", day(str(e, "CreateDate")));
                }
                items.add(d);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("Id", str(child, "Id"));
            tab.addProperty("Name", str(child, "Name"));
            tab.add("DetailInfoList", items);
            out.add(tab);
        }
        return out;
    }

    private JsonArray ads(String site) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list(seed.getAsJsonArray("Ads"))) if (site.equals(str(a, "Site"))) out.add(a);
        return out;
    }

    private JsonObject cooperation() {
        JsonObject c = new JsonObject();
        c.add("AdInfoListForSite23", ads("23"));
        c.add("AdInfoListForSite24", ads("24"));
        return ok("", c);
    }

    private JsonObject newsFirstPage(Req r) {
        List<JsonObject> all = classItems(4, "", true);
        JsonObject d = new JsonObject();
        if (!all.isEmpty()) d.add("TodayNewsHead", all.get(0));
        JsonArray pics = new JsonArray();
        for (JsonObject n : all) if (!str(n, "NewsPic").isEmpty() && pics.size() < 4) pics.add(n);
        d.add("PicNewsList", pics);
        d.add("NewsListByLast", array(page(all, r, 10)));
        return ok("", d);
    }

    /** Root menus (classId null) or the child classes of one menu, each with its first 12 items. */
    private JsonObject classMenus(String classId, int menuType) {
        JsonArray menus = new JsonArray();
        List<JsonObject> roots = list(seed.getAsJsonArray("ClassMenus"));
        if (classId == null) {
            for (JsonObject root : roots) {
                JsonObject m = root.deepCopy();
                m.add("FirstPageData", firstPage(num(root, "MenuType"), str(root, "Id"), 0, 12));
                menus.add(m);
            }
        } else if (menuType >= 1 && menuType <= 4) {
            JsonObject node = find(list(tree(menuType)), classId);
            List<JsonObject> children = node != null ? kids(node) : isRoot(classId) ? list(tree(menuType)) : new ArrayList<JsonObject>();
            for (JsonObject child : children) {
                JsonObject m = new JsonObject();
                m.addProperty("Id", str(child, "Id"));
                m.addProperty("Name", str(child, "Name"));
                m.addProperty("CoverImage", "");
                m.addProperty("MenuType", menuType);
                m.add("FirstPageData", firstPage(menuType, str(child, "Id"), 0, 12));
                menus.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("LeftMenus", menus);
        return ok("", data);
    }

    /** Items after the 12 that the menu already shows; the app asks for them from pageIndex 2. */
    private JsonObject classMore(Req r) {
        int size = size(r, 10);
        return ok("", firstPage(r.i("menuType", 0), r.s("classId"), 12 + (Math.max(2, r.i("pageIndex", 2)) - 2) * size, size));
    }

    private JsonArray firstPage(int kind, String classId, int from, int size) {
        JsonArray out = new JsonArray();
        if (kind < 1 || kind > 4) return out;
        List<JsonObject> items = classItems(kind, classId, false);
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            JsonObject e = items.get(i);
            JsonObject c = new JsonObject();
            c.addProperty("Id", str(e, "Id"));
            c.addProperty("Name", title(kind, e));
            c.addProperty("ClassNames", typeNames(kind, e));
            c.addProperty("CoverImage", cover(kind, e));
            c.addProperty("CountForView", num(e, kind == 4 ? "ReadCount" : "CountForView"));
            c.addProperty("CountForCollect", num(e, "CountForCollect"));
            c.addProperty("PublicTime", day(str(e, "CreateDate")));
            c.addProperty("IsAuthen", num(e, "AuthenStatus") == 2);
            out.add(c);
        }
        return out;
    }

    /** Newest-first items of a kind in a class and its descendants; "" (or a root menu not in the tree) means all. */
    private List<JsonObject> classItems(int kind, String classId, boolean withClassName) {
        Set<String> wanted = null;
        if (!classId.isEmpty()) {
            JsonObject node = find(list(tree(kind)), classId);
            if (node == null && !isRoot(classId)) return new ArrayList<>();
            if (node != null) wanted = ids(node, new HashSet<String>());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newest(kind)) {
            if (wanted != null && Collections.disjoint(split(str(e, TYPE_IDS[kind - 1])), wanted)) continue;
            if (withClassName) {
                e = e.deepCopy();
                e.addProperty("NewsClassName", typeNames(4, e));
            }
            out.add(e);
        }
        return out;
    }

    private boolean isRoot(String classId) {
        for (JsonObject root : list(seed.getAsJsonArray("ClassMenus"))) if (classId.equals(str(root, "Id"))) return true;
        return false;
    }

    // ---- enterprises, workers, posts ----

    private JsonObject queryList(int kind, Req r, JsonObject me, String topKey, String listKey) {
        String typeId = r.s(kind == 1 ? "enterpriseInfoTypeId" : kind == 2 ? "skillMenInfoTypeId" : "publishInfoTypeId");
        Set<String> wanted = typeId.isEmpty() ? null : descendants(kind, typeId);
        String areaId = r.s("publishInfoAreaId");
        List<String> words = split(r.s("keywords").trim().replace(' ', ','));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : newest(kind)) {
            if (wanted != null && Collections.disjoint(split(str(e, TYPE_IDS[kind - 1])), wanted)) continue;
            if (kind == 3 && !areaId.isEmpty() && !split(str(e, "AreaRangeTypeIds")).contains(areaId)) continue;
            boolean match = true;
            for (String k : new String[]{"areaProvince", "areaCity", "areaDistrict"})
                if (!area(r.s(k)).isEmpty() && !area(r.s(k)).equals(area(str(e, "A" + k.substring(1))))) match = false;
            String text = title(kind, e) + "|" + typeNames(kind, e) + "|" + str(e, "MainBusiness") + "|" + str(e, "PubContent")
                    + "|" + str(e, "AreaProvince") + str(e, "AreaCity") + str(e, "AreaDistrict") + str(e, "AreaRangeTypeNames");
            for (String w : words) if (!text.contains(w)) match = false;
            if (match) hits.add(e);
        }
        JsonObject data = new JsonObject();
        if (topKey != null) data.add(topKey, new JsonArray());
        data.add(listKey, array(views(kind, page(hits, r, 10), me)));
        return ok("", data);
    }

    private JsonObject detail(int kind, String itemId, JsonObject me) {
        JsonObject e = stores.get(kind - 1).get(itemId);
        if (e == null) return fail(kind == 1 ? "企业信息不存在" : kind == 2 ? "技工信息不存在" : kind == 3 ? "发布信息不存在" : "资讯不存在");
        String owner = owner(e);
        if (kind == 4) inc(e, "ReadCount", 1);
        else if (me == null || !id(me).equals(owner)) inc(e, "CountForView", 1);
        if (me != null && !id(me).equals(owner)) {
            JsonObject s = new JsonObject();
            s.addProperty("Id", UUID.randomUUID().toString());
            s.addProperty("CreateDate", now());
            s.addProperty("CreateUserId", id(me));
            s.addProperty("DataType", kind);
            s.addProperty("DataId", itemId);
            s.addProperty("OwnerId", owner);
            s.addProperty("ShowTitle", title(kind, e));
            scans.add(s);
        }
        if (kind == 4) {
            e = e.deepCopy();
            e.addProperty("NewsClassName", typeNames(4, e));
            return ok("", e);
        }
        return ok("", view(kind, e, me));
    }

    private JsonObject saveEnterprise(Req r, JsonObject me, boolean edit) {
        JsonObject e = edit ? stores.get(0).get(r.s("id")) : newItem(me, "UserId");
        if (e == null) return fail("企业信息不存在");
        if (!owner(e).equals(id(me))) return fail("无权修改该企业信息");
        if (r.s("enterpriseName").trim().isEmpty()) return fail("请输入企业全称");
        copyFields(r, e, ENTERPRISE_FIELDS);
        if (str(e, "EnterpriseBelongTypeNames").isEmpty()) e.addProperty("EnterpriseBelongTypeNames", names(tree(1), str(e, "EnterpriseBelongTypeIds")));
        String template = r.s("templateId");
        boolean known = false;
        for (JsonObject t : list(seed.getAsJsonArray("Templates"))) known |= template.equals(str(t, "Id"));
        e.addProperty("TemplateId", known && bool(me, "IsVIP") ? template : "");
        e.add("AttachListForBook", attachments(r.arr("attachListForBook"), 1, id(e)));
        e.add("AttachListForDemo", attachments(r.arr("attachListForDemo"), 2, id(e)));
        if (!edit) {
            e.addProperty("AuthenStatus", 0);
            e.addProperty("VideoDisplayAddr", "");
            stores.get(0).put(id(e), e);
            addScore(id(me), 5, "发布企业信息");
        }
        return ok(edit ? "修改成功" : "添加成功", id(e));
    }

    private JsonObject savePublish(Req r, JsonObject me, boolean edit) {
        JsonObject e = edit ? stores.get(2).get(r.s("id")) : newItem(me, "UserId");
        if (e == null) return fail("发布信息不存在");
        if (!owner(e).equals(id(me))) return fail("无权修改该发布信息");
        int style = r.i("typeStyle", 0);
        if (r.s("pubTitle").trim().isEmpty()) return fail("请输入发布标题");
        if (style < 1 || style > 3) return fail("发布类型错误");
        String typeIds = r.s("publishTypeIds"), areaIds = r.s("areaTypeIds");
        e.addProperty("PubTitle", r.s("pubTitle").trim());
        e.addProperty("PubContent", r.s("pubContent"));
        e.addProperty("LinkMenName", r.s("linkMenName"));
        e.addProperty("LinkPhoneNum", r.s("linkPhoneNum"));
        e.addProperty("IsBossRole", "true".equalsIgnoreCase(r.s("isBossRole")));
        e.addProperty("TypeStyle", style);
        e.addProperty("PublishBelongTypeIds", typeIds);
        e.addProperty("PublishBelongTypeNames", names(tree(3), typeIds));
        e.addProperty("AreaRangeTypeIds", areaIds);
        e.addProperty("AreaRangeTypeNames", names(seed.getAsJsonArray("Areas"), areaIds));
        e.addProperty("UserAvatar", str(me, "UserAvatar"));
        e.add("AttachList", attachments(r.arr("attachList"), 0, null));
        if (!edit) {
            stores.get(2).put(id(e), e);
            addScore(id(me), 5, "发布信息");
        }
        return ok(edit ? "修改成功" : "发布成功", id(e));
    }

    private JsonObject saveWorker(Req r, JsonObject me) {
        List<JsonObject> mine = owned(2, id(me));
        JsonObject e = mine.isEmpty() ? newItem(me, "userId") : mine.get(0);
        if (r.s("linkMenName").trim().isEmpty()) return fail("请输入联系人");
        copyFields(r, e, WORKER_FIELDS);
        if (str(e, "SkillMenBelongTypeNames").isEmpty()) e.addProperty("SkillMenBelongTypeNames", names(tree(2), str(e, "SkillMenBelongTypeIds")));
        e.addProperty("UserAvatar", str(me, "UserAvatar"));
        e.add("AttachList", attachments(r.arr("attachList"), 0, null));
        if (mine.isEmpty()) {
            e.addProperty("AuthenStatus", 0);
            stores.get(1).put(id(e), e);
        }
        return ok("保存成功", id(e));
    }

    private JsonObject newItem(JsonObject me, String ownerKey) {
        JsonObject e = new JsonObject();
        e.addProperty("Id", UUID.randomUUID().toString());
        e.addProperty(ownerKey, id(me));
        e.addProperty("CreateDate", now());
        for (String c : COUNTERS) e.addProperty(c, 0);
        return e;
    }

    private static void copyFields(Req r, JsonObject e, String[] keys) {
        for (String k : keys) if (r.has(k) || !e.has(k)) e.addProperty(k, r.s(k));
    }

    private static JsonArray attachments(JsonArray in, int type, String ownerId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list(in)) {
            JsonObject o = new JsonObject();
            if (ownerId != null) {
                o.addProperty("Id", UUID.randomUUID().toString());
                o.addProperty("AttachType", type);
                o.addProperty("EnterpriseInfoId", ownerId);
            }
            o.addProperty("ShowTitle", field(a, "showTitle"));
            o.addProperty("ImageSrc", field(a, "imageSrc"));
            out.add(o);
        }
        return out;
    }

    private JsonObject delete(int kind, String itemId, JsonObject me) {
        JsonObject e = stores.get(kind - 1).get(itemId);
        if (e == null) return fail("信息不存在");
        if (!owner(e).equals(id(me))) return fail("无权删除该信息");
        stores.get(kind - 1).remove(itemId);
        for (Iterator<JsonObject> it = collects.iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (num(c, "DataType") == kind && itemId.equals(str(c, "DataId"))) it.remove();
        }
        return ok("删除成功", itemId);
    }

    private JsonObject myPublishes(Req r, JsonObject me) {
        String top = r.s("publishTypeId");
        Set<String> wanted = top.isEmpty() ? null : descendants(3, top);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : owned(3, id(me))) {
            int style = num(e, "TypeStyle");
            boolean byStyle = style >= 1 && style <= 3 && PUBLISH_TOPS[style - 1].equals(top);
            if (wanted == null || byStyle || !Collections.disjoint(split(str(e, "PublishBelongTypeIds")), wanted)) out.add(e);
        }
        return ok("", array(views(3, page(out, r, 30), me)));
    }

    private JsonObject myWorker(JsonObject me) {
        List<JsonObject> mine = owned(2, id(me));
        return mine.isEmpty() ? fail("暂无技工信息") : ok("", view(2, mine.get(0), me));
    }

    /** VIP: business posts (商机) by other users. */
    private JsonObject recommend(Req r, JsonObject me) {
        if (!bool(me, "IsVIP")) return fail("该功能仅对VIP会员开放");
        Set<String> business = descendants(3, PUBLISH_TOPS[2]);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newest(3))
            if (!owner(e).equals(id(me)) && (num(e, "TypeStyle") == 3 || !Collections.disjoint(split(str(e, "PublishBelongTypeIds")), business)))
                out.add(e);
        return ok("", array(views(3, page(out, r, 10), me)));
    }

    /** VIP: other users' enterprises that share a category with one of mine. */
    private JsonObject relevant(Req r, JsonObject me) {
        if (!bool(me, "IsVIP")) return fail("该功能仅对VIP会员开放");
        Set<String> mineTypes = new HashSet<>();
        for (JsonObject e : owned(1, id(me))) mineTypes.addAll(split(str(e, "EnterpriseBelongTypeIds")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newest(1))
            if (!owner(e).equals(id(me)) && !Collections.disjoint(split(str(e, "EnterpriseBelongTypeIds")), mineTypes)) out.add(e);
        return ok("", array(views(1, page(out, r, 10), me)));
    }

    // ---- user pages, points, comments, view records ----

    private JsonObject userIndex(Req r, JsonObject me) {
        JsonObject u = users.get(r.s("userId"));
        if (u == null) return fail("用户不存在");
        JsonObject d = new JsonObject();
        d.addProperty("RealName", str(u, "RealName"));
        d.addProperty("UserType", num(u, "UserType"));
        d.addProperty("UserAvatar", str(u, "UserAvatar"));
        d.addProperty("VIPLevel", bool(u, "IsVIP") ? str(u, "VIPLevel") : "");
        List<JsonObject> worker = owned(2, id(u));
        if (!worker.isEmpty()) d.add("SkillMenInfo", view(2, worker.get(0), me));
        d.add("EnterpriseList", array(views(1, owned(1, id(u)), me)));
        d.add("PublishList", array(views(3, page(owned(3, id(u)), r, 10), me)));
        return ok("", d);
    }

    private JsonObject scoreList(Req r, JsonObject me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : scores) if (id(me).equals(str(s, "UserId"))) mine.add(0, s);
        return ok("", array(page(mine, r, 10)));
    }

    private JsonObject comments(Req r, JsonObject me) {
        if (!bool(me, "IsVIP")) return fail("该功能仅对VIP会员开放");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : list(seed.getAsJsonArray("Comments"))) if (id(me).equals(str(c, "ToUserId"))) mine.add(c);
        return ok("", array(page(mine, r, 10)));
    }

    /** isScanByMe true: what I viewed (DataUser = owner); false: who viewed my items (DataUser = viewer). */
    private JsonObject scanList(Req r, JsonObject me) {
        if (!bool(me, "IsVIP")) return fail("该功能仅对VIP会员开放");
        boolean byMe = !"false".equalsIgnoreCase(r.s("isScanByMe"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : scans) {
            if (!id(me).equals(str(s, byMe ? "CreateUserId" : "OwnerId"))) continue;
            JsonObject o = s.deepCopy();
            o.remove("OwnerId");
            JsonObject other = users.get(str(s, byMe ? "OwnerId" : "CreateUserId"));
            o.addProperty("CreateUserAvatar", str(users.get(str(s, "CreateUserId")), "UserAvatar"));
            o.addProperty("DataUserId", other == null ? "" : id(other));
            o.addProperty("DataUserAvatar", str(other, "UserAvatar"));
            rows.add(0, o);
        }
        return ok("", array(page(rows, r, 10)));
    }

    private void addScore(String userId, int count, String memo) {
        JsonObject s = new JsonObject();
        s.addProperty("UserId", userId);
        s.addProperty("ScoreCount", count);
        s.addProperty("BackMemo", memo);
        s.addProperty("CreateDate", now());
        scores.add(s);
    }

    // ---- collects and counters ----

    private JsonObject collect(Req r, JsonObject me, boolean set) {
        int kind = r.i("dataType", 0);
        String itemId = r.s("collectEnterpriseInfoId");
        JsonObject e = kind >= 1 && kind <= 3 ? stores.get(kind - 1).get(itemId) : null;
        if (e == null) return fail("信息不存在");
        JsonObject found = null;
        for (JsonObject c : collects)
            if (id(me).equals(str(c, "UserId")) && num(c, "DataType") == kind && itemId.equals(str(c, "DataId"))) found = c;
        if (set && found == null) {
            JsonObject c = new JsonObject();
            c.addProperty("UserId", id(me));
            c.addProperty("DataType", kind);
            c.addProperty("DataId", itemId);
            c.addProperty("OwnerId", owner(e));
            c.addProperty("CreateDate", now());
            collects.add(c);
            inc(e, "CountForCollect", 1);
        } else if (!set && found != null) {
            collects.remove(found);
            inc(e, "CountForCollect", -1);
        }
        return ok(set ? "收藏成功" : "取消收藏成功", String.valueOf(num(e, "CountForCollect")));
    }

    private JsonObject count(Req r, String counter) {
        int kind = r.i("dataType", 0);
        JsonObject e = kind >= 1 && kind <= 3 ? stores.get(kind - 1).get(r.s("tempId")) : null;
        if (e == null) return fail("信息不存在");
        inc(e, counter, 1);
        return ok("操作成功", String.valueOf(num(e, counter)));
    }

    /** dataType 1: what I collect; 2: who collects my items (DataName = that user, CategoryName = my item). */
    private JsonObject collectList(Req r, JsonObject me) {
        List<JsonObject> mine = collectsBy(id(me)), ofMine = followersOf(id(me));
        boolean second = r.i("dataType", 1) == 2;
        if (second) me.addProperty("SeenFollowers", ofMine.size());
        JsonArray rows = new JsonArray();
        for (JsonObject c : page(second ? ofMine : mine, r, 10)) {
            int kind = num(c, "DataType");
            JsonObject e = stores.get(kind - 1).get(str(c, "DataId"));
            String other = str(c, second ? "UserId" : "OwnerId");
            JsonObject row = new JsonObject();
            row.addProperty("DataType", kind);
            row.addProperty("CollectEnterpriseInfoId", str(c, "DataId"));
            row.addProperty("DataName", second ? displayName(users.get(other)) : title(kind, e));
            row.addProperty("CollectCount", num(e, "CountForCollect"));
            row.addProperty("CategoryName", second ? title(kind, e) : typeNames(kind, e));
            boolean both = false;
            for (JsonObject back : collectsBy(other)) both |= id(me).equals(str(back, "OwnerId"));
            row.addProperty("IsBothCollect", both);
            row.addProperty("AuthenStatus", num(e, "AuthenStatus"));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("dataCount1", mine.size());
        d.addProperty("dataCount2", ofMine.size());
        d.add("dataList", rows);
        return ok("", d);
    }

    private List<JsonObject> collectsBy(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects) if (userId.equals(str(c, "UserId"))) out.add(0, c);
        return out;
    }

    private List<JsonObject> followersOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects) if (userId.equals(str(c, "OwnerId")) && !userId.equals(str(c, "UserId"))) out.add(0, c);
        return out;
    }

    // ---- chats ----

    private JsonObject leaveMessage(Req r, JsonObject me) {
        String content = r.s("messageContent").trim();
        if (content.isEmpty()) return fail("请输入留言信息");
        JsonObject chat;
        if (r.has("parentChatId")) {
            chat = chatOf(r.s("parentChatId"), me);
            if (chat == null) return fail("对话不存在");
        } else {
            String itemId = r.s("answersUserEnterpriseInfoId");
            int kind = r.i("answersUserDataType", 0);
            JsonObject e = kind >= 1 && kind <= 3 ? stores.get(kind - 1).get(itemId) : null;
            if (e == null) return fail("信息不存在");
            if (owner(e).equals(id(me))) return fail("不能给自己留言");
            chat = chatAbout(itemId, me);
            if (chat == null) {
                chat = new JsonObject();
                chat.addProperty("Id", UUID.randomUUID().toString());
                chat.addProperty("DataId", itemId);
                chat.addProperty("DataType", kind);
                chat.addProperty("FromUserId", id(me));
                chat.addProperty("ToUserId", owner(e));
                chats.add(chat);
                inc(e, "CountForChat", 1);
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("ChatId", str(chat, "Id"));
        m.addProperty("UserId", id(me));
        m.addProperty("ToUserId", id(me).equals(str(chat, "FromUserId")) ? str(chat, "ToUserId") : str(chat, "FromUserId"));
        m.addProperty("MessageContent", content);
        m.addProperty("CreateDate", now());
        m.addProperty("IsRead", false);
        messages.add(m);
        chat.addProperty("LastChatTime", str(m, "CreateDate"));
        chats.remove(chat);
        chats.add(chat);
        return ok("留言成功", str(chat, "Id"));
    }

    private JsonObject chatDetail(Req r, JsonObject me) {
        JsonObject chat = r.has("parentChatId") ? chatOf(r.s("parentChatId"), me) : chatAbout(r.s("answersUserEnterpriseInfoId"), me);
        List<JsonObject> rows = new ArrayList<>();
        if (chat != null) {
            for (JsonObject m : messages) {
                if (!str(chat, "Id").equals(str(m, "ChatId"))) continue;
                JsonObject sender = users.get(str(m, "UserId"));
                JsonObject row = new JsonObject();
                row.addProperty("ChatWithName", displayName(sender));
                row.addProperty("ChatWithAvatar", str(sender, "UserAvatar"));
                row.addProperty("IsCurrentUserSay", sender == me);
                row.addProperty("MessageContent", str(m, "MessageContent"));
                row.addProperty("CreateDate", str(m, "CreateDate"));
                row.addProperty("IsRead", bool(m, "IsRead"));
                rows.add(row);
            }
        }
        List<JsonObject> slice = page(rows, r, 20);
        if (chat != null) {
            for (JsonObject m : messages) if (str(chat, "Id").equals(str(m, "ChatId")) && id(me).equals(str(m, "ToUserId"))) m.addProperty("IsRead", true);
        }
        return ok("", array(slice));
    }

    private JsonObject chatList(Req r, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject chat : chats) {
            boolean from = id(me).equals(str(chat, "FromUserId"));
            if (!from && !id(me).equals(str(chat, "ToUserId"))) continue;
            boolean unread = false;
            for (JsonObject m : messages) unread |= str(chat, "Id").equals(str(m, "ChatId")) && id(me).equals(str(m, "ToUserId")) && !bool(m, "IsRead");
            JsonObject row = new JsonObject();
            row.addProperty("ChatUserName", displayName(users.get(str(chat, from ? "ToUserId" : "FromUserId"))));
            row.addProperty("ChatParentId", str(chat, "Id"));
            row.addProperty("LastChatTime", str(chat, "LastChatTime"));
            row.addProperty("IsHadUnreadMessage", unread);
            rows.add(0, row);
        }
        return ok("", array(page(rows, r, 10)));
    }

    private JsonObject chatOf(String chatId, JsonObject me) {
        for (JsonObject c : chats)
            if (chatId.equals(str(c, "Id")) && (id(me).equals(str(c, "FromUserId")) || id(me).equals(str(c, "ToUserId")))) return c;
        return null;
    }

    private JsonObject chatAbout(String itemId, JsonObject me) {
        for (JsonObject c : chats) if (itemId.equals(str(c, "DataId")) && id(me).equals(str(c, "FromUserId"))) return c;
        return null;
    }

    // ---- files ----

    private JsonObject upload(Req r) {
        if (r.file == null || r.file.length == 0) return fail("请选择要上传的图片");
        int dot = r.fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : r.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String name = UUID.randomUUID().toString().replace("-", "") + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
        files.put(name, r.file);
        return ok("上传成功", base + "files/" + name);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    // ---- helpers ----

    static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "success");
        o.addProperty("message", message);
        o.addProperty("data", data instanceof String ? (String) data : GSON.toJson((JsonElement) data));
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "fail");
        o.addProperty("message", message);
        o.addProperty("data", "");
        return o;
    }

    private JsonArray tree(int kind) {
        return seed.getAsJsonArray(TREES[kind - 1]);
    }

    private Set<String> descendants(int kind, String nodeId) {
        JsonObject node = find(list(tree(kind)), nodeId);
        return node == null ? new HashSet<>(Collections.singleton(nodeId)) : ids(node, new HashSet<String>());
    }

    private static List<JsonObject> kids(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : new String[]{"SonList", "GrandSonList", "LastSonList"})
            if (node.has(k) && node.get(k).isJsonArray()) out.addAll(list(node.getAsJsonArray(k)));
        return out;
    }

    private static JsonObject find(List<JsonObject> level, String nodeId) {
        for (JsonObject n : level) {
            if (nodeId.equals(str(n, "Id"))) return n;
            JsonObject below = find(kids(n), nodeId);
            if (below != null) return below;
        }
        return null;
    }

    private static Set<String> ids(JsonObject node, Set<String> out) {
        out.add(str(node, "Id"));
        for (JsonObject k : kids(node)) ids(k, out);
        return out;
    }

    /** Names of comma-separated ids in a tree, in the same order. */
    private static String names(JsonArray tree, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String i : split(ids)) {
            JsonObject n = find(list(tree), i);
            if (n != null) sb.append(sb.length() == 0 ? "" : ",").append(str(n, "Name"));
        }
        return sb.toString();
    }

    private String typeNames(int kind, JsonObject e) {
        if (kind == 4) return names(tree(4), str(e, "NewsClassId"));
        return str(e, TYPE_IDS[kind - 1].replace("Ids", "Names"));
    }

    private static String title(int kind, JsonObject e) {
        return str(e, TITLES[kind - 1]);
    }

    private static String cover(int kind, JsonObject e) {
        if (kind == 1) return str(e, "EnterpriseAvatar");
        if (kind == 4) return str(e, "NewsPic");
        List<JsonObject> att = e.has("AttachList") ? list(e.getAsJsonArray("AttachList")) : new ArrayList<JsonObject>();
        return kind == 3 && !att.isEmpty() ? str(att.get(0), "ImageSrc") : str(e, "UserAvatar");
    }

    private static String owner(JsonObject e) {
        return e.has("UserId") ? str(e, "UserId") : str(e, "userId");
    }

    private List<JsonObject> owned(int kind, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : newest(kind)) if (userId.equals(owner(e))) out.add(e);
        return out;
    }

    /** Newest first: by CreateDate, later insertions first on ties. */
    private List<JsonObject> newest(int kind) {
        List<JsonObject> out = new ArrayList<>(stores.get(kind - 1).values());
        Collections.reverse(out);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "CreateDate").compareTo(str(a, "CreateDate"));
            }
        });
        return out;
    }

    private JsonObject view(int kind, JsonObject e, JsonObject me) {
        JsonObject v = e.deepCopy();
        boolean collected = false;
        if (me != null) for (JsonObject c : collectsBy(id(me))) collected |= num(c, "DataType") == kind && id(e).equals(str(c, "DataId"));
        v.addProperty("IsCollect", collected);
        return v;
    }

    private List<JsonObject> views(int kind, List<JsonObject> items, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : items) out.add(view(kind, e, me));
        return out;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "MobilePhone"))) return u;
        return null;
    }

    private static String displayName(JsonObject u) {
        if (u == null) return "";
        String phone = str(u, "MobilePhone");
        return !str(u, "RealName").isEmpty() ? str(u, "RealName") : "用户" + phone.substring(Math.max(0, phone.length() - 4));
    }

    private static int size(Req r, int def) {
        int size = r.i("pageSize", r.i("pageCount", def));
        return size > 0 ? size : def;
    }

    private static <T> List<T> page(List<T> all, Req r, int defSize) {
        return page(all, r.i("pageIndex", 1), size(r, defSize));
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = (Math.max(1, index) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.split("[,;]")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    /** Area names compare without leading commas or blanks (a form sends a blank for no district). */
    private static String area(String s) {
        return s.replaceAll("^[,\\s]+", "").trim();
    }

    private static String field(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        return "";
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    private static void inc(JsonObject o, String k, int d) {
        o.add(k, new JsonPrimitive(Math.max(0, num(o, k) + d)));
    }

    private static String id(JsonObject o) {
        return str(o, "Id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String day(String dateTime) {
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
