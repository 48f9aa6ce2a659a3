package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Part of the badge server stand-in (see BadgeServer): the helpers its areas share for reading
 * values out of JSON objects, paging lists and writing times.
 */
final class Helpers {
    /** The form of the times the server keeps and answers. */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Helpers() {
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** The named value as text (a nested object or array as its JSON); null where there is none. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String name, long defValue) {
        String v = str(o, name);
        try {
            return v == null || v.isEmpty() ? defValue : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The named array, empty where there is none. */
    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The page (from 1) of size items; all for page 0 or less. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray list = new JsonArray();
        int from = page <= 0 || size <= 0 ? 0 : (page - 1) * size;
        int to = page <= 0 || size <= 0 ? items.size() : Math.min(items.size(), page * size);
        for (int i = from; i < to; i++) {
            list.add(items.get(i));
        }
        return list;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String prefix(String s, int length) {
        return s.length() > length ? s.substring(0, length) : s;
    }

    /** The day ("yyyy-MM-dd") as a calendar, or null. */
    static Calendar calendar(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(day));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
