// Stand-in for the app's backend (sign-in, billing, and the server that commands the cloud phones), kept in memory.
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.backend.BackendServer.Req;

/**
 * Answers {"code":1,"msg":…,"data":…}, or code 0 and a message on a refused request (404 for an
 * unknown path). The caller is the user of the `token` header; with no header at all (plain http)
 * it is the account of the last login. SMS codes are printed to the log. Orders stay unpaid until
 * GET /standin/paid?order_id=… marks one paid. /standin/options sets apkVersion, apkForce, adStatus and
 * oneKeyLogin (the app-update, advertisement and one-key-login switches) for the requests that follow.
 */
class Backend {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[][] MODELS = {{"Xiaomi", "Redmi K70"}, {"HUAWEI", "Mate 60"}, {"OPPO", "Find X7"},
            {"vivo", "X100"}, {"Samsung", "Galaxy S24"}};
    private static final Object NOT_FOUND = new Object();

    private final String base;
    private final String signalUrl;
    private final int devicesPerAccount;
    private final long busyMillis;
    private int apkVersion, apkForce, adStatus, oneKeyLogin;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair payKey;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<Long, Device> devices = new TreeMap<>();
    private final Map<Long, Map<String, Object>> groups = new TreeMap<>();
    private final Map<Integer, Map<String, Object>> goods = new TreeMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> apks = new TreeMap<>();
    private final Map<String, Object[]> files = new LinkedHashMap<>();
    private final List<Map<String, Object>> extractRecords = new ArrayList<>();
    private final List<Map<String, Object>> authLog = new ArrayList<>();
    private final List<Map<String, Object>> transferLog = new ArrayList<>();
    private final List<Map<String, Object>> exchangeLog = new ArrayList<>();
    private final List<Map<String, Object>> accountLog = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private Long lastLogin;
    private long nextId = 1001;

    static class User {
        long id;
        String mobile, password, nickname, avatar, createTime, safeCode, realName, idNumber, realPhone;
        Long invitedBy;
        BigDecimal money = BigDecimal.ZERO;
    }

    static class Device {
        long id, userId, groupId, authUserId, busyUntil;
        int goodsId, status = 2, qxd = 720, isRoot;
        String name, podId, podId1, proxy, foreground, brand, model, imei, sdkToken;
        LocalDateTime overTime, authStart, authEnd;
        final Set<String> apps = new LinkedHashSet<>();
        final Set<String> running = new LinkedHashSet<>();
    }

    static class Card {
        String no, useMobile, useTime;
        int goodsId, dayNum, status;
        long ownerId, recordId;
    }

    static class Order {
        String id, from, time, payWayName;
        long userId;
        int goodsId, num, day, type, payWay;
        BigDecimal amount;
        List<Long> deviceIds = new ArrayList<>();
        boolean paid;
    }

