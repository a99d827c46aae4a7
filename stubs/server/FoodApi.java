// Stand-in for the school safety app's web server: food safety. Weekly menus ("food_menus", one record a school
// day; seed records give "day" = days from this week's Monday and get their "date" at start), food trace records
// ("food_trace", type spsc ingredients / sply samples / cyjc testing / pcgl accompanied meals, "files" = sids of
// table "files"), kitchen cameras ("food_cameras"), safety rules ("safe_systems", type 4 = canteen), canteen staff
// ("canteen_staff", "healthfile" = a file sid), purchases ("food_purchases") and suppliers ("food_suppliers").
// Every list is the session user's school (or the schoolSid sent); dated ones newest first.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

public class FoodApi implements Api {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(StubServer s) {
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        for (JSONObject m : s.db.filter("food_menus", m -> m.get("date") == null)) {
            m.put("date", monday.plusDays(m.getIntValue("day")).toString());
        }
        s.route("/SafeManage/GetWeekFoodMenu", r -> {
            LocalDate first = monday.plusWeeks(r.integer("weekOffset", 0));
            JSONArray week = new JSONArray();
            for (int i = 0; i < 7; i++) {
                LocalDate d = first.plusDays(i);
                JSONObject m = r.db.filter("food_menus", x -> mySchool(r, x) && d.toString().equals(x.getString("date")))
                        .stream().findFirst().orElse(new JSONObject());
                week.add(new JSONObject(true).fluentPut("day", DAYS[i] + " " + d.toString().substring(5))
                        .fluentPut("date", d.toString()).fluentPut("breakfast", m.getString("breakfast"))
                        .fluentPut("lunch", m.getString("lunch")).fluentPut("supper", m.getString("supper")));
            }
            return week;
        });
        trace(s, "/SafeManage/GetFoodIngredientsTable", "spsc");
        trace(s, "/SafeManage/GetFoodSampleTable", "sply");
        trace(s, "/SafeManage/GetFoodTestingTable", "cyjc");
        trace(s, "/SafeManage/GetFoodAccompanyTable", "pcgl");
        s.route("/SafeManage/GetFoodKitchenTableMobile", r -> list(r, "food_cameras", null, 15));
        // Also the management rules of the emergency area (type 0, called through /safeemergency/...).
        s.route("/SafeEmergency/GetSafeSystemList", r -> Db.page(newest(r.db.filter("safe_systems",
                x -> mySchool(r, x) && Db.eq(x.get("type"), r.integer("type", 0))), "create_time"),
                r.integer("page", 1), r.integer("limit", 20)));
        s.route("/SafeManage/GetDiningWorkersList", r -> {
            JSONArray out = new JSONArray();
            for (Object o : list(r, "canteen_staff", null, 20)) {
                JSONObject w = (JSONObject) ((JSONObject) o).clone();
                out.add(w.fluentPut("healthfile", file(r.db, w.get("healthfile"))));
            }
            return out;
        });
        s.route("/safeemergency/GetFoodPurchaseRecordList", r -> list(r, "food_purchases", "buy_date", 20));
        s.route("/SafeManage/GetSupplierManageList", r -> list(r, "food_suppliers", null, 20));
    }

    /** A food trace list of one type, newest first (testing records by test_time): page of 15, each record with its files ({sid, name, path}). */
    private static void trace(StubServer s, String path, String type) {
        s.route(path, r -> {
            JSONArray out = new JSONArray();
            for (Object o : page(newest(r.db.filter("food_trace", x -> mySchool(r, x) && type.equals(x.get("type"))), "cyjc".equals(type) ? "test_time" : "times"), r, 15)) {
                JSONObject f = (JSONObject) o, v = (JSONObject) f.clone();
                JSONArray files = new JSONArray();
                for (Object sid : f.getJSONArray("files")) files.add(file(r.db, sid));
                v.put("allfiles", files);
                v.remove("files");
                out.add(v);
            }
            return out;
        });
    }

    private static JSONArray list(Req r, String table, String sortKey, int defLimit) {
        return page(newest(r.db.filter(table, x -> mySchool(r, x)), sortKey), r, defLimit);
    }

    private static JSONArray page(List<JSONObject> l, Req r, int defLimit) {
        return Db.page(l, r.integer("page", 1), r.integer("limit", defLimit));
    }

    /** Sorted by key, newest first; a null key keeps the data's order. */
    private static List<JSONObject> newest(List<JSONObject> l, String key) {
        if (key != null) l.sort(Comparator.comparing((JSONObject x) -> String.valueOf(x.get(key))).reversed());
        return l;
    }

    private static boolean mySchool(Req r, JSONObject x) {
        String sch = r.str("schoolSid");
        return Db.eq(x.get("school_sid"), sch.isEmpty() ? r.user().get("school_sid") : sch);
    }

    private static JSONObject file(Db db, Object sid) {
        JSONObject f = db.find("files", "sid", sid);
        return f == null ? null : new JSONObject(true).fluentPut("sid", f.get("sid")).fluentPut("name", f.get("name")).fluentPut("path", f.get("path"));
    }
}
