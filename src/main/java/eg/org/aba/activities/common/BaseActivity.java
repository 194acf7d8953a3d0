/*
 * Shared base for the app's activities: it sets transitions, the status bar color, the Arabic
 * language and the action bar, and routes custom action-bar menu views to handlers. init runs this
 * setup in a fixed order and ends with the subclass's initView. invalidateOptionsMenu then leads
 * to onCreateOptionsMenu and onPrepareOptionsMenu, which pick a menu layout and forward each
 * custom action view's click through performIdentifierAction so it reaches onOptionsItemSelected.
 * The notification badge view found while preparing the menu is refreshed there and on every
 * onResume. Runtime permissions keep one pending pair of callbacks, which
 * onRequestPermissionsResult invokes.
 */
package eg.org.aba.activities.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.context.IconicsContextWrapper;

import eg.org.aba.R;
import eg.org.aba.activities.notification.NotificationsListingActivity_;
import eg.org.aba.activities.settings.MySettingActivity_;
import eg.org.aba.commons.Aba_Icons;
import eg.org.aba.commons.ActivityTransitionAnimation;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;

import java.util.concurrent.Callable;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends LocalizationActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * One request code for every permission request; results arriving with any other code are
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    protected ActionBar actionBar;
    protected ActivityTransitionAnimation transitionAnimation;
    private TextView notificationCountTextView, requestsNotificationCountTextView;
    /**
     * Only one pending request is tracked: each requestPermission call replaces both stored
     * callbacks.
     */
    private Callable<Object> permissionGrantedAction;
    private Callable<Object> permissionDeniedAction;


    public void init() {

        // Steps run in order: entry animation, status bar color (Android 5.0 and later only),
        // language, action bar, then initView; an exception in any step is logged and skips the
        // steps after it.
        try {
            //Add default transition animation to the Activity
            overridePendingTransition(getTransitionAnimation().getSourceEntranceAnimation(), getTransitionAnimation().getSourceExitAnimation());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // System bar backgrounds must be drawn by the window for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getStatusBarColor());
            }

            // The language is fixed to Arabic through LocalizationActivity's setLanguage.
            setMainLanguage("ar");

            initActionBar();
            initView();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>init", e);
        }
    }

    protected abstract void initView();

    protected void initActionBar() {
        try {
            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                // The title comes from each subclass's getActivityTitle.
                actionBar.setTitle(getActivityTitle());

                // Makes the framework rebuild the menu, which runs onCreateOptionsMenu and
                // onPrepareOptionsMenu again.
                invalidateOptionsMenu();
                if (isHomeNavigationEnabled()) {
                    initHomeNavigation(actionBar);
                }

            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initActionBar", e);
        }

    }

    /**
     * Subclasses return false to leave out the home icon.
     */
    protected boolean isHomeNavigationEnabled() {
        return true;
    }

    public void initHomeNavigation(ActionBar actionBar) {
        try {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up arrow is replaced by a white 20dp home icon drawn from the icon font.
            actionBar.setHomeAsUpIndicator(new IconicsDrawable(this)
                    .icon(Aba_Icons.Icon.aba_home)
                    .color(ResourcesUtil.loadColorByResId(R.color.white))
                    .sizeDp(20));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initHomeNavigation", e);
        }
    }

    /**
     * Always returns false, so the caller reports the item as not consumed even though navigation
     * has started.
     */
    protected boolean onHomePressed(MenuItem item) {

        try {
            // Its return value is discarded; it builds the slide-up set only when no animation is
            // cached yet.
            getHomeTransitionAnimation();
            NavigationUtils.navigateToHomeActivity(this);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onHomePressed", e);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The destination animation pair is applied after the activity finishes.
            overridePendingTransition(getTransitionAnimation().getDestinationEntranceAnimation(), getTransitionAnimation().getDestinationExitAnimation());

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onBackPressed", e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // The full menu is used when showOptionsMenu is true; otherwise the details menu,
            // whose back item is wired up in onPrepareOptionsMenu.
            if (showOptionsMenu()) {
                inflater.inflate(getMenuId(), menu);
            } else {
                inflater.inflate(R.menu.menu_details_activities, menu);
            }


        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onCreateOptionsMenu", e);
        }

        return super.onCreateOptionsMenu(menu);
    }

    protected int getMenuId() {
        return R.menu.menu_base_activity;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Records this activity in MyApplication as the current one, then refreshes the badge,
            // which does nothing until the menu has been prepared.
            MyApplication.setActivity(this);
            handleNotificationCount();


        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onResume", e);
        }


    }

    /**
     * Built lazily into the transitionAnimation field that getHomeTransitionAnimation and subclass
     * overrides also fill, so whichever getter runs first fixes the set.
     */
    protected ActivityTransitionAnimation getTransitionAnimation() {
        if (transitionAnimation == null) {
            transitionAnimation = new ActivityTransitionAnimation(eg.org.aba.R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);

        }
        return transitionAnimation;
    }

    protected ActivityTransitionAnimation getHomeTransitionAnimation() {
        if (transitionAnimation == null) {
            transitionAnimation = new ActivityTransitionAnimation(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_down, R.anim.slide_out_down);

        }
        return transitionAnimation;
    }

    /**
     * Obtain the permission and do the action
     *
     * @param permission
     * @param permissionGrantedAction
     * @param permissionDeniedAction
     */
    public void requestPermission(String permission, Callable<Object> permissionGrantedAction, Callable<Object> permissionDeniedAction) {
        try {
            this.permissionGrantedAction = permissionGrantedAction;
            this.permissionDeniedAction = permissionDeniedAction;
            // If the permission is already granted, the granted callback runs at once; otherwise
            // the system dialog is shown and the answer arrives in onRequestPermissionsResult.
            int permissionCheck = ActivityCompat.checkSelfPermission(this, permission);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
            } else {
                if (permissionGrantedAction != null) {
                    permissionGrantedAction.call();
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>requestPermission", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                try {
                    // Only the first result is checked, since one permission is requested at a
                    // time; an empty array, as when the request is interrupted, takes the denied
                    // branch.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permissionGrantedAction != null) {
                            permissionGrantedAction.call();
                        }
                    } else {
                        // permission denied
                        if (permissionDeniedAction != null) {
                            permissionDeniedAction.call();
                        }
                    }
                    return;
                } catch (Exception e) {
                    Logger.error(getClass().getName() + "=>onRequestPermissionsResult", e);
                }
            }

        }
    }

    protected abstract String getActivityTitle();

    public ActionBar getActivityActionBar() {
        return actionBar;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        try {
            if (showOptionsMenu()) {
                // A custom action view does not trigger menu selection by itself, so its click is
                // forwarded through performIdentifierAction to onOptionsItemSelected.
                RelativeLayout relativeLayout = (RelativeLayout) menu.findItem(R.id.notificationItemMBA).getActionView();
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.performIdentifierAction(R.id.notificationItemMBA, 0);
                    }
                });
                // Kept so that handleNotificationCount can update the badge later, for example
                // from onResume.
                notificationCountTextView = (TextView) relativeLayout.findViewById(R.id.notificationCountABNIL);

                handleNotificationCount();


                if (showAccountSettingsInOptionsMenu()) {
                    ((LinearLayout) menu.findItem(R.id.settingsItemMBA).getActionView())
                            .setOnClickListener((new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    menu.performIdentifierAction(R.id.settingsItemMBA, 0);
                                }
                            }));
                } else {
                    // Hidden rather than removed, so the item id still exists for lookups.
                    menu.findItem(R.id.settingsItemMBA).setVisible(false);
                }
                if (showSearchMenuItem()) {
                    // The search item is shown only for subclasses that return true; otherwise it
                    // stays as the menu resource defines it.
                    menu.findItem(R.id.searchItemMBA).setVisible(true);
                    ((LinearLayout) menu.findItem(R.id.searchItemMBA).getActionView())
                            .setOnClickListener((new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    menu.performIdentifierAction(R.id.searchItemMBA, 0);
                                }
                            }));
                }
            } else {
                ((LinearLayout) menu.findItem(R.id.backItemMDA).getActionView())
                        .setOnClickListener((new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menu.performIdentifierAction(R.id.backItemMDA, 0);
                            }
                        }));
            }
            return super.onPrepareOptionsMenu(menu);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onPrepareOptionsMenu", e);
            // Returning false on failure keeps the menu from being displayed.
            return false;
        }
    }

    /**
     * should override this method by childs to stop showing
     */
    protected boolean showOptionsMenu() {
        return true;
    }

    protected boolean showAccountSettingsInOptionsMenu() {
        return true;
    }

    protected boolean showSearchMenuItem() {
        return false;
    }

    public void handleNotificationCount() {
        try {
            if (notificationCountTextView != null) {
                int notificationCount = UserDataManager.getNotificationsCount();
                // For example, a count of 3 shows "3"; zero or less hides the badge completely.
                if (notificationCount > 0) {
                    notificationCountTextView.setText(String.valueOf(notificationCount));
                    notificationCountTextView.setVisibility(View.VISIBLE);
                } else {
                    notificationCountTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>handleNotificationCount", e);
        }
    }


    protected void notificationItemClicked() {
        try {
            // Navigation goes through CommonIntentActions, and the target is fixed to the
            // notifications list.
            CommonIntentActions.actionBarNavigation(NotificationsListingActivity_.class);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>notificationItemClicked", e);
        }
    }


    public void openSettings() {
        try {
            CommonIntentActions.actionBarNavigation(MySettingActivity_.class);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>openSettings", e);
        }
    }

    public void showSearchDialog() {
        try {
            onSearchMenuItemClicked();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>showSearchDialog", e);
        }
    }

    public void backHandler() {
        try {
            onBackPressed();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>backHandler", e);
        }
    }

    /**
     * Empty hook for subclasses, reached through showSearchDialog when the search item is clicked.
     */
    protected void onSearchMenuItemClicked() {
    }

    public int getStatusBarColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(ResourcesUtil.loadColorByResId(R.color.app_master_color), hsv);
        // Scales the brightness to 80%, e.g. a value of 1.0 becomes 0.8 with hue and saturation
        // unchanged, giving a darker shade of the master color.
        hsv[2] *= 0.8f; // value component
        return Color.HSVToColor(hsv);
    }

    private void setMainLanguage(String lang) {
        // An empty tag is skipped, and the current language is kept.
        if (StringUtil.isNotEmpty(lang)) {
            setLanguage(lang);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Iconics wraps the base context first and Calligraphy wraps that result, so both the icon
        // and the font wrappers apply to views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(IconicsContextWrapper.wrap(newBase)));
    }
}
