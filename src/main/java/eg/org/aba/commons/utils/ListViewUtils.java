/*
 * Converts between dp and pixels and sets view heights from content. The two conversion helpers
 * scale by densityDpi over 160. The images overloads set a container's height to the image count
 * times the image size. The ListView methods either measure adapter rows to compute a fixed height
 * or restore WRAP_CONTENT. Each height setter edits the view's existing LayoutParams and passes
 * them back through setLayoutParams, so the new height takes part in the next layout pass.
 */
package eg.org.aba.commons.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

//التحكم في الواجهة
public class ListViewUtils
{
    //التحويل من نقاط ديسلي إلى بكسل
    public static float convertDpToPixel(float dp, Context context)
    {

        Resources resources = context.getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();

        // densityDpi / DENSITY_DEFAULT (160) is the pixels per dp. Example: 16 dp at 480 dpi is
        // 48 px.
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);

        return px;

    }

    //التحويل من بكسل إلى ديسلي
    public static float convertPixelsToDp(float px, Context context)
    {
        Resources resources = context.getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();

        // This is the inverse of convertDpToPixel, so 48 px at 480 dpi gives 16 dp.
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);

        return dp;

    }

    //تحديد ارتفاع لستة بالصور بناء على الموجود فيها من مجموعة الصور
    public static void setImagesViewHeightBasedOnChildren(ConstraintLayout constraintLayout, int imagesCount, int imageSize, Context context)
    {

        try
        {
            // Here imageSize is in dp and is converted before multiplying. For example, 3 images
            // of 100 dp at 320 dpi give 3 × 200 = 600 px, and the int cast drops any fraction.
            int desiredHeight = (int) (imagesCount * convertDpToPixel(imageSize, context));

            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.height = desiredHeight;
            constraintLayout.setLayoutParams(layoutParams);
        }
        catch (Exception ex)
        {
            Logger.error("ListViewUtils => setImagesViewHeightBasedOnChildren", ex);
        }
    }

    public static void setImagesViewHeightBasedOnChildren(RecyclerView recyclerView, int imagesCount, int imageSize)
    {

        // Unlike the ConstraintLayout overload, imageSize is used as pixels with no dp conversion,
        // so 3 images of 100 give 300 px.
        int desiredHeight = (imagesCount * imageSize);

        try
        {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = desiredHeight;
            recyclerView.setLayoutParams(layoutParams);
        }
        catch (Exception ex)
        {
            Logger.error("ListViewUtils => setImagesViewHeightBasedOnChildren", ex);
        }
    }

    //تحديد ارتفاع لستة بناء على عناصرها
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        try
        {
            ListAdapter listAdapter = listView.getAdapter();

            if (listAdapter == null)
            {
                // pre-condition
                return;
            }

            int totalHeight = 0;

            View view = null;

            // UNSPECIFIED mode lets each row pick its own width, so the list width acts only as a
            // hint. Before the list has been laid out, getWidth() returns 0.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

            for (int i = 0; i < listAdapter.getCount(); i++)
            {
                // The previous view is passed back as convertView, so an adapter that recycles can
                // reuse one view for every measurement. Only the measured heights are kept.
                view = listAdapter.getView(i, view, listView);

                if (i == 0)
                {
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // The second argument is the int 0, which is the UNSPECIFIED measure spec, so each
                // row reports its natural height.
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                totalHeight += view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // Adds one divider between each pair of rows. Example: 3 rows of 100 px with a 2 px
            // divider gives 304; no rows give 0.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

            listView.setLayoutParams(params);
        }
        catch (Exception ex)
        {
            Logger.error("ListViewUtils => setListViewHeightBasedOnChildren", ex);
        }

    }

    //تحديد ارتفاع اللستة بناء على العنصر الأول
    public static void setListViewHeightBasedOnFirstChild(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }

        View view = null;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        // Only position 0 is measured, so the list becomes exactly one row tall and no divider
        // height is added.
        view = listAdapter.getView(0, view, listView);
        view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = view.getMeasuredHeight();
        listView.setLayoutParams(params);
    }

    //إلغاء تحديد ارتفاع اللستة
    public static void setListViewHeightWrapContent(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();

        // With no adapter the params are left untouched, even though this method never reads the
        // adapter otherwise.
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Setting WRAP_CONTENT undoes a fixed height written by the methods above.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(params);
    }
}
