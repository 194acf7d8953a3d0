/*
 * Wires the settings screen to its base activity, which holds the views, the click handlers and
 * the account logic. During onCreate it installs its own view-change notifier, so the later
 * setContentView triggers onViewChanged. onViewChanged looks up the member image, name, email and
 * phone views, attaches click handlers to five rows and then calls init(). logout() runs on a
 * background executor, and updateUiAfterLogout is posted back to the UI thread. The static
 * intent(...) methods return a builder that starts this activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package eg.org.aba.activities.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.rest.consumer.AccountServices_;
import eg.org.aba.rest.response.ResponseStatus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySettingActivity_ extends MySettingActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps the thread-wide current notifier for this instance's notifier, so the registration in
    // init_ lands on onViewChangedNotifier_; the previous one is restored right after
    // super.onCreate so later registrations elsewhere are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so accountServices is already assigned when the base
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the notifier is restored; the overridden setContentView still notifies
    // onViewChangedNotifier_, which calls onViewChanged because this activity registered itself in
    // init_.
    setContentView(R.layout.activity_my_setting);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast decided by the caller's target type; a mismatched type fails with
    // ClassCastException at the caller's assignment, not here.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The account service is obtained from its own getInstance_ factory with this activity as the
    // context.
    accountServices = AccountServices_.getInstance_(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies after the layout is set, so view fields and listeners
    // are rebound whenever the content changes.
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

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The four fields are assigned without a null check and stay null if the layout lacks those
    // ids, while the five clickable rows below are each null-checked before a listener is
    // attached.
    customCircleImageView = (CustomCircleImageView) hasViews.internalFindViewById(R.id.memberImageAMS);
    memberName = (TextView) hasViews.internalFindViewById(R.id.memberNameAMS);
    memberEmail = (TextView) hasViews.internalFindViewById(R.id.memberEmailAMS);
    memberPhone = (TextView) hasViews.internalFindViewById(R.id.memberPhoneAMS);
    final View item_call_us = hasViews.internalFindViewById(R.id.contactUsItemAMS);
    final View logout_container = hasViews.internalFindViewById(R.id.logoutContainerAMS);
    final View item_send_comment = hasViews.internalFindViewById(R.id.sendCommentItemAMS);
    final View item_notifications = hasViews.internalFindViewById(R.id.notificationSettingsItemAMS);
    final View item_edit_account = hasViews.internalFindViewById(R.id.editAccountItemAMS);
    if (item_call_us != null) {
      item_call_us.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onCallUsItemClicked();
        }
      });
    }
    if (logout_container != null) {
      logout_container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onLogoutBtnClicked();
        }
      });
    }
    if (item_send_comment != null) {
      item_send_comment.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          sendFeedbackClicked();
        }
      });
    }
    if (item_notifications != null) {
      item_notifications.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          notificationsClicked();
        }
      });
    }
    if (item_edit_account != null) {
      item_edit_account.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onEditAccountItemClicked();
        }
      });
    }
    // init() is called last, so every view field and click listener is in place when it runs.
    init();
  }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns whatever onHomePressed returns; the four known menu ids consume the event
		// by returning true, and any other id goes to the superclass.
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home)
			return onHomePressed(item);
		if (itemId == R.id.notificationItemMBA) {
			notificationItemClicked();
			return true;
		} else if (itemId == R.id.settingsItemMBA) {
			openSettings();
			return true;
		} else if (itemId == R.id.searchItemMBA) {
			showSearchDialog();
			return true;
		} else if (itemId == R.id.backItemMDA) {
			backHandler();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

  @Override
  protected void updateUiAfterLogout(final ResponseStatus result) {
    // Posts the base implementation to the UI thread with an empty id and zero delay, so logout
    // results can be handled from the background task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MySettingActivity_.super.updateUiAfterLogout(result);
      }
    }, 0l);
  }

  @Override
  protected void logout() {
    // The base logout() runs off the main thread as a task with empty id and serial and zero
    // delay; any Throwable is handed to the thread's default uncaught-exception handler instead of
    // being silently lost.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
      @Override
      public void execute() {
        try {
          MySettingActivity_.super.logout();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the launch intent for this activity; the fragment constructors take their context from
   * fragment.getActivity(), so the fragment must be attached when the builder is created.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment_;

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MySettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MySettingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MySettingActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Picks the launcher in order: support fragment, then platform fragment, then an Activity
     * context; for any other context it falls back to startActivity, where requestCode is ignored
     * and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
