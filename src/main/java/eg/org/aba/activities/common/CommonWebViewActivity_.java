/*
 * AndroidAnnotations subclass of CommonWebViewActivity that does its wiring at runtime. Before
 * super.onCreate it reads the url and title extras from the intent. After the layout is set it
 * looks up the WebView and calls init(). It also maps menu items to the base activity's handlers
 * and offers IntentBuilder_ for starting the screen with those extras.
 */
package eg.org.aba.activities.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import eg.org.aba.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonWebViewActivity_ extends CommonWebViewActivity implements OnViewChangedListener, HasViews {

    public final static String URL_EXTRA = "url";
    public final static String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the listener registered in init_ goes to it;
        // the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged; that assigns
        // webView and then calls init().
        setContentView(R.layout.activity_common_web_view);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((this));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        // webView must be assigned before init() runs, since initView uses it.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webviewACWV));
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id_ = item.getItemId();
        // The home button returns whatever onHomePressed decides, while the other listed items
        // always report that they were handled.
        switch (id_) {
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

    private void injectExtras_() {
        // Only keys that are present overwrite the fields, so a missing extra keeps the earlier
        // value, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if  (extras_ != null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommonWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommonWebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CommonWebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then the framework fragment, then an Activity
            // context; any other context uses a plain startActivity that ignores requestCode.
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

        /**
         * Stores the address under URL_EXTRA, where injectExtras_ reads it back.
         */
        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
