package eg.org.aba.commons.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import eg.org.aba.commons.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;

//اداة التعامل مع الصور
public class ImageUtils
{

    /**
     * Relative to the server base URL. {0} is the image path, {1} the width and {2} the height;
     * getResizedImage passes an empty string for a zero size.
     */
    public static final String RESIZE_IMAGE_URL = "ResizeImage?imageUrl={0}&w={1}&h={2}";

    /**
     * Thumbnail template: {0} is the video id, filled in by getYoutubeImagePath.
     */
    public static final String VIDEO_THUMBNAIL_URL = "http://img.youtube.com/vi/{0}/hqdefault.jpg";

    /**
     * Request code for the crop activity started in cropPhoto; the receiving activity must check
     * for this value in its result handler.
     */
    public static final int CROP_REQUEST_CODE = 3;

    /**
     * Relative to the external storage root. Compressed images are written here, and
     * deleteCompressDirectory empties it.
     */
    private static final String APP_IMAGES_FOLDER = "examplesoft/Images";

    private static final String CROP_IMAGES_FOLDER = "Crop";

    /**
     * Read by getRealPathFromURI and set only in compressImage. If getRealPathFromURI is called
     * before any compressImage call, the null context throws, the error is logged and it returns
     * null.
     */
    private static Context sContext;


    //ضغط الصورة
    public static String compressImage(Context context, String inputPath)
    {
        // Returns the absolute path of a new JPEG in the app images folder. Returns null on a null
        // argument, an unresolvable path or any failure.
        try
        {

            if (context == null || inputPath == null)
                return null;

            // Must be assigned before getRealPathFromURI, which queries the content resolver
            // through this field.
            sContext = context.getApplicationContext();
            String filePath = getRealPathFromURI(inputPath);

            Bitmap scaledBitmap;

            if (filePath == null)
                return null;

            BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

            float maxHeight = 816.0f;
            float maxWidth = 612.0f;
            float imgRatio = (float) actualWidth / actualHeight;
            float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

            if (actualHeight > maxHeight || actualWidth > maxWidth)
            {
                // Fit inside 612x816 by the tighter side. Example: 1000x2000 has ratio 0.5 < 0.75,
                // so the scale is 816/2000 = 0.408 and the target is 408x816. An exact 0.75 ratio
                // maps straight to 612x816.
                if (imgRatio < maxRatio)
                {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                }
                else if (imgRatio > maxRatio)
                {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                }
                else
                {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

//      setting inSampleSize value allows to load a scaled down version of the original image

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16 * 1024];

//      load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);

            // Blank target at the fitted size. The sampled bitmap is scaled onto it below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);


            // After the full decode, outWidth/outHeight hold the sampled size actually produced.
            // This still holds if the decoder rounds inSampleSize down to a power of two. Example:
            // 1000x2000 sampled by 2 gives 500x1000, so ratioX = 408/500 = 0.816.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scales about the centre. Drawing the bitmap centred on the same point makes it cover
            // the target exactly.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
            ExifInterface exif = new ExifInterface(filePath);

            // ORIENTATION_UNDEFINED is returned when the tag is missing. Only rotations by 90, 180
            // and 270 degrees are handled; any other value leaves the pixels as they are.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }

            // Rotation is applied after scaling. For 90 and 270 degrees, width and height swap, so
            // the 612x816 bound applies to the unrotated image.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

            // The name is the current millisecond count, so two calls in the same millisecond
            // write to the same file.
            String filename = getFilename();
            FileOutputStream out = new FileOutputStream(filename);

//      write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();

            return filename;
        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>compressImage", e);
        }

        return null;

    }

    /**
     * Resolves a URI string to a file path. If the resolver returns no cursor, the URI's own path
     * is used. Otherwise the DATA column of the first row is read.
     */
    public static String getRealPathFromURI(String contentURI)
    {

        try
        {
            Uri contentUri = Uri.parse(contentURI);

            Cursor cursor = sContext.getContentResolver().query(contentUri, null, null, null, null);

            if (cursor == null)
            {
                return contentUri.getPath();
            }
            else
            {
                try
                {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    return cursor.getString(idx);
                }
                finally
                {
                    cursor.close();
                }
            }

        }
        catch (Exception ex)
        {
            Logger.error(ImageUtils.class.getName() + "=>getRealPathFromURI", ex);
        }

        return null;
    }

    /**
     * Same lookup, using the given context instead of sContext. A missing DATA column throws here,
     * because this method has no catch.
     */
    public static String getPath(Context context, Uri uri)
    {

        if (uri == null) return null;

        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null)
        {
            try
            {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();

                return cursor.getString(column_index);
            }
            finally
            {
                cursor.close();
            }
        }

        return uri.getPath();
    }

