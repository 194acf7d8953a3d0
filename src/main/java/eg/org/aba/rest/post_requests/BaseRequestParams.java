/*
 * Base for requests that build a JSON object and carry it as text in the map.
 */
package eg.org.aba.rest.post_requests;

import org.springframework.util.LinkedMultiValueMap;
import org.json.JSONObject;

public abstract class BaseRequestParams extends LinkedMultiValueMap<String, String> {

    protected JSONObject requestObject = new JSONObject();

    /**
     * Serialises requestObject at call time, so it reflects every put made so far.
     */
    public String getRequestParams() {
        return requestObject.toString();
    }
}
