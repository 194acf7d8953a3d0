/*
 * Shows a meeting brief as HTML-rendered text, or a no-data message when the brief is null or
 * empty.
 */
package eg.org.aba.fragments.meetings;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.commons.utils.Logger;

public class MeetingBriefDetailsFragment extends Fragment {

    protected TextView meetingDescriptionTextView;
    protected TextView noDataTextView;

    /**
     * Needs both text views, which the subclass fills once the view exists. Called earlier, the
     * null reference throws, and the catch only logs it.
     */
    public void bind(String brief) {
        try {
            Logger.debug("-->Brief=" + brief);
            if (brief != null && !brief.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for Android versions >= 24
                    meetingDescriptionTextView.setText(Html.fromHtml(brief, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    meetingDescriptionTextView.setText(Html.fromHtml(brief));
                }
                noDataTextView.setVisibility(View.GONE);
            } else {
                // The description view keeps any text set by an earlier call.
                noDataTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>bind", e);
        }
    }
}
