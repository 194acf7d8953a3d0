/*
 * Starts app screens through generated intent builders, passing either a loaded model object or
 * just an entity id. Listing screens also get an isOpennedFromHome flag, true only when the
 * calling context is a HomeActivity; detail screens always get false or no flag.
 * navigateToActivityFromNotification routes a notification by comparing its entity type id with
 * NotificationTypeEnum values and then reuses the id-based detail methods. For general
 * notifications it opens a browser or starts a plain intent instead.
 */
package eg.org.aba.commons.utils;

import android.content.Context;
import android.content.Intent;

import eg.org.aba.activities.HomeActivity;
import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.activities.meetings.LatestMeetingDetailsActivity_;
import eg.org.aba.activities.meetings.LatestMeetingsListingActivity_;
import eg.org.aba.activities.meetings.UpComingMeetingsListingActivity_;
import eg.org.aba.activities.meetings.UpcomingMeetingDetailsActivity_;
import eg.org.aba.activities.members.MemberDetailsActivity_;
import eg.org.aba.activities.members.MembersDatabaseListingActivity_;
import eg.org.aba.activities.members.news.MembersNewsDetailsActivity_;
import eg.org.aba.activities.members.news.MembersNewsListingActivity_;
import eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_;
import eg.org.aba.activities.members.offers.MembersOffersListingActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.enums.NotificationTypeEnum;
import eg.org.aba.models.Meeting;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.models.NewsItem;
import eg.org.aba.models.Notification;

//تخصيص أدوات الملاحة
public class NavigationUtils
{
    //صفحة تسجيل الدخول
    public static void navigateToLoginActivity(Context context)
    {
        // NEW_TASK together with CLEAR_TASK empties the current task, leaving the login screen as
        // its only activity, so Back cannot return to earlier screens.
        LoginActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
    }

    //الصفحة الرئيسية للمطبيق
    public static void navigateToHomeActivity(Context context)
    {
        // No flags are set, so a new home screen is pushed on top of whatever is already in the
        // stack.
        HomeActivity_.intent(context).start();
    }

    //نشرة الأخبار للاعضاء
    public static void navigateToNewsListingActivity(Context context)
    {
        MembersNewsListingActivity_.intent(context).isOpennedFromHome(isFromHome(context)).start();
    }

    //جدول البيانات للاعضاء
    public static void navigateToMembersDataBaseListingActivity(Context context)
    {
        MembersDatabaseListingActivity_.intent(context).isOpennedFromHome(isFromHome(context)).start();
    }

    //جدول الجلسات السابقة
    public static void navigateToLatestMeetingsListingActivity(Context context)
    {
        LatestMeetingsListingActivity_.intent(context).isOpennedFromHome(isFromHome(context)).start();
    }

    //جدول الجلسات القادمة
    public static void navigateToUpcomingMeetingsListingActivity(Context context)
    {
        UpComingMeetingsListingActivity_.intent(context).isOpennedFromHome(isFromHome(context)).start();
    }

    //جدول العروض
    public static void navigateToOffersListingActivity(Context context)
    {
        MembersOffersListingActivity_.intent(context).isOpennedFromHome(isFromHome(context)).start();
    }

    //صفحة تفاصيل الخبر باستخدام الآي دي
    public static void navigateToNewsDetailsActivity(Context context, int newItemId)
    {
        // Only the id travels as an extra, the same form a notification tap uses, so the details
        // screen must work from the id alone.
        MembersNewsDetailsActivity_.intent(context).isOpennedFromHome(false).newItemId(newItemId).start();
    }

    //صفحة تفاصيل الخبر باستخدام المعلومات المرسلة
    public static void navigateToNewsDetailsActivity(Context context, NewsItem newsItem)
    {
        // Delegates with just newsItem.getId(), so the rest of the loaded item is not passed on.
        navigateToNewsDetailsActivity(context, newsItem.getId());
    }

    //صفحة تفاصيل العرض باستخدام المعلومات المرسلة
    public static void navigateToOfferDetailsActivity(Context context, MemberOffer memberOffer)
    {
        MembersOffersDetailsActivity_.intent(context).isOpennedFromHome(false).memberOffer(memberOffer).start();
    }

