package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import eg.org.aba.commons.enums.NotificationTypeEnum;
import eg.org.aba.commons.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A received push message, stored as Gson JSON. The icon and the screen to open are not stored:
 * they follow from the entity type, and both are null for an unknown type.
 */
public class Notification {
    /**
     * A number as text; it is also the Android notification id.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("url")
    private String url;
    @SerializedName("entity_type")
    private String entityTypeId;
    @SerializedName("entity_id")
    private int entityId;
    /**
     * When the message arrived, as shown in the list.
     */
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("read")
    private boolean read;

    public Notification(String title, String body, String url, String id, String entityTypeId, int entityId) {
        this.title = title;
        this.body = body;
        this.url = url;
        this.id = id;
        this.entityTypeId = entityTypeId;
        this.entityId = entityId;
        this.ctime = new SimpleDateFormat(DateUtil.DATE_FORMAT + " " + DateUtil.TIME_FORMAT, Locale.getDefault()).format(new Date());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getCtime() {
        return ctime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Class<?> getNavigationClass() {
        NotificationTypeEnum type = NotificationTypeEnum.getNotificationTypeEnum(entityTypeId);
        return type != null ? type.getActivityClass() : null;
    }

    public String getNotificationIcon() {
        NotificationTypeEnum type = NotificationTypeEnum.getNotificationTypeEnum(entityTypeId);
        return type != null ? type.getIcon() : null;
    }
}
