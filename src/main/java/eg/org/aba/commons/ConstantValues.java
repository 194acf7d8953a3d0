/*
 * Collects the shared string keys, literal values and integer codes used for request parameters,
 * intent extras, activity request and result codes, remote config keys, tag manager events and
 * notification fields. All are public static final fields read directly elsewhere. Several names
 * share one literal, so changing a literal changes every use of it.
 */
package eg.org.aba.commons;

public class ConstantValues {
    //Keys
    public static final String KEY_LANG = "lang";
    public static final String KEY_API_KEY = "api-key";
    public static final String KEY_SENDER_ID = "senderId";
    public static final String KEY_RECEIVER_ID = "receiverId";
    public static final String KEY_MEMBER_ID = "memberId";
    /**
     * KEY_PHONE, KEY_UPCOMING_MEETING_GUEST_PHONE and KEY_ACCOUNT_PHONE_NUMBER all hold phone;
     * editing one constant does not change the others.
     */
    public static final String KEY_PHONE = "phone";
    public static final String KEY_SENDER_EMAIL = "senderEmail";
    public static final String KEY_SENDER_PHONE = "senderPhone";
    public static final String KEY_REQUEST_MSG = "requestMessage";
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_STATUS = "status";
    /**
     * Its literal is eventId, which differs from KEY_EVENT_ID's event_id, so the two are not
     * interchangeable.
     */
    public static final String KEY_UPCOMING_MEETING_ID = "eventId";
    public static final String KEY_WITH_SPOUSE = "Spouse";
    public static final String KEY_IS_REGISTERED = "register";

    /**
     * Field names for one upcoming meeting guest; the email and phone entries use the same
     * literals as KEY_EMAIL and KEY_PHONE.
     */
    public static final String KEY_UPCOMING_MEETING_GUEST_ID = "guestId";
    public static final String KEY_UPCOMING_MEETING_GUEST_NAME = "name";
    public static final String KEY_UPCOMING_MEETING_GUEST_COMPANY = "guestCompany";
    public static final String KEY_UPCOMING_MEETING_GUEST_EMAIL = "email";
    public static final String KEY_UPCOMING_MEETING_GUEST_PHONE = "phone";
    public static final String KEY_UPCOMING_MEETING_GUEST_IS_AM_CHAM_MEMBER = "isAmChamMember";
    public static final String KEY_UPCOMING_MEETING_GUEST_IS_COMPANY_STAFF = "isCompanyStaff";
    public static final String KEY_UPCOMING_MEETING_GUEST_TABLE_ID = "tableId";
    public static final String KEY_UPCOMING_MEETING_GUEST_TABLE_NUMBER = "tableNumber";

    /**
     * Each literal equals its constant name except EXTRA_KEY_MEMBER, whose literal is
     * EXTRA_KEY_IS_MEMBER, so code matching the extra by text must use that string.
     */
    public static final String EXTRA_KEY_MEETING = "EXTRA_KEY_MEETING";
    public static final String EXTRA_KEY_IS_REGISTERED_MEETING = "EXTRA_KEY_IS_REGISTERED_MEETING";
    public static final String EXTRA_KEY_UPCOMING_MEETING = "EXTRA_KEY_UPCOMING_MEETING";
    public static final String EXTRA_KEY_MEMBER = "EXTRA_KEY_IS_MEMBER";

    public static final String VALUE_SORT_TYPE_DEFAULT = "company";
    /**
     * Defined as VALUE_SORT_TYPE_DEFAULT, so both hold company and changing the default changes
     * this value too.
     */
    public static final String VALUE_SORT_TYPE_COMPANY = VALUE_SORT_TYPE_DEFAULT;
    /**
     * Capitalised Yes and No literals for the guest isAmChamMember field, matched as exact
     * strings.
     */
    public static final String VALUE_IS_AM_CHAM_MEMBER_NO = "No";
    public static final String VALUE_IS_AM_CHAM_MEMBER_YES = "Yes";


