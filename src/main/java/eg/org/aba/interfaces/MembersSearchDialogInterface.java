package eg.org.aba.interfaces;

/**
 * All three selections arrive as String ids, in membership, search, sector order.
 */
public interface MembersSearchDialogInterface {
    void onSearchBtnClicked(String searchKeyWord, String selectedMembershipId, String selectedSearchId,
                            String selectedSectorId);

    void onClearFiltersBtnClicked();

}
