package eg.org.aba.models;

/**
 * The id a spinner entry filters by, always as text. "", "0" or an id containing "All" means no
 * filter.
 */
public class SpinnerItem {

    private String itemId;

    public SpinnerItem(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
