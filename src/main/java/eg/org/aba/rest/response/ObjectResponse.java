package eg.org.aba.rest.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the single-item endpoints: a status and one item. Either part may be absent.
 */
public class ObjectResponse<T> {
    @SerializedName("status")
    private ResponseStatus status;
    @SerializedName("data")
    private T data;

    public ResponseStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
