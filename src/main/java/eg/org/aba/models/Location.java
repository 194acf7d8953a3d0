/*
 * Gson reads it from a meeting's location object; the address is its only mapped field.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a meeting takes place.
 */
public class Location implements Serializable {
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
