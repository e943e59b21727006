/*
 * Checks how Retrofit builds the getNews request and that Gson turns a {} body into a non-null
 * object.
 */
package com.velrinia.tv;

import static org.junit.Assert.*;

import com.velrinia.tv.interfaces.WebServices;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebServicesTest extends ServerTestBase {

    @Test
    public void getNewsIsResolvedFromHostRootAndParsedByGson() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // The base URL has a path, but the expected request path drops it, so getNews's path
        // resolves from the host root.
        WebServices webServices = new Retrofit.Builder()
                .baseUrl(server.url("/api/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebServices.class);

        assertNotNull(webServices.getNews("key", "publisherId", "userId", "locale", "language", "category").execute().body());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mediaApi/v1.0/content", url.encodedPath());
        // Each argument was passed as its own name, so every query parameter can be checked
        // against its name; the sixth argument goes out as "tag".
        for (String name : new String[]{"key", "publisherId", "userId", "locale", "language"}) {
            assertEquals(name, url.queryParameter(name));
        }
        assertEquals("category", url.queryParameter("tag"));
    }
}