    //صفحة تفاصيل العرض باستخدام الآي دي
    public static void navigateToOfferDetailsActivity(Context context, int offerId)
    {
        MembersOffersDetailsActivity_.intent(context).isOpennedFromHome(false).offerId(offerId).start();
    }

    /**
     * Key name for an updated meeting in a result intent; nothing shown here reads or writes it.
     */
    public static final String UPDATED_UPCOMING_MEETING_EXTRA = "updatedUpcomingMeeting";

    /**
     * Request code given to startForResult below, which the caller can match when the result comes
     * back.
     */
    public static final int UPCOMING_MEETING_REQUEST = 1;

    //صفحة تفاصيل الجلسة القادمة بهدف تحديثها
    public static void navigateToUpcomingMeetingDetailsActivityForResult(Context context, Meeting meeting)
    {
        // Unlike the id overload, this passes the whole Meeting object and launches for a result
        // rather than a plain start.
        UpcomingMeetingDetailsActivity_.intent(context).meeting(meeting).startForResult(UPCOMING_MEETING_REQUEST);
    }

    //صفحة الجلسة القادمة باستخدام الآي دي
    public static void navigateToUpcomingMeetingDetailsActivity(Context context, int upcomingMeetingId)
    {
        UpcomingMeetingDetailsActivity_.intent(context).meetingId(upcomingMeetingId).start();
    }

    //التحقق هل يتم الانتقال من الصفحة الرئيسية أم من غيرها
    private static boolean isFromHome(Context context)
    {
        // Any subclass instance also counts. An application or service context gives false.
        return context instanceof HomeActivity;
    }

    //صفحة تفاصيل عضو معين باستخدام المعلومات المرسلة
    public static void navigateToMemberDetailsActivity(Context context, MemberDetails memberDetails)
    {
        MemberDetailsActivity_.intent(context).memberDetails(memberDetails).start();
    }

    public static void navigateToMemberDetailsActivity(Context context, int memberId)
    {
        MemberDetailsActivity_.intent(context).memberId(memberId).start();
    }

    //صفحة تفاصيل الجلسة السابقة باستخدام المعلومات المرسلة
    public static void navigateToLatestMeetingDetailsActivity(Context context, Meeting latestMeeting)
    {
        LatestMeetingDetailsActivity_.intent(context).meeting(latestMeeting).start();
    }

    public static void navigateToLatestMeetingDetailsActivity(Context context, int latestMeetingId)
    {
        LatestMeetingDetailsActivity_.intent(context).latestMeetingId(latestMeetingId).start();
    }

    //الانتقال إلى وجهة معينة في حالة الضغط على إشعار معين
    public static void navigateToActivityFromNotification(Context context, Notification notification)
    {
        try
        {
            if (notification != null && notification.getNavigationClass() != null)
            {
                // Built before the type checks but used only by the last general branch.
                Intent intent = new Intent(context, notification.getNavigationClass());

                // equals is called on getEntityTypeId(), so a null type id throws; the catch below
                // logs it and nothing opens.
                if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_LATEST_MEETING.getEntityTypeId()))
                {
                    NavigationUtils.navigateToLatestMeetingDetailsActivity(context, notification.getEntityId());
                }
                else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_UPCOMING_MEETING.getEntityTypeId()))
                {
                    NavigationUtils.navigateToUpcomingMeetingDetailsActivity(context, notification.getEntityId());
                }
                else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_OFFER.getEntityTypeId()))
                {
                    NavigationUtils.navigateToOfferDetailsActivity(context, notification.getEntityId());
                }
                else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_NEWS.getEntityTypeId()))
                {
                    NavigationUtils.navigateToNewsDetailsActivity(context, notification.getEntityId());
                }
                else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_GENERAL.getEntityTypeId()) && StringUtil.isNotEmpty(notification.getUrl()))
                {
                    CommonIntentActions.openBrowser(context, notification.getUrl());
                }
                else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_GENERAL.getEntityTypeId()) && !notification.getNavigationClass().equals(MyApplication.getActivity().getClass()))
                {
                    context.startActivity(intent);
                }
            }
        }
        catch (Exception ex)
        {
            // Every failure in the routing is logged and swallowed, so a bad notification never
            // reaches the caller.
            Logger.error(CommonIntentActions.class.getName() + "=>navigateToActivity", ex);
        }
    }
}