    /**
     * Request codes 1 to 4 are distinct, so a result handler can tell which started activity
     * returned; a new code needs an unused value.
     */
    public static final int REQUEST_CODE_MY_GUESTS_ACTIVITY = 1;
    public static final int REQUEST_CODE_ADD_GUESTS_ACTIVITY = 2;
    public static final int REQUEST_MEETING_REGISTERATION_ACTIVITY = 3;
    public static final int REQUEST_MEMBER_DETAILS_ACTIVITY = 4;

    /**
     * Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so 100 and 101 do not collide with the
     * platform result codes.
     */
    public static final int RESULT_CODE_DONE = 100;
    public static final int RESULT_CODE_ERROR = 101;


    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_USER_ID = "userId";
    /**
     * KEY_USER_TOKEN and KEY_DEVICE_TOKEN both hold token, while KEY_TOKEN holds memberToken, so a
     * constant's name does not tell which literal is sent.
     */
    public static final String KEY_USER_TOKEN = "token";
    public static final String KEY_USER_VERIFICATION_CODE = "verificationCode";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_NEWS_ID = "news_id";
    public static final String KEY_OFFER_ID = "offer_id";
    public static final String KEY_POLL_ID = "pollId";
    public static final String KEY_QUESTION_ID = "questionID";
    public static final String KEY_ANSWER_ID = "answerID";
    /**
     * Same literal as KEY_ANSWER_ID, so a single answer id and a set of answer ids go under one
     * parameter name.
     */
    public static final String KEY_ANSWERS_IDS = "answerID";
    public static final String KEY_ANSWERS = "answers";
    public static final String KEY_ANSWER_TEXT = "answerTxt";
    public static final String KEY_TOKEN = "memberToken";
    public static final String KEY_IS_ALLOW = "isAllowed";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_IS_APPROVED = "isApproved";
    public static final String KEY_FACEBOOK_TOKEN = "accessToken";
    public static final String KEY_DEVICE_INFO = "device";
    public static final String KEY_DEVICE_TOKEN = "token";
    public static final String KEY_DEVICE_TYPE = "type";
    public static final String KEY_DEVICE_TYPE_TO_SEND_IN_EMAIL = "Device Type";
    public static final String KEY_DEVICE_ID = "id";
    public static final String KEY_DEVICE_OS = "os";
    public static final String KEY_DEVICE_MODEL = "model";
    public static final String KEY_DEVICE_APP_VERSION = "app_version";
    //Params
    public static final String PARAMS = "params";

