package contentserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The news endpoints of the content server (see {@link ContentServer}), from data/news.json:
 * 3018 the tags and their category ids, 3019 news of the requested categories, 3003 all news with
 * its record count, both paged by PageIndex (from 1) and PageSize.
 */
class NewsEndpoints {

    static void register(final ContentServer server) {
        server.add("distributeaction/3018", body -> new JSONObject().put("newscate", server.readJson("news.json").getJSONObject("newscate")));
        server.add("distributeaction/3019", body -> {
            Set<String> wanted = new HashSet<String>(Arrays.asList(body.optString("category").split(",")));
            JSONArray all = server.readJson("news.json").getJSONArray("news");
            JSONArray matching = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONArray categories = all.getJSONObject(i).getJSONArray("categories");
                for (int j = 0; j < categories.length(); j++) {
                    if (wanted.contains(categories.getString(j))) {
                        matching.put(all.get(i));
                        break;
                    }
                }
            }
            return new JSONObject().put("newslist", page(matching, body));
        });
        server.add("distributeaction/3003", body -> {
            JSONArray all = server.readJson("news.json").getJSONArray("news");
            JSONArray list = new JSONArray();
            JSONArray page = page(all, body);
            for (int i = 0; i < page.length(); i++) {
                JSONObject news = page.getJSONObject(i);
                list.put(new JSONObject().put("ResId", news.get("ResId")).put("ResType", body.optInt("ResType", 106))
                        .put("ResName", news.get("Title")).put("Identifier", news.get("Identifier"))
                        .put("IconUrl", news.get("IconUrl")).put("PreviewUrl", news.get("PreviewUrl"))
                        .put("Desc", news.get("publishedAt")).put("LinUrl", news.get("LinUrl")));
            }
            return new JSONObject().put("RecordCount", all.length()).put("List", list);
        });
    }

    private static JSONArray page(JSONArray items, JSONObject body) throws Exception {
        int size = body.optInt("PageSize", 10);
        return ContentServer.page(items, (body.optInt("PageIndex", 1) - 1) * size, size);
    }
}
