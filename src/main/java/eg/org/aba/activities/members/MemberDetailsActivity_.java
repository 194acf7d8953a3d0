/*
 * Connects MemberDetailsActivity to the AndroidAnnotations runtime. During onCreate it creates the
 * adapters and service, copies the memberId and memberDetails extras into fields, then inflates
 * the layout. Inflating fires onViewChanged, which looks up every view, attaches the phone click
 * handler and calls init. loadMemberDetailsById is moved onto a background thread and bindViews
 * onto the UI thread, so the service call stays off the UI thread while the views are still
 * updated there. IntentBuilder_ starts this activity with those extras from a Context, a platform
 * Fragment or a support Fragment.
 */
package eg.org.aba.activities.members;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.adapters.meetings.CommitteeRolesListingAdapter_;
import eg.org.aba.adapters.members.MemberCompanyListingAdapter_;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.rest.consumer.MembersServices_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberDetailsActivity_ extends MemberDetailsActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Extra keys read by injectExtras_; they match the literal keys used by the builder's memberId
     * and memberDetails methods.
     */
    public static final String MEMBER_ID_EXTRA = "memberId";
    public static final String MEMBER_DETAILS_EXTRA = "memberDetails";
    /**
     * Collects the listeners registered during init_ and notifies them each time the content view
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that registerOnViewChangedListener in
        // init_ attaches to it; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Called before super.onCreate so adapters, service and extras are already set when the
        // base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies listeners and so triggers onViewChanged.
        setContentView(R.layout.activity_member_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails with ClassCastException at the caller's
        // cast in onViewChanged.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        committeeRolesListingAdapter = CommitteeRolesListingAdapter_.getInstance_(this);
        memberCompanyListingAdapter = MemberCompanyListingAdapter_.getInstance_(this);
        membersServices = MembersServices_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Every setContentView overload notifies listeners, so the view fields are looked up again
     * whenever the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // findViewById returns null for an id not in the current layout, so any of these fields
        // can be null.
        memberImageView = ((CustomCircleImageView) hasViews.internalFindViewById(R.id.memberImageMDDH));
        memberNameTextView = ((TextView) hasViews.internalFindViewById(R.id.memberNameMDDH));
        memberTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.memberTitleMDDH));
        memberPhone = ((TextView) hasViews.internalFindViewById(R.id.memberPhoneMDDH));
        additionalCompaniesListView = ((ListView) hasViews.internalFindViewById(R.id.additionalCompaniesListViewMDDH));
        memberDetailsTextView = ((WebView) hasViews.internalFindViewById(R.id.memberDetailsTextViewMDDH));
        layoutBaseListContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutBaseListContainerLBL));
        memberDetailsDescriptionContainer = ((CardView) hasViews.internalFindViewById(R.id.memberDetailsDescriptionContainerAMD));
        memberDetailsCommitteesContainer = ((CardView) hasViews.internalFindViewById(R.id.memberDetailsCommitteesContainerAMD));
        additionalCompaniesContainer = ((CardView) hasViews.internalFindViewById(R.id.additionalCompaniesContainerAMD));
        committeesListView = ((ListView) hasViews.internalFindViewById(R.id.committeesListingViewAMD));
        // Without a phone view no click listener is attached, and the rest of the setup continues.
        if (memberPhone != null) {
            memberPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberDetailsActivity_.this.onMemberPhoneClicked();
                }
            });
        }
        // Called last, after every view field is assigned, so init can use them.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids not matched here go to the superclass handler.
        int id_ = item.getItemId();
        if (id_ == android.R.id.home) {
            return onHomePressed(item);
        } else if (id_ == eg.org.aba.R.id.notificationItemMBA) {
            notificationItemClicked();
            return (true);
        } else if (id_ == eg.org.aba.R.id.settingsItemMBA) {
            openSettings();
            return (true);
        } else if (id_ == eg.org.aba.R.id.searchItemMBA) {
            showSearchDialog();
            return (true);
        } else if (id_ == eg.org.aba.R.id.backItemMDA) {
            backHandler();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // With no extras, memberId stays 0 and memberDetails stays null, so initView fetches
        // member 0. With only memberId 42 present, memberDetails stays null and member 42 is
        // fetched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MEMBER_ID_EXTRA)) {
                memberId = extras_.getInt(MEMBER_ID_EXTRA);
            }
            if (extras_.containsKey(MEMBER_DETAILS_EXTRA)) {
                memberDetails = ((MemberDetails) extras_.getSerializable(MEMBER_DETAILS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again from the new intent; a key missing from it leaves the earlier
        // field value in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    protected void bindViews() {
        // Posted to the UI thread with no delay, so it can be called from the background load.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MemberDetailsActivity_.super.bindViews();
            }
        }, 0L);
    }

    @Override
    protected void loadMemberDetailsById() {
        // Runs the load off the UI thread; the superclass method then calls this.bindViews, which
        // the override above sends back to the UI thread.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MemberDetailsActivity_.super.loadMemberDetailsById();
                } catch (Throwable e) {
                    // Throwables that the superclass does not catch are passed to the default
                    // uncaught exception handler rather than lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MemberDetailsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MemberDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MemberDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path does not pass lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * These keys must stay equal to MEMBER_ID_EXTRA and MEMBER_DETAILS_EXTRA, or injectExtras_
         * will not find the values.
         */
        public MemberDetailsActivity_.IntentBuilder_ memberId(int memberId) {
            return super.extra("memberId", memberId);
        }

        public MemberDetailsActivity_.IntentBuilder_ memberDetails(MemberDetails memberDetails) {
            return super.extra("memberDetails", memberDetails);
        }

    }

}
