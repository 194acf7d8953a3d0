package eg.org.aba.commons.utils;

import eg.org.aba.R;

/**
 * Reads settings from string resources. URLs are joined by plain concatenation, so each resource
 * value must carry its own separating slashes.
 */
public class ConfigurationsUtil {

    //get server base url
    public static String getServerBaseUrl() {
        return ResourcesUtil.loadStringByResId(R.string.server_base_url);
    }

    //get privacy url
    public static String getPrivacyUrl() {
        // The base URL is read straight from the resource here rather than through
        // getServerBaseUrl, so both must stay the same resource.
        return ResourcesUtil.loadStringByResId(R.string.server_base_url) + ResourcesUtil.loadStringByResId(R.string.privacy_url);
    }

    //get about us url
    public static String getAboutUsUrl() {
        return ResourcesUtil.loadStringByResId(R.string.server_base_url) + ResourcesUtil.loadStringByResId(R.string.about_us_url);
    }

    //get rest services base url
    public static String getRestServicesBaseUrl() {
        // Built on getServerBaseUrl, so changing that resource moves the REST, privacy and
        // about-us URLs together.
        return ConfigurationsUtil.getServerBaseUrl() + ResourcesUtil.loadStringByResId(R.string.rest_services_base_url);
    }

    //get GCM app sender id
    public static String getGCMSenderId() {
        return ResourcesUtil.loadStringByResId(R.string.GCM_sender_id);
    }

    //get rest api key
    public static String getRestApiKey() {
        return ResourcesUtil.loadStringByResId(R.string.rest_api_key);
    }

    //get facebook app id
    public static String getFacebookAppId() {
        return ResourcesUtil.loadStringByResId(R.string.facebook_app_id);
    }

    //get downloaded files directory name
    public static String getDownloadedFilesDirectoryName() {
        return ResourcesUtil.loadStringByResId(R.string.downloaded_files_directory_name);
    }

    //get YouTube api key
    public static String getYoutubeAPIKey() {
        return ResourcesUtil.loadStringByResId(R.string.android_youtube_api_key);
    }
}
