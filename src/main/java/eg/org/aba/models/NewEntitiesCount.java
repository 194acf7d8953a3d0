/*
 * Serializable holder of three int counts, for events, offers and news, each 0 until set; the
 * setters do no checking, so any int value, negative included, is stored unchanged.
 */
package eg.org.aba.models;

import java.io.Serializable;

public class NewEntitiesCount implements Serializable {

    private int eventsCount;
    private int offersCount;
    private int newsCount;

    public int getEventsCount() {
        return eventsCount;
    }

    public void setEventsCount(int eventsCount) {
        this.eventsCount = eventsCount;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }
}
