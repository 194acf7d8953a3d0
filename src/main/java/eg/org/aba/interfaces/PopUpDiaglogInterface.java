/*
 * Single callback fired when the pop-up dialog's button is clicked.
 */
package eg.org.aba.interfaces;

public interface PopUpDiaglogInterface {
    void onButtonClicked();
}
