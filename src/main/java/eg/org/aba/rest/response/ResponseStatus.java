package eg.org.aba.rest.response;

import com.google.gson.annotations.SerializedName;

/**
 * The status part of every answer. Code 200 means success; otherwise errors holds the text to show
 * the user.
 */
public class ResponseStatus {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("errors")
    private String errors;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
