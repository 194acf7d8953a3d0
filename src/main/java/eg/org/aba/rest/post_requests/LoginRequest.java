/*
 * Puts the username and password into JSON and stores that text under "params".
 */
package eg.org.aba.rest.post_requests;

import org.json.JSONException;

public class LoginRequest extends BaseRequestParams {

	public LoginRequest(String username, String password) throws JSONException {
			requestObject.put("username", username);
			requestObject.put("password", password);
			// The JSON is turned into text here, so puts made after this line are not in "params".
			add("params", requestObject.toString());
	}
}
