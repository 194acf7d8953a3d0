/*
 * Prepares the member-offers listing screen by filling the adapter and two service fields, reading
 * the home-flag extra and binding the shared list layout. onCreate makes this instance's notifier
 * current, runs init_ to register the activity as a view listener and inject its fields, and calls
 * the base onCreate. Setting layout_base_list then fires onViewChanged, which binds the list view,
 * spinner and its card and calls init(). Spinner filling and progress display are posted to the UI
 * thread, while loading the header filters runs in the background.
 */
package eg.org.aba.activities.members.offers;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;

import eg.org.aba.R;
import eg.org.aba.adapters.members.MemberOffersListingAdapter_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices_;
import eg.org.aba.rest.consumer.OffersServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersOffersListingActivity_ extends eg.org.aba.activities.members.offers.MembersOffersListingActivity implements HasViews, OnViewChangedListener {

	public static final String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
	/**
	 * Collects the listeners registered during init_ and notifies them whenever a content view is
	 * set.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is returned here and restored after the base onCreate, so this
		// instance's notifier is current only during that span.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Fields are injected before the base onCreate so that it already sees the adapter,
		// services and extras.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call fires onViewChanged, so the view fields are only available after it.
		setContentView(R.layout.layout_base_list);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Registers the listener before injecting the adapter, the two services and the extras.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		memberOffersListingAdapter = MemberOffersListingAdapter_.getInstance_(this);
		offersServices = OffersServices_.getInstance_(this);
		commonServices = CommonServices_.getInstance_(this);
		injectExtras_();
	}

	/**
	 * Each overload notifies after the base call so that onViewChanged reads the view hierarchy
	 * that was just set.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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

	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	public static IntentBuilder_ intent(android.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	/**
	 * A missing id leaves the matching field null; init() is called only after all three are
	 * assigned.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
		spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
		spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
		init();
	}

	/**
	 * Home returns the result of onHomePressed, the four listed items report the event as handled,
	 * and other ids go to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			return this.onHomePressed(item);
		case R.id.notificationItemMBA:
			this.notificationItemClicked();
			return true;
		case R.id.settingsItemMBA:
			this.openSettings();
			return true;
		case R.id.searchItemMBA:
			this.showSearchDialog();
			return true;
		case R.id.backItemMDA:
			this.backHandler();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only isOpennedFromHome is read, and only when its key is present; otherwise the field keeps
	 * its current value.
	 */
	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
				isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
			}
		}
	}

	/**
	 * Re-reads the extra whenever the activity's intent is replaced.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	/**
	 * Moves the base call onto the UI thread with no delay, so spinner items loaded on a
	 * background thread can be shown.
	 */
	@Override
	protected void fillSpinner(final List<? extends SpinnerSelectable> items) {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersListingActivity_.super.fillSpinner(items);
			}
		}, 0L);
	}

	@Override
	protected void showProgress() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersListingActivity_.super.showProgress();
			}
		}, 0L);
	}

	/**
	 * Loads the header filters on a background thread; a Throwable goes to the default
	 * uncaught-exception handler.
	 */
	@Override
	protected void loadHeaderSearchFilters() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					MembersOffersListingActivity_.super.loadHeaderSearchFilters();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Builds the launching intent, remembering the support or platform fragment that was passed
	 * in.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, eg.org.aba.activities.members.offers.MembersOffersListingActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), eg.org.aba.activities.members.offers.MembersOffersListingActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), eg.org.aba.activities.members.offers.MembersOffersListingActivity_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * Prefers the support fragment, then the platform fragment, then an Activity context; any
		 * other Context uses startActivity, and requestCode is dropped.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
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
		 * Stores the flag under the same key that injectExtras_ reads.
		 */
		public IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
			return super.extra("isOpennedFromHome", isOpennedFromHome);
		}

	}

}
