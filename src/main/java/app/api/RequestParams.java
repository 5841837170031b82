/*
 * Collects query parameters on the nested Builder. build passes the builder's own map reference to
 * the new RequestParams, so later edits through the builder show up in the built object.
 */
package app.api;

import java.util.HashMap;

public class RequestParams {

    public HashMap<String, Object> params = new HashMap<>();

    private RequestParams(Builder builder) {
        params = builder.params;
    }

    public static class Builder {
        public HashMap<String, Object> params = new HashMap<>();

        public RequestParams build() {
            return new RequestParams(this);
        }
    }
}
