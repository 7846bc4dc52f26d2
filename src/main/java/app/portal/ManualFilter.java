package app.portal;

import com.sysalio.driversguidecore.model.api.account.Vehicle;
import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;

import app.guide.AppBrand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers for filtering manuals and vehicles.
 */
public abstract class ManualFilter {
    public static final ManualFilterHelper Companion = new ManualFilterHelper(null);

    public static final class ManualFilterHelper {
        public ManualFilterHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private ManualFilterHelper() {
        }

        /**
         * Filter App Manuals by Vehicles
         *
         * @param appManuals     App Manuals available for the current brand
         * @param customerVehicles All vehicles owned by the customer
         * @return The manuals whose VIN matches none of the customer vehicles.
         */
        public final List<Manual> filterByVehicles(List<Manual> appManuals, List<Vehicle> customerVehicles) {
            Intrinsics.checkNotNullParameter(appManuals,"appManuals");
            Intrinsics.checkNotNullParameter(customerVehicles,"customerVehicles");
            List<Manual> res = new ArrayList<>();
            // Keeps input order in a new list; with no vehicles every manual is returned. Each
            // manual scans all vehicles, so cost grows as manuals times vehicles.
            for (Manual manual : appManuals) {
                // find the customer vehicle with the VIN of the manual.
                int index = 0;
                Iterator<Vehicle> iterator = customerVehicles.iterator();
                while(true) {
                    if (!iterator.hasNext()) {
                        // index only marks found or not found; its count is never read.
                        index = -1;
                        break;
                    }
                    final Vehicle vehicle = iterator.next();
                    // areEqual treats two null VINs as equal, so a manual without a VIN is dropped
                    // when any vehicle also lacks one.
                    if (Intrinsics.areEqual(vehicle.getVin(), manual.getVin())) {
                        break;
                    }
                    ++index;
                }
                if (index < 0) {
                    // The manual does not match the Vehicle in the list of vehicles
                    res.add(manual);
                }
            }
            return res;
        }

        /**
         * Collect a set of VINs from the vehicles.
         *
         * @param vehicles          vehicles list from customer profile
         * @param excludeUnknown    exclude vehicles whose brand is unknown or not supported.
         * @return A List of unique VINs
         */
        public final List<String> collectVins(Collection<Vehicle> vehicles, boolean excludeUnknown) {
            Collection<Vehicle> res;
            // Keeps only vehicles whose brand string is non-null, maps to a non-null Brand and is
            // supported by AppBrand.brand. A null vehicles stays null on both branches.
            if (excludeUnknown) {
                if (vehicles != null) {
                    List<Vehicle> filtered = new ArrayList<>();
                    for (Object element : vehicles) {
                        Vehicle vehicle = (Vehicle)element;
                        String brand = vehicle.getBrand();
                        if (brand != null) {
                            Brand brandEnum = Brand.Companion.fromLabel(brand);
                            if (brandEnum != null && AppBrand.brand.includes(brandEnum)) {
                                filtered.add((Vehicle)element);
                            }
                        }
                    }
                    res = filtered;
                } else {
                    res = null;
                }
            } else {
                res = vehicles;
            }

            List<String> vins;
            // A null collection skips de-duplication and takes the else branch.
            Collection<Vehicle> vehicleCollection = res != null ? VehicleUtils.distinctByVin(res) : null;
            if (vehicleCollection != null) {
                vins = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(vehicleCollection, 10));
                for (Vehicle vehicle : vehicleCollection) {
                    String vin = vehicle.getVin();
                    // Cannot fail: distinctByVin keeps only vehicles whose VIN has 17 characters,
                    // one vehicle per VIN, so the VINs are also unique.
                    Intrinsics.checkNotNull(vin);
                    vins.add(vin);
                }
            } else {
                vins = kotlin.collections.CollectionsKt.emptyList();
            }
            return vins;
        }

        /**
         * Exclude Manual for the Demo Vin.
         *
         * @param manuals   Collection of all the Manuals
         * @param demoVin   VIN associated with the demo vehicle
         * @return List of Manuals excluding the Manual associated with the demo vehicle.
         */
        public final List<Manual> excludeDemoManuals(Collection<Manual> manuals, String demoVin) {
            Intrinsics.checkNotNullParameter(manuals,"manuals");
            Intrinsics.checkNotNullParameter(demoVin,"demoVin");
            List<Manual> res = new ArrayList<>();
            // Keeps order; a manual with a null VIN is always kept, since demoVin is non-null.
            for(Object element : manuals) {
                Manual element2 = (Manual)element;
                if (!Intrinsics.areEqual(element2.getVin(), demoVin)) {
                    res.add((Manual)element);
                }
            }
            return res;
        }
    }
}
