package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

/**
 * A member's comment on a meeting, a news item or an offer. The date is a server string
 * (DateUtil.SERVER_DATE_FORMAT).
 */
public class Comment {
    @SerializedName("user")
    private MemberDetails user;
    @SerializedName("comment")
    private String comment;
    @SerializedName("date")
    private String date;

    public MemberDetails getUser() {
        return user;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
