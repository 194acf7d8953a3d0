/*
 * Turns account-related client calls into ResponseStatus results and keeps local user data in step
 * with them. A successful login passes through handleAccountData, which stores the returned
 * Account. A successful logout deletes the stored user data and all notifications. In the
 * status-returning methods, exceptions and missing responses are logged and reported as null,
 * while a non-200 status is returned as it came. restClient is filled by AccountServices_.
 */
package eg.org.aba.rest.consumer;

import com.google.gson.Gson;

import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Account;
import eg.org.aba.rest.client.RestClient;
import eg.org.aba.rest.post_requests.LoginRequest;
import eg.org.aba.rest.post_requests.RegisterDeviceTokenRequest;
import eg.org.aba.rest.post_requests.TokenLoginRequest;
import eg.org.aba.rest.response.ObjectResponse;
import eg.org.aba.rest.response.ResponseStatus;

public class AccountServices {

    /**
     * Package-private so the generated subclass can assign it. If this class is constructed
     * directly the field stays null, and the network calls then throw inside their try blocks.
     */
    RestClient restClient;

    public ResponseStatus login(final String emailOrMobile, final String password){
        try {
            LoginRequest request = new LoginRequest(emailOrMobile,password);
            ObjectResponse<Account> accountObjectResponse = restClient.login(request);
            return handleAccountData(accountObjectResponse);
        }catch (Exception ex){
            Logger.error(getClass().getName() + "=>login", ex);
            return null;
        }
    }

    /**
     * Unlike login, this ignores what handleAccountData returns and reads the status straight from
     * the response. A null response makes getStatus throw, and the catch turns that into null.
     */
    public ResponseStatus loginWithToken(){
        try {
            TokenLoginRequest request = new TokenLoginRequest();
            ObjectResponse<Account> accountObjectResponse = restClient.loginByToken(request);
            handleAccountData(accountObjectResponse);
            return accountObjectResponse.getStatus();
        }catch (Exception ex){
            Logger.error(getClass().getName() + "=>loginWithToken", ex);
            return null;
        }
    }

    /**
     * Local data is cleared only on code 200: first the stored user data, then every stored
     * notification. Any other status is returned untouched and nothing is deleted. A null response
     * or null status falls through to the final return null.
     */
    public ResponseStatus logoutUser() {
        try {
            ObjectResponse objectResponse = restClient.logout();
            if (objectResponse != null && objectResponse.getStatus() != null) {
                ResponseStatus responseStatus = objectResponse.getStatus();
                Logger.debug("ReponseStatus = " + (responseStatus != null && responseStatus.getCode() == 200 ? "done" : responseStatus == null ? "null" : responseStatus.getMessage()));
                if (responseStatus != null && responseStatus.getCode() == 200) {
                    UserDataManager.deleteUserData();
                    NotificationsDataManager notificationsDataManager = new NotificationsDataManager();
                    notificationsDataManager.deleteAllNotifications();
                }
                return responseStatus;
            }
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>logoutUser", ex);
            return null;
        }
        return null;
    }

    /**
     * Returns null for a null response, and also for a null status, because reading its code
     * throws inside the try. On code 200 the Account is logged as JSON and saved. For any code the
     * status itself is returned, so callers must check getCode() and not just test for non-null.
     */
    public ResponseStatus handleAccountData(ObjectResponse<Account> accountObjectResponse){
        if(accountObjectResponse != null) {
            try{
                ResponseStatus responseStatus = accountObjectResponse.getStatus();
                if (responseStatus.getCode() == 200) {
                    Account account = accountObjectResponse.getData();
                    Gson gson = new Gson();
                    Logger.debug("The Account Is : "+gson.toJson(account));
                    UserDataManager.saveUserDataAfterLogin(account);
                }
                return responseStatus;
            }catch (Exception ex){
                Logger.error(getClass().getName()+"=>handleAccountData",ex);
                return null;
            }
        }else {
            return null;
        }
    }

    /**
     * The token is stored locally before the request is built, so it is kept even when
     * registration fails. The outcome is only logged, and failures are swallowed.
     */
    public void registerDeviceFCMToken(String token) {
        try{
            UserDataManager.setDeviceFCMToken(token);
            RegisterDeviceTokenRequest request =  new RegisterDeviceTokenRequest();
            Logger.debug("DEBUG: device info: " + request);
            ObjectResponse objectResponse = restClient.registerDeviceToken(request);
            if (objectResponse != null && objectResponse.getStatus().getCode() == 200) {
                Logger.debug("Device Token Registered");
            }
        }catch (Exception ex){
            Logger.error(getClass().getName() + "=>registerDeviceFCMToken" ,ex);
        }
    }
}
