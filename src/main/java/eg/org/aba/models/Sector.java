package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A business sector of companies, offers and news. Spinners show it through toString().
 */
public class Sector implements SpinnerSelectable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public Sector(int id, String name) {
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
