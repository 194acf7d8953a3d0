/*
 * Prepares the member-offer details screen by filling injected fields, reading intent extras,
 * binding views and moving selected base-class methods onto the right thread. On create, this
 * instance's notifier is made current so that init_ can register the activity as a view listener,
 * inject the services, adapter and extras, and let the base onCreate run. Setting the layout then
 * fires onViewChanged, which looks up the views, wires the add-comment button and calls init().
 * Spinner, progress, binding and comment-refresh calls are posted to the UI thread, while filter
 * loading, detail loading and comment posting run on a background executor. IntentBuilder_ builds
 * the launching intent with the three extras that injectExtras_ reads back.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.adapters.CommentListingAdapter_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.Comment;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.OffersServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersOffersDetailsActivity_ extends eg.org.aba.activities.members.offers.MembersOffersDetailsActivity implements HasViews, OnViewChangedListener {

	public static final String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
	public static final String MEMBER_OFFER_EXTRA = "memberOffer";
	public static final String OFFER_ID_EXTRA = "offerId";
	/**
	 * Owned by this instance; it collects the listeners registered in init_ and notifies them each
	 * time a content view is set.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this instance's notifier current so the registration in init_ lands on it; the
		// previous notifier is kept and put back once the base onCreate has returned.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before the base onCreate so that the services, adapter and extras are already
		// assigned when the base class starts.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The view fields stay null until this call, because the overridden setContentView
		// triggers onViewChanged, which looks them up and then calls init().
		setContentView(R.layout.actvitiy_members_offers_details);
	}

	/**
	 * Lets the notifier's listener look views up through this activity; it delegates straight to
	 * findViewById.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Registers the listener first, then fills the service and adapter fields, and reads the
	 * extras last.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		offersServices = OffersServices_.getInstance_(this);
		commentListingAdapter = CommentListingAdapter_.getInstance_(this);
		injectExtras_();
	}

	/**
	 * Each setContentView overload notifies only after the base call has installed the view, so
	 * onViewChanged reads the newly set hierarchy.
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

	/**
	 * Entry points for launching this screen from a Context, a support Fragment or a platform
	 * Fragment.
	 */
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
	 * If the layout lacks one of these ids, findViewById returns null and the field stays null;
	 * only addCommentBtn is checked before use.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
		spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
		spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
		layoutBaseListContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutBaseListContainerLBL));
		writeCommentEditText = ((EditText) hasViews.internalFindViewById(R.id.writeCommentTextView));
		addCommentBtn = ((IconicsTextView) hasViews.internalFindViewById(R.id.addCommentBtn));
		if (addCommentBtn != null) {
			addCommentBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MembersOffersDetailsActivity_.this.onAddCommentBtnClicked();
				}
			});
		}
		// Runs only after every view field above has been assigned.
		init();
	}

	/**
	 * Home returns whatever onHomePressed reports, the four listed items always report the event
	 * as handled, and any other id goes to the base class.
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
	 * A field is overwritten only when its key is present, so a missing offerId leaves offerId at
	 * its current value; a null extras bundle changes nothing.
	 */
	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
				isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
			}
			if (extras_.containsKey(MEMBER_OFFER_EXTRA)) {
				memberOffer = ((MemberOffer) extras_.getSerializable(MEMBER_OFFER_EXTRA));
			}
			if (extras_.containsKey(OFFER_ID_EXTRA)) {
				offerId = extras_.getInt(OFFER_ID_EXTRA);
			}
		}
	}

	/**
	 * Re-reads the extras so the injected fields follow the new intent.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	/**
	 * Hands the base call to UiThreadExecutor with no delay and an empty id, so callers on a
	 * background thread can use it.
	 */
	@Override
	protected void fillSpinner(final List<? extends SpinnerSelectable> items) {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersDetailsActivity_.super.fillSpinner(items);
			}
		}, 0L);
	}

	@Override
	protected void showProgress() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersDetailsActivity_.super.showProgress();
			}
		}, 0L);
	}

	@Override
	protected void bindViews() {
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersDetailsActivity_.super.bindViews();
			}
		}, 0L);
	}

	@Override
	protected void updateUiAfterAddingComment(final List<Comment> comments) {
		// The comments list is captured as final and passed unchanged to the base method on the UI
		// thread.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				MembersOffersDetailsActivity_.super.updateUiAfterAddingComment(comments);
			}
		}, 0L);
	}

	/**
	 * Runs the base method on BackgroundExecutor with an empty id, no delay and an empty serial
	 * key.
	 */
	@Override
	protected void loadHeaderSearchFilters() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					MembersOffersDetailsActivity_.super.loadHeaderSearchFilters();
				} catch (Throwable e) {
					// Any Throwable is passed to the default uncaught-exception handler, so a
					// failure is reported rather than lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	protected void loadOfferDetails() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					MembersOffersDetailsActivity_.super.loadOfferDetails();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * The comment text is captured as final and posted to the base method from a background
	 * thread.
	 */
	@Override
	protected void addComment(final String comment) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					MembersOffersDetailsActivity_.super.addComment(comment);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Builds the launching intent; at most one of the two fragment fields is set, depending on
	 * which constructor was used.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * Starts from the support fragment first, then the platform fragment, then an Activity
		 * context; with any other Context it falls back to startActivity, and requestCode is not
		 * used.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_!= null) {
				// This path does not pass lastOptions, unlike the other branches.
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
		 * The key strings match the *_EXTRA constants that injectExtras_ reads back.
		 */
		public IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
			return super.extra("isOpennedFromHome", isOpennedFromHome);
		}

		public IntentBuilder_ memberOffer(MemberOffer memberOffer) {
			return super.extra("memberOffer", memberOffer);
		}

		public IntentBuilder_ offerId(int offerId) {
			return super.extra("offerId", offerId);
		}

	}

}
