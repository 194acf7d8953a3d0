/*
 * Pairs a committee role's id with its name for spinners: toString shows the name, and filtering
 * uses the id.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member's role in a committee. Spinners show it through toString().
 */
public class Role implements SpinnerSelectable, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public Role(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public SpinnerItem getSpinnerItem() {
        // The id passes through unchanged as the spinner's filter text.
        return new SpinnerItem(id);
    }

    @Override
    public String toString() {
        return name;
    }
}
