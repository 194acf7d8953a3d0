/*
 * Completes the contact screen by binding its four contact rows and routing menu taps. onCreate
 * installs this activity's notifier so init_ can register with it, runs the base onCreate,
 * restores the previous notifier and then sets the layout. Setting any content view fires
 * onViewChanged, which attaches click listeners to the telephone, email, location and website rows
 * and then calls init(). IntentBuilder_ starts this class from a context or either kind of
 * fragment.
 */
package eg.org.aba.activities.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import eg.org.aba.R;

import org.androidannotations.api.builder.PostActivityStarter;

public final class ContactUsActivity_
    extends ContactUsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Owned by this instance; holds the listener registered in init_ and is fired by every
     * setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public ContactUsActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so the registration lands on this activity's notifier and
        // not on whichever one was installed before.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this call triggers onViewChanged and so init().
        setContentView(R.layout.activity_contact_us);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        // Only the view listener is registered; this screen has no injected fields or extras.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so listeners are attached again and init() runs again after
        // every layout change.
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    public static ContactUsActivity_.IntentBuilder_ intent(Context context) {
        return new ContactUsActivity_.IntentBuilder_(context);
    }

    public static ContactUsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContactUsActivity_.IntentBuilder_(fragment);
    }

    public static ContactUsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ContactUsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Rows missing from the current layout come back null and are simply left without a
        // listener.
        View telephoneView = hasViews.internalFindViewById(R.id.telephoneItemACU);
        View emailView = hasViews.internalFindViewById(R.id.emailItemACU);
        View locationView = hasViews.internalFindViewById(R.id.locationItemACU);
        View websiteView = hasViews.internalFindViewById(R.id.websiteItemACU);
        if (telephoneView!= null) {
            telephoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each listener calls the matching handler on this activity, which logs its
                    // own failures.
                    ContactUsActivity_.this.telephoneItemClicked();
                }

            });
        }
        if (emailView!= null) {
            emailView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUsActivity_.this.emailItemClicked();
                }

            });
        }
        if (locationView!= null) {
            locationView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUsActivity_.this.locationItemClicked();
                }

            });
        }
        if (websiteView!= null) {
            websiteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContactUsActivity_.this.websiteClicked();
                }

            });
        }
        // init() runs once every row has been checked, whether or not each was found.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Home passes through onHomePressed's result, the four known ids consume the tap, and
        // anything else goes to the base handler.
        if(itemId_ == android.R.id.home){
            return onHomePressed(item);
        }
        if (itemId_ == R.id.notificationItemMBA) {
            notificationItemClicked();
            {
                return true;
            }
        }
        if (itemId_ == R.id.settingsItemMBA) {
            openSettings();
            {
                return true;
            }
        }
        if (itemId_ == R.id.searchItemMBA) {
            showSearchDialog();
            {
                return true;
            }
        }
        if (itemId_ == R.id.backItemMDA) {
            backHandler();
            {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Intent builder for this activity; the fragment constructors use the fragment's activity as
     * context and remember the fragment so its result goes back there.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ContactUsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactUsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ContactUsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContactUsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment (without lastOptions), platform fragment, Activity
            // context; any other context gets a plain start with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
