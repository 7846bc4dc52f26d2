package app.portal;

import com.sysalio.driversguidecore.model.api.account.Extension;
import com.sysalio.driversguidecore.model.api.account.Parameter;
import com.sysalio.driversguidecore.model.api.account.Vehicle;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Helper methods for Vehicle list operation
 */
public abstract class VehicleUtils {
    /**
     * Returns null when the extension or its parameter list is null, else the value of the first
     * parameter keyed "vehicleDescription". A parameter list without that key also returns
     * null.
     */
    public static final String getVehicleDescription(Vehicle $this$vehicleDescription) {
        Intrinsics.checkNotNullParameter($this$vehicleDescription,"<this>");
        Extension extension = $this$vehicleDescription.getExtension();
        if(extension != null) {
            Iterable parameters = extension.getParameters();
            if(parameters != null) {

                Iterator iterator = parameters.iterator();

                Parameter parameter;
                while(true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    parameter = (Parameter)iterator.next();
                    if (Intrinsics.areEqual(parameter.getKey(),"vehicleDescription")) {
                        break;
                    }
                }

                return parameter != null?parameter.getValue():null;
            }
        }
        return null;
    }
    public static final List<Vehicle> distinctByVin(Collection<Vehicle> $this$distinctByVin) {
        Intrinsics.checkNotNullParameter($this$distinctByVin,"<this>");
        ArrayList<Vehicle> uniqueVehicles = new ArrayList<>();
        // Remove vehicles without a valid VIN
        List<Vehicle> vehiclesWithVin = new ArrayList<>();
        // Only VINs of exactly 17 characters survive, so null and empty ones are dropped too.
        // Input order is kept.
        for (Object element : $this$distinctByVin) {
            String vin = ((Vehicle)element).getVin();
            boolean isEmpty = vin == null || vin.length() == 0;
            if (!isEmpty) {
                String vinStr = ((Vehicle)element).getVin();
                if (vinStr != null && vinStr.length() == 17) {
                    vehiclesWithVin.add((Vehicle)element);
                }
            }
        }
        // The first vehicle per VIN is kept unless it has no description and a later one has.
        // Replacing removes the kept one and appends the new one, moving it to the end: [A vin1
        // without description, B vin2, C vin1 with description] gives [B, C].
        for (Vehicle currentVehicle : vehiclesWithVin) {
            int index = -1;
            Iterator<Vehicle> iterator = uniqueVehicles.iterator();
            for(int i = 0;iterator.hasNext(); ++i) {
                if (Intrinsics.areEqual(iterator.next().getVin(), currentVehicle.getVin())) {
                    index = i;
                    break;
                }
            }
            // If it is not yet part of the uniqueVehicles, we will add it.
            if (index == -1) {
                uniqueVehicles.add(currentVehicle);
            } else {
                // A vehicle with this VIN is already kept; prefer the one with a description.
                String currentModelDescription = getVehicleDescription(uniqueVehicles.get(index));
                if (currentModelDescription == null) {
                    // Replace the kept vehicle only if the current one has a description.
                    String foundModelDescription = getVehicleDescription(currentVehicle);
                    if (foundModelDescription != null) {
                        uniqueVehicles.remove(index);
                        uniqueVehicles.add(currentVehicle);
                    }
                }
            }
        }
        return kotlin.collections.CollectionsKt.toList(uniqueVehicles);
    }

}
