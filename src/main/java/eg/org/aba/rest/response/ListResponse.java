package eg.org.aba.rest.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the list endpoints: a status and a page of items. Either part may be absent.
 */
public class ListResponse<T> {
    @SerializedName("status")
    private ResponseStatus status;
    @SerializedName("data")
    private List<T> data;

    public ResponseStatus getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
