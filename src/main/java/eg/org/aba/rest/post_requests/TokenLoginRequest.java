/*
 * Puts the stored account's user token into JSON and sends it under "params".
 */
package eg.org.aba.rest.post_requests;

import eg.org.aba.commons.MyApplication;

import org.json.JSONException;

public class TokenLoginRequest extends BaseRequestParams {
	public TokenLoginRequest() throws JSONException {
		// Needs MyApplication.getAccount() to be non-null, or construction throws.
		requestObject.put("token", MyApplication.getAccount().getUserToken());
		add("params", requestObject.toString());
	}
}