    /** A refused request: answered with code 0 and this message. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    Backend(String base, String signalUrl, int devicesPerAccount, long busyMillis, int apkVersion) throws Exception {
        this.base = base;
        this.signalUrl = signalUrl;
        this.devicesPerAccount = devicesPerAccount;
        this.busyMillis = busyMillis;
        this.apkVersion = apkVersion;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        payKey = generator.generateKeyPair();
        addGoods(1, "安卓云手机", "8核 4G 64G，稳定挂机", "9.90", "39.90", 0);
        addGoods(2, "高配云手机", "8核 8G 128G，游戏多开", "19.90", "79.90", 5);
        notices.add(map("id", 1, "title", "欢迎使用云手机", "content", "新用户注册即送云手机，到期前请及时续费。", "create_time", now()));
    }

    private void addGoods(int id, String name, String content, String dayPrice, String monthPrice, int limit) {
        List<Map<String, Object>> packages = new ArrayList<>();
        for (int renewOnly = 2; renewOnly >= 1; renewOnly--) {
            packages.add(map("name", "天卡", "day", "1", "price", dayPrice, "label", "体验", "status", "1", "renew_only", renewOnly, "purchase_limit", limit));
            packages.add(map("name", "月卡", "day", "30", "price", monthPrice, "label", "热销", "status", "1", "renew_only", renewOnly, "purchase_limit", limit));
        }
        goods.put(id, map("id", id, "name", name, "image", base + "img/goods-" + id + ".png", "content", "<p>" + content + "</p>",
                "goods_icon", base + "img/goods-icon-" + id + ".png", "goods_package", packages));
    }

    synchronized Map<String, Object> call(Req q) {
        Map<String, Object> reply;
        try {
            Object data = handle(q);
            if (data == NOT_FOUND) {
                reply = map("code", 404, "msg", "接口不存在");
            } else if (data instanceof Object[]) {
                reply = map("code", 1, "msg", ((Object[]) data)[0], "data", ((Object[]) data)[1]);
            } else {
                reply = map("code", 1, "msg", "success", "data", data);
            }
        } catch (Refusal | NumberFormatException e) {
            reply = map("code", 0, "msg", e instanceof Refusal ? e.getMessage() : "参数错误");
        }
        System.out.println("[backend] " + q.method + " " + q.path + " -> " + reply.get("code") + " " + reply.get("msg"));
        return reply;
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    private Object handle(Req q) {
        switch (q.path) {
            case "/api/sms/sendCode":
                return sendCode(q);
            case "/api/login/oneKeyLogin":
                throw new Refusal("本机号码一键登录不可用，请使用账号密码登录");
            case "/api/login/register":
                return register(q);
            case "/api/login/account":
                return login(q);
            case "/api/user/resetPassword": {
                User u = byMobile(need(q, "mobile"));
                if (u == null) {
                    throw new Refusal("该手机号未注册");
                }
                String password = confirmed(q);
                checkCode("ZHDLMM", u.mobile, q.get("code"));
                u.password = password;
                return ok("密码已重置", null);
            }
            case "/api/index/policy": {
                String type = "privacy".equals(q.get("type")) ? "privacy" : "service";
                return map("title", type.equals("privacy") ? "隐私政策" : "用户协议", "content", base + "page/" + type + ".html");
            }
            case "/api/index/config":
                return map("sysSet", map("customer_url", base + "page/customer.html", "one_key_login_status", oneKeyLogin));
            case "/api/index/apk":
                return map("version", apkVersion, "version_code", apkVersion > 0 ? "1.0." + apkVersion : null, "content",
                        apkVersion > 0 ? "修复已知问题" : null, "apk_url", apkVersion > 0 ? base + "files/app-" + apkVersion + ".apk" : null, "is_force", apkForce);
            case "/api/index/advertisement":
                return map("status", adStatus, "image", base + "img/ad.png", "url", base + "page/ad.html", "title", "活动");
            case "/api/index/notice":
                return notices;
            case "/standin/paid":
                return paid(q.get("order_id"));
            case "/standin/options":
                apkVersion = option(q, "apkVersion", apkVersion);
                apkForce = option(q, "apkForce", apkForce);
                adStatus = option(q, "adStatus", adStatus);
                oneKeyLogin = option(q, "oneKeyLogin", oneKeyLogin);
                return null;
            default:
                return q.path.startsWith("/api/") ? handleUser(q, me(q)) : NOT_FOUND;
        }
    }

    private Object handleUser(Req q, User me) {
        switch (q.path) {
            case "/api/user/center":
                return map("id", me.id, "avatar", me.avatar != null ? me.avatar : base + "img/avatar.png", "nickname", me.nickname,
                        "create_time", me.createTime, "account", me.mobile, "mobile", me.mobile, "real_name", me.realName,
                        "user_money", money(me.money), "safe_code_set", me.safeCode == null ? 0 : 1);
            case "/api/user/getRealName":
                return map("real_name", me.realName, "id_number", me.idNumber, "phone_number", me.realPhone);
            case "/api/user/bindRealName": {
                if (me.realName != null) {
                    throw new Refusal("已实名认证");
                }
                String name = need(q, "real_name"), idNumber = need(q, "id_number"), phone = need(q, "phone_number");
                if (idNumber.length() != 15 && idNumber.length() != 18) {
                    throw new Refusal("身份证号格式错误");
                }
                checkMobile(phone);
                me.realName = name;
                me.idNumber = idNumber;
                me.realPhone = phone;
                return ok("认证成功", null);
            }
            case "/api/user/bindMobile": {
                String mobile = need(q, "mobile");
                checkMobile(mobile);
                if (byMobile(mobile) != null) {
                    throw new Refusal("该手机号已注册");
                }
                checkCode("BGSJHM", mobile, q.get("code"));
                me.mobile = mobile;
                return ok("手机号已更换", null);
            }
            case "/api/user/setInfo": {
                String field = need(q, "field"), value = need(q, "value");
                if (field.equals("nickname")) {
                    me.nickname = value;
                } else if (field.equals("avatar")) {
                    me.avatar = value;
                } else {
                    throw new Refusal("不支持的字段");
                }
                return ok("修改成功", null);
            }
            case "/api/user/changePassword": {
                String old = q.get("old_password");
                if (old != null && !old.equals(me.password)) {
                    throw new Refusal("原密码错误");
                }
                me.password = confirmed(q);
                return ok("密码修改成功", null);
            }
            case "/api/user/resetSafeCode": {
                if (!me.mobile.equals(q.get("mobile"))) {
                    throw new Refusal("手机号与当前账号不符");
                }
                String code = confirmed(q);
                if (!code.matches("\\d{6}")) {
                    throw new Refusal("安全码须为6位数字");
                }
                checkCode("ZHDLMM", me.mobile, q.get("code"));
                me.safeCode = code;
                return ok("安全码设置成功", null);
            }
            case "/api/upload/image": {
                String url = store(q, "file");
                return ok("上传成功", map("uri", url, "url", url));
            }
            case "/api/index/deviceList":
                return deviceList(q, me);
            case "/api/index/ownerDeviceList": {
                List<Object> list = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (d.userId == me.id) {
                        list.add(map("id", d.id, "device_name", d.name, "pod_id", d.podId, "pod_id1", d.podId1, "user_id", d.userId,
                                "group_id", d.groupId, "goods_id", d.goodsId, "goods", goodsOf(d), "over_time", TIME.format(d.overTime),
                                "over_time_str", remaining(d.overTime)));
                    }
                }
                return list;
            }
            case "/api/group/lists": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : groups.values()) {
                    if (g.get("user_id").equals(me.id)) {
                        list.add(g);
                    }
                }
                list.sort((a, b) -> Integer.compare(Integer.parseInt((String) a.get("sort")), Integer.parseInt((String) b.get("sort"))));
                return list;
            }
            case "/api/index/groupCounts": {
                Map<String, Integer> counts = map("auth_to_me", 0, "auth_by_me", 0, "0", 0);
                for (Map<String, Object> g : groups.values()) {
                    if (g.get("user_id").equals(me.id)) {
                        counts.put((String) g.get("id"), 0);
                    }
                }
                for (Device d : devices.values()) {
                    if (d.userId == me.id) {
                        counts.merge(String.valueOf(d.groupId), 1, Integer::sum);
                        counts.merge("auth_by_me", authorised(d) ? 1 : 0, Integer::sum);
                    } else if (authorised(d) && d.authUserId == me.id) {
                        counts.merge("auth_to_me", 1, Integer::sum);
                    }
                }
                return counts;
            }
            case "/api/index/recordGroupClick":
                need(q, "group_id");
                return null;
            case "/api/group/add": {
                String name = need(q, "group");
                if (name.trim().isEmpty() || findGroup(me, name) != null) {
                    throw new Refusal("分组名称为空或已存在");
                }
                long id = nextId++;
                groups.put(id, map("id", String.valueOf(id), "group_name", name.trim(), "sort", String.valueOf(groups.size() + 1), "user_id", me.id));
                return ok("添加成功", map("id", String.valueOf(id)));
            }
            case "/api/group/edit": {
                Map<String, Object> g = group(me, need(q, "id"));
                String name = need(q, "group_name");
                Map<String, Object> same = findGroup(me, name);
                if (same != null && same != g) {
                    throw new Refusal("分组名称已存在");
                }
                g.put("group_name", name);
                if (q.get("sort") != null && !q.get("sort").isEmpty()) {
                    g.put("sort", String.valueOf(Integer.parseInt(q.get("sort"))));
                }
                return ok("修改成功", null);
            }
            case "/api/group/delete": {
                Map<String, Object> g = group(me, need(q, "id"));
                groups.values().remove(g);
                for (Device d : devices.values()) {
                    if (d.userId == me.id && String.valueOf(d.groupId).equals(g.get("id"))) {
                        d.groupId = 0;
                    }
                }
                return ok("删除成功", null);
            }
            case "/api/goods/editGroup": {
                Device d = own(me, need(q, "id"));
                String groupId = need(q, "group_id");
                d.groupId = groupId.equals("0") ? 0 : Long.parseLong((String) group(me, groupId).get("id"));
                return ok("移动成功", null);
            }
            case "/api/index/editDeviceName": {
                Device d = own(me, need(q, "id"));
                d.name = need(q, "device_name").trim();
                return ok("修改成功", null);
            }
            case "/api/goods/getDeviceSdk": {
                Device d = usable(me, need(q, "device_id"));
                if (d.overTime.isBefore(LocalDateTime.now())) {
                    throw new Refusal("设备已到期，请续费");
                }
                if (d.status != 2) {
                    throw new Refusal("设备重启中，请稍后再试");
                }
                d.sdkToken = token();
                return map("id", d.id, "device", map("device_name", d.name, "pod_id", d.podId, "group_id", d.groupId,
                        "signal_url", signalUrl, "is_root", d.isRoot), "token", map("token", d.sdkToken, "target", d.podId));
            }
            case "/api/goods/rebootDevice":
            case "/api/goods/resetDevice": {
                boolean reset = q.path.endsWith("resetDevice");
                List<Object> done = new ArrayList<>();
                for (String id : need(q, "ids").split(",")) {
                    Device d = usable(me, id.trim());
                    if (reset) {
                        reset(d);
                    } else {
                        busy(d, 8);
                    }
                    done.add(d.id);
                }
                return ok(reset ? "恢复出厂指令已发送" : "重启指令已发送", done);
            }
            case "/api/goods/oneChange":
                changeIdentity(usable(me, need(q, "id")));
                return ok("一键新机指令已发送", null);
            case "/api/goods/multiOneChange":
            case "/api/goods/multiHome":
            case "/api/goods/multiClear": {
                int success = 0;
                for (String id : q.all("ids[]")) {
                    Device d = find(me, id);
                    if (d == null || d.status != 2) {
                        continue;
                    }
                    if (q.path.endsWith("OneChange")) {
                        changeIdentity(d);
                    } else {
                        d.foreground = null;
                        if (q.path.endsWith("Clear")) {
                            d.running.clear();
                        }
                    }
                    success++;
                }
                int fail = q.all("ids[]").size() - success;
                if (success == 0) {
                    throw new Refusal("操作失败，请检查设备状态");
                }
                return ok("成功 " + success + " 个，失败 " + fail + " 个", map("success_count", success, "fail_count", fail));
            }
            case "/api/goods/updateLayout": {
                Device d = usable(me, need(q, "device_id"));
                int qxd = Integer.parseInt(need(q, "qxd"));
                if (qxd != 540 && qxd != 720 && qxd != 1080) {
                    throw new Refusal("不支持的分辨率");
                }
                d.qxd = qxd;
                return ok("分辨率已切换", null);
            }
            case "/api/upload/installApk": {
                Map<String, Object> apk = apk(me, need(q, "id"));
                List<Device> list = usableAll(me, q.all("ids[]"));
                for (Device d : list) {
                    d.apps.add((String) (apk.get("package_name") != null ? apk.get("package_name") : apk.get("name")));
                }
                return ok("安装指令已发送", null);
            }
            case "/api/CloudPhoneApp/setHttpProxy": {
                Device d = byPod(me, need(q, "pod_ids"));
                String ip = need(q, "ip");
                int port = Integer.parseInt(need(q, "port"));
                if (port < 1 || port > 65535) {
                    throw new Refusal("端口错误");
                }
                String user = q.get("username");
                d.proxy = "socks5://" + (user == null || user.isEmpty() ? "" : user + "@") + ip + ":" + port;
                return ok("代理设置成功", null);
            }
            case "/api/CloudPhoneApp/clearHttpProxy":
                byPod(me, need(q, "pod_ids")).proxy = null;
                return ok("代理已清除", null);
            case "/api/CloudPhoneApp/start":
            case "/api/CloudPhoneApp/stop":
            case "/api/CloudPhoneApp/uninstall": {
                String pkg = q.path.endsWith("uninstall") ? need(q, "app_package") : need(q, "app_packages");
                int success = 0;
                for (String pod : q.all("pod_ids[]")) {
                    Device d = byPod(me, pod);
                    if (!d.apps.contains(pkg)) {
                        continue;
                    }
                    if (q.path.endsWith("start")) {
                        d.running.add(pkg);
                        d.foreground = pkg;
                    } else {
                        d.running.remove(pkg);
                        if (pkg.equals(d.foreground)) {
                            d.foreground = null;
                        }
                        if (q.path.endsWith("uninstall")) {
                            d.apps.remove(pkg);
                        }
                    }
                    success++;
                }
                if (success == 0) {
                    throw new Refusal("应用未安装");
                }
                return ok("操作成功", null);
            }
            case "/api/CloudPhoneApp/changeModel": {
                List<String> pods = new ArrayList<>(q.all("pod_ids[]"));
                pods.addAll(q.all("pod_ids"));
                String brand = need(q, "brand"), model = need(q, "model");
                if (pods.isEmpty()) {
                    throw new Refusal("请选择设备");
                }
                for (String pod : pods) {
                    Device d = byPod(me, pod);
                    d.brand = brand;
                    d.model = model;
                    busy(d, 8);
                }
                return ok("机型已变更", null);
            }
            case "/api/goods/deviceAuth":
                return deviceAuth(q, me);
            case "/api/goods/cancelAuth": {
                for (String id : q.all("device_ids[]")) {
                    Device d = own(me, id);
                    if (authorised(d)) {
                        for (Map<String, Object> log : authLog) {
                            if (log.get("device_id").equals(d.id) && log.get("to_user_id").equals(d.authUserId) && TIME.format(d.authEnd).equals(log.get("over_time"))) {
                                log.put("over_time", now());
                            }
                        }
                    }
                    d.authUserId = 0;
                }
                return ok("已取消授权", null);
            }
            case "/api/goods/getAuthDeviceList": {
                List<Object> list = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (d.userId == me.id && authorised(d)) {
                        list.add(map("device_id", String.valueOf(d.id), "device_name", d.name, "pod_id1", d.podId1, "auth_start_time",
                                TIME.format(d.authStart), "auth_end_time", TIME.format(d.authEnd), "to_user_mobile", users.get(d.authUserId).mobile));
                    }
                }
                return map("lists", list);
            }
            case "/api/user/authLogPage":
                return page(q, log(authLog, me, q.get("type")));
            case "/api/user/transferLogPage":
                return page(q, log(transferLog, me, q.get("type")));
            case "/api/goods/deviceTransfer":
                return deviceTransfer(q, me);
            case "/api/goods/index":
                return new ArrayList<>(goods.values());
            case "/api/goods/createOrder":
                return createOrder(q, me);
            case "/api/pay/payWay": {
                order(me, q);
                return map("lists", Arrays.asList(map("pay_way", 2, "name", "微信支付", "icon", base + "img/pay-wechat.png"),
                        map("pay_way", 3, "name", "支付宝支付", "icon", base + "img/pay-alipay.png")));
            }
            case "/api/pay/prepay":
                return prepay(q, me);
            case "/api/recharge/config":
                return map("status", 1, "min_amount", 1, "user_money", money(me.money));
            case "/api/recharge/recharge": {
                BigDecimal amount = new BigDecimal(need(q, "money"));
                if (amount.compareTo(BigDecimal.ONE) < 0) {
                    throw new Refusal("充值金额不能低于1元");
                }
                Order o = newOrder(me, "recharge", amount);
                return map("order_id", o.id, "from", o.from);
            }
            case "/api/account_log/lists": {
                // action 1: income only, 2: spending only, else all
                String sign = "1".equals(q.get("action")) ? "+" : "2".equals(q.get("action")) ? "-" : "";
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> entry : accountLog) {
                    if (entry.get("user_id").equals(me.id) && ((String) entry.get("change_amount_desc")).startsWith(sign)) {
                        list.add(0, entry);
                    }
                }
                return page(q, list);
            }
            case "/api/user/orderLogPage": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.userId == me.id && o.from.equals("goods")) {
                        list.add(0, map("order_id", o.id, "goods_name", goods.get(o.goodsId).get("name"), "day_num", String.valueOf(o.day),
                                "num", String.valueOf(o.num), "create_time", o.time, "pay_way_name", o.paid ? o.payWayName : "未支付",
                                "status", o.paid ? 1 : 0));
                    }
                }
                return page(q, list);
            }
            case "/api/user/cardOrderList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> entry : exchangeLog) {
                    if (entry.get("user_id").equals(me.id)) {
                        list.add(0, entry);
                    }
                }
                return page(q, list);
            }
            case "/api/card/myCards": {
                List<Object> list = new ArrayList<>();
                for (Card c : cards.values()) {
                    if (c.ownerId == me.id) {
                        list.add(cardJson(c));
                    }
                }
                return map("count", list.size(), "lists", list);
            }
            case "/api/card/queryCards": {
                List<Object> list = new ArrayList<>();
                for (String no : need(q, "card_nos").split("[\\s,，;；]+")) {
                    Card c = cards.get(no);
                    list.add(c != null ? cardJson(c) : map("card_no", no, "cardNo", no, "status", -1));
                }
                return map("lists", list);
            }
            case "/api/card/extract":
                return extract(q, me);
            case "/api/card/extractRecords": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> record : extractRecords) {
                    if (record.get("user_id").equals(me.id)) {
                        list.add(0, record);
                    }
                }
                return map("lists", list);
            }
            case "/api/card/extractRecordDetail": {
                long id = Long.parseLong(need(q, "record_id"));
                List<Object> list = new ArrayList<>();
                for (Card c : cards.values()) {
                    if (c.ownerId == me.id && c.recordId == id) {
                        list.add(cardJson(c));
                    }
                }
                return map("lists", list);
            }
            case "/api/goods/isActiveCard":
                return map("goods_id", unusedCard(need(q, "card_no")).goodsId);
            case "/api/goods/exchange":
                return exchange(q, me);
            case "/api/invite/info": {
                int success = 0, pending = 0;
                for (User u : users.values()) {
                    if (Long.valueOf(me.id).equals(u.invitedBy)) {
                        if (hasPaid(u)) {
                            success++;
                        } else {
                            pending++;
                        }
                    }
                }
                return map("total_days", success * 3, "remaining_days", success * 3, "success_count", success, "pending_count", pending);
            }
            case "/api/invite/link":
                return map("link", base + "page/register.html?invite_code=" + me.id);
            case "/api/invite/list": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (Long.valueOf(me.id).equals(u.invitedBy)) {
                        list.add(map("register_time", u.createTime, "invited_mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7),
                                "status", hasPaid(u) ? 1 : 0, "reward_days", hasPaid(u) ? 3 : 0));
                    }
                }
                return list;
            }
            case "/api/upload/apk":
                return uploadApk(q, me);
            case "/api/upload/apkIcon": {
                Map<String, Object> apk = apk(me, need(q, "apk_id"));
                apk.put("icon_url", store(q, "file"));
                return ok("上传成功", map("icon_url", apk.get("icon_url")));
            }
            case "/api/upload/apkList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> apk : apks.values()) {
                    if (apk.get("user_id").equals(me.id)) {
                        list.add(apk);
                    }
                }
                return list;
            }
            case "/api/upload/apkDel":
                apks.values().remove(apk(me, need(q, "id")));
                return ok("删除成功", null);
            default:
                return NOT_FOUND;
        }
    }

    // ---- accounts

    private Object sendCode(Req q) {
        String scene = need(q, "scene"), mobile = need(q, "mobile");
        checkMobile(mobile);
        boolean registered = byMobile(mobile) != null;
        if ((scene.equals("YZMDL") || scene.equals("BGSJHM")) && registered) {
            throw new Refusal("该手机号已注册");
        }
        if ((scene.equals("ZHDLMM") || scene.equals("GHSJHM")) && !registered) {
            throw new Refusal("该手机号未注册");
        }
        if (!Arrays.asList("YZMDL", "BGSJHM", "ZHDLMM", "GHSJHM").contains(scene)) {
            throw new Refusal("场景错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(scene + ":" + mobile, code);
        System.out.println("[backend] SMS code " + code + " for " + mobile + " (" + scene + ")");
        return ok("验证码已发送", null);
    }

    private void checkCode(String scene, String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(scene + ":" + mobile))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(scene + ":" + mobile);
    }

    private Object register(Req q) {
        String account = need(q, "account");
        checkMobile(account);
        if (byMobile(account) != null) {
            throw new Refusal("该手机号已注册");
        }
        String password = confirmed(q);
        checkCode("YZMDL", account, q.get("code"));
        User u = new User();
        u.id = nextId++;
        u.mobile = account;
        u.password = password;
        u.nickname = "用户" + account.substring(7);
        u.createTime = now();
        if (q.get("invite_code") != null && users.containsKey(Long.parseLong(q.get("invite_code")))) {
            u.invitedBy = Long.parseLong(q.get("invite_code"));
        }
        users.put(u.id, u);
        for (int i = 0; i < devicesPerAccount; i++) {
            newDevice(u, 1, 30);
        }
        for (int i = 0; i < 5; i++) {
            Card c = new Card();
            c.no = token().substring(0, 16).toUpperCase();
            c.goodsId = 1;
            c.dayNum = 30;
            c.ownerId = u.id;
            cards.put(c.no, c);
        }
        return ok("注册成功", null);
    }

    private Object login(Req q) {
        User u = byMobile(need(q, "account"));
        if (u == null || !u.password.equals(q.get("password"))) {
            throw new Refusal("账号或密码错误");
        }
        String token = token();
        tokens.put(token, u.id);
        lastLogin = u.id;
        return ok("登录成功", map("token", token, "user_id", u.id, "mobile", u.mobile, "nickname", u.nickname));
    }

    private User me(Req q) {
        Long id = q.token == null ? lastLogin : tokens.get(q.token);
        if (id == null) {
            throw new Refusal("请先登录");
        }
        return users.get(id);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private void checkSafeCode(User me, String code) {
        if (me.safeCode == null) {
            throw new Refusal("请先设置安全码");
        }
        if (!me.safeCode.equals(code)) {
            throw new Refusal("安全码错误");
        }
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("手机号格式错误");
        }
    }

    /** The new password (or safe code) of a form, which must match password_confirm. */
    private static String confirmed(Req q) {
        String password = need(q, "password");
        if (!password.equals(q.get("password_confirm"))) {
            throw new Refusal("两次输入的密码不一致");
        }
        return password;
    }

