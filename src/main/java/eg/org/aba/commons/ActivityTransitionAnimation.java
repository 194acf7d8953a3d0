/*
 * Holds four animation values as plain ints, two for the source screen's entrance and exit and two
 * for the destination's. The constructor sets them together and setters change them one at a time;
 * any int, zero included, is stored as given.
 */
package eg.org.aba.commons;

public class ActivityTransitionAnimation {
    private int sourceEntranceAnimation;
    private int sourceExitAnimation;
    private int destinationEntranceAnimation;
    private int destinationExitAnimation;

    /**
     * Arguments go in the order source entrance, source exit, destination entrance, destination
     * exit; swapping two still compiles, since all are int.
     */
    public ActivityTransitionAnimation(int sourceEntranceAnimation, int sourceExitAnimation, int destinationEntranceAnimation, int destinationExitAnimation) {
        this.sourceEntranceAnimation = sourceEntranceAnimation;
        this.sourceExitAnimation = sourceExitAnimation;
        this.destinationEntranceAnimation = destinationEntranceAnimation;
        this.destinationExitAnimation = destinationExitAnimation;
    }

    public int getSourceEntranceAnimation() {
        return sourceEntranceAnimation;
    }

    public void setSourceEntranceAnimation(int sourceEntranceAnimation) {
        this.sourceEntranceAnimation = sourceEntranceAnimation;
    }

    public int getSourceExitAnimation() {
        return sourceExitAnimation;
    }

    public void setSourceExitAnimation(int sourceExitAnimation) {
        this.sourceExitAnimation = sourceExitAnimation;
    }

    public int getDestinationEntranceAnimation() {
        return destinationEntranceAnimation;
    }

    public void setDestinationEntranceAnimation(int destinationEntranceAnimation) {
        this.destinationEntranceAnimation = destinationEntranceAnimation;
    }

    public int getDestinationExitAnimation() {
        return destinationExitAnimation;
    }

    public void setDestinationExitAnimation(int destinationExitAnimation) {
        this.destinationExitAnimation = destinationExitAnimation;
    }
}
