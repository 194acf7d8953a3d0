/*
 * Maps each placeholder image kind to a fixed drawable resource id.
 */
package eg.org.aba.commons.enums;

import eg.org.aba.R;

public enum ImageTypeEnum {
    DEFAULT(R.drawable.ic_dummy_image_default),
    MEMBER(R.drawable.ic_dummy_image_member);

    private int imgResId;

    ImageTypeEnum(int imgResId) {
        this.imgResId = imgResId;
    }


    public int getImgResId() {
        return imgResId;
    }
}