    // ---- devices

    private Device newDevice(User u, int goodsId, int days) {
        Device d = new Device();
        d.id = nextId++;
        d.userId = u.id;
        d.goodsId = goodsId;
        d.name = "云手机" + d.id;
        d.podId = "pod-" + d.id;
        d.podId1 = "CP" + d.id;
        d.overTime = LocalDateTime.now().withNano(0).plusDays(days);
        String[] model = MODELS[(int) (d.id % MODELS.length)];
        d.brand = model[0];
        d.model = model[1];
        d.imei = imei();
        devices.put(d.id, d);
        return d;
    }

    /** Status 8 (rebooting) or 9 (resetting) with no screenshot, back to 2 after busyMillis. */
    private void busy(Device d, int status) {
        d.status = status;
        d.busyUntil = System.currentTimeMillis() + busyMillis;
        d.running.clear();
        d.foreground = null;
    }

    private void settle(Device d) {
        if (d.status != 2 && System.currentTimeMillis() >= d.busyUntil) {
            d.status = 2;
        }
    }

    private void reset(Device d) {
        busy(d, 9);
        d.apps.clear();
        d.proxy = null;
    }

    private void changeIdentity(Device d) {
        String[] model = MODELS[random.nextInt(MODELS.length)];
        d.brand = model[0];
        d.model = model[1];
        d.imei = imei();
        reset(d);
    }

