package com.valtavik.games.classic.slots777.jackpot.sync;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONTokener;

public class JSONParser {

    public enum Type {
        GET
    }

    /**
     * Sends the request and returns the parsed body, a JSONObject or a JSONArray; null when the
     * request or the parsing fails.
     */
    public Object getJSONfromUrl(String url, Type type) {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            String body = EntityUtils.toString(client.execute(new HttpGet(url)).getEntity(), "UTF-8");
            return new JSONTokener(body).nextValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
