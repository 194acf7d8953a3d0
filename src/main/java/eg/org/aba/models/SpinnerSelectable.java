/*
 * Lets any model supply the SpinnerItem shown for it in a spinner.
 */
package eg.org.aba.models;

public interface SpinnerSelectable {

    SpinnerItem getSpinnerItem();

}