    private boolean authorised(Device d) {
        return d.authUserId != 0 && d.authEnd.isAfter(LocalDateTime.now());
    }

    private Device find(User me, String id) {
        Device d = devices.get(Long.parseLong(id.trim()));
        if (d != null) {
            settle(d);
        }
        return d != null && (d.userId == me.id || authorised(d) && d.authUserId == me.id) ? d : null;
    }

    /** A device the caller owns or is authorised to use. */
    private Device usable(User me, String id) {
        Device d = find(me, id);
        if (d == null) {
            throw new Refusal("设备不存在或无权操作");
        }
        return d;
    }

    private List<Device> usableAll(User me, List<String> ids) {
        List<Device> list = new ArrayList<>();
        for (String id : ids) {
            list.add(usable(me, id));
        }
        if (list.isEmpty()) {
            throw new Refusal("请选择设备");
        }
        return list;
    }

    private Device own(User me, String id) {
        Device d = usable(me, id);
        if (d.userId != me.id) {
            throw new Refusal("该设备不属于你");
        }
        return d;
    }

    private Device byPod(User me, String pod) {
        for (Device d : devices.values()) {
            if (d.podId.equals(pod) || d.podId1.equals(pod)) {
                return usable(me, String.valueOf(d.id));
            }
        }
        throw new Refusal("设备不存在或无权操作");
    }

