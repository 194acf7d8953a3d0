/*
 * Holds a speaker's name, title and photo string as Gson reads them, read-only once parsed and
 * Java-serializable.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Speaker implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("photo")
    private String photo;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }
}
