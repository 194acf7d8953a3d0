/*
 * A search form with a keyword field and from/to date fields, which reports the user's choices to
 * a SearchDialogInterface. bind stores the callback and prefills the fields. Each date picker then
 * keeps two values: a server-format string in selectedFromDate or selectedToDate, and
 * day/month/year text in the matching EditText. The from picker also records its year, month and
 * day, and the to picker uses them as its earliest date; fromYear 0 means no from date is set.
 * bind must run before the buttons are used, or the null callback throws and the catch only logs
 * it.
 */
package eg.org.aba.commons.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.interfaces.SearchDialogInterface;

import java.util.Calendar;

public class SearchDialogCustomView
        extends LinearLayout
{

    protected TextView searchKeyWordEditText;

    protected EditText fromEditText;

    protected EditText toEditText;

    private Context context;
    private SearchDialogInterface searchDialogInterface;
    private String keyword;
    /**
     * Server-format dates sent on search; they start empty, and the clear button empties them
     * again.
     */
    private String selectedFromDate = "", selectedToDate = "";
    /**
     * Raw picker values of the chosen from date, with the month 0-based; fromYear 0 means none is
     * chosen.
     */
    private int fromYear,fromMonth,fromDay;

    public SearchDialogCustomView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(SearchDialogInterface searchDialogInterface, String keyword, String selectedFromDate, String selectedToDate) {
        try {
            this.searchDialogInterface = searchDialogInterface;
            this.keyword = keyword;
            this.selectedFromDate = selectedFromDate;
            this.selectedToDate = selectedToDate;
            // A null or empty keyword shows as an empty field. Saved dates pass through
            // DateUtil.formatToSearch, and an empty date leaves its field blank.
            this.searchKeyWordEditText.setText(!StringUtil.isNotEmpty(keyword)?"":keyword);
            this.fromEditText.setText(StringUtil.isNotEmpty(selectedFromDate)?DateUtil.formatToSearch(selectedFromDate):"");
            this.toEditText.setText(StringUtil.isNotEmpty(selectedToDate)?DateUtil.formatToSearch(selectedToDate):"");
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>bind", exception);
        }
    }

    protected void onSearchBtnClicked() {
        try {
            // The keyword is read from the text field, so edits made since bind are sent. The
            // dates come from the stored strings, not from the visible text.
            searchDialogInterface.onSearchBtnClicked(searchKeyWordEditText.getText().toString(),selectedFromDate, selectedToDate);
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", exception);
        }
    }

    protected void onClearFilterBtnClicked() {
        try {
            searchKeyWordEditText.setText("");
            fromEditText.setText("");
            toEditText.setText("");
            keyword = "";
            selectedFromDate = "";
            selectedToDate = "";
            // Resetting only fromYear is enough, because onToTextClicked checks just fromYear
            // before it sets a minimum date.
            fromYear = 0;
            searchDialogInterface.onClearFiltersBtnClicked();
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", exception);
        }
    }

    protected void onFromTextClicked() {
        try {
            Calendar today = Calendar.getInstance();
            final int oYear = today.get(Calendar.YEAR);
            final int oMonth = today.get(Calendar.MONTH);
            final int oDay = today.get(Calendar.DAY_OF_MONTH);

            // The picker opens on 1 January 2018. The maximum set below is today, so future dates
            // cannot be picked.
            DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    try {
                        fromYear = year;
                        fromMonth = monthOfYear;
                        fromDay = dayOfMonth;
                        // DatePicker months are 0-based, so monthOfYear 2 becomes 3 and is padded
                        // to "03". The day is not padded, so day 5 gives "5/03/" followed by the
                        // year.
                        int month = monthOfYear + 1;
                        String formattedMonth = (month < 10) ? ("0" + month) : (month + "");
                        String formattedDay = (dayOfMonth + "");

                        selectedFromDate = formattedDay + "/" + formattedMonth + "/" + year;
                        // The day/month/year string is converted to DateUtil's server format,
                        // while the field keeps the unconverted text.
                        selectedFromDate = DateUtil.formatPickerDateWithServerDataFormat(selectedFromDate);

                        String viewDate = (dayOfMonth) + "/" + formattedMonth + "/" + year;

                        fromEditText.setText(viewDate);
                    } catch (Exception e) {
                        Logger.error("=>DatePickerDialog.OnDateSetListener", e);
                    }

                }

            }, 2018, Calendar.JANUARY, 1);

            today.set(oYear, oMonth, oDay);
            // today still holds the current time of day, so the limit is this moment rather than
            // midnight.
            datePicker.getDatePicker().setMaxDate(today.getTimeInMillis());
            datePicker.show();
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>birthDateTextViewClicked", exception);
        }
    }

    protected void onToTextClicked() {
        try {
            Calendar today = Calendar.getInstance();
            final int oYear = today.get(Calendar.YEAR);
            final int oMonth = today.get(Calendar.MONTH);
            final int oDay = today.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    try {
                        int month = monthOfYear + 1;
                        String formattedMonth = (month < 10) ? ("0" + month) : (month + "");
                        // The stored end date uses the day after the picked one, while the visible
                        // text shows the picked day: day 5 is stored as "6/03/…" but shown as
                        // "5/03/…".
                        String formattedDay = ((dayOfMonth + 1) + "");

                        selectedToDate = formattedDay + "/" + formattedMonth + "/" + year;
                        selectedToDate = DateUtil.formatPickerDateWithServerDataFormat(selectedToDate);

                        String viewDate = (dayOfMonth) + "/" + formattedMonth + "/" + year;

                        toEditText.setText(viewDate);
                    } catch (Exception e) {
                        Logger.error("=>DatePickerDialog.OnDateSetListener", e);
                    }

                }

            }, 2018, Calendar.JANUARY, 1);

            // Without a from date the to picker has no lower bound; with one, days before the from
            // date cannot be picked.
            if (fromYear != 0) {
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(fromYear, fromMonth, fromDay);
                datePicker.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
            }

            today.set(oYear, oMonth, oDay);
            datePicker.getDatePicker().setMaxDate(today.getTimeInMillis());
            datePicker.show();
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>birthDateTextViewClicked", exception);
        }
    }
}
