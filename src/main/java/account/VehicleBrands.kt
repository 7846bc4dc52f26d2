package account

import android.content.Context
import app.brand.strings.BrandStrings
import app.guide.VehicleData
import com.sysalio.driversguidecore.model.data.Brand

/** The brand of an account vehicle, or null when VURS gives none the app knows. */
fun toBrand(vehicle: VehicleData.BrandCode): Brand? = Brand.fromLabel(vehicle.brand)

/** The label of an account vehicle's brand; the brand code itself when the app does not know it. */
fun brandLabel(vehicle: VehicleData.BrandCode, context: Context): String =
    toBrand(vehicle)?.let { BrandStrings.getBrandLabel(context, it) } ?: vehicle.brand.orEmpty()
