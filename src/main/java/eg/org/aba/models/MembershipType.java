/*
 * Pairs a membership type's id with its name, so a spinner shows the name and filtering uses the
 * id.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of membership in the association. Spinners show it through toString().
 */
public class MembershipType implements SpinnerSelectable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public MembershipType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public SpinnerItem getSpinnerItem() {
        // Wraps the id unchanged, so the filter value is the server's id text.
        return new SpinnerItem(id);
    }

    @Override
    public String toString() {
        return name;
    }
}
