package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A committee, also used as a meeting's type. Spinners show it through toString().
 */
public class Committee implements SpinnerSelectable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public Committee(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public SpinnerItem getSpinnerItem() {
        return new SpinnerItem(String.valueOf(id));
    }

    @Override
    public String toString() {
        return name;
    }
}
