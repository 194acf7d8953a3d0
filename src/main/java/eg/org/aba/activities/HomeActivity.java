/*
 * Home screen that, once its view is ready, sets up and may show an app-rating prompt and an
 * update prompt driven by Firebase Remote Config values, then routes each section tap to the
 * matching listing screen. initView runs the startup checks inside one try block, so a failure in
 * any of them is logged and the remaining checks are skipped. The click handlers are wired by the
 * HomeActivity_ subclass, and each wraps its navigation call so that a failure is only logged. A
 * back press ends the app instead of returning to an earlier screen.
 */
package eg.org.aba.activities;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.commons.ActivityTransitionAnimation;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.DeviceUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;

public class HomeActivity extends BaseActivity {

    @Override
    protected void initView() {
        try {

            // The number of launches before the rating prompt qualifies comes from the remote key
            // key_app_rating_popup, cast from long to int; install days is 0, so the install date
            // never holds the prompt back.
            hotchemi.android.rate.AppRate.with(MyApplication.getContext())
                    .setInstallDays(0)
                    .setLaunchTimes((int) MyApplication.getFireBaseRemoteConfig().getLong("key_app_rating_popup"))
                    .setMessage(ResourcesUtil.loadStringByResId(R.string.custom_rating_dialog_message_text))
                    .setTitle(ResourcesUtil.loadStringByResId(R.string.custom_rating_dialog_title_text))
                    .setTextRateNow(ResourcesUtil.loadStringByResId(R.string.custom_rating_dialog_agree_text))
                    .setTextNever(ResourcesUtil.loadStringByResId(R.string.custom_rating_dialog_cancel_text))
                    .setTextLater(ResourcesUtil.loadStringByResId(R.string.custom_rating_dialog_later_text))
                    .monitor();

            if (MyApplication.getFireBaseRemoteConfig() != null) {
                // The rating dialog is attempted only when the device is online and the remote
                // flag show_app_rating_popup is nonzero; the rating library still applies its own
                // conditions before showing anything.
                if (NetworkUtil.isOnline(HomeActivity.this)
                        && MyApplication.getFireBaseRemoteConfig().getLong("show_app_rating_popup") != 0) {
                    hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(HomeActivity.this);
                }
            }

            // Only a comparison result of exactly -1 between the built-in version name 1.0.9 and
            // the remote latest_version_android opens the update dialog; the dialog is forced when
            // force_update_android is the string 1.
            if (DeviceUtils.compareVersionNames("1.0.9",
                    MyApplication.getFireBaseRemoteConfig().getString("latest_version_android")) == -1) {
                CustomMessagesUtil.showAppUpdateConfirmationDialog(HomeActivity.this,
                        MyApplication.getFireBaseRemoteConfig().getString("force_update_android").equals("1") ? true : false,
                        ResourcesUtil.loadStringByResId(R.string.app_store_url));
            }

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }
    }

    protected void onUpcomingMeetingsSectionClicked() {
        try {
            NavigationUtils.navigateToUpcomingMeetingsListingActivity(HomeActivity.this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onUpcomingMeetingsSectionClicked", e);
        }
    }

    protected void onNewsSectionClicked() {

        try {
            NavigationUtils.navigateToNewsListingActivity(HomeActivity.this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onNewsSectionClicked", e);
        }
    }

    protected void onMembersSectionClicked() {
        try {
            NavigationUtils.navigateToMembersDataBaseListingActivity(HomeActivity.this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onMembersSectionClicked", e);
        }
    }

    protected void onOffersSectionClicked() {
        try {
            NavigationUtils.navigateToOffersListingActivity(HomeActivity.this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onOffersSectionClicked", e);
        }
    }

    protected void onLatestMeetingsSectionClicked() {
        try {
            NavigationUtils.navigateToLatestMeetingsListingActivity(HomeActivity.this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onLatestMeetingsSectionClicked", e);
        }
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_home);
    }

    @Override
    protected boolean isHomeNavigationEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and any below it in the same task, then
        // System.exit(0) ends the process.
        finishAffinity();
        System.exit(0);
    }

    @Override
    protected ActivityTransitionAnimation getTransitionAnimation() {
        return getHomeTransitionAnimation();
    }

}
