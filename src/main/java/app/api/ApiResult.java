/*
 * Carries a result code and label taken from the constructor's first two arguments.
 */
package app.api;

import org.json.JSONObject;

public class ApiResult {
    public String label;
    public int code;

    public ApiResult(int code, String label, int statusCode, JSONObject object) {
        this.label = label;
        this.code = code;
    }
}
