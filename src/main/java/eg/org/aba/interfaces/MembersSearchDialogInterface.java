package eg.org.aba.interfaces;

/**
 * All three selections arrive as String ids, in membership, committee, role order.
 */
public interface MembersSearchDialogInterface {
    void onSearchBtnClicked(String searchKeyWord, String selectedMembershipId, String selectedCommitteeId,
                            String selectedRoleId);

    void onClearFiltersBtnClicked();

}