    private Object deviceList(Req q, User me) {
        List<Object> list = new ArrayList<>();
        String groupId = q.get("group_id");
        for (Device d : devices.values()) {
            settle(d);
            boolean mine = d.userId == me.id, toMe = !mine && authorised(d) && d.authUserId == me.id;
            boolean show = "1".equals(q.get("group_id1")) ? toMe
                    : "1".equals(q.get("group_id2")) ? mine && authorised(d)
                    : groupId != null ? mine && String.valueOf(d.groupId).equals(groupId)
                    : mine || toMe;
            if (!show) {
                continue;
            }
            list.add(map("id", String.valueOf(d.id), "device_name", d.name, "pod_id", d.podId, "pod_id1", d.podId1, "user_id", d.userId,
                    "auth_user_id", authorised(d) ? d.authUserId : 0, "group_id", mine ? d.groupId : 0, "group_id1", toMe ? 1 : 0,
                    "group_id2", mine && authorised(d) ? 1 : 0, "goods_id", d.goodsId, "goods", goodsOf(d), "over_time", TIME.format(d.overTime),
                    "over_time_str", remaining(d.overTime), "auth_user_overtime", toMe ? remaining(d.authEnd) : null,
                    "shot_url", base + "shot/" + d.id + ".png?t=" + System.currentTimeMillis() / 5000, "shot_status", d.status == 2 ? 1 : 0,
                    "device_status", d.status, "brand", d.brand, "model", d.model, "imei", d.imei, "qxd", d.qxd, "is_root", d.isRoot,
                    "proxy", d.proxy, "apps", new ArrayList<>(d.apps), "running_apps", new ArrayList<>(d.running), "foreground", d.foreground));
        }
        return list;
    }

