/*
 * Static entry point to Glide: each method forwards to the Glide static method of the same name
 * and signature and returns its result. The `with` overloads cast the request manager Glide
 * returns to `GlideRequests`, so callers get that type directly.
 */
package eg.org.aba.commons.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
   /**
    * The private constructor means the class is used only through its static methods.
    */
   private GlideApp() {}

   /**
    * @see Glide#getPhotoCacheDir(Context)
    */
   public static File getPhotoCacheDir(Context context) {
       return Glide.getPhotoCacheDir(context);
   }

   /**
    * @see Glide#getPhotoCacheDir(Context, String)
    */
   public static File getPhotoCacheDir(Context context, String cacheName) {
       return Glide.getPhotoCacheDir(context, cacheName);
   }

   /**
    * @see Glide#get(Context)
    */
   public static Glide get(Context context) {
     return Glide.get(context);
   }

   /**
    * @see Glide#init(Glide)
    */
   @Deprecated
   @SuppressLint("VisibleForTests")
   public static void init(Glide loader) {
     // Replaces Glide's process-wide instance with the given one; later `get` and `with` calls use
     // it.
     Glide.init(loader);
   }

   /**
    * @see Glide#init(Context, GlideBuilder)
    */
   @SuppressLint("VisibleForTests")
   public static void init(Context context, GlideBuilder options) {
     // Builds the process-wide instance from the given options, so it only takes effect if it runs
     // before Glide is first used.
     Glide.init(context, options);
   }

   /**
    * @see Glide#tearDown()
    */
   @SuppressLint("VisibleForTests")
   public static void tearDown() {
     // Clears the process-wide instance, so the next call to `get` or `with` sets up a new one.
     Glide.tearDown();
   }

   /**
    * @see Glide#with(Context)
    */
   public static GlideRequests with(Context context) {
     // Glide ties the request lifecycle to the given context, activity, fragment or view, and each
     // overload below passes its argument straight through.
     return (GlideRequests) Glide.with(context);
   }

   /**
    * @see Glide#with(Activity)
    */
   public static GlideRequests with(Activity activity) {
     return (GlideRequests) Glide.with(activity);
   }

   /**
    * @see Glide#with(FragmentActivity)
    */
   public static GlideRequests with(FragmentActivity activity) {
     return (GlideRequests) Glide.with(activity);
   }

   /**
    * @see Glide#with(android.support.v4.app.Fragment)
    */
   public static GlideRequests with(android.support.v4.app.Fragment fragment) {
     return (GlideRequests) Glide.with(fragment);
   }

   /**
    * @see Glide#with(Fragment)
    */
   @Deprecated
   public static GlideRequests with(Fragment fragment) {
     return (GlideRequests) Glide.with(fragment);
   }

   /**
    * @see Glide#with(View)
    */
   public static GlideRequests with(View view) {
     return (GlideRequests) Glide.with(view);
   }
}
