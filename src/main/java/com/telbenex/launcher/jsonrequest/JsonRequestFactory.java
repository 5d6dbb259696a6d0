/*
 * Builds a Volley JSON request that turns the response into a typed value with the given parser
 * and hands it to the callback. A null parse and a request error are each sent to the same
 * callback as a numeric code instead.
 */
package com.telbenex.launcher.jsonrequest;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonRequestFactory {

  public interface JsonParser<T> {
    T parse(JSONObject jsonObject);
  }

  public static <T> JsonObjectRequest newJsonRequest(String url, JSONObject object,
      final Callbacks.ResultCallback<T> callback, final JsonParser<T> parser) {
    return new JsonObjectRequest(url, object,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            try {
              T t = parser.parse(response);
              if (t == null) {
                // Parsing gave no result: report code 2
                callback.onResult(null, 2, null);
              } else {
                callback.onResult(null, t);
              }
            } catch (Exception e) {
              // An exception thrown by the parser is handled like a null result, so callers see
              // one failure code for both.
              callback.onResult(null, 2, null);
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            // Request failed: report code 0
            callback.onResult(null, 0, null);
          }
        }
    );

  }
}