    private Map<String, Object> goodsOf(Device d) {
        Map<String, Object> g = goods.get(d.goodsId);
        return map("id", d.goodsId, "goods_icon", g.get("goods_icon"), "goods_package", g.get("goods_package"));
    }

    private Map<String, Object> group(User me, String id) {
        Map<String, Object> g = groups.get(Long.parseLong(id));
        if (g == null || !g.get("user_id").equals(me.id)) {
            throw new Refusal("分组不存在");
        }
        return g;
    }

    private Map<String, Object> findGroup(User me, String name) {
        for (Map<String, Object> g : groups.values()) {
            if (g.get("user_id").equals(me.id) && g.get("group_name").equals(name.trim())) {
                return g;
            }
        }
        return null;
    }

    // ---- transfer and authorisation

    private Object deviceAuth(Req q, User me) {
        checkSafeCode(me, q.get("safe_code"));
        String mobile = need(q, "mobile");
        User to = byMobile(mobile);
        if (to == null && mobile.matches("\\d{1,10}")) {
            to = users.get(Long.parseLong(mobile));
        }
        if (to == null || to == me) {
            throw new Refusal(to == null ? "被授权账号不存在" : "不能授权给自己");
        }
        int days = Integer.parseInt(need(q, "day"));
        if (days <= 0) {
            throw new Refusal("授权天数错误");
        }
        List<Device> list = new ArrayList<>();
        for (String id : q.all("ids[]")) {
            Device d = own(me, id);
            if (authorised(d)) {
                throw new Refusal(d.name + " 已授权给他人");
            }
            list.add(d);
        }
        if (list.isEmpty()) {
            throw new Refusal("请选择设备");
        }
        for (Device d : list) {
            d.authUserId = to.id;
            d.authStart = LocalDateTime.now().withNano(0);
            d.authEnd = d.authStart.plusDays(days);
            authLog.add(map("device_id", d.id, "pod_id", d.podId, "pod_id1", d.podId1, "create_time", TIME.format(d.authStart),
                    "over_time", TIME.format(d.authEnd), "from_user_id", me.id, "from_user_mobile", me.mobile, "to_user_id", to.id, "to_user_mobile", to.mobile));
        }
        return ok("授权成功", null);
    }

    private Object deviceTransfer(Req q, User me) {
        checkSafeCode(me, q.get("safe_code"));
        User to = byMobile(need(q, "mobile"));
        if (to == null || to == me) {
            throw new Refusal(to == null ? "接收方账号不存在" : "不能转移给自己");
        }
        List<Device> list = new ArrayList<>();
        for (String id : q.all("ids[]")) {
            list.add(own(me, id));
        }
        if (list.isEmpty()) {
            throw new Refusal("请选择设备");
        }
        for (Device d : list) {
            d.userId = to.id;
            d.groupId = 0;
            d.authUserId = 0;
            if ("1".equals(q.get("is_reset"))) {
                reset(d);
            }
            transferLog.add(map("device_id", d.id, "pod_id1", d.podId1, "create_time", now(), "from_user_id", me.id,
                    "from_user_mobile", me.mobile, "to_user_id", to.id, "to_user_mobile", to.mobile));
        }
        return ok("转移成功", null);
    }

