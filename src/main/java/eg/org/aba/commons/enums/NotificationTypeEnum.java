/*
 * Maps a notification's entity type string to an icon string and the activity class that shows it.
 * getNotificationTypeEnum checks the constants in declaration order and returns the first whose
 * type id equals the argument. The icons are loaded through ResourcesUtil when the enum class
 * first initializes, so string resources must be reachable at that moment.
 */
package eg.org.aba.commons.enums;

import eg.org.aba.R;
import eg.org.aba.activities.meetings.LatestMeetingDetailsActivity_;
import eg.org.aba.activities.meetings.UpcomingMeetingDetailsActivity_;
import eg.org.aba.activities.members.news.MembersNewsDetailsActivity_;
import eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_;
import eg.org.aba.activities.notification.NotificationsListingActivity_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;

public enum NotificationTypeEnum {
    /**
     * The empty type id makes "" select this general type.
     */
    NOTIFICATION_GENERAL("", ResourcesUtil.loadStringByResId(R.string.icon_custom_notification), NotificationsListingActivity_.class),
    /**
     * The latest and upcoming meeting types share the same icon.
     */
    NOTIFICATION_LATEST_MEETING("latest_event", ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_Latest_events), LatestMeetingDetailsActivity_.class),
    NOTIFICATION_UPCOMING_MEETING("upcoming_event", ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_Latest_events), UpcomingMeetingDetailsActivity_.class),
    NOTIFICATION_OFFER("offer", ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_offers), MembersOffersDetailsActivity_.class),
    NOTIFICATION_NEWS("news", ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_news), MembersNewsDetailsActivity_.class);

    private String entityTypeId;
    private String icon;
    private Class<?> activityClass;

    NotificationTypeEnum(String entityTypeId, String icon, Class<?> activityClass) {
        this.entityTypeId = entityTypeId;
        this.icon = icon;
        this.activityClass = activityClass;
    }

    public static NotificationTypeEnum getNotificationTypeEnum(String entityTypeId) {
        try {
            for (NotificationTypeEnum nte : NotificationTypeEnum.values()) {
                // equals is called on the constant's id, so a null argument matches nothing and
                // returns null without an exception. For example, "offer" gives NOTIFICATION_OFFER
                // and "event" gives null.
                if (nte.getEntityTypeId().equals(entityTypeId)) {
                    return nte;
                }
            }
        } catch (Exception e) {
            Logger.error("=>getNotificationTypeEnum", e);
        }
        // Unknown type ids end here, so callers must handle null.
        return null;

    }


    public String getEntityTypeId() {
        return entityTypeId;
    }

    public String getIcon() {
        return icon;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
