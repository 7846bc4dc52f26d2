/*
 * Holds one fixed Brand value as a static constant.
 */
package app.guide;

import com.sysalio.driversguidecore.model.data.Brand;

public abstract class AppBrand {

    public static final Brand brand = Brand.BMW;
}
