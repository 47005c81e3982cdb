package contentserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The scene shop's endpoints of the content server (see {@link ContentServer}), from
 * data/scenes.json: 5001 the scenes [Offset, Offset + Size) with the total, 5002 the detail of
 * the scene sceneId (and resId); and "/scenes/<resId>.apt", the scene's package: a zip of its
 * scene.json and three preview pictures.
 */
class SceneEndpoints {

    static final int PREVIEWS = 3;

    static void register(final ContentServer server) {
        server.add("sceneaction/5001", body -> {
            JSONArray all = scenes(server);
            JSONArray page = ContentServer.page(all, body.optInt("Offset", 0), body.optInt("Size", 9));
            return new JSONObject().put("Total", all.length()).put("Scenes", page);
        });
        server.add("sceneaction/5002", body -> {
            JSONObject scene = find(server, "sceneId", body.optString("sceneId"));
            if (scene == null || !scene.getString("resId").equals(body.optString("resId"))) {
                throw new ContentServer.Refusal(3, "no such scene");
            }
            JSONArray previews = new JSONArray();
            for (int i = 0; i < PREVIEWS; i++) {
                previews.put("http://api.example/images/n" + ((scene.getString("resId").hashCode() + i) % 4 + 1) + ".png");
            }
            return new JSONObject().put("Result", new JSONObject().put("resName", scene.getString("name"))
                    .put("resDesc", scene.getString("description")).put("preview", previews));
        });
        server.addFiles("/scenes/", name -> {
            JSONObject scene = find(server, "resId", name.replace(".apt", ""));
            return scene == null ? null : zip(server, scene);
        });
    }

    private static JSONArray scenes(ContentServer server) throws Exception {
        return server.readJson("scenes.json").getJSONArray("scenes");
    }

    private static JSONObject find(ContentServer server, String field, String value) throws Exception {
        JSONArray all = scenes(server);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(field).equals(value)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] zip(ContentServer server, JSONObject scene) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JSONArray names = new JSONArray();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < PREVIEWS; i++) {
                names.put("preview_" + i + ".png");
                zip.putNextEntry(new ZipEntry("preview_" + i + ".png"));
                zip.write(Files.readAllBytes(new File(server.dataDir, "images/n" + (i % 4 + 1) + ".png").toPath()));
            }
            JSONObject description = new JSONObject().put("sceneId", scene.getString("sceneId")).put("resId", scene.getString("resId"))
                    .put("name", scene.getString("name")).put("description", scene.getString("description"))
                    .put("themeId", scene.getString("themeId")).put("previews", names);
            zip.putNextEntry(new ZipEntry("scene.json"));
            zip.write(description.toString().getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }
}
