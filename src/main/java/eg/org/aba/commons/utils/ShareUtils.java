/*
 * Opens the system share chooser for text, for one image with optional text, or for several
 * images. Each public method packs its arguments into a call to the private share method, which
 * picks the intent action from the MIME type and starts a chooser titled "Share Via". Both layers
 * catch and log exceptions instead of throwing them. The static context, class and object fields
 * are only stored and returned by their accessors here.
 */
package eg.org.aba.commons.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eg.org.aba.models.ShareContent;

import java.util.ArrayList;

public class ShareUtils {

    private static final String SHARE_TYPE_TEXT = "text/plain";
    private static final String SHARE_TYPE_IMAGE = "image/jpeg";
    private static final String SHARE_TYPE_MUTLTIPLE_IMAGES = "image/*";

    private static final String TITLE = "Share Via";

    private static Context context;
    private static Class<?> clazz;
    private static Object object;
    private static final String METHOD_NAME = "getShareContent";

    /**
     * The ShareContent's title becomes the subject, its description the text, and its image string
     * is parsed into the single stream URI; a null ShareContent does nothing.
     */
    public static void shareContent(Context context, ShareContent sharedContent) {
        try {
            if (sharedContent != null) {
                ShareUtils.shareImageWithText(context, sharedContent.getShareTitle(), sharedContent.getShareDescription(),
                        Uri.parse(sharedContent.getShareImage()));
            }
        } catch (Exception e) {
            Logger.error(ShareUtils.class.getName() + "=>shareContent", e);
        }

    }

    public static void shareText(Context context, String subject, String message) {
        try {
            share(context, SHARE_TYPE_TEXT, subject, message, null);
        } catch (Exception e) {
            Logger.error("ShareUtils=>shareText", e);
        }
    }

    /**
     * Wraps the one URI in a list because share takes a list; subject and text stay null, so only
     * the stream is attached.
     */
    public static void shareImage(Context context, Uri imageUri) {
        try {
            ArrayList<Uri> imagesUris = new ArrayList<Uri>();
            imagesUris.add(imageUri);
            share(context, SHARE_TYPE_IMAGE, null, null, imagesUris);
        } catch (Exception e) {
            Logger.error("ShareUtils=>shareImage", e);

        }
    }

    public static void shareImageWithText(Context context, String subject, String message, Uri imageUri) {
        try {
            ArrayList<Uri> imagesUris = new ArrayList<Uri>();
            imagesUris.add(imageUri);
            share(context, SHARE_TYPE_IMAGE, subject, message, imagesUris);
        } catch (Exception e) {
            Logger.error("ShareUtils=>shareImageWithText", e);
        }
    }

    public static void shareMultipleImages(Context context, ArrayList<Uri> imagesUris) {
        try {
            share(context, SHARE_TYPE_MUTLTIPLE_IMAGES, null, null, imagesUris);
        } catch (Exception e) {
            Logger.error("ShareUtils=>shareMultipleImages", e);
        }
    }

    private static void share(Context context, String type, String subject, String message, ArrayList<Uri> imagesUris) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setType(type);
            if (!type.equals(null)) {
                if (type.equals(SHARE_TYPE_MUTLTIPLE_IMAGES) && imagesUris != null && !imagesUris.isEmpty()) {
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesUris);
                } else if (type.equals(SHARE_TYPE_TEXT) || type.equals(SHARE_TYPE_IMAGE)) {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Null or empty subject and text are skipped, so share targets receive no
                    // blank extras.
                    if (subject != null && !subject.isEmpty())
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    if (message != null && !message.isEmpty())
                        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    if (imagesUris != null && !imagesUris.isEmpty())
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imagesUris.get(0));
                }

                // Wrapping the intent in a chooser shows the picker with the fixed title every
                // time, rather than letting a default app take the share.
                context.startActivity(Intent.createChooser(shareIntent, TITLE));

            }
        } catch (Exception e) {
            Logger.error("ShareUtils=>share", e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ShareUtils.context = context;
    }

    public static Class<?> getClazz() {
        return clazz;
    }

    public static void setClazz(Class<?> clazz) {
        ShareUtils.clazz = clazz;
    }

    public static Object getObject() {
        return object;
    }

    public static void setObject(Object object) {
        ShareUtils.object = object;
    }

}
