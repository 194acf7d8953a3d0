/*
 * Shows one meeting's details: a video thumbnail, title, start date, committee label and a tab
 * pager whose set of tabs depends on whether the meeting has photos. The meeting is either already
 * set from the launching intent or fetched by id in loadMeetingDetails. Both paths end in
 * updateViewAfterLoading, which builds the base tab UI and then fills the views and binds the tab
 * fragments through setViewData and bindFragments. Posting a comment runs onAddCommentBtnClicked,
 * addComment and updateUiAfterAddingComment in turn, with one progress dialog held open across the
 * three. The subclass in this package moves the network calls off the main thread and the view
 * updates back onto it.
 */
package eg.org.aba.activities.meetings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.mikepenz.iconics.view.IconicsTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseTabActivity;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.enums.Tabs;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.ConfigurationsUtil;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.ImageUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.fragments.CommentListingFragment;
import eg.org.aba.fragments.meetings.MeetingBriefDetailsFragment;
import eg.org.aba.fragments.photos.PhotoListingFragment;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LatestMeetingDetailsActivity extends BaseTabActivity {

    protected RelativeLayout containerView;
    /**
     * Set by bindFragments; updateUiAfterAddingComment rebinds it with the list returned after a
     * post.
     */
    CommentListingFragment commentListingFragment;
    protected CustomImageView speechVideoThumbImageViewALMS;
    protected TextView meetingStartDate;
    protected TextView meetingNameTextView;
    protected TextView meetingTypeTextView;
    protected LinearLayout writeCommentLayout;
    protected View separatorView;
    protected IconicsTextView addCommentBtn;
    protected EditText writeCommentEditText;
    protected RelativeLayout youtubeVideoContainer;
    protected MeetingsServices meetingsServices;
    protected Meeting meeting;
    /**
     * Id fetched by loadMeetingDetails, which runs only when no meeting object was supplied; stays
     * 0 if the extra is absent.
     */
    protected int latestMeetingId;
    /**
     * Overwritten for every tab the provider creates, so after setup these point at the last tab's
     * views.
     */
    TextView tabTextView;
    IconicsTextView tabIconView;

    /**
     * Taken from the meeting's YouTube URL field in setViewData and passed as the video id when
     * play is tapped.
     */
    private String selectedVideoKey;

    @Override
    public Enum<?>[] loadTabs() {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list whose remove
        // would throw.
        List<Tabs.MeetingDetailsTabEnum> targetList = new ArrayList<>(Arrays.asList(Tabs.MeetingDetailsTabEnum.values()));
        // Tab list without the second tab, used when the meeting has no photos.
        targetList.remove(1);
        // remove(1) above takes the int overload, so it drops by position and every later tab
        // shifts down one place.
        Tabs.MeetingDetailsTabEnum[] tabEnumList = targetList.toArray(new Tabs.MeetingDetailsTabEnum[targetList.size()]);
        // The pager, the tab provider and onPageSelected all index into whichever array this
        // returns, so they stay aligned only if each reads the same choice.
        return meeting.getPhotos() != null && !meeting.getPhotos().isEmpty() ? Tabs.MeetingDetailsTabEnum.values() : tabEnumList;
    }

    @Override
    public SmartTabLayout.TabProvider getCustomTabProvider() {
        // Each tab view is inflated fresh, with its title from the adapter and its icon from the
        // same loadTabs() array, so when there are no photos position 1 gets the icon of the tab
        // that shifted there.
        return (container, position, adapter) -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_tab_icon_and_text, container, false);
            tabIconView = (IconicsTextView) view.findViewById(R.id.tabIconCTIAT);
            tabTextView = (TextView) view.findViewById(R.id.tabTextCTIAT);

            tabTextView.setText(adapter.getPageTitle(position));
            tabIconView.setText(ResourcesUtil.loadStringByResId(((Tabs.MeetingDetailsTabEnum) loadTabs()[position]).getIconResId()));
            return view;
        };
    }

    /**
     * Shows the progress dialog first; updateViewAfterLoading closes it on both paths. The comment
     * box starts hidden and only onPageSelected shows it again.
     */
    @Override
    protected void initView() {
        try {
            MyProgressDialog.show(this, true);
            writeCommentLayout.setBackground(ResourcesUtil.loadDrawbleByResId(R.drawable.write_comment_layout_rounded));
            separatorView.setVisibility(View.GONE);
            addTextWatcherToComment();
            writeCommentLayout.setVisibility(View.GONE);
            // A meeting supplied at launch skips the network fetch entirely.
            if (meeting != null) {
                updateViewAfterLoading();
            } else {
                loadMeetingDetails();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }
    }

    /**
     * Colours the add button by whether the box has text: comment colour when non-empty, grey when
     * empty, so clearing the box after a post sets it back to grey.
     */
    private void addTextWatcherToComment() {
        try {
            writeCommentEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && StringUtil.isNotEmpty(s.toString())) {
                        addCommentBtn.setTextColor(ResourcesUtil.loadColorByResId(R.color.comment_section_color));
                    } else {
                        addCommentBtn.setTextColor(ResourcesUtil.loadColorByResId(R.color.gray_text_color));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>", e);
        }
    }

    /**
     * Fetches by latestMeetingId; on an exception meeting keeps its value, which is null on this
     * path.
     */
    protected void loadMeetingDetails() {
        try {
            meeting = meetingsServices.loadMeetingDetails(latestMeetingId);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadMeetingDetails", e);
        }
        // Reached on a failed load too, so the dialog closes and the error shows.
        updateViewAfterLoading();
    }

    /**
     * super.initView runs only here, after the meeting is known or the load has failed. It then
     * refreshes the options menu and closes the dialog opened in initView. With no meeting, an
     * error toast appears only while online; offline nothing further is shown.
     */
    protected void updateViewAfterLoading() {
        try {
            super.initView();
            invalidateOptionsMenu();
            MyProgressDialog.dismissDialog();
            if (meeting != null) {
                setViewData();
            } else if (NetworkUtil.isOnline(this)) {
                CustomMessagesUtil.showDefaultErrorMessageToast(this);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateViewAfterLoading", e);
        }
    }

    /**
     * Fills the header views and only then makes containerView visible and binds the fragments.
     */
    private void setViewData() {
        try {
            if (meeting != null) {
                showSelectedYoutubeVideo(meeting.getYoutubeUrl());
                meetingNameTextView.setText(meeting.getMeetingTitle());
                // The pattern gives the day without padding, a short month name and a four-digit
                // year.
                meetingStartDate.setText(DateUtil.formatDate(meeting.getFromDate(), "d MMM yyyy"));
                // A meeting without committee info shows no committee label.
                if (meeting.getCommitteeInfo() != null) {
                    meetingTypeTextView.setText(meeting.getCommitteeInfo().getName());
                    meetingTypeTextView.setBackground(ResourcesUtil.loadDrawbleByResId(R.drawable.rounded_solid_shape));
                }
                containerView.setVisibility(View.VISIBLE);
                bindFragments();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>setViewData", e);
        }
    }

    /**
     * Shows the comment box on the comments tab and hides it elsewhere. The two tests cover the
     * two tab layouts: the comments index taken from the full enum, and position 1 when there are
     * no photos and the array from loadTabs has shifted.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            if ((position == Tabs.MeetingDetailsTabEnum.getTabIndex(Tabs.MeetingDetailsTabEnum.COMMENTS))
                    || position == 1 && (meeting.getPhotos() == null || meeting.getPhotos().isEmpty())) {
                writeCommentLayout.setVisibility(View.VISIBLE);
            } else {
                writeCommentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onPageSelected", e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Takes the fragments the adapter has already created and gives each its data. The photos
     * fragment gets the meeting only when that tab exists, the comments fragment gets the meeting,
     * and the brief fragment gets the description.
     */
    private void bindFragments() {
        try {
            if (meeting.getPhotos() != null && !meeting.getPhotos().isEmpty()) {
                commentListingFragment = (CommentListingFragment) fragmentPagerItemAdapter
                        .getCachedFragment(Tabs.MeetingDetailsTabEnum.getTabIndex(Tabs.MeetingDetailsTabEnum.COMMENTS));
                ((PhotoListingFragment) fragmentPagerItemAdapter.getCachedFragment(Tabs.MeetingDetailsTabEnum.getTabIndex(Tabs.MeetingDetailsTabEnum.PHOTOS)))
                        .bind(meeting);
            } else {
                // Without the photos tab the comments tab is the second one
                commentListingFragment = (CommentListingFragment) fragmentPagerItemAdapter.getCachedFragment(1);
            }
            commentListingFragment.bind(meeting);
            ((MeetingBriefDetailsFragment) fragmentPagerItemAdapter
                    .getCachedFragment(Tabs.MeetingDetailsTabEnum.getTabIndex(Tabs.MeetingDetailsTabEnum.BRIEF))).bind(meeting.getDescription());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindFragments", e);
        }
    }

    @Override
    public boolean isActionBarTitleEnabled() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        // Falls back to the generic screen title while no meeting is loaded.
        return meeting != null ? meeting.getMeetingTitle() : ResourcesUtil.loadStringByResId(R.string.title_activity_latest_events);
    }

    @Override
    protected boolean showOptionsMenu() {
        return false;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Opens the standalone YouTube player with the stored key, starting at 0 ms, autoplaying, and
     * not in lightbox mode.
     */
    protected void speechVideoPlayTextViewClicked() {
        try {
            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, ConfigurationsUtil.getYoutubeAPIKey(), selectedVideoKey, 0, true, false));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>speechVideoPlayBtnClicked", e);
        }
    }

    /**
     * Picks a thumbnail: one derived from the YouTube URL, else the meeting's own thumbnail, else
     * the video area is hidden. The key is stored even when it is empty.
     */
    private void showSelectedYoutubeVideo(String selectedVideoKey) {
        try {
            this.selectedVideoKey = selectedVideoKey;
            if (StringUtil.isNotEmpty(meeting.getYoutubeUrl())) {
                youtubeVideoContainer.setVisibility(View.VISIBLE);
                speechVideoThumbImageViewALMS.bind(ImageUtils.getYoutubeImagePath(meeting.getYoutubeUrl()), ImageTypeEnum.DEFAULT);
            } else if (StringUtil.isNotEmpty(meeting.getThumbnail())) {
                youtubeVideoContainer.setVisibility(View.VISIBLE);
                speechVideoThumbImageViewALMS.bind(meeting.getThumbnail(), ImageTypeEnum.DEFAULT);
            } else {
                youtubeVideoContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>showSelectedYoutubeVideo", e);
        }
    }

    /**
     * Empty text does nothing. The keyboard toggle runs as soon as addComment returns, which in
     * the subclass is before the post has finished.
     */
    protected void onAddCommentBtnClicked() {
        try {
            if (StringUtil.isNotEmpty(writeCommentEditText.getText().toString())) {
                // This dialog is closed in the finally of updateUiAfterAddingComment, or by
                // addComment when the post throws.
                MyProgressDialog.show(this, false);
                addComment(writeCommentEditText.getText().toString());
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onAddCommentBtnClicked", e);
        }
    }

    /**
     * Posts the comment and passes the returned list on. On an exception the dialog is closed
     * here, because updateUiAfterAddingComment is never reached.
     */
    protected void addComment(String commentText) {
        try {
            updateUiAfterAddingComment(meetingsServices.addEventComment(meeting.getId(), commentText));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>addComment", e);
            MyProgressDialog.dismissDialog();
        }
    }

    /**
     * Clearing the text also fires the watcher, which turns the button grey; the finally block
     * closes the dialog even when binding throws.
     */
    protected void updateUiAfterAddingComment(List<Comment> commentList) {
        try {
            writeCommentEditText.setText("");
            commentListingFragment.bind(commentList);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateUiAfterAddingComment", e);
        } finally {
            MyProgressDialog.dismissDialog();
        }
    }
}
