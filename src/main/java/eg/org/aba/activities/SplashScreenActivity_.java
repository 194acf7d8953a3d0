/*
 * Splash activity that binds service singletons and thread choices onto SplashScreenActivity
 * through the AndroidAnnotations API. init_ fills the account, members and notifications fields
 * before the parent onCreate runs, and registers this activity for view-change callbacks. Once the
 * layout is set, onViewChanged starts the remote config fetch. The overrides move the token login
 * onto a background executor and the navigation onto the main thread, each calling the parent
 * body. IntentBuilder_ opens this activity from a context or from either kind of fragment.
 */
package eg.org.aba.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import eg.org.aba.R;
import eg.org.aba.commons.data.NotificationsDataManager_;
import eg.org.aba.rest.consumer.AccountServices_;
import eg.org.aba.rest.consumer.MembersServices_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_
    extends SplashScreenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around init_ makes the registration land on this instance's
        // notifier; the old one is restored right after the parent onCreate.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, and with it the fetch, so the fetch begins
        // only after the fields above are injected.
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        accountServices = AccountServices_.getInstance_(this);
        membersServices = MembersServices_.getInstance_(this);
        notificationsDataManager = NotificationsDataManager_.getInstance_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    /**
     * call "SplashScreenActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * call "SplashScreenActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * call "SplashScreenActivity_.intent(this1).start();"
     *
     * @return intent builer
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fetchRemoteConfig();
    }

    @Override
    protected void navigateToMainOrLoginActivity() {
        // Queues the parent body on the main thread with zero delay, so callers on any thread,
        // such as the background token login, reach it on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SplashScreenActivity_.super.navigateToMainOrLoginActivity();
            }
        }, 0L);
    }

    @Override
    protected void loginWithTokenAction() {
        // Runs the parent token login in a background executor task with delay 0, keeping the
        // service call off the main thread; the parent then calls navigateToMainOrLoginActivity
        // from that worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.super.loginWithTokenAction();
                } catch (Throwable e) {
                    // Any Throwable that escapes the parent body is passed to the default
                    // uncaught-exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashScreenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of checks matches the home builder: support fragment, platform fragment,
            // Activity context, then a plain startActivity that drops the request code.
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
