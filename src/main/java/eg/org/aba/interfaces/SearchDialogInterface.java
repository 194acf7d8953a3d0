/*
 * Callbacks carrying a keyword and date-range search, or a filter reset.
 */
package eg.org.aba.interfaces;

public interface SearchDialogInterface {
    void onSearchBtnClicked(String searchKeyWord, String fromDate, String toDate);

    void onClearFiltersBtnClicked();

}
