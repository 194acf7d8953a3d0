/*
 * Sends this device's Android ID, FCM token, platform, OS version, model and a fixed app version
 * as JSON under "params".
 */
package eg.org.aba.rest.post_requests;

import android.provider.Settings;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.DeviceUtils;

import org.json.JSONException;

public class RegisterDeviceTokenRequest extends BaseRequestParams {


	public RegisterDeviceTokenRequest() throws JSONException {

		// The Settings.Secure ANDROID_ID value is read through the application's content resolver.
		String android_id = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		requestObject.put("id", android_id);
		// Android's JSONObject.put removes the key when the value is null, so a missing token
		// leaves "token" out of the JSON.
		requestObject.put("token", UserDataManager.getDeviceFCMToken());
		requestObject.put("type", "android");
		requestObject.put("os", DeviceUtils.getOperatingSystemVersion());
		requestObject.put("model", DeviceUtils.getDeviceModel());
		requestObject.put("app_version", "1.0.9");

        // The JSON is snapshotted into the map only after every field is set.
        add("params", requestObject.toString());
	}
}
