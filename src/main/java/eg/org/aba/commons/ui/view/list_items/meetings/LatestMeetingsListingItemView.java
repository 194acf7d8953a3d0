/*
 * Shows one meeting in the latest-meetings list and opens its details when it is tapped. bind
 * stores the meeting and fills in the date, title, committee name, picture and HTML description.
 * meetingSelected is wired to a click by the subclass and navigates with that stored meeting
 * through MyApplication.requireNetwork. The views are assigned by the subclass after inflation, so
 * bind must come after it.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.ImageUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Meeting;

import java.util.concurrent.Callable;

public class LatestMeetingsListingItemView extends LinearLayout{

     protected CustomImageView meetingImageView;

     protected TextView meetingDateTextView;

     protected TextView meetingNameTextView;

     protected TextView meetingTypeTextView;

     protected TextView meetingDescriptionTextView;

    /**
     * Last bound meeting, read later by meetingSelected; it stays null until bind runs with a
     * non-null meeting.
     */
    private Meeting meeting;

    public LatestMeetingsListingItemView(Context context) {
        super(context);
    }

    public void bind(Meeting meeting){

        if (null != meeting){

            try {

                this.meeting = meeting;

                // Formats the start date as an unpadded day, an abbreviated month name and a
                // four-digit year.
                meetingDateTextView.setText(DateUtil.formatDate(meeting.getFromDate(),"d MMM yyyy"));

                meetingNameTextView.setText(meeting.getMeetingTitle());

                meetingTypeTextView.setText(meeting.getCommitteeInfo().getName());

                //this may be youtube thumbnail
                if (StringUtil.isNotEmpty(meeting.getYoutubeUrl())){

                    // A YouTube link takes priority over the stored thumbnail; the preview image
                    // path is derived from that link.
                    meetingImageView.setVisibility(VISIBLE);

                    meetingImageView.bind(ImageUtils.getYoutubeImagePath(meeting.getYoutubeUrl()), ImageTypeEnum.DEFAULT);

                }else if (StringUtil.isNotEmpty(meeting.getThumbnail())){

                    meetingImageView.setVisibility(VISIBLE);

                    meetingImageView.bind(meeting.getThumbnail(), ImageTypeEnum.DEFAULT);

                }else {

                    // With neither a YouTube link nor a thumbnail, the image is removed from the
                    // layout, so no empty image space remains.
                    meetingImageView.setVisibility(GONE);
                }

                meetingTypeTextView.setBackground(ResourcesUtil.loadDrawbleByResId(R.drawable.rounded_solid_shape));

                meetingDescriptionTextView.setText(Html.fromHtml(meeting.getDescription()));

            }catch (Exception e){
                // On any exception the views set before the failure keep their new values and the
                // later ones keep their old values.
                Logger.error(this.getClass().getName() + "=>bind", e);
            }
        }
    }

    protected void meetingSelected(){

        try {

            // Navigation happens only inside the callback given to requireNetwork, so whether and
            // when it runs depends on that helper.
            MyApplication.requireNetwork(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    NavigationUtils.navigateToLatestMeetingDetailsActivity(getContext(), meeting);
                    return null;
                }
            });

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>meetingSelected", e);
        }
    }
}
