/*
 * Subclass of FirebaseInstanceIDService that assigns accountServices in onCreate and moves
 * registerDeviceTokenRequest onto a background executor, so the account service call runs off the
 * calling thread. A Throwable from that call goes to the default uncaught exception handler.
 * IntentBuilder_ builds intents that target this class.
 */
package eg.org.aba.commons.firebase;

import android.content.Context;

import eg.org.aba.rest.consumer.AccountServices_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class FirebaseInstanceIDService_
  extends FirebaseInstanceIDService
{


  @Override
  public void onCreate() {
    // Runs before super.onCreate so accountServices is already set while the parent initialises.
    init_();
    super.onCreate();
  }

  private void init_() {
    accountServices = AccountServices_.getInstance_(this);
  }

  public static FirebaseInstanceIDService_.IntentBuilder_ intent(Context context) {
    return new FirebaseInstanceIDService_.IntentBuilder_(context);
  }

  @Override
  protected void registerDeviceTokenRequest(final String token) {
    org.androidannotations.api.BackgroundExecutor.execute(new  org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          // Calls the parent implementation directly; calling this class's override here would
          // schedule the task again instead of registering the token.
          FirebaseInstanceIDService_.super.registerDeviceTokenRequest(token);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  public static class IntentBuilder_
    extends ServiceIntentBuilder<FirebaseInstanceIDService_.IntentBuilder_>
  {

    public IntentBuilder_(Context context) {
      super(context, FirebaseInstanceIDService_.class);
    }


  }

}
