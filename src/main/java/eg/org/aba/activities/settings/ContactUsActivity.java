/*
 * Shows a contact screen with a map pinned at fixed coordinates and four actions that pass the
 * telephone, mail text, coordinates or website string to CommonIntentActions. initView asks the
 * map fragment for its map asynchronously with this activity as callback, and onMapReady then
 * places the marker and limits the zoom range. Every entry point logs its exception instead of
 * letting it escape.
 */
package eg.org.aba.activities.settings;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.commons.ConstantValues;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;

public class ContactUsActivity extends BaseActivity implements OnMapReadyCallback {

    @Override
    protected void initView() {
        try {
            // If the layout has no fragment with this id, the lookup gives null and the call below
            // throws; that is only logged, so the map never appears.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.locationMapViewACU);
            mapFragment.getMapAsync(this);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>initView", ex);
        }
    }

    @Override
    protected boolean showOptionsMenu() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_contact_us);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            // The marker is titled with the app name and sits at the same constant location that
            // locationItemClicked passes on.
            LatLng latLng = new LatLng(ConstantValues.ABA_LOCATION_LATITUDE, ConstantValues.ABA_LOCATION_LONGITUDE);
            map.addMarker(new MarkerOptions().position(latLng).title
                    (ResourcesUtil.loadStringByResId(R.string.app_name)));
            map.animateCamera(CameraUpdateFactory.zoomIn());
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            // Zoom is held between levels 14 and 24 from here on.
            map.setMinZoomPreference(14.0F);
            map.setMaxZoomPreference(24f);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onMapReady", ex);
        }
    }

    protected void telephoneItemClicked() {
        try {
            CommonIntentActions.call(this, ResourcesUtil.loadStringByResId(R.string.aba_telephone));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>telephoneItemClicked", ex);
        }
    }

    protected void emailItemClicked() {
        try {
            CommonIntentActions.sendEmail(this, ResourcesUtil.loadStringByResId(R.string.aba_mail_text));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>emailItemClicked", ex);
        }
    }

    protected void locationItemClicked() {
        try {
            // Coordinates are passed as their decimal strings, with an empty label.
            CommonIntentActions.openMap(this, String.valueOf(ConstantValues.ABA_LOCATION_LATITUDE),
                    String.valueOf(ConstantValues.ABA_LOCATION_LONGITUDE), "");
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>locationItemClicked", ex);
        }
    }

    protected void websiteClicked() {
        try {
            CommonIntentActions.openBrowser(this, ResourcesUtil.loadStringByResId(R.string.aba_website_link));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>websiteClicked", ex);
        }
    }

}