    //Calculates the sample size value to set within the BitmapFactory.Options
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {


        int inSampleSize = 1;

        try
        {
            //Width (in pixels) of the original image
            final int width = options.outWidth;
            //Height (in pixels) of the original image
            final int height = options.outHeight;

            if (height > reqHeight || width > reqWidth)
            {

                // Rounded ratios of source to target. Example: 1000x2000 to 408x816 gives
                // round(2.45) = 2 and round(2.45) = 2, so the result is 2.
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                final int heightRatio = Math.round((float) height / (float) reqHeight);

                // The smaller of the two ratios is used as the sample size
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should
            // make sure that we sub sample enough to avoid that.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Raise the sample size until the sampled pixel count is at most twice the target
            // area. Example: 2,000,000 / 4 = 500,000 is within 408*816*2 = 665,856, so the value
            // stays at 2.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
            {
                inSampleSize++;

            }
        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>calculateInSampleSize", e);
            // Falls back to a full-size decode.
            return 1;
        }
        return inSampleSize;
    }

    private static String getAppFolderPath()
    {
        try
        {
            // Creates the folder on first use. Returns its absolute path, or null if anything
            // throws.
            File mediaStorage = new File(Environment.getExternalStorageDirectory().getPath(), APP_IMAGES_FOLDER);

            // Create the storage directory if it does not exist
            if (!mediaStorage.exists())
            {
                mediaStorage.mkdirs();
            }

            return mediaStorage.getAbsolutePath();

        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>getFolderPath", e);
        }

        return null;

    }

    private static String getCropFolderPath()
    {
        try
        {
            // The Crop subfolder sits inside the app images folder.
            File mediaStorage = new File(getAppFolderPath(), CROP_IMAGES_FOLDER);

            // Create the storage directory if it does not exist
            if (!mediaStorage.exists())
            {
                mediaStorage.mkdirs();
            }

            return mediaStorage.getAbsolutePath();

        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>getCropFolderPath", e);
        }

        return null;
    }

    private static String getFilename()
    {
        try
        {
            return getAppFolderPath() + "/" + System.currentTimeMillis() + ".jpg";
        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>getFilename", e);
        }

        return null;
    }

    public static String getYoutubeImagePath(String videoId)
    {
        try
        {
            return MessageFormat.format(VIDEO_THUMBNAIL_URL, videoId);

        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>getYoutubeImagePath", e);
        }

        return null;
    }

    //الحصول على الصورة بشكل مناسب
    public static String getResizedImage(String imageUrl, int w, int h)
    {
        String resizedUrl;
        try
        {
            if (imageUrl == null)
                return null;

            // Empty values, URLs that already point to the resize endpoint, and local
            // emulated-storage file URLs are returned unchanged.
            if (!StringUtil.isNotEmpty(imageUrl) || (imageUrl.contains("ResizeImage?imageUrl=") || imageUrl.startsWith("file:///storage/emulated")))
                return imageUrl;
            else
            {
                // URLs on the server base are reduced to a server-relative path, e.g. base +
                // "img/a.jpg" becomes "/img/a.jpg". Absolute URLs on other hosts are returned
                // unchanged.
                if (imageUrl.startsWith(ConfigurationsUtil.getServerBaseUrl()))
                    imageUrl = imageUrl.replace(ConfigurationsUtil.getServerBaseUrl(), "/");
                else if (imageUrl.startsWith("http"))
                    return imageUrl;

                resizedUrl = MessageFormat.format(RESIZE_IMAGE_URL, imageUrl, w != 0 ? String.valueOf(w) : "", h != 0 ? String.valueOf(h) : "");

                return ConfigurationsUtil.getServerBaseUrl() + resizedUrl;
            }
        }
        catch (Exception ex)
        {
            Logger.error(ImageUtils.class.getName() + "=>getResizedImage", ex);
        }
        return null;
    }

    //حذف الصور
    public static void deleteCompressDirectory()
    {
        try
        {
            File mediaStorage = new File(Environment.getExternalStorageDirectory().getPath(), APP_IMAGES_FOLDER);

            // Deletes only the direct children. A non-empty Crop subfolder survives, because
            // deleting a non-empty directory fails.
            if (mediaStorage.exists())
            {
                File[] files = mediaStorage.listFiles();
                if (files == null)
                    return;

                for (int i = 0; i < files.length; i++)
                    files[i].delete();
            }

        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>deleteCompressDirectory", e);

        }
    }

    //قص الصورة إلى شكل مناسب
    public static void cropPhoto(Uri photoUri)
    {

        // Requests a square 128x128 crop with the bitmap returned inline in the result extras. The
        // current activity receives it under CROP_REQUEST_CODE. If no app handles the action, the
        // exception is logged.
        try
        {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(photoUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 128);
            cropIntent.putExtra("outputY", 128);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity
            MyApplication.getActivity().startActivityForResult(cropIntent, CROP_REQUEST_CODE);


        }
        catch (Exception ex)
        {
            Logger.error(ImageUtils.class.getName() + "=>cropPhoto", ex);
        }

    }

    //حفظ الصورة بعد قصها
    public static File saveBitmap(Bitmap bitmap)
    {
        try
        {
            // Saved at JPEG quality 100 into the Crop folder, named by the current millisecond
            // count.
            String path = getCropFolderPath() + "/" + System.currentTimeMillis() + ".jpg";

            File imageFile = new File(path);

            if (imageFile != null)
            {
                FileOutputStream out = new FileOutputStream(imageFile);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.close();

                return imageFile;
            }
        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>saveBitmap", e);
        }

        return null;
    }

    //الحصول على المسار الكامل للصورة
    public static String getImageCompletePath(String path)
    {
        try
        {
            // Returns null for a null or empty path.
            if (StringUtil.isNotEmpty(path))
                return ConfigurationsUtil.getServerBaseUrl() + path;
        }
        catch (Exception e)
        {
            Logger.error(ImageUtils.class.getName() + "=>getImageCompletePath", e);
        }

        return null;
    }

}
