/*
 * Spring request interceptor that, when the device is online, stamps each request with the API
 * key, content headers, an Arabic lang header, the account token and a device description, then
 * runs it. Timeout responses (408, 504) are returned unchanged but also trigger a no-connection
 * Snackbar. When offline, or when anything in the online path throws, it shows the Snackbar and
 * returns a synthetic empty response instead of throwing.
 */
package eg.org.aba.rest;

import android.support.design.widget.Snackbar;
import android.util.Log;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.ConfigurationsUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.rest.post_requests.RegisterDeviceTokenRequest;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.json.JSONException;

public class HttpBasicAuthenticatorInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        try {
            if (NetworkUtil.isOnline(MyApplication.getContext())) {
                HttpHeaders headers = request.getHeaders();
                headers.set("api-key", ConfigurationsUtil.getRestApiKey());
                headers.set("Accept", "application/json");
                headers.set("Content-Type", "application/x-www-form-urlencoded");
                headers.set("lang", "ar");
                // An empty value, not an absent header, is sent when no account is logged in; the
                // token goes out raw, with no scheme prefix.
                headers.set("Authorization", MyApplication.getAccount() != null ? MyApplication.getAccount().getAuthenticationToken() : "");

                // If building the device params throws JSONException, the trace is printed and the
                // request still goes out without the device header.
                try {
                    Log.e("test***", "" + new RegisterDeviceTokenRequest().getRequestParams());
                    headers.set("device", new RegisterDeviceTokenRequest().getRequestParams());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An IOException from execute is caught below, so network errors end in the
                // fallback response rather than propagating.
                ClientHttpResponse response = execution.execute(request, body);
                if (response.getStatusCode() == HttpStatus.REQUEST_TIMEOUT
                        || response.getStatusCode() == HttpStatus.GATEWAY_TIMEOUT) {
                    showNoConnectionMesg();
                }

                return response;
            }
        } catch (Exception e) {
            // After this, control falls through to the offline fallback, which shows the Snackbar
            // once more.
            showNoConnectionMesg();
            Logger.error(this.getClass().getName() + "=>intercept", e);
        }
        Logger.debug("No Internet Connection");

        showNoConnectionMesg();

        // getStatusCode reports NO_CONTENT while getRawStatusCode reports 0; status text, headers
        // and body are all null, so a caller reading the body without checking the status gets
        // null.
        return new ClientHttpResponse() {
            @Override
            public HttpStatus getStatusCode() throws IOException {
                return HttpStatus.NO_CONTENT;
            }

            @Override
            public int getRawStatusCode() throws IOException {
                return 0;
            }

            @Override
            public String getStatusText() throws IOException {
                return null;
            }

            @Override
            public HttpHeaders getHeaders() {
                return null;
            }

            @Override
            public InputStream getBody() throws IOException {
                return null;
            }

            @Override
            public void close() {

            }

        };
    }

    /**
     * Uses runOnUiThread so the Snackbar is built on the UI thread; any exception while posting is
     * logged and swallowed.
     */
    private void showNoConnectionMesg() {
        try {
            MyApplication.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Snackbar.make(MyApplication.getActivity().findViewById(
                            android.R.id.content),
                            ResourcesUtil.loadStringByResId(R.string.error_no_internet_connection),
                            Snackbar.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>showNoConnectionMesg", e);
        }
    }

}
