package contentserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The theme shop's endpoints of the content server (see {@link ContentServer}), from
 * data/themeshop.json. Wallpaper lists are paged by PageIndex (from 1) and PageSize, with
 * AtLastPage 1 on the last page: 4003 newest first, 4008 most downloaded first, 4002 of the
 * category CateId, 4009 of the topic TopicId, 4011 the "you may like" list; 4007 the categories
 * with their counts, 4004 the wallpaper ResId, 2002 the wallpapers of the ids in ResIds, 4012 the
 * topics, 2025 the fonts.
 */
class ThemeShopEndpoints {

    static void register(final ContentServer server) {
        server.add("wallpaperaction/4007", body -> {
            JSONArray categories = data(server).getJSONArray("catelist");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                category.put("Count", where(server, "CateId", category.getInt("CateId")).size());
            }
            return new JSONObject().put("catelist", categories);
        });
        server.add("wallpaperaction/4003", body -> page(sorted(server, "ResId"), body));
        server.add("wallpaperaction/4011", body -> page(sorted(server, "ResId"), body));
        server.add("wallpaperaction/4008", body -> page(sorted(server, "DownNumber"), body));
        server.add("wallpaperaction/4002", body -> page(where(server, "CateId", body.optInt("CateId")), body));
        server.add("wallpaperaction/4009", body -> page(where(server, "TopicId", body.optInt("TopicId")), body));
        server.add("wallpaperaction/4004", body -> {
            List<JSONObject> found = where(server, "ResId", body.optInt("ResId"));
            if (found.isEmpty()) {
                throw new ContentServer.Refusal(3, "no such wallpaper");
            }
            return found.get(0);
        });
        server.add("wallpaperaction/2002", body -> {
            JSONArray list = new JSONArray();
            for (String id : Arrays.asList(body.optString("ResIds").split(","))) {
                for (JSONObject wallpaper : where(server, "ResId", id.trim().isEmpty() ? -1 : Integer.parseInt(id.trim()))) {
                    list.put(wallpaper);
                }
            }
            return new JSONObject().put("picrecordcount", list.length()).put("piclist", list);
        });
        server.add("wallpaperaction/4012", body -> new JSONObject().put("CatList", data(server).getJSONArray("topics")));
        server.add("themeaction/2025", body -> new JSONObject().put("Themes", data(server).getJSONArray("fonts")));
    }

    private static JSONObject data(ContentServer server) throws Exception {
        return server.readJson("themeshop.json");
    }

    /** The wallpapers whose field has the value, each with its category's count. */
    private static List<JSONObject> where(ContentServer server, String field, int value) throws Exception {
        JSONArray all = data(server).getJSONArray("wallpapers");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            if (field == null || all.getJSONObject(i).getInt(field) == value) {
                found.add(all.getJSONObject(i));
            }
        }
        for (JSONObject wallpaper : found) {
            int count = 0;
            for (int i = 0; i < all.length(); i++) {
                count += all.getJSONObject(i).getInt("CateId") == wallpaper.getInt("CateId") ? 1 : 0;
            }
            wallpaper.put("CategoryCount", count);
        }
        return found;
    }

    /** All wallpapers, the highest value of the field first. */
    private static List<JSONObject> sorted(ContentServer server, final String field) throws Exception {
        List<JSONObject> all = where(server, null, 0);
        all.sort(Comparator.comparingInt((JSONObject w) -> w.optInt(field)).reversed());
        return all;
    }

    private static JSONObject page(List<JSONObject> items, JSONObject body) throws Exception {
        int size = body.optInt("PageSize", 10);
        int index = body.optInt("PageIndex", 1);
        JSONArray page = ContentServer.page(new JSONArray(items), (index - 1) * size, size);
        return new JSONObject().put("PicList", page).put("AtLastPage", index * size >= items.size() ? 1 : 0);
    }
}
