package com.valtavik.games.classic.slots777.jackpot.sync;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class UrlSync {

    // POSTs the params form-encoded and returns the response body
    public String getUrlResponse(String url, List<NameValuePair> params) throws IOException {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            return EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
        }
    }
}
