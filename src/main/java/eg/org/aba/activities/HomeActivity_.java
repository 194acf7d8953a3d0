/*
 * Home activity that SplashScreenActivity opens; it adds view wiring and menu dispatch on top of
 * HomeActivity through the AndroidAnnotations API. During onCreate it swaps in its own
 * OnViewChangedNotifier so that init_ registers this activity as the listener, restores the
 * previous notifier after the parent onCreate, then sets the layout. Every setContentView variant
 * notifies the listener, so onViewChanged looks up the section containers, attaches click handlers
 * and calls init. The nested IntentBuilder_ builds the intent that opens this activity from a
 * context or from either kind of fragment.
 */
package eg.org.aba.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import eg.org.aba.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
        extends HomeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that registration reaches this instance's notifier
        // rather than whichever one was current; restoring it afterward leaves the shared static
        // state as it was.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent onCreate is what triggers onViewChanged, so the
        // views exist before listeners are attached.
        setContentView(R.layout.activity_home);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected view type; a mismatch surfaces as a
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change lets onViewChanged rebind the listeners to the new
        // view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * call "HomeActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * call "HomeActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * call "HomeActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View upcomingMeetingSectionContainer = hasViews.internalFindViewById(R.id.upcomingMeetingSectionContainerAH);
        View newsSectionContainer = hasViews.internalFindViewById(R.id.newsSectionContainerAH);
        View membersSectionContainer = hasViews.internalFindViewById(R.id.membersSectionContainerAH);
        View offersSectionContainer = hasViews.internalFindViewById(R.id.offersSectionContainerAH);
        View latestMeetingsSectionContainer = hasViews.internalFindViewById(R.id.latestMeetingsSectionContainerAH);
        // Each container is optional: a layout without that id simply gets no listener instead of
        // failing on null.
        if (upcomingMeetingSectionContainer != null) {
            upcomingMeetingSectionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUpcomingMeetingsSectionClicked();
                }
            });
        }
        if (newsSectionContainer != null) {
            newsSectionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNewsSectionClicked();
                }
            });
        }
        if (membersSectionContainer != null) {
            membersSectionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMembersSectionClicked();
                }
            });
        }
        if (offersSectionContainer != null) {
            offersSectionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOffersSectionClicked();
                }
            });
        }
        if (latestMeetingsSectionContainer != null) {
            latestMeetingsSectionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLatestMeetingsSectionClicked();
                }
            });
        }
        // init runs last, after all five click listeners are in place.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ids map to handlers inherited from the parent classes. Handled items return
        // true to consume the event, and the home item returns whatever onHomePressed reports.
        // Unknown ids fall through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                return onHomePressed(item);

            case R.id.notificationItemMBA:
                notificationItemClicked();
                return true;
            case R.id.settingsItemMBA:
                openSettings();
                return true;
            case R.id.searchItemMBA:
                showSearchDialog();
                return true;
            case R.id.backItemMDA:
                backHandler();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these fields is set, by whichever constructor was used; both are null
         * when the builder was made from a context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of checks is support fragment, then platform fragment, then an Activity
            // context, so the result goes back to the fragment when one was given. A non-Activity
            // context can't receive a result, so it falls back to a plain startActivity and the
            // request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