    /** type 0: entries from the caller, type 1: entries to the caller; newest first. */
    private List<Map<String, Object>> log(List<Map<String, Object>> entries, User me, String type) {
        String key = "1".equals(type) ? "to_user_id" : "from_user_id";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            if (entry.get(key).equals(me.id)) {
                list.add(0, entry);
            }
        }
        return list;
    }

    // ---- billing (orders stay unpaid here)

    private Object createOrder(Req q, User me) {
        int goodsId = Integer.parseInt(need(q, "goods_id"));
        int day = Integer.parseInt(need(q, "day"));
        BigDecimal price = new BigDecimal(need(q, "price"));
        List<String> deviceIds = q.all("device_ids[]");
        boolean renew = !deviceIds.isEmpty();
        Map<String, Object> g = goods.get(goodsId);
        Integer limit = null;
        if (g != null) {
            for (Object o : (List<?>) g.get("goods_package")) {
                Map<?, ?> p = (Map<?, ?>) o;
                if (p.get("day").equals(String.valueOf(day)) && p.get("renew_only").equals(renew ? 1 : 2)
                        && new BigDecimal((String) p.get("price")).compareTo(price) == 0) {
                    limit = (Integer) p.get("purchase_limit");
                }
            }
        }
        if (limit == null) {
            throw new Refusal("套餐不存在或价格已变动");
        }
        int num = renew ? deviceIds.size() : Integer.parseInt(need(q, "num"));
        if (num <= 0 || !renew && limit > 0 && num > limit) {
            throw new Refusal(num <= 0 ? "购买数量错误" : "每次最多购买" + limit + "台");
        }
        List<Long> renewed = new ArrayList<>();
        for (String id : deviceIds) {
            Device d = own(me, id);
            if (d.goodsId != goodsId) {
                throw new Refusal(d.name + " 不能续费该商品");
            }
            renewed.add(d.id);
        }
        Order o = newOrder(me, "goods", price.multiply(BigDecimal.valueOf(num)));
        o.deviceIds = renewed;
        o.goodsId = goodsId;
        o.num = num;
        o.day = day;
        o.type = renew ? 1 : 0;
        return map("order_id", o.id, "from", o.from);
    }

    private Order newOrder(User me, String from, BigDecimal amount) {
        Order o = new Order();
        o.id = "SO" + System.currentTimeMillis() + (orders.size() + 1);
        o.from = from;
        o.userId = me.id;
        o.amount = amount;
        o.time = now();
        orders.put(o.id, o);
        return o;
    }

    private Order order(User me, Req q) {
        Order o = orders.get(need(q, "order_id"));
        if (o == null || o.userId != me.id || !o.from.equals(q.get("from"))) {
            throw new Refusal("订单不存在");
        }
        if (o.paid) {
            throw new Refusal("订单已支付");
        }
        return o;
    }

    /** A well-formed WeChat or Alipay pay request, signed with the stand-in's own keys. */
    private Object prepay(Req q, User me) {
        Order o = order(me, q);
        int payWay = Integer.parseInt(need(q, "pay_way"));
        String total = money(o.amount);
        String nonce = token();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Object config;
        if (payWay == 2) {
            Map<String, String> req = new TreeMap<>(map("appid", "wx00000000standin", "partnerid", "1900000000", "prepayid",
                    "wx" + o.id, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp));
            StringBuilder text = new StringBuilder();
            req.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            req.put("sign", hex(digest("MD5", text.append("key=standin").toString())).toUpperCase());
            config = req;
        } else if (payWay == 3) {
            String biz = "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + total + "\",\"subject\":\"云手机订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            Map<String, String> req = new TreeMap<>(map("app_id", "2021000000000000", "biz_content", biz, "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "notify_url", base + "api/pay/notify", "sign_type", "RSA2",
                    "timestamp", now(), "version", "1.0"));
            StringBuilder text = new StringBuilder(), encoded = new StringBuilder();
            req.forEach((k, v) -> {
                text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v);
                encoded.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
            });
            config = encoded.append("sign=").append(URLEncoder.encode(sign(text.toString()), StandardCharsets.UTF_8)).toString();
        } else {
            throw new Refusal("不支持的支付方式");
        }
        o.payWay = payWay;
        return map("pay_way", payWay, "order_id", o.id, "total_amount", total, "config", config);
    }

    /** Called by a test (GET /standin/paid?order_id=…): the order's goods, renewal or money take effect. */
    private Object paid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) {
            throw new Refusal(o == null ? "订单不存在" : "订单已支付");
        }
        User u = users.get(o.userId);
        o.paid = true;
        o.payWayName = o.payWay == 3 ? "支付宝" : "微信";
        if (o.from.equals("recharge")) {
            u.money = u.money.add(o.amount);
            accountLog.add(map("user_id", u.id, "type_desc", "充值", "change_amount_desc", "+" + money(o.amount), "create_time", now()));
        } else if (o.type == 1) {
            for (long id : o.deviceIds) {
                Device d = devices.get(id);
                LocalDateTime from = d.overTime.isAfter(LocalDateTime.now()) ? d.overTime : LocalDateTime.now().withNano(0);
                d.overTime = from.plusDays(o.day);
            }
        } else {
            for (int i = 0; i < o.num; i++) {
                newDevice(u, o.goodsId, o.day);
            }
        }
        return ok("订单已支付", map("order_id", o.id));
    }

    private boolean hasPaid(User u) {
        for (Order o : orders.values()) {
            if (o.userId == u.id && o.paid) {
                return true;
            }
        }
        return false;
    }

    // ---- cards

    private Map<String, Object> cardJson(Card c) {
        String name = (String) goods.get(c.goodsId).get("name");
        return map("card_no", c.no, "cardNo", c.no, "goods_name", name, "goodsName", name, "day_num", c.dayNum, "dayNum", c.dayNum,
                "status", c.status, "use_user_mobile", c.useMobile, "useUserMobile", c.useMobile, "use_time", c.useTime, "useTime", c.useTime);
    }

    private Card unusedCard(String no) {
        Card c = cards.get(no.trim());
        if (c == null || c.status != 0) {
            throw new Refusal("卡密不存在或已使用");
        }
        return c;
    }

    private Object extract(Req q, User me) {
        int quantity = Integer.parseInt(need(q, "quantity"));
        checkSafeCode(me, q.get("safe_code"));
        List<Card> free = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.ownerId == me.id && c.status == 0 && c.recordId == 0 && free.size() < quantity) {
                free.add(c);
            }
        }
        if (quantity <= 0 || free.size() < quantity) {
            throw new Refusal("可提取的卡密不足");
        }
        long id = nextId++;
        List<Object> list = new ArrayList<>();
        for (Card c : free) {
            c.recordId = id;
            list.add(map("card_no", c.no, "day_num", c.dayNum, "goods_name", goods.get(c.goodsId).get("name")));
        }
        Card first = free.get(0);
        String name = (String) goods.get(first.goodsId).get("name");
        extractRecords.add(map("user_id", me.id, "id", id, "extract_time", now(), "extractTime", now(), "quantity", quantity,
                "goods_name", name, "goodsName", name, "day_num_text", first.dayNum + "天", "dayNumText", first.dayNum + "天",
                "card_count", quantity, "cardCount", quantity));
        return ok("提取成功", map("lists", list));
    }

    private Object exchange(Req q, User me) {
        Card c = unusedCard(need(q, "card_no"));
        if ("renew".equals(q.get("type"))) {
            Device d = own(me, need(q, "device_id"));
            if (d.goodsId != c.goodsId) {
                throw new Refusal("该卡密不能续费此设备");
            }
            LocalDateTime from = d.overTime.isAfter(LocalDateTime.now()) ? d.overTime : LocalDateTime.now().withNano(0);
            d.overTime = from.plusDays(c.dayNum);
        } else {
            newDevice(me, c.goodsId, c.dayNum);
        }
        c.status = 1;
        c.useMobile = me.mobile;
        c.useTime = now();
        exchangeLog.add(map("user_id", me.id, "card_no", c.no, "goods_name", goods.get(c.goodsId).get("name"), "day_num", c.dayNum,
                "create_time", c.useTime));
        return ok("兑换成功", null);
    }

    // ---- files

    private Object uploadApk(Req q, User me) {
        Object[] file = q.files.get("file");
        if (file == null || ((byte[]) file[1]).length == 0) {
            throw new Refusal("请选择文件");
        }
        byte[] data = (byte[]) file[1];
        String name = ((String) file[0]).replaceAll("\\.apk$", "");
        String[] info = apkInfo(data);
        long id = nextId++;
        Map<String, Object> apk = map("id", id, "user_id", me.id, "name", name, "package_name", info[0], "version_name", info[1],
                "file_size", (long) data.length, "icon_url", base + "img/apk-" + id + ".png", "create_time", now());
        apks.put(id, apk);
        return ok("上传成功", map("id", id));
    }

    /** Package name and version name from `aapt dump badging`, or nulls where aapt is missing or fails. */
    private static String[] apkInfo(byte[] data) {
        try {
            File apk = File.createTempFile("upload", ".apk");
            Files.write(apk.toPath(), data);
            Process process = new ProcessBuilder("aapt", "dump", "badging", apk.getPath()).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            apk.delete();
            Matcher m = Pattern.compile("package: name='([^']*)'.*?versionName='([^']*)'").matcher(out);
            if (m.find()) {
                return new String[]{m.group(1), m.group(2)};
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("[backend] aapt: " + e);
        }
        return new String[2];
    }

    private Map<String, Object> apk(User me, String id) {
        Map<String, Object> apk = apks.get(Long.parseLong(id));
        if (apk == null || !apk.get("user_id").equals(me.id)) {
            throw new Refusal("文件不存在");
        }
        return apk;
    }

    /** Keeps an uploaded file and gives its URL on the stand-in. */
    private String store(Req q, String part) {
        Object[] file = q.files.get(part);
        if (file == null || ((byte[]) file[1]).length == 0) {
            throw new Refusal("请选择文件");
        }
        String name = (files.size() + 1) + "-" + ((String) file[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        files.put(name, new Object[]{type, file[1]});
        return base + "files/" + name;
    }

    /** {content type, bytes} of an uploaded file, a placeholder image or a page; null if none. */
    synchronized Object[] file(String path) throws IOException {
        if (apkVersion > 0 && path.equals("/files/app-" + apkVersion + ".apk")) {
            return new Object[]{"application/vnd.android.package-archive", ("app " + apkVersion).getBytes(StandardCharsets.UTF_8)};
        }
        if (path.startsWith("/files/")) {
            return files.get(path.substring(7));
        }
        if (path.startsWith("/shot/")) {
            Device d = devices.get(Long.parseLong(path.replaceAll("\\D", "")));
            if (d == null) {
                return null;
            }
            settle(d);
            return new Object[]{"image/png", png(180, 320, d.status == 2 ? (int) (d.id * 2654435761L) & 0x7f7f7f | 0x404040 : 0x303030)};
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Object[]{"image/png", png(96, 96, path.hashCode() & 0x7f7f7f | 0x404040)};
        }
        if (path.startsWith("/page/")) {
            String title = path.substring(6).replace(".html", "");
            return new Object[]{"text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    // ---- helpers

    private static int option(Req q, String key, int value) {
        return q.get(key) == null ? value : Integer.parseInt(q.get(key));
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, y < height / 10 ? 0x202020 : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Map<String, Object> page(Req q, List<Map<String, Object>> list) {
        int size = q.get("page_size") == null ? 10 : Integer.parseInt(q.get("page_size"));
        int from = Math.max(0, (q.get("page_no") == null ? 1 : Integer.parseInt(q.get("page_no"))) - 1) * size;
        return map("count", list.size(), "lists", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
    }

    private static String need(Req q, String key) {
        String value = q.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("参数错误：" + key);
        }
        return value;
    }

    /** e.g. "29天 23小时"; "0天 0小时" once passed. */
    private static String remaining(LocalDateTime end) {
        long hours = Math.max(0, Duration.between(LocalDateTime.now(), end).toHours());
        return hours / 24 + "天 " + hours % 24 + "小时";
    }

    private static String now() {
        return TIME.format(LocalDateTime.now());
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private String imei() {
        StringBuilder imei = new StringBuilder("86");
        while (imei.length() < 15) {
            imei.append(random.nextInt(10));
        }
        return imei.toString();
    }

    private String sign(String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(payKey.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return (Map<String, V>) m;
    }
}