    public static final String KEY_ACCOUNT_FIRST_NAME = "firstName";
    public static final String KEY_ACCOUNT_LAST_NAME = "lastName";
    public static final String VALUE_SORT_ORDER = "asc";
    public static final String VALUE_SEARCH_IN_MEMBERS_DEFAULT = "Company Name";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_USER_AUTHORIZATION = "Authorization";
    //Url
    public static final String REGISTRATION_URL = "https://registration.example/onlineregistration/checkoutmopapp/checkout.asp?event_id={0}&member_id={1}";
    public static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/{0}";
    public static final int REQUEST_TIME_OUT = 10000;
    //Languages
    public static final String ARABIC_LANGUAGE = "ar";
    public static final String ENGLISH_LANGUAGE = "en";
    public static final String KEY_APP_VERSION_TO_SEND_IN_EMAIL = "App Version";
    public static final String VALUE_DEVICE_TYPE = "android";
    public static final double ABA_LOCATION_LATITUDE = 30.050583;
    public static final double ABA_LOCATION_LONGITUDE = 31.201445;
    public static final String KEY_ACCOUNT_COMPANY_NAME = "company";
    public static final String KEY_ACCOUNT_PHONE_NUMBER = "phone";
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    public static final String KEY_ACCOUNT_TITLE = "title";
    public static final String KEY_ACCOUNT_USER_NAME = "username";
    public static final String KEY_ACCOUNT_ID = "aId";
    //Keys Notification
    public static final String NOTIFICATION_BACKGROUND_TYPE = "entity_type";
    public static final String NOTIFICATION_BACKGROUND_ENTITY_ID = "entity_id";
    public static final String NOTIFICATION_BACKGROUND_URL = "url";
    public static final String NOTIFICATION_BACKGROUND_TITLE = "title";
    public static final String NOTIFICATION_BACKGROUND_MESSAGE = "body";
    public static final int OFFERS_MIN_DAYS_LEFT = 30;
    //Events Status
    public static final String MEMBER_EVENT_COMING = "coming";
    public static final String MEMBER_EVENT_NOT_COMING = "cancel";
    public static final String KEY_FORM_ID = "formID";
    //Permissions
    public static final int PERMISSION_UPCOMING_MEETING = 0;
    public static final int PERMISSION_OFFER_CONTACT_INFO = 1;
    public static final int PERMISSION_MEMBER_CONNECTION = 2;
    public static final int PERMISSION_MY_PROFILE = 3;
    //MEMBER_CONNECTION_TYPE
    public static final int MEMBER_CONNECTION_STATUS_CONNECTED = 1;
    public static final int MEMBER_CONNECTION_STATUS_NOT_CONNECTED = 2;
    public static final int MEMBER_CONNECTION_STATUS_REQUEST_SENT = 3;
    public static final int MEMBER_CONNECTION_STATUS_ACCEPT = 4;
    public static final String NOTIFICATION_BACKGROUND_ID = "id";
    /**
     * Parameter names for FirebaseRemoteConfig lookups; a key missing from both the fetched values
     * and the defaults resource set in MyApplication gives the library's static default, such as
     * an empty string or false.
     */
    public static final String APP_RATING_POPUP_REMOTE_CONFIG = "key_app_rating_popup";
    public static final String SHOW_APP_RATING_POPUP_REMOTE_CONFIG = "show_app_rating_popup";
    public static final String SPONSORS_IMAGE_REMOTE_CONFIG = "image_splash_sponsors_android";
    public static final String APP_UPDATE_TEXT_REMOTE_CONFIG = "app_update_text";
    public static final String FORCE_UPDATE_ANDROID_REMOTE_CONFIG = "force_update_android";
    public static final String LATEST_VERSION_ANDROID_REMOTE_CONFIG = "latest_version_android";
    public static final String TERMS_AND_CONDITIONS_URL_REMOTE_CONFIG = "terms_and_conditions_url";
    public static final String CONTACT_SUPPORT_EMAIL_SUBJECT_REMOTE_CONFIG = "contact_support_email_subject";
    public static final String CONTACT_SUPPORT_EMAIL_MESSAGE_REMOTE_CONFIG = "contact_support_email_message";
    public static final String CONTACT_SUPPORT_EMAIL_RECIPCIENT_REMOTE_CONFIG = "contact_support_email_recipient";
    /**
     * GOOGLE_TAG_MANAGER_EVENT_KEY carries one of the two event values, and the variable keys
     * carry that event's details.
     */
    public static final String GOOGLE_TAG_MANAGER_EVENT_KEY = "event";
    public static final String GOOGLE_TAG_MANAGER_EVENT_VALUE_OPEN_UPCOMING_MEETING = "upcomingMeetingOpen";
    public static final String GOOGLE_TAG_MANAGER_EVENT_VALUE_OPEN_SCREEN = "openScreen";
    public static final String GOOGLE_TAG_MANAGER_VARIABLE_SCREEN_NAME = "screenName";
    public static final String GOOGLE_TAG_MANAGER_VARIABLE_SCREEN_CLASS = "screenClass";
    public static final String GOOGLE_TAG_MANAGER_VARIABLE_UPCOMING_MEETING_NAME = "upcomingMeetingName";
    public static final String GOOGLE_TAG_MANAGER_VARIABLE_MEMBER_ID = "memberID";
    public static final String GOOGLE_TAG_MANAGER_VARIABLE_MEMBER_NAME = "memberName";
    public static final String KEY_TABLES_COUNT = "tablesCount";


}
