/*
 * Holds the filter form for a member search: a keyword field plus spinners for membership types,
 * committees and roles. bind() stores the lists and any earlier chosen ids, fills the keyword box,
 * and for each list either sets up its spinner or hides it when the list is null or empty. Spinner
 * listeners write the chosen id into shared fields. onSearchBtnClicked sends those ids and the
 * keyword text to the callback, and onClearFilterBtnClicked resets them. The view fields must
 * already be assigned when bind() runs, or the exception is only logged.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import eg.org.aba.R;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.interfaces.MembersSearchDialogInterface;
import eg.org.aba.models.Committee;
import eg.org.aba.models.MembershipType;
import eg.org.aba.models.Role;

import java.util.List;

public class MemberSearchDialogCustomView extends LinearLayout {

    /**
     * Wraps the membership spinner and is hidden as a whole when there are no membership types,
     * whereas the committee and role spinners are hidden directly.
     */
    protected LinearLayout membershipSpinnerContainer;
    protected EditText keywordEditText;
    protected Spinner searchMemberShipTypeSpinner;
    protected Spinner searchCommitteeTypesSpinner;
    protected Spinner searchJobTypesSpinner;
    /**
     * Receives the search and clear events; set only by bind(), so it is null before that and the
     * click handlers then fail into the log.
     */
    private MembersSearchDialogInterface membersSearchDialogInterface;
    private List<MembershipType> membershipTypes;
    private List<Committee> committees;
    private List<Role> jobs;
    private String keyword;
    /**
     * Selected ids start as whatever bind() received (possibly null), change on each spinner
     * selection, and become "" when no filter applies, either through the placeholder or through a
     * clear.
     */
    private String selectedMembershipId;
    private String selectedCommitteeId;
    private String selectedJobId;
    /**
     * Kept so the spinner adapters can be built after construction.
     */
    private Context context;

    public MemberSearchDialogCustomView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * bind view
     */
    public void bind(MembersSearchDialogInterface membersSearchDialogInterface, List<MembershipType> membershipTypes,
                     List<Committee> committees, List<Role> jobs,
                     String keyword, String selectedMembershipId, String selectedCommitteeId, String selectedJobId) {
        // Any failure in the body is caught and logged, so a failure part-way leaves the spinners
        // that come after it unset and still visible.
        try {
            this.membersSearchDialogInterface = membersSearchDialogInterface;
            this.membershipTypes = membershipTypes;
            this.committees = committees;
            this.jobs = jobs;
            this.keyword = keyword;
            this.selectedMembershipId = selectedMembershipId;
            this.selectedCommitteeId = selectedCommitteeId;
            this.selectedJobId = selectedJobId;
            this.keywordEditText.setText(StringUtil.isNotEmpty(keyword) ? keyword : "");
            if (membershipTypes != null && !membershipTypes.isEmpty()) {
                initMembershipTypesSpinner();
            } else {
                // Hiding the container rather than the spinner removes any label or spacing laid
                // out around it.
                membershipSpinnerContainer.setVisibility(GONE);
            }
            if (committees != null && !committees.isEmpty()) {
                initCommitteeTypesSpinner();
            } else {
                searchCommitteeTypesSpinner.setVisibility(GONE);
            }
            if (jobs != null && !jobs.isEmpty()) {
                initJobTypesSpinner();
            } else {
                searchJobTypesSpinner.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    /**
     * init membership type spinners
     */
    private void initMembershipTypesSpinner() {
        try {
            ArrayAdapter<MembershipType> arrayAdapter;
            // Compares the first item's name with the localized placeholder text, so binding the
            // same list again does not add a second placeholder. The insert changes the caller's
            // own list, which then has the placeholder at index 0.
            if (!membershipTypes.get(0).getName().equals(ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types))) {
                membershipTypes.add(0, new MembershipType("0",
                        ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
            }
            searchMemberShipTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the same list the adapter shows. An empty id, the
                    // placeholder id "0", or an id containing "All" becomes "", meaning no filter.
                    // Any other id, for example "7", is kept as "7".
                    selectedMembershipId = StringUtil.isNotEmpty(membershipTypes.get(i).getSpinnerItem().getItemId())
                            && !membershipTypes.get(i).getSpinnerItem().getItemId().equals("0")
                            && !membershipTypes.get(i).getSpinnerItem().getItemId()
                            .contains("All") ? membershipTypes.get(i).getSpinnerItem().getItemId()
                            : "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // The adapter shows the list itself, so each item is displayed through its toString().
            arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, membershipTypes);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            searchMemberShipTypeSpinner.setAdapter(arrayAdapter);
            // Restores the earlier choice by matching item ids. If no item matches, the spinner
            // stays at position 0, the placeholder.
            if (selectedMembershipId != null) {
                for (MembershipType membershipType : membershipTypes) {
                    if (membershipType.getSpinnerItem().getItemId().equals(selectedMembershipId)) {
                        searchMemberShipTypeSpinner.setSelection(membershipTypes.indexOf(membershipType));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initMembershipTypesSpinner", e);
        }
    }

    /**
     * init committee type spinners
     */
    private void initCommitteeTypesSpinner() {
        try {
            ArrayAdapter<Committee> arrayAdapter;
            // The same steps as the membership spinner, applied to the committee list and
            // selectedCommitteeId. The placeholder committee is built with the number 0 instead of
            // the string "0".
            if (!committees.get(0).getName().equals(ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types))) {
                committees.add(0, new Committee(0, ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
            }
            searchCommitteeTypesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedCommitteeId = StringUtil.isNotEmpty(committees.get(i).getSpinnerItem().getItemId())
                            && !committees.get(i).getSpinnerItem().getItemId().equals("0")
                            && !committees.get(i).getSpinnerItem().getItemId()
                            .contains("All") ? committees.get(i).getSpinnerItem().getItemId()
                            : "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, committees);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            searchCommitteeTypesSpinner.setAdapter(arrayAdapter);
            if (selectedCommitteeId != null) {
                for (Committee committee : committees) {
                    if (committee.getSpinnerItem().getItemId().equals(selectedCommitteeId)) {
                        searchCommitteeTypesSpinner.setSelection(committees.indexOf(committee));
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initCommitteeTypesSpinner", e);
        }
    }

    /**
     * init job type spinners
     */
    private void initJobTypesSpinner() {
        try {
            ArrayAdapter<Role> arrayAdapter;
            // The same steps as the membership spinner, applied to the role list and
            // selectedJobId.
            if (!jobs.get(0).getName().equals(ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types))) {
                jobs.add(0, new Role("0", ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
            }
            searchJobTypesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedJobId = StringUtil.isNotEmpty(jobs.get(i).getSpinnerItem().getItemId())
                            && !jobs.get(i).getSpinnerItem().getItemId().equals("0")
                            && !jobs.get(i).getSpinnerItem().getItemId()
                            .contains("All") ? jobs.get(i).getSpinnerItem().getItemId()
                            : "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, jobs);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            searchJobTypesSpinner.setAdapter(arrayAdapter);
            if (selectedJobId != null) {
                for (Role role : jobs) {
                    if (role.getSpinnerItem().getItemId().equals(selectedJobId)) {
                        searchJobTypesSpinner.setSelection(jobs.indexOf(role));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initJobTypesSpinner", e);
        }
    }

    /**
     * on search button clicked
     */
    protected void onSearchBtnClicked() {
        try {
            // The keyword is read from the field at click time, not from the keyword stored by
            // bind(). Each id is sent as it stands: the bound value, the last selection, or ""
            // after a clear.
            membersSearchDialogInterface.onSearchBtnClicked(keywordEditText.getText().toString(), selectedMembershipId,
                    selectedCommitteeId, selectedJobId);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", e);
        }
    }

    /**
     * on clear search button clicked
     */
    protected void onClearFilterBtnClicked() {
        try {
            // The fields are reset to "" first. Moving each spinner back to position 0, the
            // placeholder, keeps the shown choice in line with them before the callback is told.
            keywordEditText.setText("");
            this.keyword = "";
            this.selectedMembershipId = "";
            this.selectedCommitteeId = "";
            this.selectedJobId = "";
            searchMemberShipTypeSpinner.setSelection(0);
            searchJobTypesSpinner.setSelection(0);
            searchCommitteeTypesSpinner.setSelection(0);
            membersSearchDialogInterface.onClearFiltersBtnClicked();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", e);
        }
    }
}
