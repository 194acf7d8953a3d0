package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import eg.org.aba.commons.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * An upcoming or past meeting. Dates are server strings (DateUtil.SERVER_DATE_FORMAT). Two
 * meetings are equal when their ids are, so a copy that came back through an intent finds the
 * listed one.
 */
public class Meeting implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("meeting_title")
    private String meetingTitle;
    /**
     * HTML.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("committee_info")
    private Committee committeeInfo;
    @SerializedName("location")
    private Location location;
    @SerializedName("speakers")
    private List<Speaker> speakers;
    @SerializedName("photos")
    private List<String> photos;
    /**
     * Holds the YouTube video id, not a full URL.
     */
    @SerializedName("youtube_url")
    private String youtubeUrl;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("current_member_registered")
    private boolean currentMemberRegistered;

    public int getId() {
        return id;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public Committee getCommitteeInfo() {
        return committeeInfo;
    }

    public Location getLocation() {
        return location;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isCurrentMemberRegistered() {
        return currentMemberRegistered;
    }

    public void setCurrentMemberRegistered(boolean currentMemberRegistered) {
        this.currentMemberRegistered = currentMemberRegistered;
    }

    /**
     * Returns null when the date is empty or does not parse.
     */
    public Calendar getDateCalendar(String date) {
        return DateUtil.getDateCalendar(DateUtil.getDateFromStringDate(date, DateUtil.SERVER_DATE_FORMAT));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Meeting && ((Meeting) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
